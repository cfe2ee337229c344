/*
 * Pairs two string identifiers, bid and pid, in a mutable holder with getters and setters.
 */
package com.selviro.ai.data;

public class AuthCodeLimit {

    private String bid;
    private String pid;

    public AuthCodeLimit(String bid, String pid) {
        this.bid = bid;
        this.pid = pid;
    }

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
