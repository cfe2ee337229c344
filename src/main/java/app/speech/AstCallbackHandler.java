/*
 * Receives callbacks from an AST streaming session started for an RtasrModel and forwards them as
 * RTASRData to the model's listeners. Each callback carries a result type: recognised text
 * ("asr"), a cloud translation ("trans") or synthesised speech ("tts"). A final text result is
 * kept as the model's pendingData. The next translation result fills in that same object and
 * notifies it again, so a listener sees the item first untranslated, then translated. For
 * Cantonese pairs that don't involve cn, the model's MtModel translates locally instead, and
 * errors or end-of-stream clear the model's running flag so a new upload can start.
 */
package app.speech;

import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.ast.ASTCallbacks;
import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

import player.AudioPlayer;
import app.util.StringUtils;
import app.audio.FeatureLog;

public final class AstCallbackHandler implements ASTCallbacks
{
    public final RtasrModel owner;

    /**
     * Session id given at start; reused as sid in every RTASRData and local translation request.
     */
    public final String sessionId;

    public final String language;

    public final String translateLang;

    public AstCallbackHandler(RtasrModel owner, String sessionId, String language, String translateLang)
    {
        this.owner = owner;
        this.sessionId = sessionId;
        this.language = language;
        this.translateLang = translateLang;
    }

    @Override
    public final void onError(AST.ASTError error, Object tag) {
        String code = error.getCode();
        FeatureLog.logDebug("RTASRModelImplAST", "errorcode: " + code);
        String desc = error.getDesc();
        FeatureLog.logDebug("RTASRModelImplAST", "errordesc: " + desc);
        String tagText = (String)tag;
        FeatureLog.logDebug("RTASRModelImplAST", "errortag: " + tagText);
        RtasrModel model = this.owner;
        // Cleared first, so the model accepts a new session even when the error isn't reported.
        model.running = false;

        int errorCode;
        // Non-numeric codes fall back to 0, which is still reported because it is not 37010.
        try {
            errorCode = Integer.parseInt(error.getCode());
        } catch (NumberFormatException e) {
            FeatureLog.logError("RTASRModelImplAST", "errorcode: " + error.getCode());
            errorCode = 0;
        }

        // Error code 37010 is not reported to the listener.
        if (errorCode != 37010) {
            RtasrModel errorModel = this.owner;
            String errorDesc = error.getDesc();
            ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplAST", errorCode, errorDesc);
            ValueCallback2 errorListener = errorModel.errorListener;
            if (errorListener != null) {
                errorListener.onResult(errorMsg);
            }

        }
    }

    @Override
    public final void onResult(AST.ASTResult result, Object tag) {
        String resType = result.getResType();
        String sid = sessionId;
        FeatureLog.logDebug("RTASRModelImplAST", "-----------------------------------");
        FeatureLog.logDebug("RTASRModelImplAST", "resType: " + resType);
        FeatureLog.logDebug("RTASRModelImplAST", "isEnd: " + result.getIsEnd());
        FeatureLog.logDebug("RTASRModelImplAST", "sid: " + sid);
        FeatureLog.logDebug("RTASRModelImplAST", "tag: " + tag);
        if ("asr".equals(resType)) {
            RtasrModel model = owner;
            String tagText = (String)tag;
            String lang = language;
            String transLang = translateLang;
            int status = result.getStatus();
            String data = result.getData();
            FeatureLog.logDebug("RTASRModelImplAST", "asr status: " + status);
            FeatureLog.logDebug("RTASRModelImplAST", "asr data: " + data);
            // The callback tag is cast to String and becomes the first RTASRData field; a
            // non-String tag would throw ClassCastException here.
            RTASRData rtasrData = new RTASRData(tagText, sid, status, lang, data, 0, transLang, "");
            // Only a final text result (status 2) gets a random pid and becomes pendingData, so
            // later "trans" results attach to the most recent final sentence.
            if (status == 2) {
                String pid = UUID.randomUUID().toString();
                rtasrData.setPid(pid);
                model.pendingData = rtasrData;
            }

            model.notifyData(rtasrData);
            // The cn and cn_cantonese pair gets no local translation in either direction; other
            // pairs where either side is cn_cantonese are translated locally once the text is
            // final.
            if ("cn".equals(lang) && "cn_cantonese".equals(transLang)) {
                ;
            } else if ("cn".equals(transLang) && "cn_cantonese".equals(lang)) {
                ;
            } else {
                if ("cn_cantonese".equals(lang) || "cn_cantonese".equals(transLang)) {
                    if (rtasrData.getDataState() == 2) {
                        String converted = StringUtils.convertText(rtasrData.getData());
                        boolean empty = StringUtils.isEmpty(converted);
                        // Text that converts to empty is not sent for translation.
                        if (!empty) {
                            MtModel translator = model.segmentCache;
                            MixedEventCallback callback = new MixedEventCallback(model, 4, rtasrData);
                            translator.translate(sid, lang, transLang, converted, callback);
                        }
                    }
                }
            }
        } else if ("trans".equals(resType)) {
            RtasrModel model = owner;
            AST.ASTTransResult transResult = result.getTransResult();
            if (transResult != null) {
                String src = transResult.getSrc();
                String dst = transResult.getDst();
                String from = transResult.getFrom();
                String to = transResult.getTo();
                int type = transResult.getType();
                boolean end = transResult.isEnd();
                FeatureLog.logDebug("RTASRModelImplAST", "trans src: " + src);
                FeatureLog.logDebug("RTASRModelImplAST", "trans dst: " + dst);
                FeatureLog.logDebug("RTASRModelImplAST", "trans from: " + from);
                FeatureLog.logDebug("RTASRModelImplAST", "trans to: " + to);
                FeatureLog.logDebug("RTASRModelImplAST", "trans type: " + type);
                FeatureLog.logDebug("RTASRModelImplAST", "trans end: " + end);
                // With no pending final sentence, a translation result is only logged.
                RTASRData pending = model.pendingData;
                if (pending != null) {
                    pending.setDataState(0);
                    model.pendingData.setTranState(2);
                    model.pendingData.setTransData(dst);
                    model.notifyData(model.pendingData);
                }
            }
        } else if ("tts".equals(resType)) {
            RtasrModel model = owner;
            AST.ASTTtsResult ttsResult = result.getTtsResult();
            if (ttsResult != null) {
                int status = ttsResult.getStatus();
                byte[] audio = ttsResult.getAudio();
                int len = ttsResult.getLen();
                FeatureLog.logDebug("RTASRModelImplAST", "tts status: " + status);
                FeatureLog.logDebug("RTASRModelImplAST", "tts audio len: " + len);
                // ttsActive gates playback only; the status check below still runs.
                if (model.ttsActive) {
                    int length = audio.length;
                    AudioPlayer ttsPlayer = model.ttsPlayer;
                    // Chunks are capped by the audio length. For 1000 bytes and a chunkSize of
                    // 320: chunk 320, chunkCount 4, lastIndex 3, lastSize 1000 - 960 = 40. Writes
                    // start at 0, 320 and 640 with 320 bytes each, and at 960 with 40. Empty audio
                    // gives chunk 0 and no writes.
                    int chunk = Math.min(ttsPlayer.chunkSize, length);
                    int chunkCount;
                    if (chunk == 0) {
                        chunkCount = 0;
                    } else if (length % chunk == 0) {
                        chunkCount = length / chunk;
                    } else {
                        chunkCount = length / chunk + 1;
                    }

                    int lastIndex = chunkCount - 1;
                    int lastSize = length - chunk * lastIndex;
                    // Feed the audio to the player in chunks; the last chunk may be shorter.
                    for (int index = 0; index < chunkCount; index++) {
                        if (index == lastIndex) {
                            ttsPlayer.write(index * chunk, lastSize, audio);
                        } else {
                            ttsPlayer.write(index * chunk, chunk, audio);
                        }
                    }
                }

                if (status == 3) {
                    FeatureLog.logDebug("RTASRModelImplAST", "TTS synthesis completed");
                }
            }
        }

        // isEnd 1 ends the session for every result type.
        if (result.getIsEnd() == 1) {
            owner.running = false;
        }

    }
}
