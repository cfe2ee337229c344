/*
 * Holds a mutable volume limit pair: an on/off flag and a limit value. Unlike the request classes,
 * its setters let a caller change both after construction.
 */
package com.galvozo.devicemanager.models;

/**
 * Maximum output volume: whether the limit is on and the limit value (0 to 16).
 */
public final class VolumeLimitSetting {
    private boolean limit;
    private int limitValue;

    /**
     * Both values are stored as given; nothing here enforces the 0 to 16 range.
     */
    public VolumeLimitSetting(boolean limit, int limitValue) {
        this.limit = limit;
        this.limitValue = limitValue;
    }

    public boolean isLimit() {
        return limit;
    }

    public int getLimitValue() {
        return limitValue;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public void setLimitValue(int limitValue) {
        this.limitValue = limitValue;
    }

    @Override
    public String toString() {
        return "VolumeLimitSetting{limit=" + limit + ", limitValue=" + limitValue + "}";
    }
}
