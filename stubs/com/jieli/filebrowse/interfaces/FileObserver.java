// Stands in for com.jieli.filebrowse.interfaces.FileObserver of the vendor file-browse SDK (not served): progress and results of browsing the device's files and cards.
package com.jieli.filebrowse.interfaces;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    void onFileReceiver(List<FileStruct> fileStructs);

    void onFileReadStop(boolean isEnd);

    void onFileReadStart();

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List<SDCardBean> onlineCards);

    void OnFlayCallback(boolean success);
}
