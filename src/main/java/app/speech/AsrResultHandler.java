/*
 * Receives speech-recognition callbacks for a two-language conversation run by a FreeTalkModel and
 * turns each partial result into a chat entry plus a translation request. For each result it reads
 * only the transcriptions not yet reported, which the owner's elapsed counter tracks. It joins
 * their text and picks the language with the most segments. That language decides whether the
 * speaker is role A (the first language) or role B (the translate language), and the owner's
 * MtModel translates in the opposite direction, with the reply arriving in
 * TranslateResultCallback. A final result restarts listening, and an error stops the owner.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import java.util.HashMap;
import java.util.List;

import app.language.LanguageLists;
import app.audio.FeatureLog;
import app.audio.JsonUtil;

public final class AsrResultHandler implements AsrCallbacks
{
    /**
     * Language of role A; its AI ASR code is compared with the dominant segment language.
     */
    public final String language;

    public final String translateLang;

    public final FreeTalkModel owner;

    @Override
    public final void onBeginOfSpeech() { }

    @Override
    public final void onEndOfSpeech() { }

    public AsrResultHandler(FreeTalkModel owner, String language, String translateLang) {
        this.owner = owner;
        this.language = language;
        this.translateLang = translateLang;
    }

    @Override
    public final void onError(ASR.ASRError error, Object tag) {
        // running is cleared before stopAsync, so the owner no longer counts as listening.
        FeatureLog.logDebug("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        owner.running = false;
        owner.stopAsync();
    }

    @Override
    public final void onRecordVolume(double volume, int level) { }

    @Override
    public final void onResult(ASR.ASRResult result, Object tag) {
        int status = result.getStatus();
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult status = " + status);
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tag = " + tag);
        // Status 2 ends the recognition turn; any other status carries transcriptions to report.
        if (status == 2) {
            // Final result: start listening again with the same settings.
            owner.running = false;
            FreeTalkModel model = owner;
            String sessionId = model.sessionId;
            String modelLanguage = model.language;
            boolean useCantonese = model.useCantonese;
            String sourceName = model.sourceName;
            // Restarts with the owner's stored session, language, Cantonese flag and source name,
            // so the next turn runs with the same settings.
            model.start(sessionId, modelLanguage, useCantonese, sourceName);
        } else {
            // A new id for each reported result, shared by the notified entry and its translation
            // request so both refer to the same item.
            String sessionId = "FreeTalkModelImplIf" + System.currentTimeMillis();
            StringBuilder textBuilder = new StringBuilder();
            HashMap langCounts = new HashMap<>();
            List<Transcription> transcriptions = result.getTranscriptions();
            // owner.elapsed counts transcriptions already reported, and both counters advance
            // together, so those are skipped. For example, with elapsed 2 and four transcriptions,
            // only indices 2 and 3 are read and elapsed ends at 4.
            int index = owner.elapsed;
            String topLang = null;
            int topCount = 0;

            // Collect the new transcriptions and find the language with the most segments.
            while (index < transcriptions.size()) {
                owner.elapsed++;
                List<Segment> segments = transcriptions.get(index).getSegments();
                int segmentIndex = 0;

                while (segmentIndex < segments.size()) {
                    Segment segment = segments.get(segmentIndex);
                    String text = segment.getText();
                    String lg = segment.getLg();
                    textBuilder.append(text);
                    Integer count = (Integer)langCounts.get(lg);
                    int newCount;
                    if (count == null) {
                        // The first segment of a language counts 1, so a language seen once
                        // already beats topCount 0.
                        newCount = 1;
                    } else {
                        newCount = count.intValue() + 1;
                    }

                    langCounts.put(lg, newCount);
                    // Strict greater-than keeps the language that first reached a tied count:
                    // segments in cn then en give each a count of 1, and cn stays topLang.
                    if (newCount > topCount) {
                        topLang = lg;
                        topCount = newCount;
                    }

                    ++segmentIndex;
                }

                ++index;
            }

            // No new segments means nothing is reported for this result.
            if (topLang == null) {
                return;
            }

            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult language = " + language);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + translateLang);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult resultTextLang = ".concat(topLang));
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult textSb = " + textBuilder);
            FeatureLog.logDebug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtil.gson.toJson(langCounts));
            LanguageListItem languageItem = LanguageLists.findByLang(language, LanguageLists.getAsrLanguages());
            LanguageListItem translateItem = LanguageLists.findByLang(translateLang, LanguageLists.getAsrLanguages());
            // If either configured language is missing from the ASR language list, nothing is
            // notified or translated.
            if (languageItem == null) {
                return;
            }

            if (translateItem == null) {
                return;
            }

            // If the dominant language matches neither configured language, the result is dropped
            // without notice.
            if (topLang.equals(languageItem.getAiAsrLang())) {
                // Role A speaks language; the entry is notified first, then translated into
                // translateLang with callback mode 0.
                RTASRData data = new RTASRData(Role.A.name(), sessionId, 2, language, textBuilder.toString(), 0, translateLang, "");
                owner.notifyResult(data);
                MtModel translator = owner.helper;
                translator.translate(sessionId, language, translateLang, textBuilder.toString(), new TranslateResultCallback(this, data, 0));
            } else if (topLang.equals(translateItem.getAiAsrLang())) {
                // Role B is the reverse: source translateLang, target language, callback mode 1.
                RTASRData data = new RTASRData(Role.B.name(), sessionId, 2, translateLang, textBuilder.toString(), 0, language, "");
                owner.notifyResult(data);
                MtModel translator = owner.helper;
                translator.translate(sessionId, translateLang, language, textBuilder.toString(), new TranslateResultCallback(this, data, 1));
            }
        }

    }
}
