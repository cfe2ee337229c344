// Stands in for com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus of the vendor Bluetooth SDK (not served): the hearing-assist gains per channel
package com.jieli.bluetooth.bean.device.hearing;

public class HearingChannelsStatus {
    private int channels;
    private int[] leftValues;
    private int[] rightValues;

    public int getChannels() {
        return channels;
    }

    public HearingChannelsStatus setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public int[] getLeftValues() {
        return leftValues;
    }

    public HearingChannelsStatus setLeftValues(int[] leftValues) {
        this.leftValues = leftValues;
        return this;
    }

    public int[] getRightValues() {
        return rightValues;
    }

    public HearingChannelsStatus setRightValues(int[] rightValues) {
        this.rightValues = rightValues;
        return this;
    }

    @Override
    public String toString() {
        return "HearingChannelsStatus{" + "channels=" + channels + ", " + "leftValues=" + leftValues + ", " + "rightValues=" + rightValues + "}";
    }
}
