/*
 * Performs one start or stop of speech recognition on the owner's worker thread. A start creates a
 * fresh ASR client, registers callbacks, starts it and, on success, hooks the owner's
 * AudioRecorder to it and begins recording; a stop halts the recorder and the client.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.core3.LogUtil2;
import app.audio.AudioRecorder;
import app.core2.DebugLog;
import app.qr.DeleteConfirmAction;

public final class AsrStartStopTask implements Runnable {
    public final int action;
    public final AsrModelImpl owner;

    public AsrStartStopTask(AsrModelImpl owner, int param) {
        this.action = param;
		this.owner = owner;
    }

    @Override
    public void run() {

		// Action 0 stops; any other value, including the 1 that startRecognition passes, starts.
		switch (this.action) {
			default:
				ASR asrClient = new ASR("mq_cbm", "iat", "mandarin");
				// A new client replaces any earlier one on each start, so stop only reaches the
				// most recent client.
				this.owner.asr = asrClient;
				asrClient.registerCallbacks(new AsrCallbacksImpl(owner));
				AudioAttributes audioAttributes = new AudioAttributes();
				int startValue = ((ASR) owner.asr).start(audioAttributes, "ASRModelImplIf");
				DebugLog.debug("asr.arun ret:", startValue, "ASRModelImplIf");
				// A non-zero return from start is an error: running is cleared and the code is
				// sent to the error listener, and recording is never started.
				if (startValue != 0) {
					this.owner.running = false;
					this.owner.dispatchError(new ErrorMsg(
						"ASRModelImplIf", 
						0, 
						LogUtil2.format(
							"run error:", 
							startValue
						)
					));
					return;
				}
				// The recorder's listener is set before recording starts, so no recorded audio is
				// missed.
				AudioRecorder audioRecorder = (AudioRecorder) this.owner.state;
				audioRecorder.listener = new DeleteConfirmAction(11, this.owner);
				audioRecorder.startRecording();
				break;
			
			case 0:
				((AudioRecorder) this.owner.state).running = false;
				ASR asr = (ASR) this.owner.asr;
				if (asr != null) {
					asr.stop(true);
				}
				this.owner.running = false;
				break;
		}
	}
}
