/*
 * Activity opened by the WeChat SDK with a result intent. onCreate passes that intent to the
 * shared API object, which calls back onReq or onResp on this activity. onResp reads errCode: a
 * successful auth response carrying a non-empty code starts a WeChat login request whose callback
 * receives this activity. Every other outcome finishes the activity, most of them after a toast.
 */
package com.velbevan.audio.wxapi;

import wechat.NetworkUtil;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.ui.CallbackHandler;

import api.ApiClient;

/**
 * 微信回调活动
 *
 * <p>接收微信的回调并处理授权登录结果</p>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String TAG = "WXEntryActivity_wxapi";
        Log.d(TAG, "onCreate com.velbevan.audio.wxapi");
        // handleIntent dispatches the intent into onReq or onResp, with this activity as the
        // handler.
        NetworkUtil.wxApiHolder.wxApi.handleIntent(getIntent(), this);
    }

    /**
     * 微信向应用发起请求时的回调，这里不做处理
     *
     * @param req request from WeChat
     */
    @Override
    public final void onReq(BaseReq req) {
    }

    /**
     * 微信响应回调
     * @param resp result from WeChat
     *
     * 第三方应用发起微信请求 回调会进入这里
     */
    @Override
    public final void onResp(BaseResp resp) {
        String TAG = "WXEntryActivity_wxapi";
        Log.d(TAG, "onResp errCode:" + resp.errCode + " type=" + resp.getClass().getSimpleName());

        boolean fail = false;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    // Only the first eight characters of the auth code are logged, or "null" if
                    // there is none.
                    Log.d(TAG, "handleWechatAuth code=" + (code != null ? code.substring(0, Math.min(8, code.length())) + "..." : "null"));
                    // The request path does not call finish, so the activity stays open while the
                    // login call is in flight.
                    if (code != null && !code.isEmpty()) {
                        ApiClient.getInstance().loginWithWechat(code, "1", "wechat user", "", "", "")
                                .enqueue(new CallbackHandler(18, this));
                    } else {
                        Log.e(TAG, "handleWechatAuth code is null or empty");
                        ToastUtil.showToast(this, "微信授权失败");
                        finish();
                    }
                    // Leaving the switch with fail still false stops the empty-code branch, which
                    // already finished, from reaching finish a second time below.
                    break;
                }
                // 非授权类型的成功响应直接关闭
                fail = true;
            }
            // A successful response of any non-auth type reaches here with fail set, so it closes
            // without a toast.
            break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                fail = true;
                ToastUtil.showToast(this, "用户取消微信授权");
            }
            break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                fail = true;
                ToastUtil.showToast(this, "微信授权被拒绝");
            }
            break;
            default: {
                fail = true;
                ToastUtil.showToast(this, "微信登录失败");
            }
            break;
        }
        // Every cancelled, denied or unknown error code sets fail, so the activity closes here
        // after its toast.
        if (fail) {
            finish();
        }
    }

}
