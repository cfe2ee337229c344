/*
 * Runnable queued on a model's work executor to open a recognition session and start recording.
 * Mode 0 sets up an AST client for RtasrModel with credentials from the app settings, an optional
 * target language and speech synthesis, then starts it with opus-wb audio at 16000 Hz. The other
 * mode sets up an RTASR client for RtasrModel2. Each branch registers its callback handler. Only
 * on a zero start result does it attach a recorder listener, stamp the tick time, start the
 * one-second timer and begin recording, while a non-zero result clears the model's flag and
 * reports an ErrorMsg with code 0.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.core.AppConfig;
import core.CallbackDispatcher;
import app.core.SettingFlags;
import app.core3.LogUtil2;
import app.core2.DebugLog;
import app.qr.DeleteConfirmAction;
import app.util.StringUtils;
import app.audio.FeatureLog;

public final class StartTask implements Runnable {
    public final String translateLang;

    public final String sessionId;

    public final String language;

    public final boolean translate;

    public final SpeechService model;

    /**
     * Selects the branch in run; each mode reads the fields differently.
     */
    public final int mode;

    public StartTask(SpeechService model, String sessionId, String language, String translateLang, boolean translate, int mode) {
        this.mode = mode;
        this.model = model;
        this.sessionId = sessionId;
        this.language = language;
        this.translateLang = translateLang;
        this.translate = translate;
    }

    // Mode 0 starts an AST session on RtasrModel; any other mode starts an RTASR session on RtasrModel2.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RtasrModel rtasrModel = (RtasrModel)this.model;
                String sid = this.sessionId;
                String lang = this.language;
                String transLang = this.translateLang;
                boolean doTranslate = this.translate;
                RegionType regionType = RegionType.SG_TYPE;
                // A new AST is created on each run, replacing any earlier instance held by the
                // model.
                rtasrModel.ast = new AST(regionType);
                int keyIndex = Key.index;
                SettingFlags settings = AppConfig.settings;
                String appId = Key.getASTAppId(settings.config);
                String accessKey = Key.getASTAccessKey(settings.config);
                String accessSecret = Key.getASTAccessSecret(settings.config);
                rtasrModel.ast.setParams("ast_appid", appId);
                rtasrModel.ast.setParams("ast_apikey", accessKey);
                rtasrModel.ast.setParams("ast_apisecret", accessSecret);
                AstCallbackHandler callbacks = new AstCallbackHandler(rtasrModel, sid, lang, transLang);
                rtasrModel.ast.registerCallbacks(callbacks);
                // The target language is set only when translation is requested and a language is
                // given.
                if (doTranslate) {
                    if (!StringUtils.isEmpty(transLang)) {
                        rtasrModel.ast.setParams("target_lang", transLang);
                        rtasrModel.ast.setParams("trans_type", "normal");
                    }
                }

                // Speech synthesis also needs the model's ttsEnabled flag and uses the speed from
                // the settings.
                if (rtasrModel.ttsEnabled && doTranslate && !StringUtils.isEmpty(transLang)) {
                    rtasrModel.ast.setParams("use_tts", "true");
                    rtasrModel.ast.setParams("tts_target_lang", transLang);
                    rtasrModel.ast.setParams("tts_speed", settings.ttsSpeed);
                    if (!StringUtils.isEmpty(null)) {
                        rtasrModel.ast.setParams("tts_speaker", null);
                    }
                }

                rtasrModel.ast.setParams("eng_vad_mdn", 2);
                FeatureLog.logInfo("RTASRModelImplAST", "lang = " + lang + " tranLanguage = " + transLang + " enableTTS = " + rtasrModel.ttsEnabled);
                int startResult = rtasrModel.ast.start(lang, "opus-wb", 16000, sid);
                DebugLog.logValue("mAST.start ret: ", startResult, "RTASRModelImplAST");
                if (startResult == 0) {
                    rtasrModel.recorder.listener = new CallbackDispatcher(7, rtasrModel);
                    // lastTime is stamped before startTimer, whose first tick runs at once, so
                    // elapsed time counts from this start.
                    rtasrModel.lastTime = System.currentTimeMillis();
                    rtasrModel.startTimer();
                    rtasrModel.recorder.startRecording();
                } else {
                    // Clearing running lets uploadAudio start a session again after a failed
                    // start.
                    rtasrModel.running = false;
                    String message = LogUtil2.concat("run error: ", startResult);
                    ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplAST", 0, message);
                    ValueCallback2 errorListener = rtasrModel.errorListener;
                    if (errorListener != null) {
                        errorListener.onResult(errorMsg);
                    }
                }
                break;
            }
            default: {
                RtasrModel2 rtasrModel = (RtasrModel2)this.model;
                // In this mode the fields hold other values: sessionId carries the language,
                // language carries the target language, and translateLang carries the tag passed
                // to start.
                String lang = this.sessionId;
                String transLang = this.language;
                String tag = this.translateLang;
                boolean doTranslate = this.translate;
                int keyIndex = Key.index;
                String rtasrKey = Key.getIflyRtasrKey(AppConfig.settings.config);
                rtasrModel.client = new RTASR(rtasrKey);
                RtasrCallbacks callbacks = new RtasrCallbacks(rtasrModel, lang, transLang, tag);
                rtasrModel.client.registerCallbacks(callbacks);
                rtasrModel.client.lang(lang);
                rtasrModel.client.transType("normal");
                rtasrModel.client.vadMdn(2);
                // Translation strategy and target language are applied only when translate is
                // true.
                if (doTranslate) {
                    rtasrModel.client.transStrategy(2);
                    rtasrModel.client.targetLang(transLang);
                }

                FeatureLog.logInfo("RTASRModelImplIf", "lang = " + lang + " tranLanguage = " + transLang);
                int startResult = rtasrModel.client.start(tag);
                DebugLog.logValue("mRTASR.start ret:", startResult, "RTASRModelImplIf");
                if (startResult == 0) {
                    rtasrModel.state.listener = new DeleteConfirmAction(13, rtasrModel);
                    rtasrModel.lastTickMillis = System.currentTimeMillis();
                    rtasrModel.startTimer();
                    rtasrModel.state.startRecording();
                } else {
                    // On failure the started flag is reset, and the error goes through notifyError
                    // rather than a listener field.
                    rtasrModel.started = false;
                    String message = LogUtil2.concat("run error:", startResult);
                    ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIf", 0, message);
                    rtasrModel.notifyError(errorMsg);
                }
                break;
            }
        }
    }
}
