/*
 * Describes one product: its category id, name, description, firmware details and a list of image
 * strings, with getters and setters and no checks. ProductCategory holds lists of these, and
 * getFirstImage gives a null-guarded way to read the first image.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class Product {

    private String id;
    private String cateId;
    private String pid;
    private String name;
    /**
     * Kept as text, so nothing here compares versions numerically; "10" sorts before "9" as a
     * string.
     */
    private String firmwareVersion;
    private String firmwareUpdateDesc;
    private String firmwarePath;
    private String desc;
    /**
     * A list here, while MusicData and SoundListItem keep image as one string.
     */
    private List<String> image;
    private String instructionsPage;

    public String getCateId() {
        return cateId;
    }

    public String getDesc() {
        return desc;
    }

    public String getFirmwarePath() {
        return firmwarePath;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Returns element 0 when the list exists and is non-empty, else null; ["p1.png","p2.png"]
     * gives "p1.png". A null stored at index 0 is returned as is.
     */
    public String getFirstImage() {
        if (image != null && !image.isEmpty()) {
            return image.get(0);
        }
        return null;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike getFirstImage this does no null check, so callers get null when no list was set.
     */
    public List<String> getImage() {
        return image;
    }

    public String getInstructionsPage() {
        return instructionsPage;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirmwarePath(String firmwarePath) {
        this.firmwarePath = firmwarePath;
    }

    public void setFirmwareUpdateDesc(String firmwareUpdateDesc) {
        this.firmwareUpdateDesc = firmwareUpdateDesc;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setInstructionsPage(String instructionsPage) {
        this.instructionsPage = instructionsPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
