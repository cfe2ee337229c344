/*
 * Shows a modal loading indicator with an optional timeout. onCreate creates the Handler;
 * onCreateDialog then requires three views, posts a DelayedTask to the UI thread while the
 * fragment is attached and, when delayMillis is non-zero, schedules timeoutTask after that many
 * milliseconds. delayMillis is read only while the dialog is being created, so it must be set
 * before the dialog is shown.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import app.music.ActivityRunnable;
import app.ui.AudioPlayer;
import helper.DelayedTask;
import views.ViewFinder;

public class LoadingDialog extends DialogFragment {
    /**
     * Holds the root and the loading views; it is null until onCreateDialog runs.
     */
    public AudioPlayer binding;

    public String message;

    /**
     * Created in onCreate, which the fragment lifecycle runs before onCreateDialog, so it exists
     * when the timeout is posted; Handler() binds to the looper of the thread that creates it.
     */
    public Handler handler;
    /**
     * 0 means no timeout. For example, 10000 posts timeoutTask ten seconds after the dialog is
     * built.
     */
    public long delayMillis;
    /**
     * A single instance lets removeCallbacks cancel an earlier posting of the same runnable.
     */
    public final ActivityRunnable timeoutTask = new ActivityRunnable(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context aContext = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.ai_dialog_loading, null, false);
        int id = R.id.ll_loading;
        LinearLayout llLoading = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (llLoading != null) {
            id = R.id.pb_loading;
            ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, id);
            if (pb != null) {
                id = R.id.tv_loading;
                TextView tvLoading = (TextView) ViewFinder.findChildViewById(view, id);
                if (tvLoading != null) {
                    binding = new AudioPlayer((ConstraintLayout) view, llLoading, pb, tvLoading, 18);
                    // The isAdded check comes first because requireActivity throws when the
                    // fragment is not attached.
                    if (isAdded()) {
                        requireActivity().runOnUiThread(new DelayedTask(28,this));
                    }
                    builder.setView(binding.getRoot());
                    final Dialog dialog = builder.create();
                    // Touches outside are ignored, so the spinner cannot be dismissed by tapping
                    // around it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setDimAmount(0.4f);        // 设置昏暗度为0.4
                    // Removing before posting keeps only one timeout pending if onCreateDialog
                    // runs again; the delay then restarts from that moment.
                    if (0 != delayMillis) {
                        handler.removeCallbacks(timeoutTask);
                        handler.postDelayed(timeoutTask, delayMillis);
                    }
                    return dialog;
                } else {
                    String resNameRecyclerView = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: " + resNameRecyclerView);
                }
            } else {
                String resNameRecyclerView = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resNameRecyclerView);
            }
        } else {
            String resNameRvMode = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resNameRvMode);
        }
    }
}
