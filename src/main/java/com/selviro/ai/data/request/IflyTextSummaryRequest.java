/*
 * A summary request pairing a language string with a list of ParagraphInfo entries. Both fields
 * are public and also reachable through getters and setters, and toString prints the list through
 * each entry's toString.
 */
package com.selviro.ai.data.request;

import java.util.List;

public class IflyTextSummaryRequest {
    public String lang;
    /**
     * The constructor and setter store the caller's list reference, so later changes to that list
     * show here.
     */
    public List<ParagraphInfo> ps;

    public IflyTextSummaryRequest(String lang, List<ParagraphInfo> ps) {
        this.lang = lang;
        this.ps = ps;
    }

    public String getLang() {
        return this.lang;
    }

    public List<ParagraphInfo> getPs() {
        return this.ps;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPs(List<ParagraphInfo> ps) {
        this.ps = ps;
    }

    @Override
    public String toString() {
        return "IflyTextSummaryRequest{lang='" + this.lang + "', ps=" + this.ps + '}';
    }
}
