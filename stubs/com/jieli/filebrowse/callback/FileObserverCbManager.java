// Stands in for com.jieli.filebrowse.callback.FileObserverCbManager of the vendor file-browse SDK (not served): its static per-event dispatchers that app.observer's callback handlers call for each registered FileObserver.
package com.jieli.filebrowse.callback;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.FileObserver;

import java.util.List;

public class FileObserverCbManager {

    /** Files of the current folder received. */
    @SuppressWarnings("unchecked")
    public static void a(List list, FileObserver observer) {
        observer.onFileReceiver((List<FileStruct>) list);
    }

    /** The set of online cards changed. */
    @SuppressWarnings("unchecked")
    public static void b(List list, FileObserver observer) {
        observer.onSdCardStatusChange((List<SDCardBean>) list);
    }

    /** Reading a folder stopped; the flag tells whether its end was reached. */
    public static void a(boolean isEnd, FileObserver observer) {
        observer.onFileReadStop(isEnd);
    }

    /** Result of asking the device to play a file. */
    public static void b(boolean success, FileObserver observer) {
        observer.OnFlayCallback(success);
    }
}
