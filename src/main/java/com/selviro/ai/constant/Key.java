/*
 * Declares static native getters for string credentials and identifiers, all implemented in a JNI
 * library that the static block loads when the class is first initialized. The boolean parameter
 * on most getters picks between two variants, and only the native side decides what each returns.
 */
package com.selviro.ai.constant;

public abstract class Key {

    public static final int index = 0;

    public static native String getLicenseApiSecret();

    public static native String getIflySolApiKey();

    public static native String getIflySolTenantId();

    public static native String getIflyAppId(boolean isRTi);

    public static native String getIflyApiSecret(boolean isRTi);

    public static native String getIflyApiKey(boolean isRTi);

    public static native String getASTAppId(boolean isRTi);

    public static native String getASTAccessKey(boolean isRTi);

    public static native String getASTAccessSecret(boolean isRTi);

    public static native String getIflyRaasrKey(boolean isRAi);//讯飞录音转写用

    public static native String getIflyRtasrKey(boolean isAi);

    public static native String getChatGptAzureKey();

    static {
        // The library must load before any native getter runs. If it is missing, the error escapes
        // class initialization and the class stays unusable for the rest of the process.
        System.loadLibrary("native");
    }

}
