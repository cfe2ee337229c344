/*
 * Runs a simultaneous-interpretation recording session. The constructor picks one of two speech
 * services from configuration, and the lazy getters register listeners on it when their LiveData
 * is first created. The items list can be cached in preferences and restored, or saved as a
 * SimulInterpInfoEntity. onCleared stores the elapsed record time and stops the service.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import app.core.AppConfig;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.speech.RtasrModel;
import app.speech.RtasrModel2;
import app.speech.SpeechService;
import camera.CallbackRunnable;
import app.callback.ActionCallback;
import app.callback.CallbackDispatcher;
import prefs.Prefs;
import app.audio.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SimulInterpRecordViewModel extends ViewModel {
    public final SpeechService recorder;
    public MutableLiveData statusLiveData;
    public MutableLiveData itemsLiveData;
    public MutableLiveData recordTimeLiveData;

    public long recordTime;
    public boolean recording;
    public boolean speakerOn;

    public final ArrayList items = new ArrayList();
    /**
     * One past the number of items held; restoreCache resets it from the restored count.
     */
    public int nextIndex = 1;
    public final HashMap pending = new HashMap();

    public SimulInterpRecordViewModel() {
        if (AppConfig.config.useNewRtasr) {
            recorder = new RtasrModel();
        } else {
            recorder = new RtasrModel2(0);
        }
    }

    public void restoreCache() {
        Prefs prefs = Prefs.getInstance();
        String str = prefs.getString("simul_interp_cache", "");

        if (TextUtils.isEmpty(str)) {
            return;
        }

        // Cached items are appended to any items already held, so calling this twice adds the
        // cached entries twice. For example, three cached items restored into an empty list leave
        // nextIndex at 4.
        List list = (List) JsonUtil.fromJson(str,
                new SimulInterpCacheReadType().getType());
        ArrayList itemsList = this.items;
        itemsList.addAll(list);
        this.nextIndex = itemsList.size() + 1;
        // The posted copy holds only the restored entries, not items that were held before.
        this.getItems().postValue(new ArrayList(list));
    }

    public MutableLiveData getItems() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData();
            SpeechService recorder = this.recorder;
            // The listener is set on the recorder only when getItems runs for the first time.
            recorder.setListener(new MultiCallbackDispatcher(26, this));
        }
        return itemsLiveData;
    }

    public void saveCache() {
        ArrayList list = this.items;
        // Nothing is written for an empty list, so a previously stored cache stays in place.
        if(list == null || list.isEmpty()) {
            return;
        }

        Prefs.getInstance().putString("simul_interp_cache",
                JsonUtil.toJson(list, new SimulInterpCacheWriteType().getType()));
    }

    public void saveEntity() {
        ArrayList list = this.items;
        if(list == null || list.isEmpty()) {
            return;
        }

        // Start time comes from the first item, and end time plus both languages come from the
        // last. With a single item, start and end times are equal.
        SimulInterpListItem item = (SimulInterpListItem) list.get(0);
        int lastIndex = list.size() - 1;
        SimulInterpListItem item2 = (SimulInterpListItem) list.get(lastIndex);

        SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
        entity.title = "";
        entity.startTime = item.getTime();
        entity.endTime = item2.getTime();
        entity.srcLanguage = item2.getSrcLang();
        entity.tranLanguage = item2.getTranLang();
        // The full list is serialized into data, which SimulInterpViewModel reads back.
        entity.data = JsonUtil.toJson(list, new SimulInterpEntityType().getType());
        TranscriptRepository repository = RepositoryHolder.repository;
        ActionCallback callback = new ActionCallback(25, this);
        // The save runs on TranscriptRepository's executor with code 25, and the completion
        // callback is an ActionCallback with code 25 built on this view model.
        CallbackRunnable task = new CallbackRunnable(repository, callback, entity, 25);
        TranscriptRepository.executor.execute(task);
    }

    public MutableLiveData getRecordTime() {
        if (recordTimeLiveData == null) {
            recordTimeLiveData = new MutableLiveData();
            SpeechService recorder = this.recorder;
            recorder.setTextListener(new CallbackDispatcher(11, this));
        }
        return recordTimeLiveData;
    }

    @Override
    public final void onCleared() {
        // Calling getRecordTime here creates the LiveData and registers the text listener if that
        // has not happened yet. A missing value is stored as 0.
        MutableLiveData timeLiveData = this.getRecordTime();
        Long value = (Long) timeLiveData.getValue();

        long recordTime;
        if (value == null) {
            recordTime = 0L;
        } else {
            recordTime = value.longValue();
        }

        this.recordTime = recordTime;
        Prefs.getInstance().putString("si_record_time", String.valueOf(recordTime));
        this.recorder.stop();
    }
}
