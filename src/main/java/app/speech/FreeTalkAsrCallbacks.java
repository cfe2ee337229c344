/*
 * Turns speech recognition results into two-sided conversation entries for the owning
 * FreeTalkModel. Each non-final result is scanned only from the transcriptions not yet consumed,
 * which model.elapsed tracks. The segment languages are tallied, and the most frequent one decides
 * whether the speaker is side A (language) or side B (translationLanguage). The text is published
 * untranslated, and a TranslateResultHandler later republishes it with the translation. A final
 * result restarts recognition with the model's saved settings, and an error stops the model.
 */
package app.speech;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.language.LanguageLists;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ASR callbacks of FreeTalkModelImplIf.
 */
public final class FreeTalkAsrCallbacks implements AsrCallbacks {

    @Override
    public final void onResult(ASR.ASRResult result, Object content) {
        int status = result.getStatus();
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult status = " + status);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tag = " + content);
        // Status 2 ends this recognition pass: the model is marked idle and immediately started
        // again with its stored session id, language, Cantonese flag and source name.
        int LAST_RES = 2;
        if (status == LAST_RES) {
            model.running = false;
            model.start(model.sessionId, model.language, model.useCantonese, model.sourceName);
            return;
        }
        // Each published result gets a fresh id from the current time, and the untranslated entry
        // and its translation share it.
        String sessionId = "FreeTalkModelImplIf" + System.currentTimeMillis();
        StringBuilder textSb = new StringBuilder();
        Map lgCountMap = new HashMap();
        List transcriptions = result.getTranscriptions();
        List segList;
        // model.elapsed counts the transcriptions already handled and grows by one per
        // transcription, so a later result carrying the same list handles only the added ones.
        // Example: elapsed 3 with 5 transcriptions processes indexes 3 and 4 and leaves elapsed at
        // 5.
        int start = model.elapsed;
        String resultTextLang = null;
        int resultCount = 0;
        for (int i = start; i < transcriptions.size(); i++) {
            model.elapsed++;
            segList = ((Transcription) transcriptions.get(i)).getSegments();
            for (int j = 0; j < segList.size(); j++) {
                Segment seg = (Segment) segList.get(j);
                String text = seg.getText();
                String lg = seg.getLg();
                textSb.append(text);
                Integer tmpVal = (Integer) lgCountMap.get(lg);
                // Each occurrence adds 1, so a language seen three times counts 3. A language
                // must win a strict greater-than comparison to replace the current choice.
                int count = tmpVal == null ? 1 : tmpVal.intValue() + 1;
                lgCountMap.put(lg, count);
                // Example: segment languages x, y, y pick x at count 1, keep x when y reaches 1,
                // then switch to y at 2.
                if (count > resultCount) {
                    resultTextLang = lg;
                    resultCount = count;
                }
            }
        }
        // With no new segments no language is chosen, and the result is dropped.
        if (resultTextLang == null) {
            return;
        }
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult language = " + language);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + translationLanguage);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + resultTextLang);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtil.gson.toJson(lgCountMap));
        // Both configured languages must be found in the ASR language list; otherwise the result
        // is dropped.
        LanguageListItem lg1 = LanguageLists.findByLang(language, LanguageLists.getAsrLanguages());
        LanguageListItem lg2 = LanguageLists.findByLang(translationLanguage, LanguageLists.getAsrLanguages());
        if (lg1 == null || lg2 == null) {
            return;
        }
        // The winning segment language is compared with each side's ASR code, and a match on
        // neither publishes nothing. Side A is translated from language to translationLanguage,
        // and side B the other way.
        if (resultTextLang.equals(lg1.getAiAsrLang())) {
            // Published first with data state 2 and translation state 0; the handler later updates
            // this same object.
            RTASRData data = new RTASRData(Role.A.name(), sessionId, 2, language, textSb.toString(), 0, translationLanguage, "");
            model.notifyResult(data);
            model.helper.translate(sessionId, language, translationLanguage, textSb.toString(), new TranslateResultHandler(this, data, 0));
        } else if (resultTextLang.equals(lg2.getAiAsrLang())) {
            RTASRData data2 = new RTASRData(Role.B.name(), sessionId, 2, translationLanguage, textSb.toString(), 0, language, "");
            model.notifyResult(data2);
            model.helper.translate(sessionId, translationLanguage, language, textSb.toString(), new TranslateResultHandler(this, data2, 1));
        }
    }

    @Override
    public final void onError(final ASR.ASRError error, Object tag) {
        // An error marks the model idle and stops it asynchronously; no restart is attempted here.
        FeatureLog.logDebug("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        model.running = false;
        model.stopAsync();
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onRecordVolume(double v, int i) {
    }

    /**
     * The owner whose running flag, elapsed counter, session settings, publisher and translation
     * helper this callback uses.
     */
    public final FreeTalkModel model;
    public final String language;
    public final String translationLanguage;

    public FreeTalkAsrCallbacks(FreeTalkModel owner, String language, String translationLanguage) {
        this.model = owner;
        this.language = language;
        this.translationLanguage = translationLanguage;
    }
}
