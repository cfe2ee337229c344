/*
 * Links three steps of transcript-list work. Each step creates a new instance of this class with
 * the next kind as its listener. The view model's list is therefore posted only after the earlier
 * step reports back. Repository tasks run on TranscriptRepository's executor, and the final list
 * goes to the view model through postValue.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.audio.FeatureLog;
import app.core.EntityListQueryTask;
import app.core.EntityQueryTask;
import app.core.Listener;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

// callbackKind: 0 publishes the loaded list, 1 deletes an entry, otherwise reloads after a delete.
public final class CallTransInfoListCallback implements Listener {
    public final int callbackKind;

    public final CallTransInfoListViewModel viewModel;

    public CallTransInfoListCallback(CallTransInfoListViewModel callTransInfoListViewModel, int i) {
        this.callbackKind = i;
        this.viewModel = callTransInfoListViewModel;
    }

    @Override // app.core.Listener
    public final void onResult(Object obj) {
        CallTransInfoListViewModel callTransInfoListViewModel = this.viewModel;
        switch (this.callbackKind) {
            case 0:
                // The cast assumes kind 0 is only used as the listener of a list query returning
                // CallTransInfoEntity rows.
                List<CallTransInfoEntity> list = (List) obj;
                // Observers get display items rather than database entities; an empty query result
                // posts an empty list.
                ArrayList arrayList = new ArrayList();
                for (CallTransInfoEntity callTransInfoEntity : list) {
                    CallTransInfoListItem callTransInfoListItem = new CallTransInfoListItem();
                    callTransInfoListItem.setId(callTransInfoEntity.id);
                    callTransInfoListItem.setAddTime(callTransInfoEntity.addTime);
                    callTransInfoListItem.setDuration(callTransInfoEntity.duration);
                    String str = callTransInfoEntity.title;
                    // An entry with an empty or null title shows its add time formatted by
                    // DateUtil instead.
                    if (TextUtils.isEmpty(str)) {
                        str = com.selviro.lib.util.DateUtil.convertAbsoluteTime(callTransInfoListItem.getAddTime());
                    }
                    callTransInfoListItem.setTitle(str);
                    arrayList.add(callTransInfoListItem);
                }
                if (callTransInfoListViewModel.listLive == null) {
                    callTransInfoListViewModel.listLive = new MutableLiveData();
                }
                callTransInfoListViewModel.listLive.postValue(arrayList);
                return;
            case 1:
                CallTransInfoEntity callTransInfoEntity2 = (CallTransInfoEntity) obj;
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                // Only the id of the received entity is passed on; the follow-up task works from
                // that id.
                long id = callTransInfoEntity2.id;
                // Kind 2 routes this task's Boolean result to the default branch below.
                CallTransInfoListCallback listener = new CallTransInfoListCallback(callTransInfoListViewModel, 2);
                EntityQueryTask task = new EntityQueryTask(transcriptRepository, id, listener, 5);
                TranscriptRepository.executor.execute(task);
                return;
            default:
                Boolean bool = (Boolean) obj;
                FeatureLog.logDebug("CallTransInfoListViewModel", "deleteRecord result " + bool);
                // A false result ends the chain with no reload, so the posted list stays as it
                // was.
                if (bool) {
                    ExecutorService executorService2 = TranscriptRepository.executor;
                    TranscriptRepository transcriptRepository2 = RepositoryHolder.repository;
                    // Kind 0 sends the reloaded rows back to the first case, which rebuilds the
                    // items and posts them.
                    CallTransInfoListCallback listener2 = new CallTransInfoListCallback(callTransInfoListViewModel, 0);
                    EntityListQueryTask task2 = new EntityListQueryTask(transcriptRepository2, listener2, 1);
                    TranscriptRepository.executor.execute(task2);
                    return;
                }
                return;
        }
    }
}
