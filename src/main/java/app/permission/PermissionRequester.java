package app.permission;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import action.ActionCallback;

/**
 * Asks the system for the permissions not yet granted and answers the callback: onGranted when
 * all of them are granted, otherwise onDenied with the refused ones.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, List permissions, PermissionInterceptor interceptor, PermissionResultCallback callback) {
        // Elements must be Strings; any other type makes toArray throw ArrayStoreException.
        String[] names = (String[]) permissions.toArray(new String[0]);
        // A non-ComponentActivity activity throws ClassCastException.
        ActionCallback.requestPermissions((ComponentActivity) activity, names, granted -> {
            if (granted) {
                PermissionInterceptor.dispatchGranted(permissions, true, callback);
                return;
            }
            ArrayList<String> denied = new ArrayList<>();
            // After a refusal each name is checked again, so denied holds only those still
            // refused, in request order.
            for (String name : names) {
                if (!PermissionChecker.isGranted(activity, java.util.Collections.singletonList(name))) {
                    denied.add(name);
                }
            }
            // doNotAskAgain is always false here.
            callback.onDenied(denied, false);
        });
    }
}
