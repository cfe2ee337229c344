package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * One product's details for the device screens: the latest firmware (version, what changed, its
 * files) and the instructions page. Version and text are raw strings, as in Product.
 */
public class ProductInfo {
    /**
     * Kept as the raw text the server sends, so nothing here parses or compares versions.
     */
    private String firmwareVersion;
    private String firmwareUpdateDesc;
    /**
     * Null when absent; callers take a download URL only when exactly one file is listed.
     */
    private List<FirmwareFile> firmwareList;
    private String instructionsPage;

    /**
     * Returns the held list itself, not a copy, so changes made by a caller show up here; it may
     * be null.
     */
    public List<FirmwareFile> getFirmwareList() {
        return firmwareList;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getInstructionsPage() {
        return instructionsPage;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", firmwareUpdateDesc='" + firmwareUpdateDesc + '\'' +
                ", firmwareList=" + firmwareList +
                ", instructionsPage='" + instructionsPage + '\'' +
                '}';
    }
}
