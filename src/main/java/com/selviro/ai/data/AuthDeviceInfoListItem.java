/*
 * Describes one authorized device for a list: identifiers, MAC, display name, an activation flag,
 * a permanence flag and a validity string.
 */
package com.selviro.ai.data;

public class AuthDeviceInfoListItem {
    private String bid;
    private String pid;
    private String mac;
    private String name;
    private boolean isPermanent;
    private boolean isActivation;
    /**
     * Kept as a raw string, and nothing here parses it or relates it to isPermanent.
     */
    private String validity;

    /**
     * Leaves every field null or false, so an instance can be built first and filled through
     * setters.
     */
    public AuthDeviceInfoListItem() {
    }

    /**
     * Sets only name, MAC, activation and validity, leaving bid and pid null and isPermanent
     * false.
     */
    public AuthDeviceInfoListItem(String name, String mac, boolean isActivation, String validity) {
        this.name = name;
        this.mac = mac;
        this.isActivation = isActivation;
        this.validity = validity;
    }

    public String getBid() {
        return bid;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isActivation() {
        return isActivation;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public void setActivation(boolean activation) {
        isActivation = activation;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermanent(boolean permanent) {
        isPermanent = permanent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
