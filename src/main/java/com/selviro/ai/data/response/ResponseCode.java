/*
 * Lists server error codes as int constants and maps some of them to Android string resources, so
 * getCodeString can turn a reply's code into localized text.
 */
package com.selviro.ai.data.response;

import android.content.Context;

import com.velbevan.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {

    public static final int SUCCESS = 0;// 请求成功
    public static final int TOKEN_ERROR = 1002;// token错误
    public static final int CODE_ERROR = 2009;// 验证码错误
    public static final int CODE_EXPIRED = 2008;// 验证码已过期
    public static final int CODE_TYPE_ERROR = 2004;// 验证码类型错误
    public static final int USERNAME_HAS_EXISTED = 2002;// 用户帐号已存在
    public static final int USER_ERROR = 2003;// 用户帐号错误
    public static final int USER_ID_FORMAT_ERROR = 2005;// 用户帐号格式不合法
    public static final int VCODE_SENT_FAIL = 2006;// 验证码发送失败
    public static final int VCODE_FREQUENTLY_SENT = 2014;// 验证码已发送，请勿重复操作
    public static final int USER_ID_HAS_EXISTED = 2034;// 用户账号已存在
    public static final int OLD_PASSWORD_ERROR = 2038;// 原密码错误
    public static final int PASSWORD_ERROR = 2025;// 帐号密码错误


    /**
     * Filled once when the class loads, through an anonymous HashMap subclass. Several codes share
     * a message: 2009, 2008 and 2004 all map to ai_vcode_error, and 2002 and 2034 both map to
     * ai_user_already_register. SUCCESS and TOKEN_ERROR have no entry.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {{
        put(USER_ERROR, R.string.ai_user_not_exist);
        put(PASSWORD_ERROR, R.string.ai_password_error);
        put(CODE_ERROR, R.string.ai_vcode_error);
        put(CODE_EXPIRED, R.string.ai_vcode_error);
        put(CODE_TYPE_ERROR, R.string.ai_vcode_error);
        put(USERNAME_HAS_EXISTED, R.string.ai_user_already_register);
        put(OLD_PASSWORD_ERROR, R.string.ai_old_password_error);
        put(USER_ID_HAS_EXISTED, R.string.ai_user_already_register);
        put(USER_ID_FORMAT_ERROR, R.string.ai_mobile_number_or_email_format_error);
        put(VCODE_FREQUENTLY_SENT, R.string.ai_vcode_wait_tips);
        put(VCODE_SENT_FAIL, R.string.ai_vcode_send_fail);
    }};

    /**
     * 通过错误码获取说明
     */
    public static String getCodeString(Context context, int code) {
        // An unmapped code returns the fixed English text "Error!". For example,
        // getCodeString(ctx, 1002) gives "Error!", while 2008 gives the ai_vcode_error string.
        if (!strIdMap.containsKey(code)) {
            return "Error!";
        }
        Integer resId = strIdMap.get(code);
        // Also covers a key that was put with a null value, since unboxing null for getString
        // would throw a NullPointerException.
        if (resId == null) {
            return "Error!";
        }
        return context.getString(resId);
    }
}
