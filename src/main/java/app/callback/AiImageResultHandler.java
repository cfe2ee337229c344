/*
 * Handles values for the image understanding screen in two roles. As an androidx Observer, its
 * mode sets how a changed value is treated: mode 1 takes text to speak, mode 2 takes a list item
 * whose row must be redrawn, and any other mode takes speech recognition data. As an
 * ActivityResultCallback, it turns an authorization result string into a device confirmation
 * dialog. The adapter, session, binding and alert dialog all belong to the activity and are only
 * used here.
 */
package app.callback;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.adapter.ImageUnderstandingAdapter;
import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core.AuthManagerHolder;
import app.core.CallTransDaoHolder;
import databinding.AiImageUnderstandingBinding;
import app.ui.dialog.CommonMessageDialog;
import statusbar.StatusBarUtils;
import app.util.StringUtils;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.velbevan.audio.R;

import java.util.List;

public final class AiImageResultHandler implements ActivityResultCallback, Observer {

    public final int mode;
    public final AIImageUnderstandingActivity activity;

    public AiImageResultHandler(AIImageUnderstandingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 1: {
                String text = (String) object;
                // Text is spoken only while the debug flag in AppConfig is on; otherwise the value
                // is dropped.
                if (AppConfig.config.debugEnabled) {
                    activity.playTts(text);
                }
                return;
            }
            case 2: {
                AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) object;
                ImageUnderstandingAdapter adapter = activity.adapter;
                // A null item or an empty sid ends the update without touching the adapter.
                String sid = item == null ? null : item.getSid();
                if (!TextUtils.isEmpty(sid)) {
                    List items = adapter.getCurrentList();
                    if (items != null && !items.isEmpty()) {
                        // The adapter's sid-to-index map gives the row directly, but a hit counts
                        // only if it lies inside the current list; an index of 5 in a list of 3
                        // items fails the range check and triggers the search.
                        Integer position = (Integer) adapter.sidIndexMap.get(sid);
                        if (position == null || position.intValue() < 0 || position.intValue() >= items.size()) {
                            // Cached position is missing or stale, fall back to a linear search
                            FeatureLog.logDebug("j",
                                    "updateItemPlayState ----->\u54c8\u5e0c\u8868\u6ca1\u6709\u627e\u5230\uff0c\u964d\u7ea7\u4f7f\u7528\u7ebf\u6027\u67e5\u627e");
                            // The first item whose sid matches wins; if none matches, position
                            // keeps its null or out-of-range value and the check below skips the
                            // refresh.
                            for (int i = 0; i < items.size(); i++) {
                                if (TextUtils.equals(((AIChatImageUnderstandingListItem) items.get(i)).getSid(), sid)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        if (position != null && position.intValue() >= 0 && position.intValue() < items.size()) {
                            adapter.notifyItemChanged(position.intValue());
                        }
                    }
                }
                return;
            }
            default: {
                // Any mode other than 1 and 2 expects ASRData, and every update, partial or final,
                // is copied into the input box.
                ASRData asrData = (ASRData) object;
                ((AiImageUnderstandingBinding) activity.presenter).etInput.setText(asrData.getText());
                // Only when the state is 2 does it stop the listening UI and the chat, then send
                // the text as the query; other states just update the input box.
                if (asrData.getState() == 2) {
                    activity.stopAsrUi();
                    activity.session.stopChat();
                    activity.sendText(asrData.getText());
                }
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // An empty result string counts as failed authorization and only shows the auth failure
        // dialog.
        String str = (String) obj;
        if (StringUtils.isEmpty(str)) {
            activity.showErrorDialog(activity.getString(R.string.auth_fail));
            return;
        }

        // The callback is built from the activity, the constant 10 and the result string, and is
        // attached to the dialog below.
        com.google.gson.internal.d_2 callback = new com.google.gson.internal.d_2(activity, 10, str);

        String mac = "";
        String deviceName = "";
        // MAC and name come from the primary stored device; with no device stored they stay empty.
        DeviceInfo deviceInfo = (DeviceInfo) CallTransDaoHolder.callTransDao.primary;
        if (deviceInfo != null) {
            mac = deviceInfo.getMac();
            deviceName = deviceInfo.getDeviceName();
        }

        CommonMessageDialog dialog = activity.alertDialog;
        // If the dialog is already added, the call returns without changing its text, so repeated
        // results do not show it twice.
        if (dialog.isAdded()) {
            return;
        }

        dialog.title = activity.getString(R.string.ai_tip);
        // Without both MAC and device name, the masked device id and the full device id fill the
        // two format arguments instead.
        dialog.message = (StringUtils.isEmpty(mac) || StringUtils.isEmpty(deviceName))
                ? activity.getString(R.string.auth_device_confirm_tip, StatusBarUtils.mask(AuthManagerHolder.authManager.deviceId), AuthManagerHolder.authManager.deviceId)
                : activity.getString(R.string.auth_device_confirm_tip, deviceName, mac);
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

}
