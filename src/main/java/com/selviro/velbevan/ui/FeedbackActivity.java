/*
 * Runs the feedback form screen, where the user picks one of four problem-type tabs, fills in text
 * fields and attaches up to three images. addImage is the shown entry point that records an image:
 * it appends the path to imagePaths, starts its upload through the UserViewModel, and redraws the
 * three image slots with refreshImages. imagePaths is the only source the slots are drawn from, so
 * every change to it must be followed by refreshImages. Clicks go to FeedbackClickListener
 * instances that differ only by an integer code, and messages appear in one reused
 * CommonDialogFragment.
 */
package com.selviro.velbevan.ui;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import action.ActionCallback;
import databinding.FeedbackViewBinding;
import app.devicedialog.ChoosePhotoDialog;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.LoadingDialogFragment;
import app.user.viewmodel.UserViewModel;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import views.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

public class FeedbackActivity extends BaseActivity<FeedbackViewBinding> {
    /**
     * One dialog instance is kept and reused by showResultDialog, and it is recreated there if it
     * has been set to null.
     */
    public CommonDialogFragment commonDialog=new CommonDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public UserViewModel viewModel;
    /**
     * Tab index from 1 to 4 in the order account, headphone, app and related advice; initData sets
     * it to 1 and updateTabSelection overwrites it.
     */
    public int selectedTab;
    /**
     * Image slot order follows list order, so index 0 is drawn in the first slot; both addImage
     * and showImagePicker stop at three entries.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /** Uploaded image address by local path, filled as each upload succeeds. */
    public final HashMap<String, String> cache = new HashMap<>();
    public ChoosePhotoDialog choosePhotoDialog= new ChoosePhotoDialog();
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started; the GetContent result goes to FeedbackMediaHandler.
     */
    public final ActivityResultLauncher photoPicker = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            new FeedbackMediaHandler(this)
    );

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent, so the returned view is the layout root, which is cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        int id;
        // Every required child view is looked up in turn; the first missing one is reported after the block
        missingId:
        {
            id = R.id.cl_contact;
            // Some views are only checked for presence and not kept, so a layout missing them
            // still fails here even though the binding never uses them.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.cl_image1;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.cl_image2;
            ConstraintLayout clImage2 = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clImage2 == null) break missingId;
            id = R.id.cl_image3;
            ConstraintLayout clImage3 = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clImage3 == null) break missingId;
            id = R.id.et_contact;
            EditText etContact = (EditText) ViewFinder.findChildViewById(view, id);
            if (etContact == null) break missingId;
            id = R.id.et_feedback;
            EditText etFeedback = (EditText) ViewFinder.findChildViewById(view, id);
            if (etFeedback == null) break missingId;
            id = R.id.iv_add1;
            ImageView ivAdd1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivAdd1 == null) break missingId;
            id = R.id.iv_add2;
            ImageView ivAdd2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivAdd2 == null) break missingId;
            id = R.id.iv_add3;
            ImageView ivAdd3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivAdd3 == null) break missingId;
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_delete1;
            ImageView ivDelete1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDelete1 == null) break missingId;
            id = R.id.iv_delete2;
            ImageView ivDelete2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDelete2 == null) break missingId;
            id = R.id.iv_delete3;
            ImageView ivDelete3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDelete3 == null) break missingId;
            id = R.id.iv_image1;
            ImageView ivImage1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivImage1 == null) break missingId;
            id = R.id.iv_image2;
            ImageView ivImage2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivImage2 == null) break missingId;
            id = R.id.iv_image3;
            ImageView ivImage3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivImage3 == null) break missingId;
            id = R.id.iv_record;
            ImageView ivRecord = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivRecord == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.title_problem_types;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_account_issue;
            TextView tvAccountIssue = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAccountIssue == null) break missingId;
            id = R.id.tv_add1;
            TextView tvAdd1 = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAdd1 == null) break missingId;
            id = R.id.tv_add2;
            TextView tvAdd2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAdd2 == null) break missingId;
            id = R.id.tv_add3;
            TextView tvAdd3 = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAdd3 == null) break missingId;
            id = R.id.tv_add_image;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_app_issue;
            TextView tvAppIssue = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAppIssue == null) break missingId;
            id = R.id.tv_contact;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_headphone_issue;
            TextView tvHeadphoneIssue = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvHeadphoneIssue == null) break missingId;
            id = R.id.tv_problem_description;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_problem_types;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_related_advice;
            TextView tvRelatedAdvice = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRelatedAdvice == null) break missingId;
            id = R.id.tv_submit;
            ShapeTextView tvSubmit = (ShapeTextView) ViewFinder.findChildViewById(view, id);
            if (tvSubmit == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // Only the views the activity reads or wires up are passed in, in the order the
            // binding constructor expects.
            return new FeedbackViewBinding((ConstraintLayout) view, clImage2, clImage3, etContact, etFeedback,
                    ivAdd1, ivAdd2, ivAdd3, ivArrow, ivDelete1, ivDelete2, ivDelete3, ivImage1, ivImage2,
                    ivImage3, ivRecord, tvAccountIssue, tvAdd1, tvAdd2, tvAdd3, tvAppIssue, tvHeadphoneIssue,
                    tvRelatedAdvice, tvSubmit);
        }
        // id still holds the last ID assigned before the break, which is the view that was not
        // found, so the exception names that exact resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Matches case 1 of updateTabSelection; only the account tab is selected here, so the
        // other three rely on their unselected layout state.
        selectedTab = 1;
        binding.tvAccountIssue.setSelected(true);
        // ViewModelProvider scoped to this activity returns the same UserViewModel across
        // configuration changes, so uploads started by addImage report to one instance.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }
    @Override
    public final void initListeners() {
        // Each listener receives the activity and an integer code; the three delete buttons use
        // codes 1 to 3 and the three image slots use 10 to 12, both in slot order.
        binding.ivArrow.setOnClickListener(new FeedbackClickListener(this, 0));
        binding.ivRecord.setOnClickListener(new FeedbackClickListener(this, 4));
        binding.tvSubmit.setOnClickListener(new FeedbackClickListener(this, 5));
        binding.tvAccountIssue.setOnClickListener(new FeedbackClickListener(this, 6));
        binding.tvHeadphoneIssue.setOnClickListener(new FeedbackClickListener(this, 7));
        binding.tvAppIssue.setOnClickListener(new FeedbackClickListener(this, 8));
        binding.tvRelatedAdvice.setOnClickListener(new FeedbackClickListener(this, 9));
        binding.ivImage1.setOnClickListener(new FeedbackClickListener(this, 10));
        binding.ivImage2.setOnClickListener(new FeedbackClickListener(this, 11));
        binding.ivImage3.setOnClickListener(new FeedbackClickListener(this, 12));
        binding.ivDelete1.setOnClickListener(new FeedbackClickListener(this, 1));
        binding.ivDelete2.setOnClickListener(new FeedbackClickListener(this, 2));
        binding.ivDelete3.setOnClickListener(new FeedbackClickListener(this, 3));
    }
    @Override
    public final void initViews() {
        // The permission result callback is registered under this screen's tag, with the activity
        // as the receiver.
        PermissionsUtil.registerResultCallback(tag,this);
        getWindow().setStatusBarColor(getColor(com.velbevan.audio.R.color.bg_color2));
        // Draws the slots from the current imagePaths; with an empty list only the first slot is
        // shown, and it shows its add prompt.
        refreshImages();
    }
    public final void showImagePicker() {
        // Checked before the dialog opens so the user is not offered a picker whose result
        // addImage would reject anyway.
        if (imagePaths.size()>= 3) {
            showResultDialog("最多只能添加3张图片",false);
            return;
        }
        if(choosePhotoDialog==null){
            choosePhotoDialog=new ChoosePhotoDialog();
        }
        // Showing a fragment that is already added throws IllegalStateException, so a second tap
        // while the dialog is open does nothing; the listener is set again on each show.
        if(!choosePhotoDialog.isAdded()){
            choosePhotoDialog.listener = new FeedbackPickerCallback(this);
            choosePhotoDialog.show(getSupportFragmentManager(),tag);
        }
    }
    public final void openCamera() {
        // Captures a single image with the camera, passes it through FeedbackMediaHandler as the
        // compress engine, and delivers the result to the same callback type as the choose dialog.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new FeedbackMediaHandler(this))
                .forResult(new FeedbackPickerCallback(this));
    }
    public static final int DEFAULT_CODE = 0;
    /**
     * Null or empty input is ignored without a message. At three images the call shows the limit
     * dialog and stops. Otherwise the path is added before the upload and the redraw, so
     * refreshImages already sees it. The same path goes to the ActionCallback so that the upload
     * result can be matched to that image.
     */
    public static void addImage(FeedbackActivity activity, String pathOrUri) {
        if (StringUtil.isNullOrEmpty(pathOrUri)) {
            return;
        }
        if (activity.imagePaths.size() >= 3) {
            activity.showResultDialog("最多只能添加3张图片",false);
            return;
        }
        activity.imagePaths.add(pathOrUri);
        activity.viewModel.uploadAvatar(pathOrUri, new ActionCallback(activity,15,pathOrUri));
        activity.refreshImages();
    }
    /**
     * selectedTab is stored even for a value outside 1 to 4; in that case no case matches and
     * every tab keeps its current selected state.
     */
    public final void updateTabSelection(int index) {
        selectedTab = index;
        switch (selectedTab) {
            case 1:
                binding.tvAccountIssue.setSelected(true);
                binding.tvHeadphoneIssue.setSelected(false);
                binding.tvAppIssue.setSelected(false);
                binding.tvRelatedAdvice.setSelected(false);
                break;
            case 2:
                binding.tvAccountIssue.setSelected(false);
                binding.tvHeadphoneIssue.setSelected(true);
                binding.tvAppIssue.setSelected(false);
                binding.tvRelatedAdvice.setSelected(false);
                break;
            case 3:
                binding.tvAccountIssue.setSelected(false);
                binding.tvHeadphoneIssue.setSelected(false);
                binding.tvAppIssue.setSelected(true);
                binding.tvRelatedAdvice.setSelected(false);
                break;
            case 4:
                binding.tvAccountIssue.setSelected(false);
                binding.tvHeadphoneIssue.setSelected(false);
                binding.tvAppIssue.setSelected(false);
                binding.tvRelatedAdvice.setSelected(true);
                break;
        }
    }
    /**
     * If the dialog is already showing, the call is dropped and this message is lost. isOk chooses
     * between the ok and error icon, and the cancel button and header are turned off each time.
     */
    public final void showResultDialog(String message, boolean isOk) {
        if(commonDialog==null){
            commonDialog=new CommonDialogFragment();
        }
        if(!commonDialog.isAdded()){
            commonDialog.iconResId = isOk ? R.drawable.ml_ok : R.drawable.ml_error;
            commonDialog.showCancelButton = false;
            commonDialog.showHeader = false;
            commonDialog.message = message;
            commonDialog.show(getSupportFragmentManager(), tag);
        }
    }
    /**
     * Copies the content at the Uri into the app cache directory and returns that file. It returns
     * null when the resolver gives no stream, and also on an IOException, which is logged. The
     * name comes from the current time in milliseconds with a .jpg suffix, whatever the source
     * type.
     */
    public final File copyUriToCache(Uri uri) {
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            if (is==null)return null;
            File cacheFile = new File(getCacheDir(), "photo_picker_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) fos.write(buffer, 0, read);
            is.close();
            fos.close();
            return cacheFile;
        } catch (IOException e) {
            LogUtil.error(tag, "Create temp file error: " + e);
            return null;
        }
    }
    /**
     * Every slot is first reset to its empty, clickable add state and then filled by list size.
     * For example, with two paths, slots 1 and 2 show images and delete buttons and are disabled,
     * and slot 3 becomes visible with its add prompt.
     */
    public final void refreshImages() {
        binding.clImage2.setVisibility(View.INVISIBLE);
        binding.clImage3.setVisibility(View.INVISIBLE);
        binding.ivAdd1.setVisibility(View.VISIBLE);
        binding.tvAdd1.setVisibility(View.VISIBLE);
        binding.ivImage1.setImageDrawable(null);
        binding.ivImage1.setEnabled(true);
        binding.ivDelete1.setVisibility(View.INVISIBLE);
        binding.ivAdd2.setVisibility(View.VISIBLE);
        binding.tvAdd2.setVisibility(View.VISIBLE);
        binding.ivImage2.setImageDrawable(null);
        binding.ivImage2.setEnabled(true);
        binding.ivDelete2.setVisibility(View.INVISIBLE);
        binding.ivAdd3.setVisibility(View.VISIBLE);
        binding.tvAdd3.setVisibility(View.VISIBLE);
        binding.ivImage3.setImageDrawable(null);
        binding.ivImage3.setEnabled(true);
        binding.ivDelete3.setVisibility(View.INVISIBLE);
        // Filling a slot also reveals the next slot's container, so the user can only add into the
        // slot right after the last image.
        if (imagePaths.size() > 0) {
            com.bumptech.glide.Glide.with(this).load(imagePaths.get(0)).into(binding.ivImage1);
            binding.clImage2.setVisibility(View.VISIBLE);
            binding.ivAdd1.setVisibility(View.INVISIBLE);
            binding.tvAdd1.setVisibility(View.INVISIBLE);
            binding.ivDelete1.setVisibility(View.VISIBLE);
            binding.ivImage1.setEnabled(false);
        }
        if (imagePaths.size() > 1) {
            com.bumptech.glide.Glide.with(this).load(imagePaths.get(1)).into(binding.ivImage2);
            binding.clImage3.setVisibility(View.VISIBLE);
            binding.ivAdd2.setVisibility(View.INVISIBLE);
            binding.tvAdd2.setVisibility(View.INVISIBLE);
            binding.ivDelete2.setVisibility(View.VISIBLE);
            binding.ivImage2.setEnabled(false);
        }
        // The third slot has no following container to reveal, so this branch only swaps the add
        // prompt for the image and delete button.
        if (imagePaths.size() > 2) {
            com.bumptech.glide.Glide.with(this).load(imagePaths.get(2)).into(binding.ivImage3);
            binding.ivAdd3.setVisibility(View.INVISIBLE);
            binding.tvAdd3.setVisibility(View.INVISIBLE);
            binding.ivDelete3.setVisibility(View.VISIBLE);
            binding.ivImage3.setEnabled(false);
        }
    }
}
