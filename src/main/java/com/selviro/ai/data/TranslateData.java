/*
 * Mutable holder for one translation result, linking a tag, the source text and language, and the
 * translated text and language.
 */
package com.selviro.ai.data;

/**
 * There is no constructor beyond the implicit one, so all five fields are null until their setters
 * are called.
 */
public class TranslateData {
    private String tag; //一致性标记
    private String srcLang; //原语种
    private String outLang; //出参语种
    private String srcText; //原始文本
    private String outText; //译文本

    public String getOutLang() {
        return outLang;
    }

    public String getOutText() {
        return outText;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getSrcText() {
        return srcText;
    }

    public String getTag() {
        return tag;
    }

    public void setOutLang(String outLang) {
        this.outLang = outLang;
    }

    public void setOutText(String outText) {
        this.outText = outText;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
