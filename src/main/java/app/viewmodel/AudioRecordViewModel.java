/*
 * ViewModel for audio recording and transcripts. It holds the recorder, picked by the new-engine
 * flag, and rawData, the latest transcription that AudioRecordObserver kind 1 stores. saveRecord
 * turns rawData into a RecordInfoEntity and saves it on the shared repository executor. Record
 * lists arrive through recordListData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.DateUtil;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.AppConfig;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.util.StringUtils;
import app.speech.ChatEventListener;
import app.speech.RaasrModelImpl;
import app.speech.RaasrModelImpl2;
import camera.CallbackRunnable;
import app.audio.JsonUtil;

public final class AudioRecordViewModel extends ViewModel {
    public MutableLiveData recordListData;
    public String sourceTag;
    public final ChatEventListener recorder;
    /**
     * Must be set before saveRecord, which otherwise does nothing.
     */
    public RAASRData rawData;

    public AudioRecordViewModel() {
        if (AppConfig.config.useNewEngine) {
            recorder = new RaasrModelImpl2();
        } else {
            recorder = new RaasrModelImpl();
        }
    }

    @Override
    public final void onCleared() {
        recorder.onCancel();
    }

    public void saveRecord(String title, MultiCallbackDispatcher listener) {
        // A blank title becomes the current time formatted by DateUtil; this is worked out even
        // when rawData is null.
        String actualTitle = StringUtils.isBlank(title) ? DateUtil.convertAbsoluteTime(System.currentTimeMillis()) : title;
        // Returns without calling the listener, so callers get no result for this case.
        if (rawData == null) {
            return;
        }
        List<RecordPartListItem> listItems = new ArrayList<>();
        // Every part keeps its own text and start time and shares the order id of the whole
        // transcription.
        for (RAASRData.RAASRPartData partData : rawData.getPartDataList()) {
            listItems.add(new RecordPartListItem(rawData.getOrderId(), partData.getData(), partData.getStartTime()));
        }

        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.title = actualTitle;
        recordInfoEntity.addTime = System.currentTimeMillis();
        recordInfoEntity.duration = rawData.getDuration();
        // RecordPartListToken carries the full generic type, so Gson serializes the list as
        // List<RecordPartListItem>.
        recordInfoEntity.listData = JsonUtil.toJson(listItems, new RecordPartListToken().getType());
        recordInfoEntity.textData = rawData.getTextData();
        recordInfoEntity.filePath = rawData.getAudioFilePath();
        // Stays null unless a caller has set sourceTag.
        recordInfoEntity.tag = sourceTag;
        TranscriptRepository repo = RepositoryHolder.repository;
        MultiCallbackDispatcher callback = new MultiCallbackDispatcher(21, listener);
        Runnable saveTask = new CallbackRunnable(repo, callback, recordInfoEntity, 27);
        // The save runs on the shared executor, so saveRecord returns before the entity is
        // written.
        TranscriptRepository.executor.execute(saveTask);
    }
}
