/*
 * Handles long presses for two host screens, chosen by mode. Mode 0 treats the activity as the
 * settings screen and opens the log file screen. Any other mode treats it as the web screen and
 * inspects the WebView hit test. For an image target it logs the image URL, then either asks for
 * storage write permission through the shared message dialog or starts an image download task. The
 * return value tells Android whether the long press was consumed.
 */
package app.callback;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import app.barcode.Prefs;
import app.audio.FeatureLog;
import app.audio.ImageDownloadTask;
import permission.PermissionUtils;
import app.ui.dialog.CommonMessageDialog;
import app.common.ActivityUtils;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.velbevan.ui.WebActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.velbevan.audio.R;

public final class ActivityLongClickListener implements View.OnLongClickListener {
  public final int mode;
  public final AppCompatActivity activity;
  @Override
  public final boolean onLongClick(View view) {
    // The casts below throw ClassCastException if the mode does not match the activity type passed
    // to the constructor.
    switch (mode) {
      case 0: {
        SettingsActivity settingsActivity = (SettingsActivity)this.activity;
        int flag = SettingsActivity.DEFAULT_VALUE;
        settingsActivity.getClass();
        ActivityUtils.startActivity(settingsActivity, LogFileActivity.class);
        return true;
      }
      default: {
        WebActivity webActivity = (WebActivity)this.activity;
        WebView.HitTestResult hitTestResult = webActivity.binding.webView.getHitTestResult();
        boolean handled;
        // only image results are handled
        if (hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
          handled = false;
        } else {
          handled = true;
        }

        if (handled) {
          String extra = hitTestResult.getExtra();
          StringBuilder message = new StringBuilder("url ");
          message.append(extra);
          String tag = webActivity.tag;
          FeatureLog.logInfo(tag, message.toString());
          boolean granted = PermissionUtils.checkSelfPermission(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
          // The prompt is shown only when write access is missing on API level 30 or lower. On
          // newer levels the download starts without the permission check.
          if (!granted && Build.VERSION.SDK_INT <= 30) {
            String prompt = webActivity.getString(R.string.storage_permission_write_prompt);
            Prefs dispatcher = new Prefs(webActivity, 9, extra);
            CommonMessageDialog dialog = webActivity.messageDialog;
            // Skipping when the dialog is already added keeps repeated long presses from showing
            // the same dialog fragment twice.
            if (!dialog.isAdded()) {
              dialog.iconRes = 0;
              dialog.showCancel = true;
              dialog.title = webActivity.getString(R.string.ai_tip);
              dialog.message = prompt;
              dialog.callback = dispatcher;
              dialog.show(webActivity.getSupportFragmentManager(), tag);
            }
          } else {
            com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher callback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(14, webActivity);
            new ImageDownloadTask(webActivity, extra, callback).execute(new Void[0]);
          }
        } else {
          handled = false;
        }

        return handled;
      }
    }
  }

  public ActivityLongClickListener(AppCompatActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
}
