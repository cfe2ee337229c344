/*
 * Bottom-anchored dialog offering cancel, take photo and choose photo. It inflates
 * ai_dialog_choose_photo, checks that the four required views exist, and wires each text view to a
 * ChoosePhotoClickListener with codes 0, 1 and 2. The caller must set presenter before a photo
 * option is tapped, because the listener reads it to reach the activity. onStart then makes the
 * window transparent and stretches it full-width along the bottom of the screen.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import app.binding.EqItemBinding;

import app.callback.UserInfoEditCallback;

import views.ViewFinder;

public class PickerDialog extends DialogFragment {

    public static final int position = 0;
    public UserInfoEditCallback presenter;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_choose_photo, null, false);

        // missingId tracks the view currently being looked up, so when a lookup returns null the
        // exception below names exactly that view's resource.
        int missingId = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewFinder.find(view, missingId);
        if (tvCancel != null) {
            missingId = R.id.tv_choose_photo;
            TextView tvChoosePhoto = (TextView) ViewFinder.find(view, missingId);
            if (tvChoosePhoto != null) {
                missingId = R.id.tv_photo;
                TextView tvPhoto = (TextView) ViewFinder.find(view, missingId);

                if (tvPhoto != null) {
                    missingId = R.id.view_line;
                    View viewLine = ViewFinder.find(view, missingId);

                    if (viewLine != null) {
                        // The four views are packed into an EqItemBinding. Click codes 0, 1 and 2
                        // map to cancel, camera and gallery in ChoosePhotoClickListener.
                        EqItemBinding binding = new EqItemBinding((ConstraintLayout) view, tvCancel, tvChoosePhoto, tvPhoto, viewLine, 6);
                        ((TextView) binding.tvCancel).setOnClickListener(new ChoosePhotoClickListener(this, 0));
                        ((TextView) binding.tvPhoto).setOnClickListener(new ChoosePhotoClickListener(this, 1));
                        ((TextView) binding.tvChoosePhoto).setOnClickListener(new ChoosePhotoClickListener(this, 2));
                        builder.setView(binding.getRoot());

                        AlertDialog dialog = builder.create();
                        // Touching outside closes the dialog, and the dim of 0.4 leaves the screen
                        // behind partly visible.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setDimAmount(0.4f);
                        return dialog;
                    }
                }
            }
        }

        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() == null) {
            return;
        }
        Window window = this.getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Color 0 is fully transparent, which removes the default window background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();

        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
        // screen width at the bottom, only as tall as its content.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
