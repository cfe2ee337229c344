/*
 * A bean of five string fields with getters, setters and a toString that lists them; it is the
 * element type of IflyTextSummaryRequest's ps list. Every field stays null until set.
 */
package com.selviro.ai.data.request;

public class ParagraphInfo {
    private String pb;
    private String pe;
    private String prl;
    private String pt;
    private String ws;

    public String getPb() {
        return this.pb;
    }

    public String getPe() {
        return this.pe;
    }

    public String getPrl() {
        return this.prl;
    }

    public String getPt() {
        return this.pt;
    }

    public String getWs() {
        return this.ws;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public void setPrl(String prl) {
        this.prl = prl;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    @Override
    public String toString() {
        // Prints the fields in the order ws, pt, pb, pe, prl, which is not their declaration
        // order.
        return "ParagraphInfo{ws='" + this.ws + "', pt='" + this.pt + "', pb='" + this.pb + "', pe='" + this.pe + "', prl='" + this.prl + "'}";
    }
}
