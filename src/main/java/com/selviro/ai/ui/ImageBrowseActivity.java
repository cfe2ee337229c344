/*
 * Shows one image in a PhotoView. The image comes from the "uri" intent extra, and the status bar
 * is made transparent. ImageBrowseClickListener handlers with index 0 and 1 are set on the back
 * and save buttons. saveImage builds a File from the URI's path, passes it to DeviceUtils and
 * confirms with a toast.
 */
package com.selviro.ai.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import device.DeviceUtils;

import java.io.File;

import statusbar.StatusBarUtils;

import lb.ImageBrowseBinding;

import app.toast.ToastUtils;

import app.callback.ImageBrowseClickListener;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.PermissionDialog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public class ImageBrowseActivity extends BaseActivity<ImageBrowseBinding> {

    public static final int NO_VALUE = 0;

    public final CommonMessageDialog permissionChecker = new CommonMessageDialog();

    public final PermissionDialog fileHelper = new PermissionDialog();

    public Uri imageUri;

    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        // Each required child is looked up in turn; missingId names the first one not found
        int missingId = R.id.cl_title_bar;
        // cl_title_bar is only checked for presence; after all four lookups succeed the root is
        // cast to ConstraintLayout and three children go into the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_save;
                ImageView ivSave = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_save);
                if (ivSave != null) {
                    missingId = R.id.photo_view;
                    PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(view, R.id.photo_view);
                    if (photoView != null) {
                        return new ImageBrowseBinding((ConstraintLayout) view, ivBack, ivSave, photoView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // When the extra is absent the activity is finished; otherwise the URI becomes imageUri,
        // which the photo view then displays.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            imageUri = uri;
        } else {
            finish();
        }

        presenter.photoView.setImageURI(imageUri);

    }

    @Override
    public final void initListener() {
        presenter.ivBack.setOnClickListener(new ImageBrowseClickListener(this, 0));
        presenter.ivSave.setOnClickListener(new ImageBrowseClickListener(this, 1));
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarLightMode(getWindow(), false);
    }

    public final void saveImage(Uri uri) {
        String path = uri.getPath();

        if (StringUtils.isEmpty(path)) {
            return;
        }
        DeviceUtils.saveImage(this, new File(path));
        // Shown once DeviceUtils.saveImage returns.
        ToastUtils.show(this, getString(R.string.image_save_success_tip));

    }
}
