/*
 * Holds static lookup tables that turn enum constants into small case numbers for switch
 * statements, filled once when the class loads.
 */
package app.device;

import com.selviro.velbevan.data.DeviceSide;

import device.headset.ClickType;

/**
 * 枚举 switch 使用的序号映射表。
 */
public abstract class DeviceSideSwitchMap {
    /**
     * Indexed by DeviceSide ordinal: LEFT maps to 1, RIGHT to 2, and any other slot stays 0.
     */
    public static final int[] $SwitchMap$com$selviro$velbevan$data$DeviceSide = new int[DeviceSide.values().length];
    public static final int[] $SwitchMap$app$key$ClickType;

    static {
        // Each store is wrapped in a NoSuchFieldError catch, so an absent enum constant leaves its
        // slot at 0 instead of failing class loading.
        try {
            $SwitchMap$com$selviro$velbevan$data$DeviceSide[DeviceSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$selviro$velbevan$data$DeviceSide[DeviceSide.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from ClickType.values(); slots 1 through 6 are set to their own index, and slot 0
        // stays 0.
        $SwitchMap$app$key$ClickType = new int[ClickType.values().length];
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ClickType clickType = ClickType.NONE;
            $SwitchMap$app$key$ClickType[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
