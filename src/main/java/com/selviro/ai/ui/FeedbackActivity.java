/*
 * Backs the user feedback screen, where a description, a contact and an optional image are entered
 * and submitted. createPresenter validates the layout and builds the FeedbackBinding. initListener
 * attaches mode-numbered actions to submit, image and delete, and two text watchers on the
 * description and contact fields. The static helpers updateSubmitState, refreshImage and
 * postDialogRunnable take the activity as a parameter and work through its public fields. Those
 * fields hold the selected image, its path, the loading and result dialogs, and a gallery launcher
 * registered at construction. showFeedbackResult shows a non-cancelable result dialog whose
 * confirm callback is rebuilt on each call.
 */
package com.selviro.ai.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.datepicker.s_2;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import statusbar.StatusBarUtils;

import lb.FeedbackBinding;

import app.callback.ActionCallback;
import app.callback.DialogRunnable;
import app.callback.FeedbackAction;
import app.callback.FeedbackTextWatcher;

import com.bumptech.glide.request.RequestOptions;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;

import views.ViewFinder;

import app.util.StringUtils;

/**
 * 用户反馈页面
 */
public final class FeedbackActivity extends BaseActivity<FeedbackBinding> {

    /**
     * Declared for parity with the other screens; the listeners here are built with literal modes.
     */
    public static final int DEFAULT_MODE = 0;

    /** 用户反馈图片 */
    public File imageFile;
    /** 上传照片访问存储路径 */
    public String imagePath;
    /** 选择的图片列表 */
    public final ArrayList selectedImages = new ArrayList<>();
    /** 已上传的日志压缩包地址 */
    public final ArrayList logUrls = new ArrayList<>();

    /** 加载对话框 */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /** 结果提示对话框 */
    public final CommonMessageDialog resultDialog = new CommonMessageDialog();

    /** 相册选择器 */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MultiCallbackDispatcher(8, this));

    /**
     * 描述和联系方式都有效时才允许提交
     */
    public static void updateSubmitState(FeedbackActivity activity) {
        // Submission needs a non-empty description and a contact that matches one of the four
        // patterns below.
        String contact = activity.presenter.editContact.getText().toString();
        // The contact may be an email, a landline, or a mobile number. For example, "010-12345678"
        // passes the landline pattern: a leading 0, two more digits, a dash, then eight digits.
        if (!TextUtils.isEmpty(activity.presenter.editDescription.getText().toString()) && !TextUtils.isEmpty(contact)
                && (StringUtils.isMatch(contact, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                || StringUtils.isMatch(contact, "^0\\d{2,3}[- ]?\\d{7,8}$")
                || StringUtils.isMatch(contact, "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$")
                || StringUtils.isMatch(contact, "^[1]\\d{10}$"))) {
            // Enabling and recoloring happen together, so the button's color always reflects
            // whether it accepts clicks.
            activity.presenter.tvSubmit.setEnabled(true);
            activity.presenter.tvSubmit.setTextColor(activity.getColor(R.color.ai_light_text_color));
        } else {
            // Any failing condition disables the button. An empty description, or a contact like
            // "12345", lands here.
            activity.presenter.tvSubmit.setEnabled(false);
            activity.presenter.tvSubmit.setTextColor(activity.getColor(R.color.ai_hint_text_color));
        }
    }

    /**
     * runOnUiThread runs the task immediately when already on the main thread and posts it
     * otherwise, so this can be called from a background thread.
     */
    public static void postDialogRunnable(FeedbackActivity activity) {
        activity.runOnUiThread(new DialogRunnable(activity, 1));
    }

    /**
     * 显示选择的图片，为空时恢复添加图标
     */
    public static void refreshImage(FeedbackActivity activity, File file) {
        // Stored first so imageFile matches what is displayed, including null when the image is
        // removed.
        activity.imageFile = file;
        // A null file resets the picker: the delete icon is hidden, the add icon is shown and
        // imagePath is set to "".
        if (file == null) {
            activity.presenter.ivDelete.setVisibility(View.GONE);
            RequestManager requestManager = Glide.with(activity);
            ShapeImageView ivImage = activity.presenter.ivImage;
            // Clearing the Glide target cancels any pending load, so a late result cannot replace
            // the add icon set next.
            requestManager.clear(ivImage);
            activity.presenter.ivImage.setImageResource(R.drawable.ai_ic_add);
            activity.imagePath = "";
        } else {
            activity.presenter.ivDelete.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(activity);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(file);
            // Glide's RoundedCorners radius is in pixels, so the preview gets 15-pixel corners
            // whatever the screen density.
            RoundedCorners corners = new RoundedCorners(15);
            requestBuilder.apply(new RequestOptions().transform(corners)).into(activity.presenter.ivImage);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createPresenter() {
        // Inflated with no parent; the root is cast to ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_feedback, null, false);
        // id tracks the view under check, so the exception names the first missing one.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.edit_contact;
            ShapeEditText editContact = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.edit_contact);
            if (editContact != null) {
                id = R.id.edit_description;
                EditText editDescription = (EditText) ViewFinder.findChildViewById(view, R.id.edit_description);
                if (editDescription != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_delete;
                        ImageView ivDelete = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete);
                        if (ivDelete != null) {
                            id = R.id.iv_image;
                            ShapeImageView ivImage = (ShapeImageView) ViewFinder.findChildViewById(view, R.id.iv_image);
                            if (ivImage != null) {
                                id = R.id.tv_desc_count;
                                TextView tvDescCount = (TextView) ViewFinder.findChildViewById(view, R.id.tv_desc_count);
                                if (tvDescCount != null) {
                                    id = R.id.tv_hint;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_hint) != null) {
                                        id = R.id.tv_submit;
                                        ShapeTextView tvSubmit = (ShapeTextView) ViewFinder.findChildViewById(view, R.id.tv_submit);
                                        if (tvSubmit != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                // Only cl_title_bar, tv_hint and tv_title are
                                                // checked without being stored. Every other found
                                                // view is passed to the binding.
                                                return new FeedbackBinding((ConstraintLayout) view, editContact,
                                                        editDescription, ivBack, ivDelete, ivImage, tvDescCount,
                                                        tvSubmit);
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
        // For example, a missing iv_delete produces a message ending in "<package>:id/iv_delete".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nothing to load here: the state fields are set up by their initializers.
     */
    @Override
    public final void initData() {}

    @Override
    public final void initListener() {
        // 返回
        presenter.ivBack.setOnClickListener(new s_2(9, this));

        // 提交
        presenter.tvSubmit.setOnClickListener(new FeedbackAction(this, 0));

        // 上传照片
        presenter.ivImage.setOnClickListener(new FeedbackAction(this, 1));

        // 删除照片
        presenter.ivDelete.setOnClickListener(new FeedbackAction(this, 2));

        // 监听提交按钮状态
        presenter.editDescription.addTextChangedListener(new FeedbackTextWatcher(this,0));
        // Each field gets its own watcher instance, with indexes 0 and 1, so the two fields can be
        // told apart.
        presenter.editContact.addTextChangedListener(new FeedbackTextWatcher(this,1));
    }

    @Override
    public final void initView() {
        // StatusBar.transparent
        StatusBarUtils.setTransparent(this.getWindow());
        // Applied after the transparent status bar so both settings act on the same window.
        StatusBarUtils.setLightMode(getWindow(), true);
    }


    /**
     * 显示反馈结果
     *
     * @param message 结果消息
     */
    public final void showFeedbackResult(String message) {
        // Skips the call while the dialog is attached; the dialog is one final instance, so a
        // second add would throw.
        if (resultDialog.isAdded()) {
            return;
        }

        resultDialog.iconRes = 0;
        // Back-press and outside taps cannot dismiss the dialog, so it closes only through its own
        // button.
        resultDialog.setCancelable(false);
        resultDialog.showCancel = false;
        resultDialog.title = getString(R.string.ai_tip);
        resultDialog.message = message;
        // A new callback is attached on every call, replacing the one from any earlier result.
        resultDialog.callback = new ActionCallback(7, this);
        resultDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onDestroy() {
        // Only delegates to the superclass; nothing here releases the dialogs or the launcher.
        super.onDestroy();
    }

}
