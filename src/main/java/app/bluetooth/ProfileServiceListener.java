/*
 * Receives profile proxy connect and disconnect events and stores the proxy on BluetoothManager.
 * profileType 0 fills a2dpProfile, and any other value fills headsetProfile. On disconnect the
 * matching field is set back to null, so code that reads either proxy must allow for null.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.selviro.lib.util.LogUtil;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {

    public final int profileType;
    public final BluetoothManager manager;

    public ProfileServiceListener(BluetoothManager manager, int profileType) {
        this.profileType = profileType;
        this.manager = manager;
    }

    public final void onServiceConnected(int i, BluetoothProfile profile) {
        switch (this.profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + profile);
                // The cast holds because BluetoothManager requests profile 2, A2DP, with the
                // type-0 listener; a listener built with a different pairing would throw
                // ClassCastException here.
                this.manager.a2dpProfile = (BluetoothA2dp) profile;
                return;
            default:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + profile);
                // The headset listener (type 1) is paired with profile 1, HEADSET, which makes
                // this cast valid.
                this.manager.headsetProfile = (BluetoothHeadset) profile;
        }
    }

    public final void onServiceDisconnected(int i) {
        switch (this.profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                this.manager.a2dpProfile = null;
                return;
            default:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                this.manager.headsetProfile = null;
        }
    }
}
