/*
 * Keeps a live recording session: the recorder chosen from AppConfig, the segment list, the
 * recognition data gathered while it runs, and LiveData for status, elapsed time and volume.
 * saveRecord packs the session into a RecordInfoEntity and hands it to the repository executor. It
 * then empties both lists and posts the now-empty segment list. getRecordStatusLive registers the
 * recorder listener on its first call, so recorder updates are forwarded only after that call.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.JsonUtil;
import app.callback.CallbackDispatcher;
import app.core.AppConfig;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import camera.CallbackRunnable;
import app.speech.RtasrModel2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class RecordViewModel extends ViewModel {
    public final ArrayList audioData;
    public MutableLiveData elapsedLive;
    public final ArrayList partList;
    public final RtasrModel2 recorder;
    public String recordId;
    public MutableLiveData recordStatusLive;
    public MutableLiveData resultLive;
    public MutableLiveData volumeLive;

    public static void saveRecord(RecordViewModel recordViewModel, String str, com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher multiCallbackDispatcher, String str2) {
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.title = str;
        // addTime records when the save happens, in epoch milliseconds, not when recording
        // started.
        recordInfoEntity.addTime = System.currentTimeMillis();
        RtasrModel2 recorder = recordViewModel.recorder;
        long elapsed;
        switch (recorder.mode) {
            case 0:
                elapsed = recorder.elapsedMillis;
                break;
            default:
                elapsed = recorder.elapsedMillis;
                break;
        }
        recordInfoEntity.duration = elapsed;
        recordInfoEntity.filePath = str2;
        // Segments are serialized with the full generic type, which loadFromEntity reads back with
        // the matching load token.
        recordInfoEntity.listData = JsonUtil.toJson(recordViewModel.partList, new RecordPartListSaveType().getType());
        StringBuilder sb = new StringBuilder();
        // Text pieces are joined in list order with no separator; for example, pieces "Hel" and
        // "lo" give "Hello".
        Iterator it = recordViewModel.audioData.iterator();
        while (it.hasNext()) {
            sb.append(((RTASRData) it.next()).getData());
        }
        recordInfoEntity.textData = sb.toString();
        recordInfoEntity.tag = recordViewModel.recordId;
        ExecutorService executorService = TranscriptRepository.executor;
        TranscriptRepository transcriptRepository = RepositoryHolder.repository;
        com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher dispatchCallback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(23, multiCallbackDispatcher);
        CallbackRunnable dispatchTask = new CallbackRunnable(transcriptRepository, dispatchCallback, recordInfoEntity, 27);
        // The write runs on the executor and may still be pending when the lists are cleared
        // below; the entity already holds its own JSON and text strings.
        TranscriptRepository.executor.execute(dispatchTask);
        recordViewModel.partList.clear();
        recordViewModel.audioData.clear();
        // A copy of the just-cleared list is posted, so observers receive an empty list.
        recordViewModel.getRecordStatusLive().postValue(new ArrayList(recordViewModel.partList));
    }

    public RecordViewModel() {
        this.partList = new ArrayList();
        this.audioData = new ArrayList();
        // The recorder mode is fixed at construction; a later config change does not affect an
        // existing view model.
        if (AppConfig.instance.useAlternateMode) {
            this.recorder = new RtasrModel2(1);
        } else {
            this.recorder = new RtasrModel2(0);
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Stops the recorder when the view model is destroyed.
        this.recorder.stop();
    }

    public final MutableLiveData getRecordStatusLive() {
        if (this.recordStatusLive == null) {
            this.recordStatusLive = new MutableLiveData();
            // Registered together with the LiveData's creation, so repeated calls do not add more
            // listeners.
            this.recorder.setListener(new CallbackDispatcher(10, this));
        }
        return this.recordStatusLive;
    }

    public final void stopRecording() {
        RtasrModel2 recorder = this.recorder;
        switch (recorder.mode) {
            case 0:
                recorder.reconnecting = true;
                recorder.stopTimer();
                break;
            default:
                recorder.reconnecting = true;
                recorder.stopTimer();
                break;
        }
    }
}
