/*
 * Confirm callback for a permission explanation dialog that starts a permission request once the
 * user agrees. Kind 0 asks for Bluetooth connect, and any other kind asks for the location
 * permissions. Each request gets its own result callback, which receives this listener so it can
 * reach fragment and tag.
 */
package app.devicelist;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ui.AudioPlayer;

import com.selviro.velbevan.ui.CallbackHandler;
import com.selviro.velbevan.ui.MultiCallbackAdapter;

import app.devicedialog.ConfirmListener;

import java.util.List;

import app.util.StringUtils;

/**
 * 权限说明弹窗的确认回调：用户同意后申请对应权限，按 kind 区分。
 */
public final class PermissionConfirmListener implements ConfirmListener {
    public final int kind;
    public final DeviceListFragment f;
    /** Same fragment as f, under the name the permission callbacks read. */
    public final DeviceListFragment fragment;
    /**
     * A free-form string from the caller; the find-device flow passes the selected device's MAC
     * here.
     */
    public final String tag;

    public PermissionConfirmListener(DeviceListFragment f, String tag, int kind) {
        this.kind = kind;
        this.f = f;
        this.fragment = f;
        this.tag = tag;
    }

    @Override
    public final void onConfirm() {
        Fragment fragment = f;

        switch (this.kind) {
            case 0: {
                // 申请蓝牙连接权限
                Context context = fragment.requireContext();
                AudioPlayer helper = new AudioPlayer(context);
                // The permission is added only if helper.first does not already hold it, so it is
                // never listed twice.
                if (!((List) helper.first).contains(
                        "android.permission.BLUETOOTH_CONNECT")) {
                    ((List) helper.first).add(
                            "android.permission.BLUETOOTH_CONNECT");
                }
                helper.request(new MultiCallbackAdapter(6, this));
                break;
            }

            default: {
                Context context = fragment.requireContext();
                AudioPlayer helper = new AudioPlayer(context);
                // Any kind other than 0 requests the location permissions (finding a device) instead
                // of Bluetooth connect.
                helper.addPermissions(StringUtils.LOCATION_PERMISSIONS);
                helper.request(new CallbackHandler(13, this));
                break;
            }
        }
    }

    /**
     * Cancelling makes no request, so permissions are asked for only after a confirm.
     */
    @Override
    public final void onCancel() {}
}
