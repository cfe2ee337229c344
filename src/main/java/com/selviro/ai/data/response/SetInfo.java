package com.selviro.ai.data.response;

/**
 * Settings the server sends for the licence screen: the address of the demo video.
 */
public class SetInfo {
    /**
     * No setter, so nothing in this class changes it after parsing.
     */
    private String demoVideoUrl;

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }

    @Override
    public String toString() {
        // A null address prints as demoVideoUrl='null'.
        return "SetInfo{demoVideoUrl='" + demoVideoUrl + "'}";
    }
}
