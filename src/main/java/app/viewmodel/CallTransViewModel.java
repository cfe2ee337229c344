/*
 * Collects a live call transcription and saves it as a database record. A ModelManager session
 * reports connection, recording and duration through CallTransObserver instances, which the lazy
 * getters register when they are first called. The ordered messages map holds the chat items that
 * saveRecord serializes.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.galvozo.abaudiotool.AudioTool;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.speech.ModelManager;
import camera.CallbackRunnable;
import app.audio.JsonUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CallTransViewModel extends ViewModel {
    public MutableLiveData durationLiveData;
    public MutableLiveData connectedLiveData;
    public MutableLiveData recordingLiveData;

    public MutableLiveData statusLiveData;
    public MutableLiveData stateLiveData;
    public MutableLiveData levelLiveData;

    public final ModelManager session = new ModelManager();
    /**
     * A synchronized LinkedHashMap keeps insertion order, so a saved record lists messages in the
     * order they were added.
     */
    public final Map messages = Collections.synchronizedMap(
            new LinkedHashMap());

    /**
     * Builds a CallTransInfoEntity from the messages and hands it to a CallbackRunnable with code
     * 26 on TranscriptRepository's executor. The given callback is wrapped in a
     * MultiCallbackDispatcher with code 19.
     */
    public static void saveRecord(CallTransViewModel dataModel, String title,
                                  MultiCallbackDispatcher callback, String filePath) {
        MultiCallbackDispatcher helper = new MultiCallbackDispatcher(19, callback);
        CallTransInfoEntity entity = new CallTransInfoEntity();
        entity.title = title;
        entity.addTime = System.currentTimeMillis();

        entity.duration = 0L;
        entity.filePath = filePath;
        entity.langOur = null;
        entity.langOther = null;

        Collection list = dataModel.messages.values();
        entity.listData = JsonUtil.toJson(list, new ChatListTypeToken().getType());

        // textData is a plain transcript with one line per item. A Role.A item contributes its
        // source text and any other role its translation; for example, an A item "hi" then a B
        // item "salut" gives "A: hi\nB: salut\n".
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ChatListItem item = (ChatListItem) iterator.next();
            Role role = item.getRole();
            if (role == Role.A) {
                builder.append("A: ");
                builder.append(item.getSrc());
                builder.append("\n");
            } else {
                builder.append("B: ");
                builder.append(item.getTrans());
                builder.append("\n");
            }
        }

        entity.textData = builder.toString();
        TranscriptRepository repository = RepositoryHolder.repository;
        CallbackRunnable task = new CallbackRunnable(repository, helper, entity, 26);
        TranscriptRepository.executor.execute(task);
    }

    @Override
    public final void onCleared() {
        ModelManager session = this.session;
        // Each empty synchronized block waits until any thread holding that session lock releases
        // it, and only then are the native encoder and decoder destroyed.
        synchronized (session.lock) {}
        synchronized (session.encoderLock) {}
        synchronized (session.decoderLock) {}
        AudioTool.destroyEncoder(0L);
        AudioTool.destroyDecoder(0L);
    }

    public MutableLiveData getRecordingState() {
        if (recordingLiveData == null) {
            recordingLiveData = new MutableLiveData();
            ModelManager session = this.session;
            // Kind 3 falls into CallTransObserver's default branch, which posts to this LiveData.
            // The callback is installed only when the LiveData is first created.
            session.partialCallback = new CallTransObserver(this, 3);
        }
        return recordingLiveData;
    }

    public MutableLiveData getConnectionState() {
        if (connectedLiveData == null) {
            connectedLiveData = new MutableLiveData();
            ModelManager session = this.session;
            // Kind 0 posts incoming Booleans to connectedLiveData.
            session.finalCallback = new CallTransObserver(this, 0);
        }
        return connectedLiveData;
    }
}
