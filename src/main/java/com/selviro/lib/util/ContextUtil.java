/*
 * Holds one process-wide Context. setAppContext must run before getAppContext is used, or callers
 * get null.
 */
package com.selviro.lib.util;

import android.content.Context;

public class ContextUtil {
    private static Context appContext;

    public static Context getAppContext(){
        return appContext;
    }

    public static void setAppContext(Context context){
        appContext=context;
    }
}
