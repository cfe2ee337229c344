/*
 * Account profile screen. createBinding validates the layout and keeps the rows, the avatar and
 * the text views. initListeners gives each row its own UserInfoClickListener, told apart by an
 * index from 0 for the back arrow to 7 for logout. refreshUserInfo fills in the avatar, nickname,
 * email and user name from AppContext.analytics; it runs from both initViews and onResume, so the
 * screen reflects changes made elsewhere. Photos come either from the GetContent launcher or from
 * the camera through PictureSelector, and copyUriToCacheFile turns a content URI into a cache
 * file. showResultDialog reports outcomes through one reused dialog.
 */
package com.selviro.velbevan.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.devicedialog.ChoosePhotoDialog;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditTextDialogFragment;
import app.user.viewmodel.UserViewModel;
import androidx.activity.result.contract.ActivityResultContracts;
import core.AppContext;
import databinding.UserInfoBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class UserInfoActivity extends BaseActivity<UserInfoBinding> {
    public static final int DEFAULT_INDEX = 0;

    public UserViewModel viewModel;

    public ChoosePhotoDialog pictureSelectorHelper = new ChoosePhotoDialog();

    /**
     * The single dialog behind showResultDialog. Because one instance is shared, a second request
     * made while it is showing is dropped.
     */
    public final CommonDialogFragment loadingDialog = new CommonDialogFragment();
    public final EditTextDialogFragment resultDialog = new EditTextDialogFragment();

    /**
     * Set to true in initData when analytics reports a login; nothing in this class sets it back
     * to false.
     */
    public boolean loggedIn;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; registering later, for example in a click handler,
     * throws. The picked content URI is delivered to UserInfoImageCallback.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new UserInfoImageCallback(this)
    );

    @Override
    public final ViewBinding createBinding() {
        // id always names the view about to be looked up, so the exception reports the first
        // missing one. ll_centre, title_bar and tv_title are required but not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_user_info, null, false);
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.iv_user_avatar;
            ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_user_avatar);
            if (ivUserAvatar != null) {
                id = R.id.ll_avatar;
                LinearLayout llAvatar = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_avatar);
                if (llAvatar != null) {
                    id = R.id.ll_cancel_account;
                    LinearLayout llCancelAccount = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_cancel_account);
                    if (llCancelAccount != null) {
                        id = R.id.ll_centre;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_centre) != null) {
                            id = R.id.ll_logout;
                            LinearLayout llLogout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_logout);
                            if (llLogout != null) {
                                id = R.id.ll_mail;
                                LinearLayout llMail = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_mail);
                                if (llMail != null) {
                                    id = R.id.ll_nickname;
                                    LinearLayout llNickname = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_nickname);
                                    if (llNickname != null) {
                                        id = R.id.ll_password;
                                        LinearLayout llPassword = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_password);
                                        if (llPassword != null) {
                                            id = R.id.ll_phone_number;
                                            LinearLayout llPhoneNumber = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_number);
                                            if (llPhoneNumber != null) {
                                                id = R.id.title_bar;
                                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                    id = R.id.tv_mail;
                                                    TextView tvMail = (TextView) ViewFinder.findChildViewById(view, R.id.tv_mail);
                                                    if (tvMail != null) {
                                                        id = R.id.tv_nickname;
                                                        TextView tvNickname = (TextView) ViewFinder.findChildViewById(view, R.id.tv_nickname);
                                                        if (tvNickname != null) {
                                                            id = R.id.tv_phone_number;
                                                            TextView tvPhoneNumber = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_phone_number);
                                                            if (tvPhoneNumber != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                    return new UserInfoBinding((ConstraintLayout) view, ivArrow,
                                                                            ivUserAvatar, llAvatar, llCancelAccount, llLogout, llMail,
                                                                            llNickname, llPassword, llPhoneNumber, tvMail, tvNickname,
                                                                            tvPhoneNumber);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // The same listener class serves every row, told apart only by the index passed here, from
        // 0 for the arrow to 7 for logout.
        binding.ivArrow.setOnClickListener(new UserInfoClickListener(this, 0));

        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));

        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));

        binding.llPhoneNumber.setOnClickListener(new UserInfoClickListener(this, 3));

        binding.llMail.setOnClickListener(new UserInfoClickListener(this, 4));

        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 5));

        binding.llCancelAccount.setOnClickListener(new UserInfoClickListener(this, 6));

        binding.llLogout.setOnClickListener(new UserInfoClickListener(this, 7));
    }

    @Override
    public final void initViews() {
        refreshUserInfo();
    }

    @Override
    public final void initData() {
        // Scoped to this activity and retained across configuration changes by ViewModelProvider.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        if (AppContext.analytics.isLoggedIn())
            loggedIn = true;
    }

    // Create a temporary file from URI
    public final File copyUriToCacheFile(Uri uri) {
        // Returns null when the resolver yields no stream or an IOException is raised, so callers
        // must check for null before using the file.
        try {
            ContentResolver contentResolver = getContentResolver();
            InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            // Create temp file in cache directory
            File tempFile = new File(getCacheDir(), "photo_picker_" + System.currentTimeMillis() + ".jpg");
            // The cache file is named from the current time with a .jpg suffix whatever the picked
            // type is; its bytes are copied unchanged.
            FileOutputStream outputStream = new FileOutputStream(tempFile);

            // Copies in 4 KB chunks and writes only the bytes read each time, so a 10,000-byte
            // image is written as 4096, 4096 and 1808 bytes. The loop ends when read returns -1.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();

            return tempFile;
        } catch (IOException e) {
            LogUtil.error(tag, "Create temp file error: " + e);
            return null;
        }
    }

    public final void openCamera3() {
        // Opens the camera for images only. UserInfoImageCallback, which also receives the gallery
        // launcher result, is passed as the compression engine, and the capture result goes to
        // UserInfoCallback with index 2.
        PictureSelector pictureSelector = PictureSelector.create(this);

        pictureSelector
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new UserInfoImageCallback(this))
                .forResult(new UserInfoCallback(this, 2));
    }

    public final void showResultDialog(boolean success, String message, ConfirmListener listener) {
        CommonDialogFragment commonDialogFragment = loadingDialog;
        // Returns without showing anything when the shared dialog is already attached, so the
        // message from an overlapping call is lost.
        if (commonDialogFragment.isAdded())
            return;
        // Picks ml_ok for success and ml_error otherwise; the cancel button and header are hidden
        // for a plain result message.
        commonDialogFragment.iconResId = success ? R.drawable.ml_ok : R.drawable.ml_error;
        commonDialogFragment.showCancelButton = false;
        commonDialogFragment.showHeader = false;
        commonDialogFragment.message = message;
        // A null listener leaves the callback from an earlier call in place, because the dialog
        // instance is reused.
        if (listener != null) {
            commonDialogFragment.callback = listener;
        }
        commonDialogFragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume picks up profile edits made on screens opened from here.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        // With no login nothing is changed, so the views keep whatever the layout or an earlier
        // refresh set.
        if (AppContext.analytics.isLoggedIn()) {
            UserInfo userInfo = AppContext.analytics.getUserInfo();
            if (AppContext.analytics.isLoggedIn()) {
                if (userInfo != null) {
                    // A null or empty icon URL shows the bundled default avatar. Otherwise Glide,
                    // bound to this activity's lifecycle, loads the URL into the avatar view.
                    if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.zln_avatar);
                    } else {
                        com.bumptech.glide.Glide.with(this)
                                .load(userInfo.getIconUrl())
                                .into(binding.ivUserAvatar);
                    }
                    binding.tvNickname.setText(userInfo.getNickName());
                    binding.tvMail.setText(userInfo.getEmail());
                    // The phone-number row shows the account's user name.
                    binding.tvPhoneNumber.setText(userInfo.getUserName());
                }
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.zln_avatar);
                binding.tvNickname.setText(userInfo.getNickName());
                binding.tvMail.setText(userInfo.getEmail());
                binding.tvPhoneNumber.setText(userInfo.getUserName());
            }
            // The mail row is hidden for every logged-in user, whatever email the profile holds,
            // even though tvMail is filled above.
            binding.llMail.setVisibility(View.GONE);
        }
    }
}
