/*
 * Voice assistant dialog that holds the recognition session's shared state: the recording flags
 * RtasrListener updates, the chatPending flag that limits chat to one request, and an idle timer
 * on its own background thread. onResume queues the runnable with code 0 on a single-thread
 * executor and arms the timer. onDestroyView cancels the timer and queues code 1 on the same
 * executor, so these runs happen in the order queued. Without a reset for 60 seconds, the code-2
 * runnable fires on the background thread.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.ui.AIHomeActivity;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.AudioFocusHelper;
import app.audio.AudioRecorder;

import app.callback.AIHomeCallback;
import app.callback.CallbackDispatcher;

import app.toast.ToastUtils;

import app.core.TtsManagerHolder;

import layout.VoiceAssistantBinding;

import databinding.AiHomeBinding;

import statusbar.StatusBarUtils;

public class VoiceAssistantDialogFragment extends DialogFragment {

    public static final int REQUEST_ID = 0;
    public VoiceAssistantBinding binding;
    /**
     * Written from RtasrListener callbacks, which post UI work through runOnUiThread and so run
     * off the main thread. volatile makes these writes visible to the other threads.
     */
    public volatile boolean recording = false;
    public volatile boolean stopRequested = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RTASR rtAsr;
    public final AudioRecorder speechState;
    public boolean welcomed;
    public AIHomeCallback presenter;
    /**
     * A single thread, so the queued code-0 and code-1 runnables never overlap and run in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler workHandler;
    public final OverseaAssistantRunnable idleTimeoutTask;
    public final OverseaAssistantRunnable startTask;
    /**
     * True while a chat request is in flight. RtasrListener sets it before enqueueing, and
     * ChatCompletionCallback clears it on either outcome.
     */
    public boolean chatPending = false;

    public VoiceAssistantDialogFragment() {
        this.idleTimeoutTask = new OverseaAssistantRunnable(this, 2);
        this.startTask = new OverseaAssistantRunnable(this, 3);
        this.speechState = new AudioRecorder();
        this.speechState.listener = new CallbackDispatcher(8, this);
        // The HandlerThread is started in the constructor, before any lifecycle call, so
        // workHandler can accept delayed posts right away.
        HandlerThread thread = new HandlerThread("VoiceAssistantOverseaDialogFragment");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
    }

    /**
     * Removing before posting keeps at most one pending timeout, so each call moves the deadline
     * to 60 seconds from now. For example, resets at 10 s and at 50 s fire the timeout at 110 s,
     * not at 70 s.
     */
    public final void resetIdleTimer() {
        this.workHandler.removeCallbacks(this.idleTimeoutTask);
        this.workHandler.postDelayed(this.idleTimeoutTask, 60000L);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        VoiceAssistantBinding binding = VoiceAssistantBinding.inflate(this.requireActivity().getLayoutInflater());
        this.binding = binding;
        builder.setView(binding.getRoot());

        ((TextView) binding.firstOption).setOnClickListener(new OverseaClickListener(this, 0));
        ((TextView) binding.secondOption).setOnClickListener(new OverseaClickListener(this, 1));
        ((TextView) binding.thirdOption).setOnClickListener(new OverseaClickListener(this, 2));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        welcomed = false;
        // Cancelling the timeout keeps the idle runnable from firing after the view is gone.
        workHandler.removeCallbacks(idleTimeoutTask);
        executor.execute(new OverseaAssistantRunnable(this, 1));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        AIHomeCallback presenter = this.presenter;
        // Only while a presenter is still set is the home screen's voice tip shown again and audio
        // focus given up.
        if (presenter != null) {
            int initialState = AIHomeActivity.INITIAL_STATE;
            ((AiHomeBinding) presenter.activity.presenter).llVoiceAssistantTip.setVisibility(View.VISIBLE);
            AudioFocusHelper.abandonAudioFocus(ToastUtils.context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The welcome phrase plays only when welcomed is true; onDestroyView resets it to false.
        if (welcomed) {
            TtsManagerHolder.manager.playTts(50, "VoiceAssistantOverseaDialogFragment", getString(R.string.ivw_welcome_word), "cn");
        }
        // Queued on the executor, so this start work runs after any code-1 run still pending from
        // an earlier onDestroyView.
        executor.execute(new OverseaAssistantRunnable(this, 0));
        resetIdleTimer();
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
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();

        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom-centered with zero offsets, full width and content height.
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        StatusBarUtils.setStatusBarLightMode(window, true);
    }

}
