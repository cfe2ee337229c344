/*
 * Adapter that only writes log lines and changes no state. It serves as a repository listener, an
 * OkHttp logging sink and a LiveData observer. callbackKind matters only for the observer
 * messages.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.audio.FeatureLog;
import app.core.Listener;
import api.ApiClient;
import api.ApiService;
import okhttp3.logging.HttpLoggingInterceptor;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.EqSquareActivity;

// Logs results from several sources; callbackKind selects the observer message.
public final class LoggingCallback
        implements Listener, HttpLoggingInterceptor.Logger, Observer {
    public final int callbackKind;

    public LoggingCallback(int i) {
        this.callbackKind = i;
    }

    @Override // app.core.Listener
    public final void onResult(Object obj) {
        // Every listener result is logged under the summary view model's tag; the cast expects a
        // Boolean.
        FeatureLog.logDebug("RecordSummaryViewModel", "deleteRecord result " + ((Boolean) obj));
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String str) {
        ApiClient client = ApiClient.INSTANCE;
        // Each line of HTTP logging output is forwarded to LogUtil at info level.
        LogUtil.info("LangsdomApi", str);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.callbackKind) {
            // Kind 2 reports the loading flag; every other kind reports the has-more flag.
            case 2:
                Boolean bool = (Boolean) obj;
                int i = EqSquareActivity.DEFAULT_PAGE;
                Log.d("EqSquareActivity", "getLoadingLiveData(): " + bool);
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                int i2 = EqSquareActivity.DEFAULT_PAGE;
                Log.d("EqSquareActivity", "getHasMoreLiveData(): " + bool2);
                return;
        }
    }
}
