/*
 * One key-holding object serves two callback roles. As an activity result callback it passes the
 * key and the result map to PermissionsUtil.onPermissionResult. As a callback handler it calls
 * notifyLrcReadStop with that key for each LrcReadObserver it is given.
 */
package app.observer;

import androidx.activity.result.ActivityResultCallback;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.LrcReadObserverCbManager;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;
import com.selviro.lib.util.PermissionsUtil;

import java.util.Map;

public final class LrcReadCallback implements CbBasicHelper.ICallbackHandler, ActivityResultCallback {

    public final String key;

    public LrcReadCallback(String str) {
        this.key = str;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is cast to Map, so any other type throws ClassCastException.
        PermissionsUtil.onPermissionResult(key, (Map) obj);
    }

    @Override
    public final void onCallback(Object obj) {
        LrcReadObserverCbManager.notifyLrcReadStop(key, (LrcReadObserver) obj);
    }
}
