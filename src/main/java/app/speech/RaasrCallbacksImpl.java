/*
 * Handles results and errors for a RAASR transcription order owned by RaasrModelImpl2. An upload
 * result schedules a follow-up after the server's estimated time; a fetch result starts a polling
 * loop that asks for the result every 10 seconds. When the order status is 4, the lattice JSON is
 * flattened into timed sentences and full text, passed to the data callback, and busy and polling
 * are cleared. Negative codes and errors end the order the same way and report to the status
 * listener.
 */
package app.speech;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import app.audio.FeatureLog;

import helper.DelayedTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RaasrCallbacksImpl implements RAASRCallbacks {
	
	public final RaasrModelImpl2 owner;
	/**
	 * File path attached to the parsed result so the consumer can find the recording.
	 */
	public final String audioPath;

    public RaasrCallbacksImpl(RaasrModelImpl2 owner, String audioPath) {
    	this.owner = owner;
		this.audioPath = audioPath;
    }

    @Override
    public void onResult(RAASR.RaAsrResult result, Object usrContext) {

        int code = result.getCode();
        String orderResult = result.getOrderResult();
        String orderId = result.getOstTaskId();
        String orderInfo = result.getOstTaskStatus();
        String sid = result.getOstSid();
        String processType = result.getOstTaskType();
        // The tag sent with the request: "UPLOAD" or "FETCH"; it must be a non-null String, since
        // a cast or switch on anything else throws.
        String tag = (String) usrContext;
        long originalDuration = result.getOriginalDuration();
        long duration = result.getRealDuration();
        int estimateTime = result.getTaskEstimateTime();

        FeatureLog.logDebug("RAASRModelImplIf", "code:" + code);
        FeatureLog.logDebug("RAASRModelImplIf", "OrderId:" + orderId);
        FeatureLog.logDebug("RAASRModelImplIf", "orderResult:" + orderResult);
        FeatureLog.logDebug("RAASRModelImplIf", "status:" + orderInfo);
        FeatureLog.logDebug("RAASRModelImplIf", "sid:" + sid);
        FeatureLog.logDebug("RAASRModelImplIf", "taskType:" + processType);
        FeatureLog.logDebug("RAASRModelImplIf", "tag:" + tag);
        FeatureLog.logDebug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        FeatureLog.logDebug("RAASRModelImplIf", "realDuration:" + duration);
        FeatureLog.logDebug("RAASRModelImplIf", "taskEstimateTime:" + estimateTime);

        // Stored so that later polls fetch this same order.
        owner.orderId = orderId;

        // A missing or non-numeric status leaves 0, so it never counts as finished.
        int orderStatus = 0;
        try {
            orderStatus = Integer.parseInt(orderInfo);
        } catch (NumberFormatException ignored) {
        }

		// A negative code ends the order: busy cleared, the code sent as text to the status
		// listener, polling cancelled.
		if (code < 0) {
			owner.busy = false;
			if (owner.statusListener != null) {
				owner.statusListener.onMessage(String.valueOf(result.getCode()));
			}
			if (owner.pollFuture != null) {
				owner.pollFuture.cancel(true);
				owner.pollFuture = null;
			}
			return;
		}
        
        switch (tag) {
			case "UPLOAD":
				// Waits the server's estimated time, in milliseconds, before the follow-up task
				// runs.
				owner.executor.schedule(new DelayedTask(20, this), estimateTime, TimeUnit.MILLISECONDS);
				break;
			case "FETCH":
				// Only one poll loop runs: a new one starts only when none exists or the old one
				// has ended.
				if (owner.pollFuture == null || owner.pollFuture.isCancelled() || owner.pollFuture.isDone()) {
					// First poll after the estimated time, then every 10000 ms; each poll calls
					// fetchResult, which issues another FETCH and so returns here.
					owner.pollFuture = owner.executor.scheduleWithFixedDelay(
						new RaasrPollTask(this),
						estimateTime,
						10000,
						TimeUnit.MILLISECONDS
					);
				}
				// Status 4 is the only value this code treats as finished.
				if (orderStatus == 4) {

					String wpgs = owner.orderId;
					String filePath = audioPath;
					String str = result.getOrderResult();

					try {
						JSONObject rawObj = new JSONObject(str);
						JSONArray latticeArray = rawObj.getJSONArray("lattice");

						List<RAASRData.RAASRPartData> raasrDataList = new ArrayList<>();
						StringBuilder totalBuilder = new StringBuilder();
						long maxEndTime = 0;

						// Each lattice entry holds its own JSON string under json_1best; the words
						// in its st.rt.ws.cw arrays are joined into one sentence. For example,
						// entries with words "Hello", "," and "world" give parts "Hello," and
						// "world" and full text "Hello,world".
						for (int i = 0; i < latticeArray.length(); i += 1) {

							JSONObject latticeObj = latticeArray.getJSONObject(i);
							String jsonBest = latticeObj.getString("json_1best");
							JSONObject jsonBestObj = new JSONObject(jsonBest);
							JSONObject stObj = jsonBestObj.getJSONObject("st");

							JSONArray rtArray = stObj.getJSONArray("rt");
							long bg = stObj.getLong("bg");
							long ed = stObj.getLong("ed");
							// Holds the ed of the last entry processed once the loop ends.
							maxEndTime = ed;

							List<String> sentenceList = new ArrayList<>();
							for (int j = 0; j < rtArray.length(); j += 1) {
								JSONObject rt0Obj = rtArray.getJSONObject(j);
								JSONArray wsArray = rt0Obj.getJSONArray("ws");

								for (int k = 0; k < wsArray.length(); k += 1) {
									JSONObject ws0Obj = wsArray.getJSONObject(k);
									JSONArray cwArray = ws0Obj.getJSONArray("cw");

									for (int l = 0; l < cwArray.length(); l += 1) {
										JSONObject cw0Obj = cwArray.getJSONObject(l);
										String w = cw0Obj.getString("w");
										sentenceList.add(w);
									}
								}
							}

							StringBuilder sb = new StringBuilder();
							for (String s : sentenceList) {
								sb.append(s);
							}
							totalBuilder.append(sb.toString());
							raasrDataList.add(new RAASRData.RAASRPartData(sb.toString(), bg, ed));
						}

						RAASRData raasrData = new RAASRData(
							wpgs,
							maxEndTime,
							totalBuilder.toString(),
							raasrDataList
						);
						raasrData.setAudioFilePath(filePath);
						// Any parse error jumps to the catch and skips this callback, but busy,
						// onComplete and poll cancellation below still run.
						if (owner.dataCallback != null) {
							FeatureLog.logDebug("RAASRModelImplIf", "notifyRAASRData:" + raasrData);
							owner.dataCallback.onResult(raasrData);
						}

					} catch (Exception e) {
						FeatureLog.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
					}
					// Reached whether or not parsing succeeded, so a finished order always ends
					// its busy state and its polling.
					owner.busy = false;
					if (owner.statusListener != null) {
						owner.statusListener.onComplete();
					}
					if (owner.pollFuture != null) {
						owner.pollFuture.cancel(true);
						owner.pollFuture = null;
					}
				}
				break;
		}
    }

    @Override
    public void onError(RAASR.RaAsrError rAASRError, Object usrContext) {
        FeatureLog.logDebug("RAASRModelImplIf", "errorcode:" + rAASRError.getCode());
        FeatureLog.logDebug("RAASRModelImplIf", "orderId:" + rAASRError.getOrderId());
        FeatureLog.logDebug("RAASRModelImplIf", "errortag:" + ((String) usrContext));
		// Failure clears busy and cancels a running poll.
		owner.orderId = rAASRError.getOrderId();
		// The fail type, not the error code, is sent as text to the status listener.
		int failType = rAASRError.getFailType();
		owner.busy = false;
		if (owner.pollFuture != null) {
			owner.pollFuture.cancel(true);
			owner.pollFuture = null;
		}
		if (owner.statusListener != null) {
			owner.statusListener.onMessage(String.valueOf(failType));
		}
    }

    @Override
    public void onProcess(double progress, double d2, double d3, double d4, Object usrContext) {
    }
}
