/*
 * Starts or stops recognition for AsrModelImpl on whichever thread runs it: action 0 stops and any
 * other value starts. Starting creates a new ASR, registers an AsrResultCallback on it, and only
 * on a zero start return attaches a CallbackDispatcher to the host's AudioRecorder and begins
 * recording. A nonzero return clears running and reports an ErrorMsg containing the code.
 */
package app.speech;

import app.audio.AudioRecorder;
import core.CallbackDispatcher;
import app.core2.DebugLog;
import app.core3.LogUtil2;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

public final class AsrTask implements Runnable {

    public final int action;
    public final AsrModelImpl host;

    public AsrTask(AsrModelImpl container, int param) {
        action = param;
        host = container;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                stopAsr();
            }
            break;
            default: {
                startAsr();
            }
            break;
        }
    }

    private void stopAsr() {
        ((AudioRecorder) host.state).running = false;
        ASR asr = (ASR) host.asr;
        if (asr != null) {
            asr.stop(true);
        }
        host.running = false;
    }

    private void startAsr() {
        ASR asr = new ASR("mul_cn", "slm", "mandarin");
        // Each start replaces host.asr with a new instance; the callback is registered before
        // start so this session's results reach it.
        host.asr = asr;
        asr.registerCallbacks(new AsrResultCallback(host));
        AudioAttributes attributes = new AudioAttributes();
        int ret = ((ASR) host.asr).start(attributes, "ASRModelImplIf");
        DebugLog.logValue(
                "asr.arun ret:", ret, "ASRModelImplIf"
        );
        // Recording begins only after a successful start, so audio is never fed to an ASR that
        // failed to start.
        if (ret == 0) {
            AudioRecorder r = (AudioRecorder) host.state;
            r.listener = new CallbackDispatcher(5, host);
            r.startRecording();
        } else {
            host.running = false;
            host.dispatchError(
                    new ErrorMsg(
                            "ASRModelImplIf",
                            0,
                            LogUtil2.concat("run error:", ret)
                    )
            );
        }
    }
}
