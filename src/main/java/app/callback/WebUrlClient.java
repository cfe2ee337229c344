/*
 * Decides where a WebView link goes, for one of two web activities chosen by mode. Links whose
 * scheme contains http, which also covers https, get the default WebViewClient handling. Any other
 * scheme, such as tel: or mailto:, is handed to the system as an ACTION_VIEW intent, and the
 * WebView is told the load was handled.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.velbevan.ui.WebActivity;

public final class WebUrlClient extends WebViewClient {

    public final int mode;
    public final AppCompatActivity activity;

    public WebUrlClient(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        switch (mode) {
            case 0: {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // A null scheme, as with a relative URI, also falls to the intent branch.
                if (scheme != null && scheme.contains("http")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    // If no app can handle the intent, starting it throws. The error is only
                    // printed and true is still returned, so the WebView stays on the current
                    // page.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK starts the target in its own task, and SINGLE_TOP avoids
                        // stacking a duplicate when it is already on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((WebActivity) activity).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
            default: {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                if (scheme != null && scheme.contains("http")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((com.selviro.velbevan.ui.WebActivity) activity).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        }

    }
}
