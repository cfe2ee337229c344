/*
 * Dispatches clicks on the AI drawing screen, and the action code given to the constructor picks
 * the behaviour in onDebouncedClick. Action 0 checks the storage permission, checks the prompt
 * text and sends it to the activity after stopping any recognition that is running. Action 1 turns
 * voice listening on or off, and the selected state of ivListen serves as the on/off flag. Any
 * other code stops recognition and resets the UI. All the work goes through fields of the held
 * AIDrawActivity: the presenter binding, viewModel.executor, handler and hideTask.
 */
package app.callback;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;

import app.audio.DebouncedClickListener;
import app.toast.ToastUtils;
import databinding.AiDrawBinding;
import app.common.ActivityUtils;
import permission.PermissionUtils;
import app.qr.DeleteConfirmAction;
import app.music.ActivityRunnable;
import app.util.StringUtils;
import app.viewmodel.AudioViewModel;
import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AIDrawActivity;
import com.velbevan.audio.R;

import java.util.HashMap;

public final class AIDrawTask extends DebouncedClickListener {
    /**
     * Set at construction. 0 selects the draw branch, 1 selects the listen branch, and every other
     * value falls through to default.
     */
    public final int action;
    public final AIDrawActivity activity;

    public AIDrawTask(AIDrawActivity aIDrawActivity, int i) {
        this.action = i;
        this.activity = aIDrawActivity;
    }

    @Override // app.audio.DebouncedClickListener
    public final void onDebouncedClick() {
        int i = this.action;
        AIDrawActivity aIDrawActivity = this.activity;
        switch (i) {
            case 0:
                // A checkPermission result of 0 counts as granted. The dialog is required only on
                // SDK 30 and below; from SDK 31 on, a missing write permission is ignored and the
                // prompt is sent anyway.
                boolean z = PermissionUtils.checkPermission(aIDrawActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                if (!z && Build.VERSION.SDK_INT <= 30) {
                    AIDrawActivity.showPermissionDialog(aIDrawActivity, aIDrawActivity.getString(R.string.storage_permission_write_prompt), new DeleteConfirmAction(17, this));
                    break;
                } else {
                    int i2 = AIDrawActivity.STATE_IDLE;
                    Editable text = ((AiDrawBinding) aIDrawActivity.presenter).etInput.getText();
                    // A null Editable or an empty string shows a toast and nothing is sent.
                    if (text == null || StringUtils.isEmpty(text.toString())) {
                        ToastUtils.show(aIDrawActivity, aIDrawActivity.getString(R.string.please_input_draw));
                        break;
                    } else {
                        // Recognition is stopped and the UI is reset before the prompt is sent, so
                        // a listening session started by action 1 does not keep running while the
                        // drawing request goes out.
                        aIDrawActivity.viewModel.executor.stopRecognition();
                        aIDrawActivity.resetUi();
                        aIDrawActivity.sendPrompt(text.toString());
                        r_2 tracker = StringUtils.analytics;
                        // The usage event, with count 1, is reported only when tracker.b is true,
                        // and tracker.d is passed as the Context.
                        if (tracker.b) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("count", 1);
                            MobclickAgent.onEventObject((Context) tracker.d, "ai_painting_use", hashMap);
                            break;
                        }
                    }
                }
                break;
            case 1:
                int i3 = AIDrawActivity.STATE_IDLE;
                // A selected ivListen means listening is active. A second tap therefore resets the
                // UI first and then stops recognition.
                if (((AiDrawBinding) aIDrawActivity.presenter).ivListen.isSelected()) {
                    aIDrawActivity.resetUi();
                    aIDrawActivity.viewModel.executor.stopRecognition();
                    break;
                } else {
                    ((AiDrawBinding) aIDrawActivity.presenter).ivListen.setSelected(true);
                    ((AiDrawBinding) aIDrawActivity.presenter).lavListen.setVisibility(0);
                    aIDrawActivity.lastTime = System.currentTimeMillis();
                    Handler handler = aIDrawActivity.handler;
                    ActivityRunnable activityRunnable = aIDrawActivity.hideTask;
                    // hideTask is removed before it is posted, so rapid repeated taps leave at
                    // most one queued copy on this handler.
                    handler.removeCallbacks(activityRunnable);
                    handler.post(activityRunnable);
                    AudioViewModel audioViewModel = aIDrawActivity.viewModel;
                    audioViewModel.getClass();
                    // The session language comes from ToastUtils.context: "zh_cn" when it reports
                    // Chinese, otherwise "en_us".
                    if (ActivityUtils.isChinese(ToastUtils.context)) {
                        audioViewModel.executor.beginSession("zh_cn");
                        break;
                    } else {
                        audioViewModel.executor.beginSession("en_us");
                        break;
                    }
                }
            // For any action other than 0 or 1, recognition is stopped first and the UI is reset
            // after, which is the reverse of the order used when action 1 turns listening off.
            default:
                aIDrawActivity.viewModel.executor.stopRecognition();
                aIDrawActivity.resetUi();
                break;
        }
    }
}
