/*
 * Single adapter that forwards values from several listener interfaces into one LiveData, casting
 * each value to the type its mode expects.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.device.ValueCallback;
import app.speech.ChatHistoryListener;
import app.speech.TranslateCallback;
import app.speech.ValueCallback2;
import app.speech.ValueCallback3;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

public final class LiveDataCallback implements ChatHistoryListener, ValueCallback2, ValueCallback3, TranslateCallback,
        ValueCallback {
    public final MutableLiveData liveData;
    public final int mode;

    public LiveDataCallback(MutableLiveData liveData, final int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void onResult(Object result) {
        // Modes 0 and 9 take Boolean, modes 1 to 3 and 5 to 7 take ErrorMsg, mode 4 takes
        // TranslateData, mode 10 takes Integer, and any other mode, such as 8, takes Byte. A value
        // of another type throws ClassCastException before anything is posted.
        liveData.postValue(switch (mode) {
            case 0, 9 -> (Boolean) result;
            case 1, 2, 3, 5, 6, 7 -> (ErrorMsg) result;
            case 4 -> (TranslateData) result;
            case 10 -> (Integer) result;
            default -> (Byte) result;
        });
    }

    @Override
    public final void accept(Object newValue) {
        // The device models report through ValueCallback; the value is routed the same way.
        onResult(newValue);
    }
}
