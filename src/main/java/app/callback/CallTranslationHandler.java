/*
 * Drives the call-translation screen from LiveData and from the record-name dialog. As an
 * observer, KIND_SPEAKER_ICON swaps the speaker icon from a Boolean, while KIND_STATE maps the
 * ordinal of a StateInfo state to UI work and posts CallTranslationTask runnables to the UI
 * thread. At ordinal 5 the float-window service is stopped. If any messages were collected, an
 * edit dialog is then shown with a new KIND_STATE handler as its listener: onInput saves the
 * record and onCancel discards the messages.
 */
package app.callback;

import com.blankj.utilcode.util.TimeUtils;
import android.content.Intent;

import androidx.lifecycle.Observer;
import databinding.CallTranslationBinding;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTranslationActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.LoadingDialog;
import app.audio.FeatureLog;
import app.core.VoiceTask;
import app.speech.ModelManager;
import camera.output.Request2;
import app.util.StringUtils;
import app.viewmodel.CallTransViewModel;

/**
 * 通话翻译页内 LiveData 和弹窗回调的复用处理器。
 */
public final class CallTranslationHandler implements CommonEditListener, Observer {
    /**
     * Any kind other than KIND_SPEAKER_ICON takes the state branch of onChanged.
     */
    public static final int KIND_STATE = 0;
    public static final int KIND_SPEAKER_ICON = 1;

    public final CallTranslationActivity activity;
    public final int kind;

    public CallTranslationHandler(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onInput(String input) {
        CallTransViewModel vm = this.activity.viewModel;
        com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher callback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(7, this);
        // 未输入名称时以当前时间命名
        String name = StringUtils.isEmpty(input) ? TimeUtils.millis2String(System.currentTimeMillis()) : input;
        // The save request is wrapped in a VoiceTask and handed to the session's executor, and
        // this method returns without waiting for the save.
        Request2 saveTask = new Request2(vm, name, callback, 13);
        ModelManager repository = vm.session;
        VoiceTask executorTask = new VoiceTask(repository, 1, saveTask);
        repository.executor.execute(executorTask);
    }

    @Override
    public void onChanged(Object value) {
        CallTranslationActivity act = this.activity;
        switch (kind) {
            case KIND_SPEAKER_ICON: {
                // 扬声器状态变化时，切换扬声器图标。
                Boolean speakerOn = (Boolean) value;
                // The value is unboxed just below, so it must be a non-null Boolean: true shows
                // the selected icon and false the muted one.
                int defaultIndex = CallTranslationActivity.DEFAULT_INDEX;
                ((CallTranslationBinding) act.presenter).ivAutoPlay.setImageResource(speakerOn.booleanValue() ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
                return;
            }
            default: {
                // 根据通话翻译状态刷新 UI。
                switch (((StateInfo) value).getState().ordinal()) {
                    // Only ordinals 0, 1, 2, 3 and 5 do anything; 4 and higher fall to default and
                    // are ignored.
                    case 0:
                        CallTranslationActivity.showIdleState(act);
                        return;
                    case 1:
                        LoadingDialog loadingHelper = act.translationHelper;
                        // The loading dialog is reused. If it is already added nothing else runs,
                        // so the kind-2 task is not posted a second time.
                        if (loadingHelper.isAdded()) {
                            return;
                        }
                        // Cancelable is turned off before the kind-2 task is posted to the UI
                        // thread.
                        loadingHelper.setCancelable(false);
                        act.runOnUiThread(new CallTranslationTask(act, 2));
                        return;
                    case 2:
                        int defaultIndex = CallTranslationActivity.DEFAULT_INDEX;
                        // Ordinals 2, 3 and 5 all post a kind-3 task first. For ordinal 2 the
                        // start icon and the ready row then become INVISIBLE (4), and the end
                        // animation and the message become VISIBLE (0), with the message asking
                        // the user to click to stop.
                        act.runOnUiThread(new CallTranslationTask(act, 3));
                        ((CallTranslationBinding) act.presenter).ivRecordStart.setVisibility(4);
                        ((CallTranslationBinding) act.presenter).lavRecordEnd.setVisibility(0);
                        ((CallTranslationBinding) act.presenter).llRecordReady.setVisibility(4);
                        ((CallTranslationBinding) act.presenter).tvRecordMsg.setVisibility(0);
                        ((CallTranslationBinding) act.presenter).tvRecordMsg.setText(R.string.ai_click_stop);
                        return;
                    case 3:
                        int defaultIndex2 = CallTranslationActivity.DEFAULT_INDEX;
                        act.runOnUiThread(new CallTranslationTask(act, 3));
                        return;
                    case 5:
                        int defaultIndex3 = CallTranslationActivity.DEFAULT_INDEX;
                        // 结束后更新 UI，停止悬浮窗服务，并询问记录名称。
                        act.runOnUiThread(new CallTranslationTask(act, 3));
                        CallTranslationActivity.showIdleState(act);

                        CallTransFloatWindowService transService = CallTransFloatWindowService.instance;
                        FeatureLog.logDebug("CallTransFloatWindowService", "stopService");
                        act.stopService(new Intent(act, CallTransFloatWindowService.class));
                        // With no collected messages there is nothing to name, so the name dialog
                        // is skipped.
                        if (act.viewModel.messages.isEmpty()) {
                            return;
                        }
                        String tag = act.tag;
                        CommonEditDialog editHelper = act.logHelper;
                        if (editHelper.isAdded()) {
                            return;
                        }
                        editHelper.title = act.getString(R.string.record_name);
                        editHelper.hint = act.getString(R.string.please_input_record_name);
                        // A fresh KIND_STATE handler is installed, so the dialog's onInput and
                        // onCancel in this class run against this activity.
                        editHelper.listener = new CallTranslationHandler(act, KIND_STATE);
                        try {
                            editHelper.show(act.getSupportFragmentManager(), tag);
                            return;
                        } catch (Exception e) {
                            FeatureLog.logError(tag, e.getMessage());
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the name dialog drops the collected messages instead of saving them.
        this.activity.viewModel.messages.clear();
    }
}
