/*
 * Keeps the license state for the current device and drives its activation. Activation starts in
 * authFromQrCode (which parses a comma-separated code), authFromFields or startAuth, and each of
 * these ends in an activateLicense request; its AuthResponseCallback saves the result through
 * saveLicense, posts the auth event and calls refreshUi. requestDeviceActivation takes the same
 * route through activateDevice and SharedResponseCallback. checkLicense later reloads the saved
 * values from Prefs, keyed by deviceId, and drops them once they expire. deviceId must be set
 * before any of these, because every Prefs key and request uses it.
 */
package app.core;

import android.content.SharedPreferences;

import api.ApiClient;
import app.audio.FeatureLog;
import app.callback.AIHomeActivityHolder2;
import app.callback.AIHomeUpdateTask;
import app.camera.MapNavigator;
import app.language.DeviceType;
import app.device2.EqProfile;
import prefs.Prefs;
import app.core3.LogUtil2;
import app.toast.ToastUtils;
import app.util.StringUtils;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.ui.AIHomeActivity;
import com.velbevan.audio.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AuthManager {
    /**
     * Device id that scopes every Prefs key. It is empty until setDeviceId runs, and startAuth,
     * requestDeviceActivation and authFromFields refuse to run while it is empty.
     */
    public String deviceId;
    /**
     * License string returned by the server, filled by saveLicense or by checkLicense from Prefs.
     */
    public String licenseData;
    public int licenseType;
    /**
     * Translation flag from the server. For any authType other than 2, checkLicense resets it to 0
     * when no flag was ever saved.
     */
    public int translationFlag;
    public String bid;
    public String pid;
    /**
     * Chooses the check: authFromFields requires 1, 2 gives checkLicense a one-day expiry, and any
     * other value gives a 30-day expiry.
     */
    public int authType;
    public String licenseKey;
    /**
     * Home-screen holders, cast to AIHomeActivityHolder2 in refreshUi, that are told to redraw
     * after a license is saved.
     */
    public final HashSet uiListeners;

    public AuthManager() {
        String defaultString = DeviceType.DEFAULT_STRING;
        this.deviceId = "";
        this.licenseData = "";
        this.licenseType = 0;
        this.translationFlag = 0;
        this.bid = "";
        this.pid = "";
        this.licenseKey = "";
        this.uiListeners = new HashSet();
    }

    /**
     * Updates the in-memory fields and persists the same values under keys derived from deviceId.
     * The time is written through the raw editor only when that editor exists. The translation
     * flag key uses deviceId.hashCode(), and it is the one value checkLicense never removes.
     * Callers pass the time in seconds, and a time of 0 makes the next checkLicense treat the
     * license as expired.
     */
    public static void saveLicense(AuthManager authManager, String deviceId, String licenseData, int licenseType, int translationFlag, long timestamp) {
        authManager.licenseData = licenseData;
        authManager.licenseType = licenseType;
        authManager.translationFlag = translationFlag;
        Prefs.getInstance().putString(MapNavigator.licenseDataKey(deviceId), licenseData);
        Prefs.getInstance().putInt(MapNavigator.licenseTypeKey(deviceId), licenseType);
        Prefs prefs = Prefs.getInstance();
        String timeKey = MapNavigator.licenseTimeKey(deviceId);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        if (editor != null) {
            editor.putLong(timeKey, timestamp);
            ((SharedPreferences.Editor) prefs.editor).apply();
        }
        Prefs.getInstance().putInt("license_calltrans_type" + deviceId.hashCode(), translationFlag);
    }

    public static String buildLicenseInfo(String bid, String pid, String mac, String license) {
        // Labelled BID/PID/MAC/License text that is appended to failure messages; at every call
        // site shown, mac is the device id.
        return LogUtil2.concat(new StringBuilder("BID：").append(bid).append("\nPID：").append(pid).append("\nMAC："), mac, "\nLicense：", license);
    }

    /**
     * Splits a code such as "B1,P1,KEY" on commas: index 0 is the bid, 1 the pid and 2 the license
     * key, and fields past the third are kept but unused. An empty code returns null without
     * calling the listener, so authFromQrCode then ends silently. Fewer than three fields, or a
     * bid/pid pair missing from a non-empty limit list, reports code 1 and returns null.
     */
    public static EqProfile parseActivationCode(String code, AuthListener listener) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        String[] split = code.split(",");
        if (split.length < 3) {
            String msg = "二维码数据异常：".concat(code);
            listener.onFail(1, msg);
            return null;
        }
        List authCodeLimitList = AppConfig.instance.authCodeLimitList;
        String bid = split[0];
        String pid = split[1];
        // An empty limit list accepts every code; otherwise bid and pid must be listed
        boolean rejected = false;
        if (!authCodeLimitList.isEmpty()) {
            Iterator it = authCodeLimitList.iterator();
            // A match breaks out and leaves rejected false, while running out of entries sets it.
            // For the list [(B1,P2)] and the code "B1,P1,KEY", no entry matches both values, so
            // the code is rejected.
            while (true) {
                if (!it.hasNext()) {
                    rejected = true;
                    break;
                }
                AuthCodeLimit limit = (AuthCodeLimit) it.next();
                if (limit.getBid().equals(bid) && limit.getPid().equals(pid)) {
                    break;
                }
            }
        }
        if (rejected) {
            listener.onFail(1, ToastUtils.context.getString(R.string.ai_avtive_code_error));
            return null;
        }
        // The EqProfile holds the full split array first, then bid and pid. authFromQrCode takes the
        // license from array index 2.
        return new EqProfile(split, bid, pid, 12);
    }

    /**
     * Activates by device id alone, using the app credentials from AppConfig.
     * SharedResponseCallback kind 0 saves the license on success and clears the saved one on a
     * server error.
     */
    public final void requestDeviceActivation(AuthListener listener) {
        if (StringUtils.isEmpty(this.deviceId)) {
            listener.onFail(1, "设备id为空");
            return;
        }
        String appId = AppConfig.instance.appId;
        String appKey = AppConfig.instance.appKey;
        String appSecret = AppConfig.instance.appSecret;
        ApiClient.getService().activateDevice(this.deviceId, appId, appKey, appSecret).enqueue(new SharedResponseCallback(this, 0, listener));
    }

    /**
     * Returns true only when a non-empty, unexpired license is stored for deviceId. In that case
     * it also loads the saved license, type and flag into the fields.
     */
    public final boolean checkLicense() {
        String savedLicense = Prefs.getInstance().getString(MapNavigator.licenseDataKey(this.deviceId), "");
        String currentId = this.deviceId;
        String defaultString = DeviceType.DEFAULT_STRING;
        int savedType = Prefs.getInstance().getInt(MapNavigator.licenseTypeKey(currentId), 0);
        Prefs prefs = Prefs.getInstance();
        String timeKey = MapNavigator.licenseTimeKey(currentId);
        SharedPreferences preferences = (SharedPreferences) prefs.preferences;
        // Stays 0 when the raw preferences are missing, and a time of 0 then counts as expired.
        long savedTime = 0L;
        if (preferences != null) {
            savedTime = preferences.getLong(timeKey, 0L);
        }
        Object[] objArr = new Object[3];
        objArr[0] = savedLicense;
        String calltransKey = "license_calltrans_type" + currentId.hashCode();
        int defaultCalltransType = DeviceType.CALLTRANS_TYPE_UNSET;
        int savedCalltrans = Prefs.getInstance().getInt(calltransKey, defaultCalltransType);
        Locale locale = Locale.getDefault();
        objArr[1] = savedType;
        objArr[2] = savedCalltrans;
        FeatureLog.logDebug("AuthManager", String.format(locale, "isAuth %s %s %s", objArr));
        // Saved times are in seconds, so the current time is compared in seconds too.
        long nowSeconds = System.currentTimeMillis() / 1000;
        boolean expired = false;
        // Type 2 allows 86400 s, one day: a license saved at 1000 expires once now passes 87400.
        // Other types allow 2592000 s, thirty days.
        if (this.authType == 2) {
            if (nowSeconds > 86400 + savedTime) {
                expired = true;
            }
        } else {
            if (nowSeconds > savedTime + 2592000) {
                expired = true;
            }
            // A flag still at the unset default means no server reply ever saved one, so the
            // license counts as expired.
            if (savedCalltrans == defaultCalltransType) {
                this.translationFlag = 0;
                expired = true;
            }
        }
        // Expiry removes the license, type and time keys but leaves the translation flag key. It
        // also leaves the licenseData and licenseType fields as they were.
        if (expired) {
            String expiredId = this.deviceId;
            Prefs.getInstance().remove(MapNavigator.licenseDataKey(expiredId));
            Prefs.getInstance().remove(MapNavigator.licenseTypeKey(expiredId));
            Prefs.getInstance().remove(MapNavigator.licenseTimeKey(expiredId));
            return false;
        }
        // The fields change only when a license is stored, so an empty result keeps the earlier
        // in-memory values.
        if (!StringUtils.isEmpty(savedLicense)) {
            this.licenseData = savedLicense;
            this.licenseType = savedType;
            this.translationFlag = savedCalltrans;
        }
        if (StringUtils.isEmpty(savedLicense)) {
            return false;
        }
        return true;
    }

    public final void refreshUi() {
        // Each update is posted to its activity's UI thread, so callers need not be on the UI
        // thread themselves.
        for (AIHomeActivityHolder2 holder : (HashSet<AIHomeActivityHolder2>) this.uiListeners) {
            holder.getClass();
            int initialState = AIHomeActivity.INITIAL_STATE;
            AIHomeActivity activity = holder.activity;
            activity.getClass();
            activity.runOnUiThread(new AIHomeUpdateTask(activity, 0));
        }
    }

    /**
     * Only switches the id used by later Prefs reads and requests. Stored license fields are not
     * cleared or reloaded until checkLicense runs.
     */
    public final void setDeviceId(String newDeviceId) {
        FeatureLog.logDebug("AuthManager", "setDeviceId " + newDeviceId);
        this.deviceId = newDeviceId;
    }

    /**
     * All four values must be non-empty; otherwise it fails with code 1 and lists the values. When
     * they are present, it sends activateLicense and AuthResponseCallback mode 0 handles the
     * reply. The license key is written to the debug log.
     */
    public final void startAuth(String bid, String pid, String licenseKey, AuthListener listener) {
        FeatureLog.logDebug("AuthManager", String.format("startAuth %s %s %s %s", bid, pid, licenseKey, this.deviceId));
        if (StringUtils.isEmpty(bid) || StringUtils.isEmpty(pid) || StringUtils.isEmpty(licenseKey) || StringUtils.isEmpty(this.deviceId)) {
            String currentId = this.deviceId;
            String buildLicenseInfo = buildLicenseInfo(bid, pid, currentId, licenseKey);
            listener.onFail(1, "激活参数存在空值\n" + buildLicenseInfo);
            return;
        }
        String appId = AppConfig.instance.appId;
        String appKey = AppConfig.instance.appKey;
        String appSecret = AppConfig.instance.appSecret;
        String currentId = this.deviceId;
        ApiClient.getService().activateLicense(licenseKey, bid, pid, currentId, appId, appKey, appSecret).enqueue(new AuthResponseCallback(this, listener, bid, pid, licenseKey, 0));
    }

    /**
     * Parse failures have already been reported, except for an empty code, so a null result simply
     * stops here. Otherwise the three parsed values go straight to startAuth.
     */
    public final void authFromQrCode(String code, AuthListener listener) {
        EqProfile parseResult = parseActivationCode(code, listener);
        if (parseResult == null) {
            return;
        }
        String bid = (String) parseResult.second;
        String pid = (String) parseResult.third;
        String licenseKey = ((String[]) parseResult.first)[2];
        startAuth(bid, pid, licenseKey, listener);
    }

    /**
     * Uses the stored bid, pid and licenseKey, and only when authType is 1. The empty-value
     * failure message shows licenseData on its License line.
     */
    public final void authFromFields(AuthListener listener) {
        if (this.authType != 1) {
            listener.onFail(1, "校验方式不是设备激活");
            return;
        }
        if (!StringUtils.isEmpty(this.bid) && !StringUtils.isEmpty(this.pid) && !StringUtils.isEmpty(this.licenseKey) && !StringUtils.isEmpty(this.deviceId)) {
            startAuth(this.bid, this.pid, this.licenseKey, listener);
            return;
        }
        String currentId = this.deviceId;
        String currentLicense = this.licenseData;
        String buildLicenseInfo = buildLicenseInfo(this.bid, this.pid, currentId, currentLicense);
        listener.onFail(1, "设备激活参数存在空值\n" + buildLicenseInfo);
    }
}
