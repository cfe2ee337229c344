/*
 * Shows a modal loading dialog from dialog_loading, either a rotating spinner frame or a message
 * panel depending on useSpinner, with message as its text. handler, made in onCreate, is used
 * later by onCreateDialog to post dismissTask after delayMillis when that is non-zero. Required
 * views are looked up in order, and the first missing one is named in a NullPointerException.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.binding.EqItemBinding;
import app.music.ActivityRunnable;
import views.ViewFinder;

import com.selviro.lib.util.AnimUtil;
import com.velbevan.audio.R;

public class LoadingDialogFragment extends DialogFragment {

    public Handler handler;
    public final ActivityRunnable dismissTask = new ActivityRunnable(this);
    /**
     * true shows the spinner frame and hides the message panel; false does the reverse.
     */
    public Boolean useSpinner = true;
    public String message = "";
    /**
     * Zero, the default, posts nothing; 3000 posts dismissTask three seconds after the dialog is
     * built.
     */
    public long delayMillis;
    public ConfirmCallback confirmListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built without a looper argument, so it uses the calling thread's looper, the main one
        // for fragment callbacks; onCreateDialog needs it to exist first.
        handler = new Handler();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        int i = R.id.fl_loading;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_loading);
        if (frameLayout != null) {
            i = R.id.iv_loading;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_loading);
            if (imageView != null) {
                i = R.id.ll_loading;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_loading);
                if (linearLayout != null) {
                    i = R.id.tv_msg;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg);
                    if (textView != null) {
                        EqItemBinding binding = new EqItemBinding((ConstraintLayout) view, frameLayout, imageView, linearLayout, textView, 11);

                        // The rotation starts on the loading image as soon as the views are bound.
                        AnimUtil.startRotateAnimation((ImageView) binding.secondView, 1.0f);

                        builder.setView(binding.getRoot());

                        AlertDialog dialog = builder.create();
                        // Touches outside are ignored, and the transparent window with 0.4 dim
                        // leaves only the layout's own panel drawn over a darkened screen.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setDimAmount(0.4f);



                        if (delayMillis != 0) {
                            // Removing any earlier post first keeps a rebuilt dialog from
                            // scheduling the task twice.
                            handler.removeCallbacks(dismissTask);
                            handler.postDelayed(dismissTask, delayMillis);
                        }

                        if (useSpinner) {
                            ((FrameLayout) binding.firstView).setVisibility(View.VISIBLE);
                            ((LinearLayout) binding.thirdView).setVisibility(View.GONE);
                        } else {
                            ((FrameLayout) binding.firstView).setVisibility(View.GONE);
                            ((LinearLayout) binding.thirdView).setVisibility(View.VISIBLE);
                        }

                        ((TextView) binding.fourthView).setText(message);
                        return dialog;
                    }

                } else {
                    i = R.id.ll_loading;
                }
            } else {
                i = R.id.iv_loading;
            }
        }
        // Reached only when a required view is missing; i holds the id last checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
