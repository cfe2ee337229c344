/*
 * Maps each ErrType ordinal to a case number, AUTH to 1 and HTTP to 2, and leaves every other
 * ordinal at 0.
 */
package app.keys;

import com.iflytek.aikit.core.ErrType;

public abstract class ErrTypeSwitchMap {
    public static final int[] $SwitchMap$com$iflytek$aikit$core$ErrType = new int[ErrType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time only leaves its entry 0.
        try {
            $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
