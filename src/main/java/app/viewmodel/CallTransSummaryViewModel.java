/*
 * Holds the state of a call-transcript summary screen: LiveData for the title, file path, chat
 * items and summary, plus the poll handle and flags that the summary callbacks update.
 * fetchRecordInfo fills these fields from a stored record. The single-thread scheduler runs the
 * periodic summary polls until onCleared shuts it down.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import app.util.StringUtils;
import app.audio.FeatureLog;
import app.audio.JsonUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class CallTransSummaryViewModel extends ViewModel {
    public final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    public String recordNote;
    public MutableLiveData titleLiveData;
    public MutableLiveData timeLiveData;
    public MutableLiveData chatItemsLiveData;
    public MutableLiveData summaryLiveData;

    /**
     * Set to true whenever a summary is posted, whether it was loaded from the record or returned
     * by a summary request.
     */
    public boolean summarized;
    /**
     * Handle of the fixed-delay poll that SummaryCallback schedules; a successful summary cancels
     * it.
     */
    public ScheduledFuture pollFuture;
    /**
     * Starts at -1; the summary callbacks pass it to queryCallTransById to store the finished
     * summary on that record.
     */
    public long recordId = -1;
    public int state = 0;
    public String transcript;

    public static void fetchRecordInfo(CallTransSummaryViewModel dataModel,
                                       CallTransInfoEntity entity) {
        FeatureLog.logDebug("CallTransSummaryViewModel", "fetchRecordInfo data = " + entity);
        if (dataModel.titleLiveData == null) {
            dataModel.titleLiveData = new MutableLiveData();
        }

        dataModel.titleLiveData.postValue(entity.title);

        String json = entity.listData;
        // Chat items, file path, transcript, note and summary load only when listData parses to a
        // non-empty list. If listData is empty or parses to a null or empty list, only the title
        // is posted.
        if (!StringUtils.isEmpty(json)) {
            List list = JsonUtil.fromJson(json, new ChatListTypeToken().getType());
            if (list != null && !list.isEmpty()) {
                if (dataModel.chatItemsLiveData == null) {
                    dataModel.chatItemsLiveData = new MutableLiveData();
                }

                dataModel.chatItemsLiveData.postValue(list);
                if (dataModel.timeLiveData == null) {
                    dataModel.timeLiveData = new MutableLiveData();
                }

                dataModel.timeLiveData.postValue(entity.filePath);
                dataModel.transcript = entity.textData;
                dataModel.recordNote = entity.langOur;

                String summaryData = entity.summaryData;
                if (!StringUtils.isEmpty(summaryData)) {
                    dataModel.summarized = true;
                    dataModel.getSummary().postValue(summaryData);
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        // Under this executor's default policy, shutdown also stops a scheduled fixed-delay poll
        // from running again.
        scheduler.shutdown();
    }

    public MutableLiveData getSummary() {
        if (summaryLiveData == null) {
            summaryLiveData = new MutableLiveData();
        }
        return summaryLiveData;
    }
}
