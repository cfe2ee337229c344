/*
 * Handles the buttons of the simultaneous interpretation screen: record start/stop, save, and the
 * auto-broadcast speaker toggle. The recorder's isBusy() decides whether a tap stops or starts
 * recording. Layout changes are posted as SimulInterpRunnable 0 or 1 through runOnUiThread.
 * recordTime holds the first start time of the current session and goes back to 0 only on save, so
 * each duration event measures from that first start. When tracker.b is true, usage and duration
 * events go to MobclickAgent with tracker.d as the Context.
 */
package app.callback;

import android.content.Context;

import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import app.toast.ToastUtils;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import databinding.SimulInterpBinding;
import app.speech.RtasrModel;
import app.speech.SpeechService;
import app.util.StringUtils;
import app.viewmodel.SimulInterpRecordViewModel;
import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.SimulInterpActivity;
import com.velbevan.audio.R;

import java.util.HashMap;

public final class SimulInterpTask extends DebouncedClickListener {
    public final int action;
    public final SimulInterpActivity activity;

    public SimulInterpTask(SimulInterpActivity simulInterpActivity, int i) {
        this.action = i;
        this.activity = simulInterpActivity;
    }

    @Override // app.audio.DebouncedClickListener
    public final void onDebouncedClick() {
        r_2 tracker = StringUtils.analytics;
        int i = this.action;
        SimulInterpActivity simulInterpActivity = this.activity;
        switch (i) {
            case 0:
                // A busy recorder means this tap stops recording. The duration is reported if a
                // start time exists, the idle layout is posted, and stopRecording is called.
                if (simulInterpActivity.viewModel.recorder.isBusy()) {
                    if (simulInterpActivity.recordTime != 0) {
                        // Duration is in whole seconds, truncated by integer division. For
                        // example, recordTime 10000 and a current time of 75500 give 65500 ms,
                        // which is reported as 65.
                        long jCurrentTimeMillis = (System.currentTimeMillis() - simulInterpActivity.recordTime) / 1000;
                        if (tracker.b) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("duration", Long.valueOf(jCurrentTimeMillis));
                            MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_duration", hashMap);
                        }
                    }
                    simulInterpActivity.runOnUiThread(new SimulInterpRunnable(simulInterpActivity, 1));
                    SimulInterpActivity.stopRecording(simulInterpActivity);
                } else {
                    // Starting first sets the TTS listener to null and posts the recording layout.
                    // An existing recordTime is kept, so a stop and restart before saving still
                    // measures from the first start.
                    TtsManagerHolder.manager.setListener(null);
                    simulInterpActivity.runOnUiThread(new SimulInterpRunnable(simulInterpActivity, 0));
                    if (simulInterpActivity.recordTime == 0) {
                        simulInterpActivity.recordTime = System.currentTimeMillis();
                    }
                    FeatureLog.logDebug(simulInterpActivity.tag, "startASR");
                    // The worker is started before the view model is marked as recording and
                    // before uploadAudio receives the input and output languages.
                    VoiceConstants.worker.start();
                    SimulInterpRecordViewModel simultaneousInterpViewModel = simulInterpActivity.viewModel;
                    String str = simulInterpActivity.langIn;
                    String str2 = simulInterpActivity.langOut;
                    simultaneousInterpViewModel.recording = true;
                    simultaneousInterpViewModel.recorder.uploadAudio("SimulInterpViewModel", str, true, str2);
                    if (tracker.b) {
                        HashMap<String, Object> hashMap2 = new HashMap<>();
                        hashMap2.put("count", 1);
                        MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_use", hashMap2);
                    }
                }
                break;
            case 1:
                // Saving reports the duration as action 0 does, sets the TTS listener to null, and
                // stops any running recording, so saveEntity runs only after recording has ended.
                if (simulInterpActivity.recordTime != 0) {
                    long jCurrentTimeMillis2 = (System.currentTimeMillis() - simulInterpActivity.recordTime) / 1000;
                    if (tracker.b) {
                        HashMap<String, Object> hashMap3 = new HashMap<>();
                        hashMap3.put("duration", Long.valueOf(jCurrentTimeMillis2));
                        MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_duration", hashMap3);
                    }
                }
                TtsManagerHolder.manager.setListener(null);
                if (simulInterpActivity.viewModel.recorder.isBusy()) {
                    simulInterpActivity.runOnUiThread(new SimulInterpRunnable(simulInterpActivity, 1));
                    SimulInterpActivity.stopRecording(simulInterpActivity);
                }
                simulInterpActivity.viewModel.saveEntity();
                ToastUtils.show(simulInterpActivity, simulInterpActivity.getString(R.string.saved));
                // Clearing recordTime means the next start begins a new duration measurement.
                simulInterpActivity.recordTime = 0L;
                break;
            default:
                simulInterpActivity.isSpeakerOn = !simulInterpActivity.isSpeakerOn;
                ((SimulInterpBinding) simulInterpActivity.presenter).ivAutoPlay.setImageResource(simulInterpActivity.isSpeakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
                SimulInterpRecordViewModel simultaneousInterpViewModel2 = simulInterpActivity.viewModel;
                boolean z = simulInterpActivity.isSpeakerOn;
                // The speaker flag is copied into speakerOn, and into ttsEnabled and ttsActive
                // only when the recorder is an RtasrModel. Turning it off also detaches the TTS
                // listener.
                simultaneousInterpViewModel2.speakerOn = z;
                SpeechService callbackProcessor = simultaneousInterpViewModel2.recorder;
                if (callbackProcessor instanceof RtasrModel) {
                    RtasrModel rtasrModel = (RtasrModel) callbackProcessor;
                    rtasrModel.ttsEnabled = z;
                    rtasrModel.ttsActive = z;
                }
                if (z) {
                    ToastUtils.show(simulInterpActivity, simulInterpActivity.getString(R.string.automatic_broadcast_on));
                    return;
                } else {
                    TtsManagerHolder.manager.setListener(null);
                    ToastUtils.show(simulInterpActivity, simulInterpActivity.getString(R.string.automatic_broadcast_off));
                    return;
                }
        }
    }
}
