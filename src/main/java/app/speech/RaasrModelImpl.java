/*
 * Tracks one RAASR transcription order: busy state, order id, poll future, client and the
 * listeners for status and results. onPhotoPicked queues the upload work on a single-thread
 * scheduler; fetchResult issues at most seven result requests per instance before reporting
 * MAX_GET_RESULT_TIMES and cancelling polling.
 */
package app.speech;

import android.net.Uri;

import app.audio.FeatureLog;
import app.viewmodel.AudioRecordObserver;

import com.iflytek.sparkchain.core.raasr.RAASR;

import app.util.StringUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RaasrModelImpl implements ChatEventListener {

    public final ScheduledExecutorService executor;

    /**
     * Read across threads, so it is volatile; callbacks clear it when an order ends.
     */
    public volatile boolean busy;
    public ModelEventListener statusListener;
    /**
     * Handle of the periodic poll; cancel(true) also interrupts a poll that is running.
     */
    public ScheduledFuture pollFuture;
    public String orderId;
    public RAASR raasrClient;

    public AudioRecordObserver dataCallback;
    /**
     * Counts fetch requests; it is never reset here, so the limit applies across the object's
     * lifetime.
     */
    public int fetchCount = 0;

    public RaasrModelImpl() {
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onCancel() {
        // After shutdown, new submissions are rejected and periodic tasks such as the poll stop by
        // default.
        executor.shutdown();
    }

    /**
     * An empty order id or a missing client makes this a silent no-op. Fetches are sent while
     * fetchCount is 0 to 6, seven in all; the call that finds 7 reports the limit and cancels
     * polling.
     */
    public static void fetchResult(RaasrModelImpl owner, String orderId) {

        if (StringUtils.isEmpty(orderId) || owner.raasrClient == null) {
            return;
        }
        if (owner.fetchCount > 6) {
            if (owner.statusListener != null) {
                owner.statusListener.onMessage("MAX_GET_RESULT_TIMES");
            }
            if (owner.pollFuture != null) {
				owner.pollFuture.cancel(true);
                owner.pollFuture = null;
			}
        } else {
            owner.fetchCount++;
            owner.raasrClient.getResultOnceAsync(orderId, "FETCH");
        }
    }

    @Override
    public void onPhotoPicked(Uri imageToUpload, String audioPath) {
        // A null uri is logged and dropped without touching busy or the listeners.
        if (imageToUpload == null) {
            FeatureLog.logError("RAASRModelImplIf", "uri is null");
            return;
        }
        // The upload runs on the same single thread that later runs polls, so they never overlap.
        executor.execute(new BackgroundTask(1, this, imageToUpload, audioPath));
    }

    @Override
    public void onData(AudioRecordObserver observer) {
        this.dataCallback = observer;
    }

    @Override
    public void onConfigLoaded(com.google.gson.internal.d_2 data) {
        this.statusListener = data;
    }
}
