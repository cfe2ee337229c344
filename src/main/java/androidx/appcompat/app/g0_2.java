/*
 * Receives broadcasts for one of several owners, chosen by id, and drops any intent without an
 * action. Id 0 sends Bluetooth broadcasts to a snapshot of the static BluetoothManager.listeners
 * set, turning ACL connect and disconnect into profile connection states. Id 1 passes device
 * connection states to the static app.core.BluetoothManager.notifyScanResult. Ids 7 and 8 react to
 * USB attach, detach and permission broadcasts. The owner is cast to the type its id expects, so
 * each id must be registered with the matching owner.
 */
package androidx.appcompat.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.bluetooth.BluetoothEventListener;
import app.bluetooth.BluetoothManager;
import app.devicelist.DeviceListFragment;
import com.selviro.velbevan.ui.EqContributeActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The app's broadcast receivers, chosen by id:
 * 0 (BluetoothManager): Bluetooth adapter, connection, profile and discovery broadcasts, handed
 * to every listener in BluetoothManager.listeners;
 * 1 (app.core.BluetoothManager, the AI feature's manager that FeatureAi registers): device
 * connection changes (ACL and the A2DP/headset profiles) handed to its notifyScanResult, state 0
 * being a disconnect;
 * 7 (EqContributeActivity): closes the screen when its USB earphone is unplugged;
 * 8 (DeviceListFragment): USB plug, unplug and permission results make the list look for the
 * USB earphone again.
 */
public final class g0_2 extends BroadcastReceiver {
    /**
     * Ids 0 and 1 never read owner, because both route to static members. Ids 7 and 8 cast it.
     */
    public final int id;
    public final Object owner;

    public g0_2(BluetoothManager manager) {
        this(0, manager);
    }

    public g0_2(app.core.BluetoothManager manager) {
        this(1, manager);
    }

    /**
     * Ids 7 and 8 come only through this constructor, so the owner must be an EqContributeActivity
     * for 7 and a DeviceListFragment for 8, or onReceive throws ClassCastException. Any other id
     * falls to default and does nothing.
     */
    public g0_2(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (id) {
            case 0:
                onBluetoothEvent(action, intent);
                break;
            case 1: {
                // A broadcast without a device extra is ignored, so nothing reaches
                // notifyScanResult without a device.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    app.core.BluetoothManager.notifyScanResult(device, BluetoothProfile.STATE_CONNECTED);
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    app.core.BluetoothManager.notifyScanResult(device, BluetoothProfile.STATE_DISCONNECTED);
                } else if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)
                        || "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                    // The profile broadcasts pass their own EXTRA_STATE, which can also be a
                    // connecting or disconnecting state. A missing extra counts as
                    // STATE_DISCONNECTED (0).
                    app.core.BluetoothManager.notifyScanResult(device,
                            intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                }
                break;
            }
            case 7: {
                EqContributeActivity activity = (EqContributeActivity) owner;
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Only the product id is compared, so any detached device whose product id
                    // equals pid finishes the activity.
                    if (device != null && device.getProductId() == activity.pid) {
                        activity.finish();
                    }
                }
                break;
            }
            case 8: {
                DeviceListFragment fragment = (DeviceListFragment) owner;
                // Broadcasts that arrive while the fragment is not added are ignored.
                if (!fragment.isAdded()) {
                    return;
                }
                // Plugging in prompts for permission; unplugging and a permission answer only
                // look again, which also clears a device that is gone.
                fragment.findAndHandleMatchedUsbDevice(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action));
                break;
            }
            default:
                break;
        }
    }

    private static void onBluetoothEvent(String action, Intent intent) {
        // A copy, so a listener may remove itself while being told.
        ArrayList<BluetoothEventListener> listeners =
                new ArrayList<>((HashSet<BluetoothEventListener>) BluetoothManager.listeners);
        // Device may be null here. The adapter state case does not use it, and every other case
        // returns early without it.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                // A missing state extra reaches the listeners as BluetoothAdapter.ERROR,
                // unchanged.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                for (BluetoothEventListener listener : listeners) {
                    listener.onAdapterStateChanged(state);
                }
                break;
            }
            case BluetoothDevice.ACTION_ACL_CONNECTED:
            case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                if (device == null) {
                    return;
                }
                // ACL broadcasts carry no state, so connect becomes STATE_CONNECTED (2) and
                // disconnect STATE_DISCONNECTED (0), the same codes the profile broadcasts use.
                int state = BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                        ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
                for (BluetoothEventListener listener : listeners) {
                    listener.onDeviceConnectionChanged(device, state);
                }
                break;
            }
            case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
            case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED": {
                if (device == null) {
                    return;
                }
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                for (BluetoothEventListener listener : listeners) {
                    listener.onProfileStateChanged(device, state);
                }
                break;
            }
            case BluetoothDevice.ACTION_FOUND: {
                if (device == null) {
                    return;
                }
                // RSSI is read as a short, so a missing value becomes Short.MIN_VALUE (-32768) and
                // is widened to int for the listeners.
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                for (BluetoothEventListener listener : listeners) {
                    listener.onDeviceFound(device, rssi);
                }
                break;
            }
            default:
                // The adapter's own CONNECTION_STATE_CHANGED repeats what the ACL broadcasts say.
                break;
        }
    }
}
