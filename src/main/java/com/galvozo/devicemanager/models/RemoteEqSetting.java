/*
 * Pairs a feature id with its gain bytes. The array is stored and returned as given, not copied,
 * so later changes to it show through getGains and toString.
 */
package com.galvozo.devicemanager.models;

import java.util.Arrays;

/**
 * One EQ entry held by the device: a feature id and its gain bytes.
 */
public final class RemoteEqSetting {
    private final byte featureId;
    private final byte[] bytes;

    public RemoteEqSetting(byte featureId, byte[] bytes) {
        this.featureId = featureId;
        this.bytes = bytes;
    }

    public byte getFeatureId() {
        return featureId;
    }

    public byte[] getGains() {
        return bytes;
    }

    @Override
    public String toString() {
        return "RemoteEqSetting{featureId=" + featureId + ", bytes=" + Arrays.toString(bytes) + "}";
    }
}
