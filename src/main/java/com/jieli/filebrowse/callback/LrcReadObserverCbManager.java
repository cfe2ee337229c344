/*
 * Implements LrcReadObserver by turning each call into a message object passed to postCbEvent from
 * CbBasicHelper, which is built with the given Handler. The static notify methods forward values
 * straight to one observer.
 */
package com.jieli.filebrowse.callback;

import android.os.Handler;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

import app.audio2.LrcReadStartMessage;

import callbacks.LrcReadFailedMessage;

import app.observer.LrcReadCallback;

/**
 * LrcReadObserver回调管理类
 */
public class LrcReadObserverCbManager extends CbBasicHelper<LrcReadObserver> implements LrcReadObserver {

    /**
     * The Handler goes unchanged to the CbBasicHelper constructor.
     */
    public LrcReadObserverCbManager(Handler handler) {
        super(handler);
    }

    @Override
    public void onLrcReadStart() {
        postCbEvent(new LrcReadStartMessage(20));
    }

    @Override
    public void onLrcReadStop(String rec) {
        // rec is wrapped as given, with no null check.
        postCbEvent(new LrcReadCallback(rec));
    }

    @Override
    public void onLrcReadFailed(int code) {
        postCbEvent(new LrcReadFailedMessage(code, 2));
    }

    /**
     * LrcReadCallback回调分发
     */
    public static void notifyLrcReadStop(String rec, LrcReadObserver observer){
        // observer must be non-null. The call runs on whichever thread invokes this static method.
        observer.onLrcReadStop(rec);
    }

    /**
     * LrcReadFailedMessage回调分发
     */
    public static void notifyLrcReadFailed(int code, LrcReadObserver observer){
        observer.onLrcReadFailed(code);
    }
}
