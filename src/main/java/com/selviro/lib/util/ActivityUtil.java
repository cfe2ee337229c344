/*
 * Starts the given activity class from a context with a plain explicit intent that carries no
 * extras or flags.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void jump(Context from,Class<?> to){

        Intent intent=new Intent(from,to);
        from.startActivity(intent);
    }
}
