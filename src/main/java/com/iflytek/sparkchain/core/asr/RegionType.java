package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.Const;

/**
 * Region types are passed to native creation through getValue(), so the numbers, not the
 * declaration order, are what matter.
 */
public enum RegionType implements Const {
    DEFAULT_TYPE(0),
    SG_TYPE(1),
    EU_TYPE(2),
    CN_LLM_TYPE(3),;

    private final int value;
    private RegionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Values 0 to 3 map back to a constant; any other value gives null. This int overload
     * is separate from the built-in valueOf(String).
     */
    public static RegionType valueOf(int value) {
        if(value == 0) return DEFAULT_TYPE;
        else if(value == 1) return SG_TYPE;
        else if(value == 2) return EU_TYPE;
        else if(value == 3) return CN_LLM_TYPE;
        return null;
    }
}
