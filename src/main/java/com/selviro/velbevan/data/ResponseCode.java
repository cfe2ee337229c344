/*
 * Server response codes plus a lookup that maps error codes to localized message strings resolved
 * through a Context.
 */
package com.selviro.velbevan.data;

import android.content.Context;

import com.velbevan.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {

    public static final int SUCCESS = 0;
    public static final int USERNAME_HAS_EXISTED = 2002;
    public static final int USER_ERROR = 2003;
    public static final int CODE_TYPE_ERROR = 2004;
    public static final int USER_ID_FORMAT_ERROR = 2005;
    public static final int CODE_EXPIRED = 2008;
    public static final int CODE_ERROR = 2009;
    public static final int PASSWORD_ERROR = 2025;
    public static final int USER_ID_HAS_EXISTED = 2034;
    public static final int OLD_PASSWORD_ERROR = 2038;
    public static final int VCODE_FREQUENTLY_SENT = 2014;


    /**
     * Several codes share one message: 2004, 2008 and 2009 all map to ml_vcode_error, and 2002 and
     * 2034 both map to ml_user_already_register. SUCCESS has no entry.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {
        {
            put(USER_ERROR, R.string.ml_user_not_exist);
            put(PASSWORD_ERROR, R.string.ml_password_error);
            put(CODE_ERROR, R.string.ml_vcode_error);
            put(CODE_EXPIRED, R.string.ml_vcode_error);
            put(CODE_TYPE_ERROR, R.string.ml_vcode_error);
            put(USERNAME_HAS_EXISTED, R.string.ml_user_already_register);
            put(OLD_PASSWORD_ERROR, R.string.ml_old_password_error);
            put(USER_ID_HAS_EXISTED, R.string.ml_user_already_register);
            put(USER_ID_FORMAT_ERROR, R.string.ml_mobile_number_or_email_format_error);
            put(VCODE_FREQUENTLY_SENT, R.string.ml_vcode_wait_tips);
        }
    };

    /**
     * A code missing from the map, including SUCCESS, returns the literal "Error!". For example,
     * 2025 returns the ml_password_error string in the Context's locale.
     */
    public static String getCodeString(Context context, int code) {
        if (!strIdMap.containsKey(code)) {
            return "Error!";
        } else {
            // A key mapped to a null value also falls back to "Error!" instead of passing null to
            // getString.
            Integer strId = strIdMap.get(code);
            return strId == null ? "Error!" : context.getString(strId);
        }
    }
}
