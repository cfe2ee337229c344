/*
 * Foreground service that owns an AudioRecorder and keeps an ongoing, silent notification whose
 * buttons send mute and stop intents back to the service itself. onCreate creates the notification
 * channel and the recorder and then enters the foreground; onStartCommand toggles the muted flag
 * or stops the service. Bound clients receive the ServiceBinder and can call muteRecording and
 * unMuteRecording. Each change to muted reposts notification 1 so the mute button label stays
 * current, then reports the recorder's running flag and muted to muteListener when one is set.
 */
package com.selviro.ai.service;


import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.media.AudioAttributes;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.qr.DeleteConfirmAction;

import com.selviro.ai.ui.AIChatCallActivity;
import com.velbevan.audio.R;

import service.PermissionCallback;
import service.ServiceBinder;

public class AudioRecordService extends Service {
    /**
     * Returned from every onBind call, so all bound clients share this one binder.
     */
    public final ServiceBinder binder = new ServiceBinder(this);
    public AudioRecorder muteState;
    public boolean muted = false;
    /**
     * Null until set by other code; after each mute change it is told whether the recorder is
     * running and whether recording is muted.
     */
    public PermissionCallback muteListener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel id must match the one passed to Notification.Builder; IMPORTANCE_LOW and a
        // null sound keep the recording notification silent.
        NotificationChannel channel = new NotificationChannel("AudioRecordChannel", getString(R.string.ai_chat), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.ai_chat_notification));
        channel.setSound(null, null);
        NotificationManager back = getSystemService(NotificationManager.class);
        if (back != null) back.createNotificationChannel(channel);

        // The recorder is created before startForeground because onStartCommand and onDestroy read
        // its running flag.
        muteState = new AudioRecorder();
        muteState.listener = new DeleteConfirmAction(14, this);
        // Uses notification id 1, the same id every repost uses, so later calls replace this
        // notification instead of adding another.
        startForeground(1, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored, and intents with any other action change nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_MUTE.equals(action)) {
                // Example: muted goes from false to true, the notification is rebuilt with the
                // cancel-mute label, and the listener receives (running, true).
                muted = !muted;
                startForeground(1, buildNotification());
                if (muteListener != null)
                    muteListener.onState(muteState != null && muteState.running, muted);
            } else if (ACTION_STOP.equals(action)) {
                // Stop clears the recorder's running flag, removes the notification and stops the
                // service; onDestroy then clears the flag again.
                if (muteState != null && muteState.running) muteState.running = false;
                stopForeground(true);
                stopSelf();
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    private static final String ACTION_MUTE = "com.selviro.ai.service.ACTION_MUTE";
    private static final String ACTION_STOP = "com.selviro.ai.service.ACTION_STOP";

    public Notification buildNotification() {
        Intent open = new Intent(this, AIChatCallActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required on newer Android releases, and FLAG_UPDATE_CURRENT refreshes
        // an existing matching PendingIntent.
        PendingIntent contentAction = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent muteIntent = new Intent(this, AudioRecordService.class);
        muteIntent.setAction(ACTION_MUTE);
        // Mute and stop share request code 0 but differ by action, so they resolve to two separate
        // PendingIntents.
        PendingIntent muteAction = PendingIntent.getService(this, 0, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Intent stopIntent = new Intent(this, AudioRecordService.class);
        stopIntent.setAction(ACTION_STOP);
        PendingIntent stop = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(this, "AudioRecordChannel");
        builder.setContentTitle(getString(R.string.ai_chat));
        builder.setContentText(getString(R.string.recording_recognition));
        builder.setSmallIcon(R.drawable.ai_ic_record);
        builder.setOngoing(true);
        // -1 is PRIORITY_LOW; on releases with notification channels, the channel's importance
        // applies instead.
        builder.setPriority(-1);
        // No sound: a null sound with sonification / notification-event attributes.
        builder.setSound(null,
                new AudioAttributes.Builder()
                        .setContentType(4)
                        .setUsage(5)
                        .build()
        );
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        builder.setContentIntent(contentAction);
        // The label is chosen from muted when the notification is built, which is why every mute
        // change rebuilds it.
        builder.addAction(R.drawable.ai_ic_record, muted ? getString(R.string.ai_cancel_mute) : getString(R.string.ai_mute), muteAction);
        builder.addAction(R.drawable.ai_ic_record, getString(R.string.ai_finish), stop);
        // The guard keeps this call off releases below 33; behavior 1 asks the system to show the
        // notification immediately rather than deferring it.
        if (Build.VERSION.SDK_INT >= 33) {
            builder.setForegroundServiceBehavior(1);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the recorder's running flag, which the stop action and the listener reports also
        // read.
        muteState.running = false;
        stopForeground(true);
    }

    public void muteRecording() {
        FeatureLog.logDebug("AudioRecordService", "muteRecording");
        // Does nothing when already muted, with no repost and no listener call; unMuteRecording
        // mirrors this for the unmuted state.
        if (!muted) {
            muted = true;
            startForeground(1, buildNotification());
            if (muteListener != null)
                muteListener.onState(muteState != null && muteState.running, muted);
        }
    }

    public void unMuteRecording() {
        FeatureLog.logDebug("AudioRecordService", "unMuteRecording");
        if (muted) {
            muted = false;
            startForeground(1, buildNotification());
            if (muteListener != null)
                muteListener.onState(muteState != null && muteState.running, muted);
        }
    }

}
