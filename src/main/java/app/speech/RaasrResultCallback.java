/*
 * Drives offline transcription of one audio file through RaasrModelImpl. Each result stores its
 * order id on the model, and the request tag decides the next step. "UPLOAD" schedules one
 * RaasrUploadTask after the estimated time. "FETCH" starts a fixed-delay RaasrFetchTask poll if
 * none is active, and on status 4 parses the transcript into RAASRData for dataCallback. Errors,
 * negative statuses and completion all clear busy, cancel pollFuture and notify statusListener, so
 * busy, orderId and pollFuture are state shared with the scheduled tasks.
 */
package app.speech;

import app.audio.FeatureLog;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线转写回调
 */
public final class RaasrResultCallback implements RAASRCallbacks {

    public final RaasrModelImpl raasrModel;
    /**
     * Attached to the parsed RAASRData so the result carries the path of the recording it came
     * from.
     */
    public final String audioFilePath;

    public RaasrResultCallback(RaasrModelImpl owner, String file) {
        raasrModel = owner;
        audioFilePath = file;
    }

    @Override
    public void onError(
            RAASR.RaAsrError error,
            Object usrTag
    ) {
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "errorcode:" + error.getCode()
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "orderId:" + error.getOrderId()
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "errortag:" + (String) usrTag
        );

        String oid = error.getOrderId();
        // The order id is stored even on error, so the model keeps the id of the failed order.
        raasrModel.orderId = oid;
        int code = error.getFailType();
        raasrModel.busy = false;

        // Cancelling and nulling the poll lets a later FETCH result start a fresh one.
        if (raasrModel.pollFuture != null) {
            raasrModel.pollFuture.cancel(true);
            raasrModel.pollFuture = null;
        }

        ModelEventListener listener = raasrModel.statusListener;
        if (listener != null) {
            // The listener receives the fail type, not the error code, as its message.
            listener.onMessage(
                    String.valueOf(code)
            );
        }
    }

    @Override
    public void onProcess(
            double v1,
            double v2,
            double v3,
            double v4,
            Object usrTag
    ) {

    }

    @Override
    public void onResult(
            RAASR.RaAsrResult result,
            Object usrTag
    ) {
        int status = result.getStatus();
        String orderId = result.getOrderId();
        long originalDuration = result.getOriginalDuration();
        long realDuration = result.getRealDuration();
        int taskEstimateTime = result.getTaskEstimateTime();

        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "OrderId:" + orderId
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "orderResult:" + result.getOrderResult()
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "status:" + status
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "tag:" + usrTag
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "originalDuration:" + originalDuration
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "realDuration:" + realDuration
        );
        FeatureLog.logDebug(
                "RAASRModelImplIf",
                "taskEstimateTime:" + taskEstimateTime
        );

        // Every result overwrites orderId, and the scheduled tasks read it only when they run, so
        // they query the most recently reported order.
        raasrModel.orderId = orderId;

        String tag = (String) usrTag;
        // A negative status ends the job; here the listener receives the result code rather than
        // the status.
        if (status < 0) {
            raasrModel.busy = false;

            if (raasrModel.statusListener != null) {
                raasrModel.statusListener
                        .onMessage(
                                String.valueOf(result.getCode())
                        );
            }

            if (raasrModel.pollFuture != null) {
                raasrModel.pollFuture.cancel(true);
                raasrModel.pollFuture = null;
            }
        } else {
            String tag1 = tag;
            int tagChar = -1;
            // "UPLOAD" maps to 0 and "FETCH" to 1; any other tag leaves -1 and nothing is
            // scheduled.
            switch (tag1) {
                case "UPLOAD": {
                    tagChar = 0;
                    break;
                }
                case "FETCH": {
                    tagChar = 1;
                    break;
                }
            }
            switch (tagChar) {
                case 0: {
                    // taskEstimateTime is used as a millisecond delay; for example, an estimate of
                    // 3000 runs the one-shot fetch 3 s later.
                    raasrModel.executor.schedule(
                            new RaasrUploadTask(this),
                            taskEstimateTime,
                            TimeUnit.MILLISECONDS
                    );
                    break;
                }
                case 1: {
                    Future<?> future = raasrModel.pollFuture;
                    // Only a missing, cancelled or finished poll is replaced, so repeated FETCH
                    // results do not stack pollers. The poll's first run waits taskEstimateTime
                    // ms, and later runs start 10 s after each previous run ends.
                    if (future == null
                            || future.isCancelled()
                            || raasrModel.pollFuture.isDone()
                    ) {
                        raasrModel.pollFuture = raasrModel
                                .executor.scheduleWithFixedDelay(
                                        new RaasrFetchTask(this),
                                        taskEstimateTime,
                                        10000L,
                                        TimeUnit.MILLISECONDS
                                );
                    }
                    // Status 4 is the only FETCH status parsed; any other keeps the poll running.
                    if (status == 4) {
                        String orderResult = result.getOrderResult();
                        // 解析转写结果: lattice -> json_1best -> st -> rt -> ws -> cw -> w
                        try {
                            // For example, two lattice entries whose words are "你","好" and "世","界"
                            // give parts "你好" and "世界" and full text "你好世界".
                            JSONArray lattice = new JSONObject(orderResult).getJSONArray("lattice");
                            ArrayList<RAASRData.RAASRPartData> parts = new ArrayList<>();
                            StringBuilder fullText = new StringBuilder();
                            long end = 0L;
                            for (int i = 0; i < lattice.length(); i++) {
                                String best = lattice.getJSONObject(i).getString("json_1best");
                                JSONObject sentenceJson = new JSONObject(best).getJSONObject("st");
                                JSONArray rtArray = sentenceJson.getJSONArray("rt");
                                long begin = sentenceJson.getLong("bg");
                                // Overwritten per sentence, so after the loop it holds the ed
                                // value of the last sentence, e.g. 2500 when sentences end at 1200
                                // and 2500.
                                end = sentenceJson.getLong("ed");
                                ArrayList<String> words = new ArrayList<>();
                                for (int rtIndex = 0; rtIndex < rtArray.length(); rtIndex++) {
                                    JSONArray wsArray = rtArray.getJSONObject(rtIndex).getJSONArray("ws");
                                    for (int wsIndex = 0; wsIndex < wsArray.length(); wsIndex++) {
                                        JSONArray cwArray = wsArray.getJSONObject(wsIndex).getJSONArray("cw");
                                        for (int cwIndex = 0; cwIndex < cwArray.length(); cwIndex++) {
                                            words.add(cwArray.getJSONObject(cwIndex).getString("w"));
                                        }
                                    }
                                }
                                StringBuilder sentence = new StringBuilder();
                                for (String word : words) {
                                    sentence.append(word);
                                }
                                fullText.append(sentence.toString());
                                parts.add(new RAASRData.RAASRPartData(sentence.toString(), begin, end));
                            }
                            RAASRData data = new RAASRData(orderId, end, fullText.toString(), parts);
                            data.setAudioFilePath(audioFilePath);
                            if (raasrModel.dataCallback != null) {
                                FeatureLog.logDebug("RAASRModelImplIf", "notifyRAASRData:" + data);
                                raasrModel.dataCallback.onResult(data);
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; busy, onComplete and poll
                            // cancellation still follow, so the listener sees completion with no
                            // data delivered.
                            FeatureLog.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
                        }
                        raasrModel.busy = false;

                        if (raasrModel.statusListener != null) {
                            raasrModel.statusListener.onComplete();
                        }

                        // Cancelling here stops further polling once the transcript has been
                        // handled.
                        if (raasrModel.pollFuture != null) {
                            raasrModel.pollFuture.cancel(true);
                            raasrModel.pollFuture = null;
                        }
                    }
                    break;
                }
            }
        }
    }
}
