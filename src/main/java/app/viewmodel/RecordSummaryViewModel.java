/*
 * Holds the summary screen's state: record details restored from a stored entity, the summary text
 * and the scheduler used for polling. The summary callbacks set summaryReady, post to summaryLive,
 * and set and cancel pollTask. onCleared shuts the scheduler down so the repeating poll stops with
 * the screen.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.JsonUtil;
import app.util.StringUtils;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RecordSummaryViewModel extends ViewModel {
    public MutableLiveData durationLive;
    public ScheduledFuture<?> pollTask;
    public long recordId = -1L;
    public final ScheduledExecutorService scheduler;
    public MutableLiveData segmentsLive;
    public int state = 0;
    public String sourceId;
    public MutableLiveData summaryLive;
    public boolean summaryReady;
    public MutableLiveData titleLive;
    public String transcript;

    /**
     * Posts the title first, then returns early if the stored segment JSON is empty or parses to
     * null or an empty list. In that case segments, duration, transcript, source id and summary
     * stay untouched.
     */
    public static void loadFromEntity(RecordSummaryViewModel recordSummaryViewModel, RecordInfoEntity recordInfoEntity) {
        if (recordSummaryViewModel.titleLive == null) {
            recordSummaryViewModel.titleLive = new MutableLiveData();
        }
        recordSummaryViewModel.titleLive.postValue(recordInfoEntity.title);
        String str = recordInfoEntity.listData;
        if (!StringUtils.isEmpty(str)) {
            List list = (List) JsonUtil.fromJson(str, new RecordPartListLoadType().getType());
            if (list == null || list.isEmpty()) {
                return;
            }
            if (recordSummaryViewModel.segmentsLive == null) {
                recordSummaryViewModel.segmentsLive = new MutableLiveData();
            }
            recordSummaryViewModel.segmentsLive.postValue(list);
            if (recordSummaryViewModel.durationLive == null) {
                recordSummaryViewModel.durationLive = new MutableLiveData();
            }
            recordSummaryViewModel.durationLive.postValue(recordInfoEntity.filePath);
            recordSummaryViewModel.transcript = recordInfoEntity.textData;
            recordSummaryViewModel.sourceId = recordInfoEntity.tag;
            String str2 = recordInfoEntity.summaryData;
            // A stored summary is posted and flagged ready, so the screen can show it without
            // running a new summary.
            if (StringUtils.isEmpty(str2)) {
                return;
            }
            recordSummaryViewModel.summaryReady = true;
            recordSummaryViewModel.getSummaryLive().postValue(str2);
        }
    }

    public RecordSummaryViewModel() {
        // A single thread means poll runs never overlap with each other.
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.scheduler.shutdown();
    }

    public final MutableLiveData getSummaryLive() {
        if (this.summaryLive == null) {
            this.summaryLive = new MutableLiveData();
        }
        return this.summaryLive;
    }
}
