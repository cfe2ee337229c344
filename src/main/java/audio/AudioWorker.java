package audio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.audio.FeatureLog;

/**
 * Routes the AI screens' sound between the Bluetooth earphones (SCO link, so the earphone
 * microphone records too) and the phone speaker. FeatureAi.init gives it the context and the
 * AudioManager and registers scoReceiver for the SCO and profile broadcasts.
 */
public final class AudioWorker {

    private static final String TAG = "AudioWorker";

    public Context context;
    public AudioManager audioManager;
    /** The SCO link is up (last ACTION_SCO_AUDIO_STATE_UPDATED said connected). */
    public boolean scoConnected;
    /** The screens asked for the earphone route and not for the speaker. */
    public boolean wantSco;

    /** Follows the SCO state; a profile change while the route is wanted starts SCO again. */
    public final BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // A missing extra counts as disconnected.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                scoConnected = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
                FeatureLog.logDebug(TAG, "sco state " + state);
            } else if (wantSco && isEarphoneConnected()) {
                // Any other broadcast, such as a profile change, restarts SCO only while the
                // screens still want the earphone route and an earphone is present.
                start();
            }
        }
    };

    public AudioWorker() {
    }

    /** Some earphone (Bluetooth or wired) is an output of the phone now. */
    public boolean isEarphoneConnected() {
        if (audioManager == null) {
            return false;
        }
        // Any one matching output is enough; a Bluetooth device and a wired one count the same.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /** Opens the SCO link to the earphones, for recording and playing through them. */
    public void start() {
        // wantSco is recorded before the null check, so the wish is kept even when there is no
        // AudioManager yet.
        wantSco = true;
        if (audioManager == null) {
            return;
        }
        // Communication mode is set before SCO starts, and the speaker is turned off so the sound
        // goes to the earphones.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        // SCO is started only when it is not already on, so a repeated start does not make a
        // second request.
        if (!audioManager.isBluetoothScoOn()) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

    /** Closes the SCO link and gives the phone back its normal mode. */
    public void stop() {
        // Cleared first, so the receiver no longer restarts SCO on a profile change.
        wantSco = false;
        if (audioManager == null) {
            return;
        }
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        // Normal mode is restored even when SCO was already off.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /** Plays through the earphones again. */
    public void switchToBluetooth() {
        start();
    }

    /** Plays through the phone speaker; the SCO link is closed. */
    public void switchToSpeaker() {
        stop();
        if (audioManager != null) {
            // Set after stop, because stop leaves the speakerphone setting alone.
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /** Back to the plain state: no SCO, no forced speaker. */
    public void reset() {
        stop();
        if (audioManager != null) {
            // Turns off a speaker that switchToSpeaker may have forced on.
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
