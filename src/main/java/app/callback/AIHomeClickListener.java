/*
 * Routes taps on the AI home screen to the held AIHomeActivity, according to the action code given
 * at construction. Most codes go through requestRecordPermission with a callback object that
 * carries its own index, so the real work starts only after the permission step. The other codes
 * close the screen, open settings, open login or user info, or show a device picker. Codes outside
 * 0 to 12, negative ones included, fall into default and behave like a permission request with
 * AIHomeCallback index 4.
 */
package app.callback;

import android.view.View;

import app.config.EqConstants;
import app.core.CallTransDaoHolder;
import app.device2.CallTransDao;
import app.common.ActivityUtils;
import network.NetworkUtil;
import app.ui.dialog.DeviceSelectDialog;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class AIHomeClickListener implements View.OnClickListener {

    public final int action;
    public final AIHomeActivity activity;

    public AIHomeClickListener(AIHomeActivity aIHomeActivity, int i) {
        this.action = i;
        this.activity = aIHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AIHomeActivity aIHomeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = AIHomeActivity.INITIAL_STATE;
                // Code 0 closes the activity and does nothing else.
                aIHomeActivity.finish();
                return;
            case 1:
                int i3 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // Code 1 opens SettingsActivity without any permission or network check.
                ActivityUtils.startActivity(aIHomeActivity, SettingsActivity.class);
                return;
            case 2:
                int i4 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // Codes 2, 3 and 4 map to AIHomeCallback indices 5, 6 and 7. Because index values
                // differ from action codes, renumbering either side means updating this mapping.
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 5));
                return;
            case 3:
                int i5 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 6));
                return;
            case 4:
                int i6 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 7));
                return;
            case 5:
                int i7 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // With no connection, only the connect tip is shown. Otherwise
                // EqConstants.instance.isLoggedIn() decides the target: LoginActivity when it is
                // false, UserInfoActivity when it is true.
                if (!NetworkUtil.isConnected(aIHomeActivity)) {
                    aIHomeActivity.showConnectTip();
                    return;
                } else if (!EqConstants.instance.isLoggedIn()) {
                    ActivityUtils.startActivity(aIHomeActivity, LoginActivity.class);
                    return;
                } else {
                    ActivityUtils.startActivity(aIHomeActivity, UserInfoActivity.class);
                    return;
                }
            case 6:
                DeviceSelectDialog deviceSelectDialog = aIHomeActivity.analyticsHelper;
                // The picker is built and shown only when the dialog is not already added, so a
                // tap while it is open does nothing. Each showing replaces both callback and
                // deviceList.
                if (!deviceSelectDialog.isAdded()) {
                    deviceSelectDialog.callback = new AIHomeCallback2(aIHomeActivity, 3);
                    CallTransDaoHolder.callTransDao.getClass();
                    // Each DeviceInfo from getConnectedDevices is wrapped in a DeviceListItem in
                    // the same order. An empty result still shows the dialog, just with an empty
                    // list.
                    ArrayList all = CallTransDao.getConnectedDevices();
                    ArrayList arrayList = new ArrayList();
                    Iterator it = all.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new DeviceListItem((DeviceInfo) it.next()));
                    }
                    deviceSelectDialog.deviceList = arrayList;
                    deviceSelectDialog.show(aIHomeActivity.getSupportFragmentManager(), aIHomeActivity.tag);
                    return;
                }
                return;
            case 7:
                int i8 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // Codes 7 and 8 use AIHomeCallback2, while the other permission codes use
                // AIHomeCallback with the indices listed here.
                aIHomeActivity.requestRecordPermission(new AIHomeCallback2(aIHomeActivity, 6));
                return;
            case 8:
                int i9 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback2(aIHomeActivity, 7));
                return;
            case 9:
                int i10 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // Codes 9 to 12 map to AIHomeCallback indices 0 to 3 with an offset of 9; for
                // example, code 11 gives index 2.
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 0));
                return;
            case 10:
                int i11 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 1));
                return;
            case 11:
                int i12 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 2));
                return;
            case 12:
                int i13 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 3));
                return;
            default:
                int i14 = AIHomeActivity.INITIAL_STATE;
                aIHomeActivity.getClass();
                // Default passes index 4. Together with the other branches, this covers
                // AIHomeCallback indices 0 to 7.
                aIHomeActivity.requestRecordPermission(new AIHomeCallback(aIHomeActivity, 4));
                return;
        }
    }
}
