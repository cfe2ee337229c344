/*
 * Serves RecordListActivity as an ActivityResultCallback, a lifecycle Observer, a DialogCallback
 * and a ToggleListener. The toggle launches a system picker for audio files. The picker's result
 * comes back through onActivityResult and is passed to the view model's recorder under the
 * activity's currentTitle. onChanged keeps the record list and its empty placeholder in step with
 * each new list.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.audio.FeatureLog;
import core.CallbackDispatcher;
import databinding.RecordListBinding;
import app.listener.ToggleListener;
import app.speech.ChatEventListener;
import app.ui.dialog.DialogCallback;
import app.util.StringUtils;
import app.viewmodel.AudioRecordObserver;
import app.viewmodel.AudioRecordViewModel;
import com.google.gson.internal.d_2;
import com.selviro.ai.ui.RecordListActivity;

import java.util.List;

public final class RecordListCallback implements ActivityResultCallback, Observer, DialogCallback, ToggleListener {
    public final int action;
    public final RecordListActivity activity;

    public RecordListCallback(RecordListActivity recordListActivity, int i) {
        this.action = i;
        this.activity = recordListActivity;
    }

    @Override // app.listener.ToggleListener
    public final void onToggle(boolean z) {
        int unused = RecordListActivity.NO_LANG_INDEX;
        RecordListActivity recordListActivity = this.activity;
        recordListActivity.getClass();
        // Only a true toggle opens the picker, and false does nothing. The intent asks for any
        // audio MIME type, and its result arrives in onActivityResult through importLauncher.
        if (z) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("audio/*");
            recordListActivity.importLauncher.launch(intent);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int unused = RecordListActivity.NO_LANG_INDEX;
        RecordListActivity recordListActivity = this.activity;
        recordListActivity.getClass();
        // An empty list sets rvContent to visibility 4 and shows llNoRecord; a non-empty list does
        // the reverse. A null list would throw here.
        if (list.size() == 0) {
            ((RecordListBinding) recordListActivity.presenter).rvContent.setVisibility(4);
            ((RecordListBinding) recordListActivity.presenter).llNoRecord.setVisibility(0);
        } else {
            ((RecordListBinding) recordListActivity.presenter).rvContent.setVisibility(0);
            ((RecordListBinding) recordListActivity.presenter).llNoRecord.setVisibility(4);
        }
        // submitList runs in both branches, so the adapter is also emptied when the list becomes
        // empty.
        recordListActivity.adapter.submitList(list);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int unused = RecordListActivity.NO_LANG_INDEX;
        RecordListActivity recordListActivity = this.activity;
        recordListActivity.getClass();
        // -1 is RESULT_OK. A cancelled pick, or a result with no Intent, is dropped without any
        // message.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                // currentTitle must be set before the picker returns. If it is empty, only an
                // error is logged and the URI is discarded.
                if (StringUtils.isEmpty(recordListActivity.currentTitle)) {
                    FeatureLog.logError(recordListActivity.tag, "importAudioFileLang is null");
                } else {
                    FeatureLog.logInfo(recordListActivity.tag, "Selected audio URI: " + data);
                    AudioRecordViewModel audioRecordViewModel = recordListActivity.viewModel;
                    String str = recordListActivity.currentTitle;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(29, recordListActivity);
                    // sourceTag is set and rawData is cleared before the recorder is driven. The
                    // URI then goes to onPhotoPicked, the observer is attached with onData, and
                    // onConfigLoaded receives a handler that holds CallbackDispatcher 29 for the
                    // activity.
                    audioRecordViewModel.sourceTag = str;
                    audioRecordViewModel.rawData = null;
                    ChatEventListener callbackProcessor = audioRecordViewModel.recorder;
                    AudioRecordObserver audioRecordObserver = new AudioRecordObserver(audioRecordViewModel, 1);
                    callbackProcessor.onPhotoPicked(data, str);
                    callbackProcessor.onData(audioRecordObserver);
                    callbackProcessor.onConfigLoaded(new d_2(audioRecordViewModel, 14, callbackDispatcher));
                }
            }
        }
    }
}
