/*
 * A click listener for the image browse screen. Mode 0 closes the screen. Any other mode saves the
 * shown image, but first asks for storage write permission through a dialog when that permission
 * is missing on SDK 30 or lower.
 */
package app.callback;

import android.os.Build;
import android.view.View;

import app.ui.dialog.CommonMessageDialog;
import permission.PermissionUtils;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.velbevan.audio.R;

public final class ImageBrowseClickListener implements View.OnClickListener {

    public final int mode;
    public final ImageBrowseActivity activity;

    public ImageBrowseClickListener(ImageBrowseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Up to Android 11 saving needs the write permission, ask for it first
                if (PermissionUtils.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                        && Build.VERSION.SDK_INT <= 30) {
                    // A result other than 0 from checkSelfPermission means not granted, since
                    // PERMISSION_GRANTED is 0; on SDK 31 and above the save goes ahead without
                    // this check.
                    String message = this.activity.getString(R.string.storage_permission_write_prompt);
                    // The ActionCallback with code 9 is attached to the dialog as its callback;
                    // the dialog itself does not save the image.
                    ActionCallback callback = new ActionCallback(9, this.activity);
                    CommonMessageDialog dialog = this.activity.permissionChecker;
                    // A dialog that is already added is left as is, so repeated taps do not show
                    // it twice.
                    if (!dialog.isAdded()) {
                        dialog.iconRes = 0;
                        dialog.showCancel = true;
                        dialog.title = this.activity.getString(R.string.ai_tip);
                        dialog.message = message;
                        dialog.callback = callback;
                        dialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                    }
                } else {
                    // The image saved is the one at the activity's stored imageUri.
                    this.activity.saveImage(this.activity.imageUri);
                }
                return;
        }
    }

}
