/*
 * Handles the debounced taps of the AI chat screen, and kind chooses the action: 0 sends the typed
 * text, 1 turns voice input on or off, 2 stops voice input, 3 switches reply output between
 * speaker and earphone, and any other value opens the call screen. Each branch reads and changes
 * state held by the activity, its view binding and its view model, so the activity must have bound
 * its views before a tap arrives. Whether voice input is running is kept in the listen icon's
 * selected flag, and the on/off branch reads that flag to decide what to do.
 */
package app.callback;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.velbevan.audio.R;

import app.qr.DeleteConfirmAction;
import app.speech.AsrModelImpl;
import app.toast.ToastUtils;
import app.language.DeviceType;
import databinding.AiChatBinding;
import app.ui.dialog.CommonMessageDialog;
import app.common.ActivityUtils;
import permission.PermissionUtils;
import prefs.Prefs;
import app.music.ActivityRunnable;
import app.util.StringUtils;
import app.audio.DebouncedClickListener;
import app.viewmodel.AIChatViewModel;

public final class AIChatActionTask extends DebouncedClickListener {
    public final int kind;
    public final AIChatActivity activity;

    public AIChatActionTask(AIChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        AIChatActivity aIChatActivity = activity;
        switch (kind) {
            case 0:
                {
                    int i = AIChatActivity.STATE_IDLE;
                    Editable editable = ((AiChatBinding) aIChatActivity.presenter).etInput.getText();
                    // Null text, or text that StringUtils counts as empty, shows a prompt toast
                    // and sends nothing.
                    if (editable != null && !StringUtils.isEmpty(editable.toString())) {
                        // Any running voice session and its UI are shut down before the message is
                        // sent.
                        aIChatActivity.viewModel.stopEngine();
                        aIChatActivity.stopAsrUi();
                        aIChatActivity.sendMessage(editable.toString());
                        StringUtils.analytics.C();
                    } else {
                        ToastUtils.show(aIChatActivity, aIChatActivity.getString(R.string.please_input_chat));
                    }
                    return;
                }
            case 1:
                {
                    int i2 = AIChatActivity.STATE_IDLE;
                    // A selected listen icon means a voice session is running, so this tap stops
                    // it. Otherwise the branch below disables typing, marks the icon selected and
                    // shows the listening animation (visibility 0 is VISIBLE).
                    if (((AiChatBinding) aIChatActivity.presenter).ivListen.isSelected()) {
                        aIChatActivity.stopAsrUi();
                        aIChatActivity.viewModel.stopEngine();
                    } else {
                        ((AiChatBinding) aIChatActivity.presenter).etInput.setEnabled(false);
                        ((AiChatBinding) aIChatActivity.presenter).ivListen.setSelected(true);
                        ((AiChatBinding) aIChatActivity.presenter).lavListen.setVisibility(0);
                        aIChatActivity.lastTime = System.currentTimeMillis();
                        Handler handler = aIChatActivity.handler;
                        ActivityRunnable activityRunnable = aIChatActivity.hideAsrTask;
                        // Removing the task before posting it leaves at most one pending copy of
                        // hideAsrTask in the handler queue.
                        handler.removeCallbacks(activityRunnable);
                        handler.post(activityRunnable);
                        AIChatViewModel viewModel = aIChatActivity.viewModel;
                        // Recognition language follows the system locale
                        boolean chinese = ActivityUtils.isChinese(ToastUtils.context);
                        AsrModelImpl asrModel = viewModel.speechEngine;
                        if (chinese) {
                            asrModel.beginSession("zh_cn");
                        } else {
                            asrModel.beginSession("en_us");
                        }
                        // Playback in the view model is stopped only after the recognition session
                        // has been started.
                        aIChatActivity.viewModel.stopPlayback(null);
                    }
                    return;
                }
            case 2:
                // Uses the same shutdown as the send path, engine first and then UI, without
                // sending anything.
                aIChatActivity.viewModel.stopEngine();
                aIChatActivity.stopAsrUi();
                return;
            case 3:
                {
                    Prefs prefs = Prefs.getInstance();
                    int speaker = DeviceType.PLAY_TYPE_SPEAKER;
                    // The stored value defaults to speaker, so the first tap switches to earphone.
                    // Any stored value other than speaker switches back to speaker.
                    if (prefs.getInt("ai_chat_play_type", speaker) == speaker) {
                        Prefs.getInstance().putInt("ai_chat_play_type", DeviceType.PLAY_TYPE_EARPHONE);
                    } else {
                        Prefs.getInstance().putInt("ai_chat_play_type", speaker);
                    }
                    int i3 = AIChatActivity.STATE_IDLE;
                    // Redraws the icon from the preference value just written.
                    aIChatActivity.updatePlayTypeIcon();
                    return;
                }
            default:
                // Notification permission is checked at runtime only from API 33; on older
                // versions the call screen opens directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    if (PermissionUtils.checkSelfPermission(aIChatActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
                    } else {
                        String string = aIChatActivity.getString(R.string.ai_open_notification_tip);
                        DeleteConfirmAction deleteConfirmAction = new DeleteConfirmAction(15, this);
                        CommonMessageDialog commonMessageDialog = aIChatActivity.confirmDialog;
                        // The isAdded check stops a second tap from showing the shared dialog
                        // instance twice. The DeleteConfirmAction built around this task receives
                        // the dialog's result.
                        if (!commonMessageDialog.isAdded()) {
                            commonMessageDialog.iconRes = 0;
                            commonMessageDialog.showCancel = true;
                            commonMessageDialog.title = aIChatActivity.getString(R.string.ai_tip);
                            commonMessageDialog.message = string;
                            commonMessageDialog.callback = deleteConfirmAction;
                            commonMessageDialog.show(aIChatActivity.getSupportFragmentManager(), aIChatActivity.tag);
                        }
                    }
                } else {
                    aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
                }
                return;
        }
    }
}
