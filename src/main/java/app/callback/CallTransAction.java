/*
 * Runs one of six click actions on the call translation screen, selected by kind. Kind 0 and the
 * default branch flip the connection and recording states read from the view model's live data,
 * and push the new value to the session's callbacks. Kind 4 sends a stop signal through the
 * session's error callback. Kind 2 toggles the floating window service, first sending the user to
 * the overlay permission screen when permission is missing. Kinds 1 and 3 open the info list and
 * show a first-call tip dialog.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import databinding.CallTranslationBinding;
import app.speech.ValueCallback;
import app.speech.ModelManager;
import app.ui.dialog.CommonMessageDialog;
import app.common.ActivityUtils;
import app.viewmodel.CallTransViewModel;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.velbevan.audio.R;

public final class CallTransAction extends DebouncedClickListener {
  public final int kind;
  public final CallTranslationActivity activity;
  @Override
  public final void onDebouncedClick() {
    switch (kind) {
      case 0: {
        CallTranslationActivity callActivity = this.activity;
        Boolean connected = (Boolean)callActivity.viewModel.getConnectionState().getValue();
        CallTransViewModel viewModel = callActivity.viewModel;
        // The new value is the opposite of the current state, with null counted as false: null or
        // false gives true, and true gives false. Nothing is sent when the session has no final
        // callback.
        boolean enabled = Boolean.TRUE.equals(connected) ^ true;
        ValueCallback channel = viewModel.session.finalCallback;
        if (channel != null) {
          channel.onValue(enabled);
        }
        return;
      }
      case 1: {
        ActivityUtils.startActivity(this.activity, CallTransInfoListActivity.class);
        return;
      }
      case 2: {
        CallTranslationActivity callActivity = this.activity;
        // Without overlay permission the service is neither started nor stopped on this tap.
        // Request code 1001 lets the returning settings result be matched.
        if (!Settings.canDrawOverlays(callActivity)) {
          Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
          StringBuilder packageUri = new StringBuilder("package:");
          packageUri.append(callActivity.getPackageName());
          intent.setData(Uri.parse(packageUri.toString()));
          callActivity.startActivityForResult(intent, 1001);
          return;
        }

        // The window counts as showing only if the service's static instance exists and its root
        // view is attached to a window. Otherwise the service is started.
        boolean showing = false;
        CallTransFloatWindowService service = CallTransFloatWindowService.instance;
        if (service != null) {
          View rootView = service.rootView;
          if (rootView != null && rootView.isAttachedToWindow()) {
            showing = true;
          }
        }

        // toggles the floating window service
        if (showing) {
          int flag = CallTranslationActivity.DEFAULT_INDEX;
          ((CallTranslationBinding)callActivity.presenter).ivFloatWindow.setImageResource(R.drawable.ai_ic_window_show);
          FeatureLog.logDebug("CallTransFloatWindowService", "stopService");
          callActivity.stopService(new Intent((Context)callActivity, CallTransFloatWindowService.class));
        } else {
          int flag = CallTranslationActivity.DEFAULT_INDEX;
          ((CallTranslationBinding)callActivity.presenter).ivFloatWindow.setImageResource(R.drawable.ai_ic_window_hide);
          FeatureLog.logDebug("CallTransFloatWindowService", "startService");
          callActivity.startService(new Intent((Context)callActivity, CallTransFloatWindowService.class));
        }

        return;
      }
      case 3: {
        CallTranslationActivity callActivity = this.activity;
        CallTransViewModel viewModel = callActivity.viewModel;
        viewModel.session.getClass();
        String tip = callActivity.getString(R.string.ai_call_first_tip);
        CommonMessageDialog dialog = callActivity.playbackHelper;
        // Returning early when the dialog is already added keeps repeated taps from stacking it.
        // The tip has no cancel button and no confirm callback.
        if (dialog.isAdded()) {
          return;
        }
        int titleRes = R.string.ai_tip;
        dialog.iconRes = 0;
        dialog.showCancel = false;
        dialog.title = callActivity.getString(titleRes);
        dialog.message = tip;
        dialog.callback = null;
        dialog.show(callActivity.getSupportFragmentManager(), callActivity.tag);
        return;
      }
      case 4: {
        ModelManager session = this.activity.viewModel.session;
        session.getClass();
        FeatureLog.logDebug("CallTransModelImpl", "stopCallTrans");
        ValueCallback callChannel = session.errorCallback;
        if (callChannel != null) {
          // Stops the call channel with a zero argument.
          callChannel.onValue(0L);
        }
        return;
      }
      // Same toggle as kind 0, but for recording. session.enabled is updated even when no partial
      // callback is registered.
      default: {
        CallTranslationActivity callActivity = this.activity;
        Boolean recording = (Boolean)callActivity.viewModel.getRecordingState().getValue();
        CallTransViewModel viewModel = callActivity.viewModel;
        boolean enabled = Boolean.TRUE.equals(recording) ^ true;
        ModelManager session = viewModel.session;
        session.enabled = enabled;
        ValueCallback recordChannel = session.partialCallback;
        if (recordChannel != null) {
          recordChannel.onValue(enabled);
        }
      }
    }
  }

  /**
   * kind picks the branch in onDebouncedClick. This constructor passes 0 to the base class, while
   * the one-argument constructor uses the base class default and fixes kind to 1.
   */
  public CallTransAction(CallTranslationActivity activity, int kind) {
    super(0);
    this.kind = kind;
    this.activity = activity;
  }

  public CallTransAction(CallTranslationActivity activity) {
    super();
    this.kind = 1;
    this.activity = activity;
  }
}
