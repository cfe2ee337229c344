/*
 * Bottom-anchored voice assistant dialog tying together speech recognition, an LLM chat and TTS.
 * onResume creates the LLM with its callbacks, optionally speaks the welcome phrase, and queues
 * AssistantRunnable mode 0 on the single-thread executor to open recognition and start recording.
 * It also arms a 60-second timeout on a private worker thread. Recognition results arrive in
 * AssistantRtasrCallbacks, which reads and writes the shared asr, chat and requestId fields and
 * restarts the timeout. If the timeout fires, it dismisses the dialog; onDestroyView cancels it
 * and queues mode 1 to stop the LLM, TTS and recognition.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import layout.VoiceAssistantBinding;
import app.audio.AudioFocusHelper;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.callback.ActionCallback;
import app.callback.AIHomeCallback2;
import app.callback.CallbackDispatcher;
import app.core.TtsManagerHolder;
import databinding.AiHomeBinding;
import app.toast.ToastUtils;
import statusbar.StatusBarUtils;

public class VoiceAssistantDialog extends DialogFragment {
    public static final int PLACEHOLDER = 0;

    /**
     * Read by the guide-option clicks and onDismiss; cleared in onDestroyView.
     */
    public AIHomeCallback2 chatListener;
    public VoiceAssistantBinding binding;

    // 为true时在onResume中播报欢迎语
    public boolean welcomeShown;

    /**
     * Main-thread handler used by the recognition callbacks for delayed task execution.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs timeoutTask on the HandlerThread started in the constructor.
     */
    public final Handler workerHandler;
    public final String language = "cn";

    /**
     * Single-threaded, so start (mode 0) and stop (mode 1) jobs run one at a time in the order
     * they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Rebuilt on every onResume with a fresh config and callbacks.
     */
    public LLM llm;



    //////////////////////////////////////ASR////////////////////////////////////
    public volatile boolean asrRunning = false;
    /**
     * True only after the last RTASR start returned 0. It is volatile because the executor thread
     * and recognition callbacks both write it.
     */
    public volatile boolean asrStarted = false;

    public final AudioRecorder speechController;
    public RTASR asr;

    /**
     * Set when an LLM request is accepted; cleared when the request fails to start or the chat is
     * stopped.
     */
    public boolean chatInProgress = false;
    /**
     * Incremented once per question sent and passed as the request tag.
     */
    public int requestId = 0;

    /**
     * Emptied each time a new question is accepted.
     */
    public final StringBuilder answerBuffer = new StringBuilder();

    public void resetTimeout() {
        // Removing before posting keeps at most one pending timeout. For example, a result at 30 s
        // after the last reset moves the dismissal from 60 s to 90 s.
        workerHandler.removeCallbacks(timeoutTask);
        workerHandler.postDelayed(timeoutTask, 60 * 1000L);
    }


    /**停止讯飞识别*/
    public void stopAsr() {
        // asrRunning is cleared first, so status-2 results that arrive during or after the stop
        // are ignored by the callbacks.
        asrRunning = false;
        speechController.running = false;
        if (asr != null) {
            try {
                asr.stop();
            } catch (Exception e) {
                FeatureLog.logError("VoiceAssistantDialogFragment","stopASR ERROR " + e.getMessage());
            }
            // The session is dropped even if stop threw, so the next start builds a new one.
            asr = null;
        }
    }

    /**
     * Mode 2 dismisses the dialog if it is still added; it is posted by resetTimeout.
     */
    public final AssistantRunnable timeoutTask = new AssistantRunnable(this, 2);

    //////////////////////////////////////LLM////////////////////////////////////
    public final CallbackDispatcher llmCallbacks = new CallbackDispatcher(7, this);

    //////////////////////////////////////ASR////////////////////////////////////
    public final AssistantRunnable stopTask = new AssistantRunnable(this, 3);

    /**
     * The worker thread is started before its looper is read, because getLooper only returns a
     * looper once the thread is running.
     */
    public VoiceAssistantDialog(){
        HandlerThread thread = new HandlerThread("VoiceAssistantDialogFragment");

        //新建语音类
        speechController = new AudioRecorder();
        // The recorder's listener is set before any start job can run, since those are only queued
        // from onResume.
        speechController.listener = new ActionCallback(21, this);

        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }






    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The binding is kept in a field for later view access.
        binding = VoiceAssistantBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());

        //点击引导三项
        ((TextView) binding.optionFirst).setOnClickListener(new AssistantClickListener(this, 0));
        ((TextView) binding.optionSecond).setOnClickListener(new AssistantClickListener(this, 1));
        ((TextView) binding.optionThird).setOnClickListener(new AssistantClickListener(this, 2));


        Dialog dialog = builder.create();
        // An outside touch dismisses the dialog, which leads to onDestroyView stopping the LLM and
        // recognition.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景变暗程度
        window.setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing chatListener ends navigation from the guide options for this view.
        chatListener = null;

        //重置欢迎语标记
        welcomeShown = false;

        // The pending timeout is cancelled so it cannot fire for a view that no longer exists.
        workerHandler.removeCallbacks(timeoutTask);


        // 关闭时停止大模型和识别
        executor.execute(new AssistantRunnable(this, 1));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The home screen's voice-assistant tip is shown again and audio focus is released only
        // when a chatListener is still set.
        AIHomeCallback2 listener = chatListener;
        if (listener != null){
            ((AiHomeBinding) listener.activity.presenter).llVoiceAssistantTip.setVisibility(View.VISIBLE);
            AudioFocusHelper.abandonAudioFocus(ToastUtils.context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //设置LLM
        FeatureLog.logDebug("VoiceAssistantDialogFragment","setLLMConfig");
        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
       // The LLM keeps a conversation memory window of size 5, and this assignment replaces any
       // instance from an earlier resume.
       llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
       //设置回调
       llm.registerLLMCallbacks(llmCallbacks);

        // welcomeShown is reset to false in onDestroyView, so the welcome phrase plays only while
        // it is set for the current view.
        if (welcomeShown) {
            TtsManagerHolder.manager.playTts(50, "VoiceAssistantDialogFragment", getString(R.string.ivw_welcome_word), "cn");
        }
        //启动语音识别
        executor.execute(new AssistantRunnable(this, 0));

        //设置定时器检测超时
        resetTimeout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 如果没有Dialog，就return
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // 对齐底部
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置状态栏字体颜色
        StatusBarUtils.setStatusBarLight(window, true);
    }




}
