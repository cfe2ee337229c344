/*
 * Shows and edits the signed-in user's profile. createPresenter inflates and checks every required
 * view. initData reads the auto-jump flag and gets the auth view model, and initView decides
 * whether the device-activation row shows and caches a language check. Each onResume calls
 * refreshUserInfo, which fills the views from the locally stored user and then asks the server for
 * fresh data through the view model's api. Avatar changes go through the gallery launcher or
 * openCamera2 and end in uploadAvatar, which sends a multipart request. showTipDialog reuses one
 * dialog instance so it is never shown twice at once.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.config.UserStore;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.config.EqConstants;

import androidx.activity.result.contract.ActivityResultContracts;

import app.core.AuthManagerHolder;

import databinding.ActivityUserInfoBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.PickerDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;

import app.callback.ActivityAction;
import app.callback.ImagePickCallback;
import app.callback.UserInfoClickListener;
import app.callback.UserInfoEditCallback;
import app.callback.UserInfoPhotoCallback;

import com.selviro.lib.util.LogUtil;


import androidx.lifecycle.ViewModelProvider;


import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.common.ActivityUtils;

import app.viewmodel.AuthViewModel;
import app.viewmodel.UploadPicCallback;
import app.viewmodel.UserInfoCallback;

import views.ViewFinder;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {

    public AuthViewModel viewModel;

    public final CommonEditDialog pickerHelper = new CommonEditDialog();

    /**
     * Not final, because showTipDialog recreates it if it becomes null.
     */
    public CommonMessageDialog tipDialog = new CommonMessageDialog();

    public final PermissionDialog helper = new PermissionDialog();

    {
        new PickerDialog();
    }

    public final PickerDialog lazyHelper = new PickerDialog();
    /**
     * Holds the result of ActivityUtils.isChinese, set in initView and read by refreshUserInfo
     * when deciding whether the phone row shows.
     */
    public boolean isPermissionGranted;
    /**
     * Defaults to true and is replaced in initData by the intent extra, which also defaults to
     * true.
     */
    public boolean autoJumpAi = true;

    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        // id tracks the view being looked up, so a failure reports the first missing id.
        // cl_title_bar, iv_vip_bg, tv_device_activation and tv_title are only checked to exist and
        // are not passed to the binding.
        int id = R.id.cl_device_activation;
        ConstraintLayout clDeviceActivation = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_device_activation);
        if (clDeviceActivation != null) {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                id = R.id.iv_avatar;
                ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_avatar);
                if (ivAvatar != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_vip_bg;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_vip_bg) != null) {
                            id = R.id.ll_avatar;
                            LinearLayout llAvatar = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_avatar);
                            if (llAvatar != null) {
                                id = R.id.ll_delete_account;
                                ShapeLinearLayout llDeleteAccount = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                        R.id.ll_delete_account);
                                if (llDeleteAccount != null) {
                                    id = R.id.ll_email;
                                    ShapeLinearLayout llEmail = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ll_email);
                                    if (llEmail != null) {
                                        id = R.id.ll_nickname;
                                        ShapeLinearLayout llNickname = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_nickname);
                                        if (llNickname != null) {
                                            id = R.id.ll_password;
                                            ShapeLinearLayout llPassword = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_password);
                                            if (llPassword != null) {
                                                id = R.id.ll_phone;
                                                ShapeLinearLayout llPhone = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_phone);
                                                if (llPhone != null) {
                                                    id = R.id.tv_device_activation;
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_device_activation) != null) {
                                                        id = R.id.tv_email;
                                                        TextView tvEmail = (TextView) ViewFinder.findChildViewById(view, R.id.tv_email);
                                                        if (tvEmail != null) {
                                                            id = R.id.tv_logout;
                                                            TextView tvLogout = (TextView) ViewFinder.findChildViewById(view, R.id.tv_logout);
                                                            if (tvLogout != null) {
                                                                id = R.id.tv_nickname;
                                                                TextView tvNickname = (TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_nickname);
                                                                if (tvNickname != null) {
                                                                    id = R.id.tv_nickname_title;
                                                                    TextView tvNicknameTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_nickname_title);
                                                                    if (tvNicknameTitle != null) {
                                                                        id = R.id.tv_phone;
                                                                        TextView tvPhone = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_phone);
                                                                        if (tvPhone != null) {
                                                                            id = R.id.tv_title;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                return new ActivityUserInfoBinding((ConstraintLayout) view,
                                                                                        clDeviceActivation, ivAvatar, ivBack, llAvatar,
                                                                                        llDeleteAccount, llEmail, llNickname, llPassword,
                                                                                        llPhone, tvEmail, tvLogout, tvNickname,
                                                                                        tvNicknameTitle, tvPhone);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to ll_nickname exists but ll_nickname is missing, id is
        // R.id.ll_nickname and the exception message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Missing the extra gives the same result as passing true.
        autoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // Each row gets its own listener instance, and the integer 0 to 7 tells them apart. The
        // device-activation row uses a different listener class.
        presenter.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        presenter.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        presenter.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        presenter.tvLogout.setOnClickListener(new UserInfoClickListener(this, 3));
        presenter.llDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 4));
        presenter.llPhone.setOnClickListener(new UserInfoClickListener(this, 5));
        presenter.llEmail.setOnClickListener(new UserInfoClickListener(this, 6));
        presenter.llPassword.setOnClickListener(new UserInfoClickListener(this, 7));
        presenter.clDeviceActivation.setOnClickListener(new ActivityAction(this, 3));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());
        // Only authType 2 shows the device-activation row; any other value hides it.
        if (AuthManagerHolder.authManager.authType == 2) {
            presenter.clDeviceActivation.setVisibility(View.VISIBLE);
        } else {
            presenter.clDeviceActivation.setVisibility(View.GONE);
        }
        // The language check is read once, in initView. refreshUserInfo uses this cached value
        // to decide whether the phone row appears, so a language changed later does not show the
        // row until the view is built again.
        isPermissionGranted = ActivityUtils.isChinese(this);
    }

    //上传头像
    public final void uploadAvatar(final String pathname) {
        // The callback is built first, so an empty path reports failure through onFail without any
        // network call.
        AuthViewModel model = viewModel;
        UserInfoPhotoCallback callback = new UserInfoPhotoCallback(this, 1);
        if (StringUtils.isEmpty(pathname)) {
            callback.onFail();
        } else {
            //上传图片
            File file = new File(pathname);
            MediaType mediaType = MediaType.parse("image/*");
            // The body reads the file's contents when the request is written.
            RequestBody body = RequestBody.create(file, mediaType);
            // The server receives the file in the form field "image", with the file's own name as
            // the filename.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
            // The call is asynchronous; UploadPicCallback passes the outcome on to the type-1
            // photo callback.
            model.api.uploadAvatar(part).enqueue(new UploadPicCallback(callback));
        }
    }

    /**
     * Holds only the MIME filter string; the launcher itself is resultLauncher below.
     */
    public final String galleryLauncher;

    {
        // Runs as an instance initializer, so the launcher is configured during construction,
        // before any lifecycle callback.
        // The gallery is asked for any image type.
        galleryLauncher = "image/*";
    }


    /**
     * Registering as a field initializer happens during construction, which meets the AndroidX
     * rule that result launchers are registered before the activity starts. GetContent hands back
     * the picked content Uri to ImagePickCallback.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.GetContent(),
                    new ImagePickCallback(this)
            );

    /**
     * Static and given the activity explicitly. The camera captures images only, the same callback
     * class serves as compress engine, and the result goes to the photo callback with 0, while
     * uploadAvatar uses 1.
     */
    public static void openCamera2(final UserInfoActivity activity) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImagePickCallback(activity))
                .forResult(new UserInfoPhotoCallback(activity, 0));
    }

    public final void showTipDialog(final String message, final ConfirmListener callback) {
        // A dialog must not be shown on a destroyed activity, so the call is simply dropped.
        if (isDestroyed()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new CommonMessageDialog();
        }
        // An already-added dialog fragment cannot be shown again, so a second request while one is
        // visible is ignored, along with its message.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ai_tip);
        // Only a confirm button is shown.
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // A null callback leaves the previous one on the reused dialog in place rather than
        // clearing it.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void refreshUserInfo() {
        // Nothing happens, neither view updates nor a network call, unless a user is logged in.
        final UserStore auth = EqConstants.instance;
        if (auth.isLoggedIn()) {
            UserInfo userInfo = auth.getUserInfo();
            // Views are touched only when the activity is alive and cached info exists; the server
            // request below runs either way.
            if (!isDestroyed() && userInfo != null) {
                // An empty icon URL falls back to the bundled default avatar; otherwise Glide
                // loads the URL into the view.
                if (StringUtils.isEmpty(userInfo.getIconUrl())) {
                    presenter.ivAvatar.setImageResource(R.drawable.ai_ic_avatar);
                } else {
                    com.bumptech.glide.Glide.with(this)
                            .load(userInfo.getIconUrl())
                            .into(presenter.ivAvatar);
                }

                presenter.tvNicknameTitle.setText(userInfo.getNickName());
                presenter.tvNickname.setText(userInfo.getNickName());
                presenter.tvEmail.setText(userInfo.getEmail());
                // The phone row shows the userName field.
                presenter.tvPhone.setText(userInfo.getUserName());
                //手机号码为空并且没有授权，隐藏手机号入口
                presenter.llPhone.setVisibility(isPermissionGranted || !StringUtils.isEmpty(userInfo.getUserName())
                        ? View.VISIBLE : View.GONE);
                //手机号或邮箱不为空时显示密码入口
                presenter.llPassword.setVisibility(!StringUtils.isEmpty(userInfo.getUserName()) || !StringUtils.isEmpty(userInfo.getEmail())
                        ? View.VISIBLE : View.GONE);
            }
            AuthViewModel model = viewModel;
            // The fresh response is passed through UserInfoCallback to this type-0 edit callback.
            UserInfoEditCallback callback = new UserInfoEditCallback(this, 0);
            // Without cached user info the request is sent with no uid.
            String uid = userInfo != null ? userInfo.getUid() : null;
            LogUtil.info("UserViewModel", "getUserInfo UID = " + uid);
            // The request is asynchronous and is sent even when the activity is destroyed.
            model.api.getUserInfo(uid).enqueue(new UserInfoCallback(callback));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here updates the profile each time the screen returns to the foreground, not
        // only on creation.
        refreshUserInfo();
    }

    public static final int UNSET_ID = 0;

}
