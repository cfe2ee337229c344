/*
 * Handles the reply to an activateLicense request sent by AuthManager.startAuth. A transport
 * failure, a non-2xx status, an empty body, a non-zero error code or empty license data each end
 * in onFail. A good reply is saved with saveLicense; then the auth event is posted, the UI is
 * refreshed and onSuccess2 is called, in that order. Mode 0 and every other mode behave the same
 * apart from their log text. Unlike SharedResponseCallback kind 0, a rejected reply here leaves
 * any stored license untouched.
 */
package app.core;

import app.audio.FeatureLog;
import app.language.DeviceType;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;
import com.selviro.ai.data.response.LicenseResponse;

public final class AuthResponseCallback implements Callback {
    /**
     * Selects only the log text; both branches otherwise act alike.
     */
    public final int mode;
    public final AuthManager manager;
    public final AuthListener listener;
    public final String bid;
    public final String pid;
    /**
     * License code sent in the request, kept so that failure messages can list it along with the
     * bid and pid.
     */
    public final String licenseCode;

    public AuthResponseCallback(AuthManager manager, AuthListener listener, String bid, String pid, String licenseCode, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.listener = listener;
        this.bid = bid;
        this.pid = pid;
        this.licenseCode = licenseCode;
    }

    /**
     * A transport failure in either mode reports code 1, with the throwable's message after a
     * fixed prefix.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        switch (this.mode) {
            case 0:
                FeatureLog.logInfo("AuthManager", "Auth onFailure result " + t.getMessage());
                AuthListener listener = this.listener;
                StringBuilder sb = new StringBuilder();
                sb.append("绑定请求异常 ");
                sb.append(t.getMessage());
                listener.onFail(1, sb.toString());
                return;
            default:
                FeatureLog.logInfo("AuthManager", "switchLicense onFailure result " + t.getMessage());
                AuthListener listener2 = this.listener;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("绑定请求异常 ");
                sb2.append(t.getMessage());
                listener2.onFail(1, sb2.toString());
                return;
        }
    }

    /**
     * Checks the reply in stages: HTTP status, then body, then error code together with data. The
     * first stage that fails reports and returns.
     */
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        AuthManager manager = this.manager;
        switch (this.mode) {
            case 0:
                boolean success = response.isSuccessful();
                AuthListener listener = this.listener;
                if (!success) {
                    String buildLicenseInfo = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                    listener.onFail(1, "绑定请求失败\n" + buildLicenseInfo);
                    return;
                }
                LicenseResponse body = (LicenseResponse) response.body();
                if (body == null) {
                    String buildLicenseInfo2 = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                    listener.onFail(1, "绑定请求响应体为空\n" + buildLicenseInfo2);
                    return;
                }
                FeatureLog.logInfo("AuthManager", "Auth result " + body);
                int errorCode = body.getErrorCode();
                String licenseKey = body.getData();
                // An errorCode of 0 with empty data still fails, and onFail then receives 0 as the
                // code. Any other server code is passed through unchanged.
                if (errorCode == 0 && !StringUtils.isEmpty(licenseKey)) {
                    String licenseType = body.getLicenseType();
                    String isTranslation = body.getIsTranslation();
                    // A missing type or translation value defaults to "0". Non-numeric text makes
                    // Integer.parseInt throw NumberFormatException before anything is saved.
                    if (StringUtils.isEmpty(licenseType)) {
                        String defaultString = DeviceType.DEFAULT_STRING;
                        licenseType = String.valueOf(0);
                    }
                    if (StringUtils.isEmpty(isTranslation)) {
                        String defaultString = DeviceType.DEFAULT_STRING;
                        isTranslation = String.valueOf(0);
                    }
                    // The time is stored in seconds, which checkLicense compares against its
                    // one-day or thirty-day window.
                    AuthManager.saveLicense(manager, manager.deviceId, licenseKey, Integer.parseInt(licenseType), Integer.parseInt(isTranslation), System.currentTimeMillis() / 1000);
                    // The license is saved first, so the event, refreshUi and onSuccess2 all run
                    // after it is in Prefs and the fields.
                    AppConfig.instance.post(AppConfig.instance.authEvent);
                    manager.refreshUi();
                    listener.onSuccess2();
                    return;
                }
                String buildLicenseInfo3 = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                listener.onFail(errorCode, buildLicenseInfo3);
                return;
            default:
                // Runs the same stages as mode 0, logged as switchLicense.
                if (!response.isSuccessful()) {
                    String buildLicenseInfo4 = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                    AuthListener listener2 = this.listener;
                    listener2.onFail(1, "绑定请求失败\n" + buildLicenseInfo4);
                    return;
                }
                LicenseResponse body2 = (LicenseResponse) response.body();
                if (body2 == null) {
                    String buildLicenseInfo5 = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                    AuthListener listener3 = this.listener;
                    listener3.onFail(1, "绑定请求响应体为空\n" + buildLicenseInfo5);
                    return;
                }
                LicenseResponse licenseResponse = body2;
                FeatureLog.logInfo("AuthManager", "switchLicense result " + licenseResponse);
                int switchErrorCode = body2.getErrorCode();
                String switchData = body2.getData();
                // Uses the same rule as mode 0: error code 0 and non-empty data are both required.
                if (switchErrorCode == 0 && !StringUtils.isEmpty(switchData)) {
                    String licenseType = body2.getLicenseType();
                    String isTranslation = body2.getIsTranslation();
                    // Empty values default to "0" here too, and non-numeric text throws before
                    // saving.
                    if (StringUtils.isEmpty(licenseType)) {
                        String defaultString = DeviceType.DEFAULT_STRING;
                        licenseType = String.valueOf(0);
                    }
                    if (StringUtils.isEmpty(isTranslation)) {
                        String defaultString = DeviceType.DEFAULT_STRING;
                        isTranslation = String.valueOf(0);
                    }
                    AuthManager.saveLicense(manager, manager.deviceId, switchData, Integer.parseInt(licenseType), Integer.parseInt(isTranslation), System.currentTimeMillis() / 1000);
                    AppConfig.instance.post(AppConfig.instance.authEvent);
                    manager.refreshUi();
                    this.listener.onSuccess2();
                    return;
                }
                String buildLicenseInfo6 = AuthManager.buildLicenseInfo(this.bid, this.pid, manager.deviceId, this.licenseCode);
                this.listener.onFail(switchErrorCode, buildLicenseInfo6);
                return;
        }
    }
}
