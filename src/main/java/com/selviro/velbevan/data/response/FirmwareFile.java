package com.selviro.velbevan.data.response;

/**
 * One firmware file of a product: the address to download it from.
 */
public class FirmwareFile {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Quotes the url, so a null one prints as 'null'.
        return "FirmwareFile{url='" + url + "'}";
    }
}
