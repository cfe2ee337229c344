package com.galvozo.devicemanager.models;

/**
 * Maximum output volume: whether the limit is on and the limit value (0 to 16).
 */
public final class VolumeLimitSetting {
    private final boolean limit;
    private final int limitValue;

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

    @Override
    public String toString() {
        return "VolumeLimitSetting{limit=" + limit + ", limitValue=" + limitValue + "}";
    }
}
