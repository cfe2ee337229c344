/*
 * Builds a Role ordinal table for switches: Role.B maps to label 1, others stay 0, and a missing
 * constant is skipped.
 */
package app.adapter;

import com.selviro.ai.constant.Role;

public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
