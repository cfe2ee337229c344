// Stands in for com.jieli.filebrowse.interfaces.lrc.LrcReadObserver of the vendor file-browse SDK (not served): progress of reading a song's lyrics from the device.
package com.jieli.filebrowse.interfaces.lrc;

public interface LrcReadObserver {
    void onLrcReadStart();

    void onLrcReadStop(String path);

    void onLrcReadFailed(int code);
}
