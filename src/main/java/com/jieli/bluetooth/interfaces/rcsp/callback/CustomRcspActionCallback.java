/*
 * Turns a raw RCSP command response into a typed success or an error on an OnRcspActionCallback. A
 * non-zero response status, and then a non-zero code from the parser's hasResult, each become a
 * BaseError sent through onErrCode. Otherwise the parser's obtainResult value goes to
 * notifySuccess, which also happens for a null response.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;

/**
 * 用于上层定制的操作回调
 */
public class CustomRcspActionCallback<T> implements RcspCommandCallback {
    public final String logTag;
    public final String callbackName;
    public final OnRcspActionCallback<T> callback;
    public final IResponseParser<T> parser;

    public CustomRcspActionCallback(String callbackName, OnRcspActionCallback<T> callback, IResponseParser<T> parser) {
        // Uses "RcspCommandCallback" as the default log tag.
        this("RcspCommandCallback", callbackName, callback, parser);
    }

    public CustomRcspActionCallback(String logTag, String callbackName, OnRcspActionCallback<T> callback, IResponseParser<T> parser) {
        this.logTag = logTag;
        this.callbackName = callbackName;
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase resp) {
        // A null response is still treated as success. The parser is asked for a result with a
        // null response, and whatever it returns, null or not, reaches onSuccess.
        if (resp == null) {
            T obj = parser.obtainResult(device, null);
            if (null == obj) {
                notifySuccess(device, null);
            } else {
                notifySuccess(device, obj);
            }
            return;
        }
        int status = resp.getStatus();
        // Status is checked before the parser, so hasResult and obtainResult only ever see
        // responses with status 0.
        if (status != 0) {
            onErrCode(device, BaseError.buildResponseBadStatus(status, resp.getId(), resp.getOpCodeSn())
                    .setMessage(CommonUtil.formatString("The device response a bad state : %s.", BluetoothUtil.printResponseStatus(status))));
            return;
        }
        // The parser can veto a well-formed response. Any non-zero code becomes a bad-result error
        // carrying that code and the response id.
        int errCode = parser.hasResult(device, resp);
        if (errCode != 0) {
            onErrCode(device, BaseError.buildResponseBadResult(errCode, resp.getId())
                    .setMessage(CommonUtil.formatString("The device response a bad result : %d.", errCode)));
            return;
        }
        T obj = parser.obtainResult(device, resp);
        if (null == obj) {
            notifySuccess(device, null);
        } else {
            notifySuccess(device, obj);
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        // Forwards the error with this instance's log tag and callback name to
        // CommonUtil.callbackErrorEvent, which reports it to the callback.
        CommonUtil.callbackErrorEvent(logTag, callbackName, callback, device, error);
    }

    public final void notifySuccess(BluetoothDevice device, T obj) {
        // Reads the callback field once into a local. A null callback makes success a silent
        // no-op.
        OnRcspActionCallback<T> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(device, obj);
        }
    }
}
