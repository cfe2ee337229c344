/*
 * Table indexed by Role ordinal in which Role.B holds 1 and every other role holds 0; if B is
 * absent, the error is swallowed.
 */
package app.adapter;

import com.selviro.ai.constant.Role;

public abstract class RoleSwitchMapOne {
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
