/*
 * Callback handler that passes a fixed list and each FileObserver it is handed to
 * FileObserverCbManager. Kind 0 calls a(list, observer), and every other kind calls b(list,
 * observer), the reverse of the letter choice in the boolean variant.
 */
package app.observer;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

import java.util.List;

public final class FileObserverUpdater implements CbBasicHelper.ICallbackHandler {

    public final int kind;
    public final List list;

    /**
     * The list is kept by reference, so changes made to it later are seen on each call.
     */
    public FileObserverUpdater(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        int kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                FileObserverCbManager.a(list, (FileObserver) obj);
                return;
            default:
                FileObserverCbManager.b(list, (FileObserver) obj);
                return;
        }
    }
}
