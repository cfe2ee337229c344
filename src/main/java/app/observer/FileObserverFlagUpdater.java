/*
 * Callback handler that applies a fixed boolean to each FileObserver it is handed. Kind 0 calls
 * FileObserverCbManager.b(flag, observer), and every other kind calls
 * FileObserverCbManager.a(flag, observer).
 */
package app.observer;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

public final class FileObserverFlagUpdater implements CbBasicHelper.ICallbackHandler {

    public final int kind;
    public final boolean flag;

    /**
     * Arguments come flag first, kind second; both stay fixed for the handler's lifetime.
     */
    public FileObserverFlagUpdater(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                // obj is cast to FileObserver, so any other type throws ClassCastException.
                FileObserverCbManager.b(flag, (FileObserver) obj);
                return;
            default:
                FileObserverCbManager.a(flag, (FileObserver) obj);
                return;
        }
    }
}
