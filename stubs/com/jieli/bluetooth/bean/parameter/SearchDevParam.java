// Stands in for com.jieli.bluetooth.bean.parameter.SearchDevParam of the vendor Bluetooth SDK (not served): a find-my-earphone request (op, timeout, which side)
package com.jieli.bluetooth.bean.parameter;

public class SearchDevParam {
    private int op;
    private int timeout;
    private int way;
    private int player;

    public int getOp() {
        return op;
    }

    public SearchDevParam setOp(int op) {
        this.op = op;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public SearchDevParam setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getWay() {
        return way;
    }

    public SearchDevParam setWay(int way) {
        this.way = way;
        return this;
    }

    public int getPlayer() {
        return player;
    }

    public SearchDevParam setPlayer(int player) {
        this.player = player;
        return this;
    }

    @Override
    public String toString() {
        return "SearchDevParam{" + "op=" + op + ", " + "timeout=" + timeout + ", " + "way=" + way + ", " + "player=" + player + "}";
    }
}
