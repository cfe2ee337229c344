/*
 * Immutable triple that pairs an earphone side with a press type and the function it triggers; the
 * constructor sets each field once and getters read them back.
 */
package com.selviro.velbevan.data;

import device.headset.ClickFunction;
import device.headset.ClickType;

/**
 * One key assignment: which earphone side, which press, and the function it triggers.
 */
public class KeySettingsData {
    private final DeviceSide deviceSide;
    private final ClickType uiAction;
    private final ClickFunction uiFunction;

    /**
     * No argument is checked, so any field may hold null.
     */
    public KeySettingsData(DeviceSide deviceSide, ClickType uiAction, ClickFunction uiFunction) {
        this.deviceSide = deviceSide;
        this.uiAction = uiAction;
        this.uiFunction = uiFunction;
    }

    public DeviceSide getDeviceSide() {
        return deviceSide;
    }

    public ClickType getUiAction() {
        return uiAction;
    }

    public ClickFunction getUiFunction() {
        return uiFunction;
    }

    @Override
    public String toString() {
        return "KeySettingsData{deviceSide=" + deviceSide + ", uiAction=" + uiAction + ", uiFunction=" + uiFunction + "}";
    }
}
