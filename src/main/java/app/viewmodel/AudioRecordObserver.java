/*
 * Repository callback whose kind decides how a result updates AudioRecordViewModel. Kind 0 turns a
 * list of record entities into list items and posts them to recordListData. Kind 1 stores the
 * transcription result in rawData. Kind 2 takes a saved entity and queries by its id on the
 * repository executor with a kind-3 observer. Kind 3 and every other kind take the default branch:
 * the value is read as a Boolean, and only true queues a list reload with a kind-0 observer.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.lib.util.DateUtil;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.EntityListQueryTask;
import app.core.EntityQueryTask;
import app.core.Listener;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.audio.FeatureLog;

public final class AudioRecordObserver implements Listener {
    /**
     * Chooses the branch in onResult; values other than 0, 1 and 2 all share the default branch.
     */
    public final int kind;
    public final AudioRecordViewModel viewModel;

    public AudioRecordObserver(AudioRecordViewModel vm, int type) {
        this.kind = type;
        this.viewModel = vm;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            case 0: {
                final List infoEntities = (List) obj;
                viewModel.getClass();
                ArrayList<AudioRecordListItem> arrayList = new ArrayList<>();
                // Each element must be a RecordInfoEntity, or the cast throws.
                for (Object o : infoEntities) {
                    RecordInfoEntity recordInfoEntity = (RecordInfoEntity) o;
                    final AudioRecordListItem audioRecordItem = new AudioRecordListItem();
                    audioRecordItem.setId(recordInfoEntity.id);
                    audioRecordItem.setAddTime(recordInfoEntity.addTime);
                    audioRecordItem.setDuration(recordInfoEntity.duration);
                    // Records without a title show their add time, formatted by DateUtil.
                    if (TextUtils.isEmpty(recordInfoEntity.title)) {
                        audioRecordItem.setTitle(DateUtil.convertAbsoluteTime(audioRecordItem.getAddTime()));
                    } else {
                        audioRecordItem.setTitle(recordInfoEntity.title);
                    }
                    arrayList.add(audioRecordItem);
                }
                // The LiveData is created on first use, so observers of a null field miss nothing
                // posted before this.
                if (viewModel.recordListData == null) {
                    viewModel.recordListData = new MutableLiveData();
                }
                viewModel.recordListData.postValue(arrayList);
                break;
            }
            case 1: {
                viewModel.rawData = (RAASRData) obj;
                break;
            }
            case 2: {
                RecordInfoEntity recordInfoEntity = (RecordInfoEntity) obj;
                viewModel.getClass();
                final TranscriptRepository repo = RepositoryHolder.repository;
                // The follow-up result arrives at kind 3, which falls into the default branch
                // below.
                final Listener listener = new AudioRecordObserver(viewModel, 3);
                Runnable task = new EntityQueryTask(repo, recordInfoEntity.id, listener, 4);
                TranscriptRepository.executor.execute(task);
                break;
            }
            default: {
                Boolean result = (Boolean) obj;
                viewModel.getClass();
                FeatureLog.logDebug("AudioRecordViewModel", "deleteRecord result " + result);
                // Only a true result reloads the list; false is just logged.
                if (result) {
                    final TranscriptRepository repo = RepositoryHolder.repository;
                    final Listener listener = new AudioRecordObserver(viewModel,0);
                    Runnable task = new EntityListQueryTask(repo, listener, 2);
                    TranscriptRepository.executor.execute(task);
                }
                break;
            }
        }
    }
}
