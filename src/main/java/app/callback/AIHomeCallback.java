/*
 * Serves the AI home screen as one callback object whose type field picks its behaviour. After a
 * permission grant it asks the activity for activation when the device is not ready. While
 * recording, it cuts each audio buffer into 320-byte frames, writing each frame to the activity's
 * recording handle and reading a result back. navigateToFeature opens one of three translation
 * screens. The activity is shared by reference, so the handle and log tag are whatever the
 * activity holds at call time.
 */
package app.callback;

import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;
import app.qr.DeleteConfirmAction;
import app.common.ActivityUtils;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import app.ui.dialog.ConfirmListener;
import app.audio.AudioRecordCallback;
import app.audio.FeatureLog;

import java.util.Arrays;

public final class AIHomeCallback implements PermissionCallback3, AudioRecordCallback, ConfirmListener, ActionCallback2 {
    /**
     * Set by the creator; onGranted maps it to an action code, and the other callbacks do not read
     * it.
     */
    public final int type;
    public final AIHomeActivity activity;

    public AIHomeCallback(AIHomeActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onGranted() {
        // Each type maps to the code of the DeleteConfirmAction handed to requireActivation: 0 to
        // 4 give 19 to 23, 5 gives 25, 6 gives 26 and any other value gives 27, so 24 never comes
        // from here. When checkDeviceReady returns true, nothing is done.
        switch (type) {
            case 0:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(19, this));
                }
                break;
            case 1:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(20, this));
                }
                break;
            case 2:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(21, this));
                }
                break;
            case 3:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(22, this));
                }
                break;
            case 4:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(23, this));
                }
                break;
            case 5:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(25, this));
                }
                break;
            case 6:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(26, this));
                }
                break;
            default:
                if (!activity.checkDeviceReady()) {
                    activity.requireActivation(new DeleteConfirmAction(27, this));
                }
                break;
        }
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onReady() {
    }

    // Feeds the recorded audio to the engine in frames of 320 bytes
    @Override
    public void onAudioData(int len, byte[] data) {
        if (data.length != 0) {
            // The handle is read once per call, so a handle the activity swaps in partway through
            // a buffer is only used from the next buffer.
            AiHandle handle = activity.recordHandle;
            if (data.length != 0 && handle != null) {
                int left = data.length;
                int i = 0;
                while (left > 0) {
                    // Frames start at offsets i*320. The status is worked out after left is
                    // reduced, so left == 0 marks the final frame: a 700-byte buffer gives 0-320
                    // BEGIN, 320-640 CONTINUE and 640-700 END.
                    int chunk = Math.min(320, left);
                    left -= chunk;
                    byte[] audioDataCopy = Arrays.copyOfRange(data, i * 320, (i * 320) + chunk);
                    AiRequest.Builder builder = AiRequest.builder();
                    builder.payload(((AiAudio.Holder) AiAudio.get("wav").data(audioDataCopy)
                            .status(i == 0 ? AiStatus.BEGIN : (left == 0 ? AiStatus.END : AiStatus.CONTINUE))).valid());
                    int ret = AiHelper.getInst().write(builder.build(), handle);
                    // A failed write or read logs its return code and drops the rest of the
                    // buffer; frames already written stay written.
                    if (0 != ret) {
                        FeatureLog.logError(activity.tag, "write失败：" + ret);
                        return;
                    }

                    // Each frame is followed at once by a read under this fixed key, so results
                    // are pulled frame by frame rather than once per buffer.
                    ret = AiHelper.getInst().read("e867a88f2", handle);
                    if (0 != ret) {
                        FeatureLog.logError(activity.tag, "read失败：" + ret);
                        return;
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void onAmplitude(double amplitude) {
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Values other than 0, 1 and 2 start nothing.
     */
    public void navigateToFeature(final int feature) {
        AIHomeActivity activity = this.activity;
        if (feature == 0) {
            ActivityUtils.startActivity(activity, ConvTranslationActivity.class);
        } else if (feature == 1) {
            ActivityUtils.startActivity(activity, SimulInterpActivity.class);
        } else if (feature == 2) {
            ActivityUtils.startActivity(activity, MachineTranslationActivity.class);
        }
    }
}
