/*
 * A click handler for the image understanding screen, debounced by its parent class. Its mode
 * picks the action: open the file chooser, close the more-options panel, send typed text, toggle
 * voice input, stop the current chat, or toggle the more-options panel. Each branch works through
 * the activity's binding, session view model and helper methods. Several branches stop the running
 * chat and voice UI before starting something new.
 */
package app.callback;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import databinding.AiImageUnderstandingBinding;
import app.speech.AsrModelImpl;
import app.music.ActivityRunnable;
import app.common.ActivityUtils;
import app.util.StringUtils;
import app.toast.ToastUtils;
import app.viewmodel.AIChatImageViewModel;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.velbevan.audio.R;

public final class AiImageUnderstandingAction extends DebouncedClickListener {

    public final int mode;
    public final AIImageUnderstandingActivity activity;

    public AiImageUnderstandingAction(AIImageUnderstandingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (this.mode) {
            case 0: {
                AIImageUnderstandingActivity.hideMoreOptions(this.activity);
                Log.d(this.activity.tag, "showFileChooser");
                // Any openable file type may be picked; the result returns to the activity with
                // request code 1024.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                this.activity.startActivityForResult(intent, 1024);
                return;
            }
            case 1:
                AIImageUnderstandingActivity.hideMoreOptions(this.activity);
                return;
            case 2: {
                Editable text = ((AiImageUnderstandingBinding) this.activity.presenter).etInput.getText();
                // A null or empty input shows a prompt toast and sends nothing.
                boolean empty = text == null ? true : StringUtils.isEmpty(text.toString());

                if (empty) {
                    ToastUtils.show(this.activity, this.activity.getString(R.string.please_input_ai_image_understanding));
                    return;
                }

                // The chat and voice input are stopped first, and only then is the typed text
                // sent.
                this.activity.session.stopChat();
                this.activity.stopAsrUi();
                this.activity.sendText(text.toString());
                StringUtils.analytics.B();
                return;
            }
            case 3: {
                // The selected state of the listen icon serves as the on/off flag, so a click
                // while it is selected ends voice input.
                if (((AiImageUnderstandingBinding) this.activity.presenter).ivListen.isSelected()) {
                    this.activity.stopAsrUi();
                    this.activity.session.stopChat();
                    return;
                }

                ((AiImageUnderstandingBinding) this.activity.presenter).etInput.setEnabled(false);
                ((AiImageUnderstandingBinding) this.activity.presenter).ivListen.setSelected(true);
                ((AiImageUnderstandingBinding) this.activity.presenter).lavListen.setVisibility(View.VISIBLE);
                // The timestamp and hideAsrUiTask are shared with the activity; removing any
                // pending copy of the task before posting keeps only one queued.
                this.activity.lastUpdateTime = System.currentTimeMillis();
                Handler uiHandler = this.activity.uiHandler;
                ActivityRunnable task = this.activity.hideAsrUiTask;
                uiHandler.removeCallbacks(task);
                uiHandler.post(task);
                AIImageUnderstandingActivity.hideMoreOptions(this.activity);

                AIChatImageViewModel session = this.activity.session;
                // The recognizer language is zh_cn when the app context's locale is Chinese and
                // en_us otherwise.
                boolean chinese = ActivityUtils.isChineseLocale(ToastUtils.context);
                AsrModelImpl asrModel = session.speechEngine;
                if (chinese) {
                    asrModel.beginSession("zh_cn");
                } else {
                    asrModel.beginSession("en_us");
                }
                // Any playback still running is stopped once recognition has begun.
                this.activity.session.stopPlayback(null);
                return;
            }
            case 4:
                this.activity.session.stopChat();
                this.activity.stopAsrUi();
                return;
            default:
                // The selected state of ivMoreOpt serves as the panel's on/off flag, so a second
                // click hides the panel.
                if (((AiImageUnderstandingBinding) this.activity.presenter).ivMoreOpt.isSelected()) {
                    AIImageUnderstandingActivity.hideMoreOptions(this.activity);
                    return;
                }

                FeatureLog.logDebug(this.activity.tag, "startMoreOptUI--->显示更多操作UI");
                ((AiImageUnderstandingBinding) this.activity.presenter).ivMoreOpt.setSelected(true);
                ((AiImageUnderstandingBinding) this.activity.presenter).llMoreOpt.setVisibility(View.VISIBLE);
                // Opening the panel also ends voice input and the current chat.
                this.activity.stopAsrUi();
                this.activity.session.stopChat();
                return;
        }
    }

}
