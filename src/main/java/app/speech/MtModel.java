/*
 * Translates text with cached ITS engines in one of two modes chosen by modelType. Mode 0 uses
 * ITRANS and routes any pair without Chinese through Chinese in two hops; any other value uses
 * GTRANS and translates in one hop. Engines are kept per language pair in itsCache and reused, and
 * each translate call registers a new callback object on them. A translating flag plus a start
 * timestamp reject overlapping calls for up to 10 seconds. Results arrive through the registered
 * callback objects, while errors raised in this class go only to errorListener.
 */
package app.speech;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.TranslateData;

import java.util.HashMap;

import app.language.LanguageLists;

import app.core2.DebugLog;

import app.audio.FeatureLog;

public final class MtModel {
    public TranslateCallback successListener;

    public TranslateCallback errorListener;

    public final int modelType;

    /**
     * Maps "src_out" keys, such as "en_cn", to ITS instances. Entries are never removed here, so
     * each pair's engine lives as long as this model.
     */
    public final HashMap itsCache;
    /**
     * 上次翻译校验时间
     */
    public long lastTranslateTime;

    /**
     * 标记当前是否处于翻译中
     */
    public boolean translating;

    public MtModel(int modelType) {
        this.modelType = modelType;
        // Both branches do the same initialization, so modelType only affects engine choice and
        // routing in the later methods.
        switch (this.modelType) {
            default:
                translating = false;
                itsCache = new java.util.HashMap<String, ITS>();
                return;
            case 1:
                translating = false;
                itsCache = new java.util.HashMap<String, ITS>();
                return;
        }
    }


    /**
     * 根据源语言和目标语言生成缓存的key
     *
     * @param srcLanguage 源语言
     * @param outLanguage 目标语言
     * @return 缓存的key
     */
    public final String buildCacheKey(String srcLanguage, String outLanguage) {
        // Both branches build the same key: "en" and "fr" give "en_fr".
        switch (this.modelType) {
            default:
                return srcLanguage + "_" + outLanguage;
            case 1:
                return srcLanguage + "_" + outLanguage;
        }
    }

    /**
     * 从缓存获取ITS实例，如果不存在则创建并缓存
     *
     * @param srcLanguage 源语言
     * @param outLanguage 目标语言
     * @return ITS实例
     */
    public final ITS getOrCreateIts(String srcLanguage, String outLanguage) {
        // Only modelType 0 gets ITRANS engines. A value of 1, and every other value, falls to
        // default and gets GTRANS engines, logged under the overseas tag.
        switch (this.modelType) {
            case 0:
                String key = buildCacheKey(srcLanguage, outLanguage);
                ITS its0 = (ITS) itsCache.get(key);
                if (its0 == null) {
                    its0 = new ITS(srcLanguage, outLanguage, TransType.ITRANS);
                    itsCache.put(key, its0);
                    FeatureLog.logDebug(
                            "MTModelImplIf", "Created new ITS for: " + key);
                }
                return its0;
            default:
                String key2 = buildCacheKey(srcLanguage, outLanguage);
                ITS its2 = (ITS) itsCache.get(key2);
                if (its2 == null) {
                    its2 = new ITS(srcLanguage, outLanguage, TransType.GTRANS);
                    itsCache.put(key2, its2);
                    FeatureLog.logDebug("MTModelImplIfOversea", "Created new ITS for: " + key2);
                }
                return its2;
        }
    }

    /**
     * 通知成功结果
     *
     * @param result 翻译结果
     */
    public final void notifySuccess(TranslateData result) {
        switch (this.modelType) {
            default:
                // With no listener set, the result is dropped silently.
                if (successListener != null) {
                    successListener.onResult(result);
                    return;
                }
                return;
            case 1:
                if (successListener != null) {
                    successListener.onResult(result);
                    return;
                }
                return;
        }
    }

    /**
     * 通知错误
     *
     * @param error 错误信息
     */
    public final void notifyError(ErrorMsg error) {
        switch (this.modelType) {
            default:
                // With no errorListener, the error is dropped; this method does not tell the
                // per-call listener.
                if (errorListener != null) {
                    errorListener.onResult(error);
                    return;
                }
                return;
            case 1:
                if (errorListener != null) {
                    errorListener.onResult(error);
                    return;
                }
                return;
        }
    }

    /**
     * 翻译文本
     *
     * @param tag         回调标签
     * @param srcLanguage 源语言
     * @param outLanguage 目标语言
     * @param srcText     源文本
     */
    public final void translate(
            String tag, String srcLanguage, String outLanguage, String srcText, TranslateCallback listener) {
        switch (this.modelType) {
            case 0:
                if (TextUtils.isEmpty(srcText)) {
                    FeatureLog.logError("MTModelImplIf", "srcText is null");
                    return;
                }
                // The busy check holds only for 10 s after the last start. If a run starts at t =
                // 0 and never clears the flag, a call at t = 4000 ms is rejected and a call at t =
                // 12000 ms goes ahead.
                if (translating && System.currentTimeMillis() - lastTranslateTime < 10000) {
                    FeatureLog.logError("MTModelImplIf", "isTranslate");
                    return;
                }
                // The timestamp is taken before routing, so both the one-hop and the two-hop paths
                // are timed from here.
                lastTranslateTime = System.currentTimeMillis();
                // With Chinese on either side, one ITRANS hop is enough. Otherwise the text goes
                // through Chinese: en to fr runs en to cn, then cn to fr.
                if ("cn".equals(srcLanguage) || "cn".equals(outLanguage)) {
                    // 源语言或目标语言为中文时直接翻译
                    translateDirect(tag, srcLanguage, outLanguage, srcText, listener);
                    return;
                }

                translating = true;
                FeatureLog.logDebug(
                        "MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
                FeatureLog.logDebug("MTModelImplIf", "srcText " + srcText);
                // 创建源语言到中文的ITS实例
                ITS itsSrcToCn = getOrCreateIts(srcLanguage, "cn");
                // 创建中文到目标语言的ITS实例
                ITS itsCnToTarget = getOrCreateIts("cn", outLanguage);
                // 为源语言->中文的翻译器设置回调
                itsSrcToCn.registerCallbacks(new ItsTranslateCallback(this, itsCnToTarget));
                // 为中文->目标语言的翻译器设置最终回调
                itsCnToTarget.registerCallbacks(
                        new TextTranslateCallback(this, srcLanguage, outLanguage, listener));

                // 开始执行第一步：源语言 -> 中文
                int ret = itsSrcToCn.arun(srcText, tag);
                // 打印运行结果
                DebugLog.logValue("its.arun ret1:", ret, "MTModelImplIf");
                // A non-zero return clears the flag and reports through errorListener only; the
                // per-call listener is not called on this path.
                if (ret != 0) {
                    translating = false;
                    notifyError(new ErrorMsg("MTModelImplIf", 0, "run error1:" + ret));
                    return;
                }
                return;
            default:
                if (TextUtils.isEmpty(srcText)) {
                    FeatureLog.logError("MTModelImplIfOversea", "srcText is null");
                    return;
                }
                if (translating && System.currentTimeMillis() - lastTranslateTime < 10000) {
                    FeatureLog.logError("MTModelImplIfOversea", "isTranslate");
                    return;
                }
                lastTranslateTime = System.currentTimeMillis();
                // Non-zero modes skip the Chinese check and always go in one hop.
                translateDirect(tag, srcLanguage, outLanguage, srcText, listener);
                return;
        }
    }

    public final void translateByLanguageName(
            String tag, String srcLanguage, String outLanguage, String srcText, TranslateCallback listener) {
        switch (this.modelType) {
            default:
                // Both branches are the same: each name is looked up in the TTS language list, and
                // its ITS code is passed to translate.
                LanguageListItem srcLangOpt =
                        LanguageLists.findByLang(srcLanguage, LanguageLists.getTtsLanguages());
                LanguageListItem destLangOpt =
                        LanguageLists.findByLang(outLanguage, LanguageLists.getTtsLanguages());
                // If either lookup fails, the call ends with no translation and no error
                // notification.
                if (srcLangOpt != null && destLangOpt != null) {
                    // 直接使用Option构建语言对
                    translate(
                            tag,
                            srcLangOpt.getItsLang(),
                            destLangOpt.getItsLang(),
                            srcText,
                            listener
                    );
                    return;
                }
                return;
            case 1:
                LanguageListItem srcLangOpt2 =
                        LanguageLists.findByLang(srcLanguage, LanguageLists.getTtsLanguages());
                LanguageListItem destLangOpt2 =
                        LanguageLists.findByLang(outLanguage, LanguageLists.getTtsLanguages());
                if (srcLangOpt2 != null && destLangOpt2 != null) {
                    // 直接使用item数据类构建语言对
                    translate(
                            tag,
                            srcLangOpt2.getItsLang(),
                            destLangOpt2.getItsLang(),
                            srcText,
                            listener
                    );
                    return;
                }
                return;
        }
    }

    /**
     * 直接翻译方法（用于与中文交互）
     */
    public final void translateDirect(
            String tag, String srcLanguage, String outLanguage, String srcText, TranslateCallback listener) {
        switch (this.modelType) {
            case 0:
                // The flag is set before the engine runs and is cleared here only when arun fails.
                // On success, clearing it is left to the registered callback.
                translating = true;
                FeatureLog.logDebug(
                        "MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
                FeatureLog.logDebug("MTModelImplIf", "srcText " + srcText);
                // 从缓存获取或创建ITS实例
                ITS its = getOrCreateIts(srcLanguage, outLanguage);
                // 为ITS实例设置回调
                its.registerCallbacks(
                        new TranslationCallbacks(this, srcLanguage, outLanguage, listener));
                // 开始翻译
                int ret = its.arun(srcText, tag);
                // 打印运行结果
                DebugLog.logValue("its.arun ret:", ret, "MTModelImplIf");
                if (ret != 0) {
                    translating = false;
                    notifyError(new ErrorMsg("MTModelImplIf", 0, "run error:" + ret));
                    return;
                }
                return;
            default:
                // This path registers TranslateCallbackOversea, which clears the flag after
                // delivering the result.
                translating = true;
                FeatureLog.logDebug(
                        "MTModelImplIfOversea",
                        "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
                FeatureLog.logDebug("MTModelImplIfOversea", "srcText " + srcText);
                // 从缓存获取或创建ITS实例
                ITS its2 = getOrCreateIts(srcLanguage, outLanguage);
                // 为ITS实例设置回调
                its2.registerCallbacks(
                        new TranslateCallbackOversea(this, srcLanguage, outLanguage, listener));
                // 开始翻译
                int ret2 = its2.arun(srcText, tag);
                // 打印运行结果
                DebugLog.logValue("its.arun ret:", ret2, "MTModelImplIfOversea");
                // Failure is handled as in mode 0: the flag is cleared and the error is reported
                // under the overseas tag.
                if (ret2 != 0) {
                    translating = false;
                    notifyError(new ErrorMsg("MTModelImplIfOversea", 0, "run error:" + ret2));
                    return;
                }
                return;
        }
    }
}
