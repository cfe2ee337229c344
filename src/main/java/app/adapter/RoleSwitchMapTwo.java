/*
 * Same table as RoleSwitchMapOne: one slot per Role ordinal, 1 for Role.B and 0 elsewhere, with a
 * missing B tolerated.
 */
package app.adapter;

import com.selviro.ai.constant.Role;

public abstract class RoleSwitchMapTwo {
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
