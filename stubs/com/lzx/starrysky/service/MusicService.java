// Stands in for com.lzx.starrysky.service.MusicService (StarrySky music library, not served): the
// bound service that hands out the project's MusicBinder, pauses on a noisy or lost headset
// (app.music.BluetoothHeadsetReceiver) and keeps the stop-timer state that ActivityRunnable case 0
// counts down. The obfuscated field names are the ones the callers read.
package com.lzx.starrysky.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.music.BluetoothHeadsetReceiver;
import app.music.MusicBinder;

import com.lzx.starrysky.utils.TimerTaskManager;

public class MusicService extends Service {
    /** The binder handed to clients; holds the playback. */
    public MusicBinder a;
    /** The stop timer's tick source. */
    public TimerTaskManager c;
    /** Milliseconds left on the stop timer; -1 when none is set. */
    public long d = -1L;
    /** True: pause when the timer ends; false: stop. */
    public boolean e;
    /** True: let the current song finish instead of acting when the timer ends. */
    public boolean f;
    private BluetoothHeadsetReceiver headsetReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        headsetReceiver = new BluetoothHeadsetReceiver(this, this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(headsetReceiver, headsetReceiver.filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(headsetReceiver, headsetReceiver.filter);
        }
        headsetReceiver.registered = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (a == null) {
            a = new MusicBinder(this);
        }
        return a;
    }

    /** Shows the playback notification and keeps the service in the foreground. */
    public void a(int id, Notification notification) {
        startForeground(id, notification);
    }

    @Override
    public void onDestroy() {
        if (headsetReceiver != null && headsetReceiver.registered) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver.registered = false;
        }
        if (c != null) {
            c.c();
        }
        super.onDestroy();
    }
}
