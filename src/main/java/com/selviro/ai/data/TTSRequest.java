/*
 * Bundles one text-to-speech request: a tag, the text to speak, a speaker name and an int speed.
 */
package com.selviro.ai.data;

public class TTSRequest {

    private String tag;
    private String text;
    private String spokenMan;
    /**
     * Stored without a range check, so any bounds are enforced by whatever consumes the request.
     */
    private int speed;

    public TTSRequest(String tag, String text, String spokenMan, int speed) {
        this.tag = tag;
        this.text = text;
        this.spokenMan = spokenMan;
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public String getSpokenMan() {
        return spokenMan;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSpokenMan(String spokenMan) {
        this.spokenMan = spokenMan;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }
}
