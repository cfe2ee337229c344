/*
 * Copies a web page's title into the title label once the WebView reports it, for one of two web
 * activities chosen by mode. The activity is cast to the class that matches the mode, so the mode
 * must fit the activity passed in.
 */
package app.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.velbevan.ui.WebActivity;
import com.selviro.lib.util.StringUtil;

import databinding.ActivityWebBinding;

public final class WebChromeTitleClient extends WebChromeClient {

    public final int mode;
    public final AppCompatActivity activity;

    public WebChromeTitleClient(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (mode) {
            case 0: {
                super.onReceivedTitle(view, title);
                // Titles that contain the fixed domain string are skipped, which leaves the label
                // as it was.
                if (!title.contains("ai.company.example")) {
                    ((WebActivity) activity).binding.tvTitle.setText(title);
                }
                break;
            }
            default: {
                super.onReceivedTitle(view, title);
                com.selviro.velbevan.ui.WebActivity activity = (com.selviro.velbevan.ui.WebActivity) this.activity;
                // A title already set on the activity takes precedence; the page title is shown
                // only when that field is null or empty.
                if (StringUtil.isNullOrEmpty(activity.title)) {
                    ((ActivityWebBinding) activity.binding).tvTitle.setText(title);
                }
                break;
            }
        }
    }

}
