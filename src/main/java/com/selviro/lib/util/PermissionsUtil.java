package com.selviro.lib.util;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

import app.observer.LrcReadCallback;

/**
 * Permission requests whose results come back under the key of the screen that asked.
 */
public class PermissionsUtil {
    /**
     * Must run before the activity starts, as registerForActivityResult demands.
     */
    public static void registerResultCallback(String key, ComponentActivity activity) {
        // Results are delivered to an LrcReadCallback made with the caller's key.
        activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LrcReadCallback(key));
    }

    /**
     * Only logs the grant map, permission name to granted, under the key.
     */
    public static void onPermissionResult(String key, Map<String, Boolean> result) {
        LogUtil.info(key, "permission result " + result);
    }
}
