/*
 * Callbacks for chat screen events: observed recording data, cancellation, a loaded result, and a
 * picked photo with its path.
 */
package app.speech;

import android.net.Uri;
import app.viewmodel.AudioRecordObserver;
import com.google.gson.internal.d_2;

public interface ChatEventListener {
    void onData(AudioRecordObserver observer);

    void onCancel();

    void onConfigLoaded(d_2 result);

    void onPhotoPicked(Uri uri, String imagePath);
}
