/*
 * Responds to dialog confirmations on the image understanding screen and drives its send flow.
 * onConfirm branches on mode: 1 opens the QR code scanner after a camera permission check, and 2
 * sends an image request. Every other mode resets the chat: it clears model history and the item
 * map, posts an empty list, and stops the speech recognition UI, chat and playback.
 * checkAndProceed gates a request on network, an optional earphone requirement and the license,
 * and requests device activation first when the license check fails. openImage shows a saved image
 * item in the browse screen.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import core.CallbackDispatcher;
import app.core.AppConfig;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.core.VoiceConstants;
import network.NetworkUtil;
import permission.PermissionUtils;
import app.barcode.Prefs;
import app.util.StringUtils;
import app.toast.ToastUtils;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.viewmodel.AIChatImageViewModel;
import com.iflytek.sparkchain.core.LLM;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageUnderstandingCallback implements ConfirmListener {
  public final int mode;
  public final AIImageUnderstandingActivity activity;
  @Override
  public final void onCancel() {
  }

  @Override
  public final void onConfirm() {
    switch (mode) {
      case 1: {
        byte[] image = AIImageUnderstandingActivity.cachedImage;
        activity.getClass();
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        // When camera permission is missing, the scan intent goes into the permission dialog's
        // callback instead of being launched now.
        if (PermissionUtils.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
          activity.showPermissionDialog(activity.getString(R.string.camera_permission_prompt), new Prefs(activity, 6, intent));
        } else {
          ((androidx.activity.result.ActivityResultLauncher) activity.imagePickerLauncher).launch(intent);
        }
        return;
      }
      case 2: {
        CallbackDispatcher callback = new CallbackDispatcher(17, this);
        byte[] image = AIImageUnderstandingActivity.cachedImage;
        activity.sendImageRequest(callback);
        return;
      }
      default: {
        AIChatImageViewModel viewModel = activity.session;
        LLM llm = viewModel.llmSession.llm;
        if (llm != null) {
          llm.clearHistory();
        }

        viewModel.itemMap.clear();
        // The live data is created here if it is null, so posting the empty list never
        // dereferences null.
        if (viewModel.chatListData == null) {
          viewModel.chatListData = new androidx.lifecycle.MutableLiveData();
        }

        androidx.lifecycle.MutableLiveData listData = viewModel.chatListData;
        ArrayList items = new ArrayList();
        listData.postValue(items);
        activity.stopAsrUi();
        activity.session.stopChat();
        activity.session.stopPlayback(null);
        return;
      }
    }
  }

  public ImageUnderstandingCallback(AIImageUnderstandingActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  public final void checkAndProceed() {
    byte[] image = AIImageUnderstandingActivity.cachedImage;
    AIImageUnderstandingActivity current = activity;
    current.getClass();
    boolean connected = NetworkUtil.isConnected(current);
    boolean blocked = false;
    // Network is checked before the earphone rule, and a failure in either stops the request. The
    // offline dialog cannot be cancelled by the user and has no cancel button.
    if (!connected) {
      CommonMessageDialog dialog = current.messageDialog;
      if (!dialog.isAdded()) {
        dialog.iconRes = 0;
        dialog.setCancelable(false);
        dialog.showCancel = false;
        dialog.title = current.getString(R.string.ai_tip);
        dialog.message = current.getString(R.string.connect_tip);
        dialog.show(current.getSupportFragmentManager(), current.tag);
      }
      blocked = true;
    } else if (AppConfig.instance.earphoneRequired && !VoiceConstants.worker.isEarphoneConnected()) {
      ToastUtils.showToast(current, current.getString(R.string.use_earphone_tip));
      blocked = true;
    }

    if (blocked) {
      return;
    }

    CallbackDispatcher callback = new CallbackDispatcher(18, this);
    current.getClass();
    AuthManager authManager = AuthManagerHolder.authManager;
    // With a valid license the request is sent at once. Otherwise the same callback is wrapped in
    // the activation request.
    if (authManager.checkLicense()) {
      current.sendImageRequest(callback);
    } else {
      // activate first, then send the request
      current.showLoadingDialog();
      action.ActionCallback requestNode = new action.ActionCallback(current, 7, callback);
      authManager.requestDeviceActivation(requestNode);
    }
  }

  public final void openImage(AIChatImageUnderstandingListItem item) {
    int type = item.getType();
    // Only items of type 1 with a non-empty file path open; others return silently. The path
    // becomes a file URI passed under the "uri" extra.
    if (type != 1) {
      return;
    }

    String filePath = item.getFilePath();
    if (StringUtils.isEmpty(filePath)) {
      return;
    }

    Uri uri = Uri.fromFile(new File(filePath));
    AIImageUnderstandingActivity current = activity;
    Intent intent = new Intent((Context)current, ImageBrowseActivity.class);
    intent.putExtra("uri", uri);
    current.startActivity(intent);
  }
}
