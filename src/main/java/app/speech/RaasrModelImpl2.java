/*
 * Same order tracking as RaasrModelImpl but with upload task type 2; RaasrCallbacksImpl and
 * RaasrPollTask work on this class. onPhotoPicked queues the upload; callbacks store the order id
 * and start polling through fetchResult, which allows seven fetches before reporting
 * MAX_GET_RESULT_TIMES and cancelling the poll.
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

public final class RaasrModelImpl2 implements ChatEventListener {
    public final ScheduledExecutorService executor;

    /**
     * Volatile because it is set and cleared from callback and worker threads.
     */
    public volatile boolean busy;
    public ModelEventListener statusListener;
    /**
     * The running poll loop, or null; RaasrCallbacksImpl creates it and cancels it when the order
     * ends.
     */
    public ScheduledFuture pollFuture;
    public String orderId;
    public RAASR raasrClient;

    public AudioRecordObserver dataCallback;
    /**
     * Total fetches sent by this instance; nothing shown resets it.
     */
    public int fetchCount = 0;

    public RaasrModelImpl2() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onCancel() {
        // Shutting down rejects new work and, by default, stops the periodic poll.
        this.executor.shutdown();
    }

    public static void fetchResult(RaasrModelImpl2 owner, String orderId) {
		if (!StringUtils.isEmpty(orderId) && owner.raasrClient != null) {
			// With a valid order id and client, counts 0 to 6 each allow one fetch; at 7 the limit
			// message is sent and polling stops.
			if (owner.fetchCount > 6) {
                if (owner.statusListener != null) {
					owner.statusListener.onMessage("MAX_GET_RESULT_TIMES");
                }
                if (owner.pollFuture != null) {
					owner.pollFuture.cancel(true);
                    owner.pollFuture = null;
				}
            } else {
                // Each fetch is tagged "FETCH" so RaasrCallbacksImpl routes the answer to its poll
                // branch.
                owner.fetchCount++;
                owner.raasrClient.getResultOnceAsync(orderId, "FETCH");
            }
        }
    }

    @Override
    public void onPhotoPicked(Uri imageToUpload, String audioPath) {
        if (imageToUpload == null) {
            FeatureLog.logError("RAASRModelImplIf", "uri is null");
            return;
        }

        // A null uri returns early; otherwise the upload is queued on the single scheduler thread.
        executor.execute(new BackgroundTask(2, this, imageToUpload, audioPath));
    }

    @Override
    public void onData(AudioRecordObserver observer) {
        this.dataCallback = observer;
    }

    @Override
    public void onConfigLoaded(com.google.gson.internal.d_2 statusListener) {
        this.statusListener = statusListener;
    }
}
