package util;

import android.os.Build;

/**
 * Platform facts for the audio focus code: the running SDK level and the legacy stream type for
 * an AudioAttributes usage.
 */
public final class UsbReceiver {
    /**
     * Read once, when the class is loaded.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private UsbReceiver() {
    }

    public static int streamTypeForUsage(int usage) {
        switch (usage) {
            case 2: // USAGE_VOICE_COMMUNICATION
            case 3: // USAGE_VOICE_COMMUNICATION_SIGNALLING
                return 0; // STREAM_VOICE_CALL
            case 4: // USAGE_ALARM
                return 4; // STREAM_ALARM
            case 5: // USAGE_NOTIFICATION
            case 7: // USAGE_NOTIFICATION_COMMUNICATION_INSTANT
            case 8: // USAGE_NOTIFICATION_COMMUNICATION_DELAYED
            case 9: // USAGE_NOTIFICATION_COMMUNICATION_REQUEST
            case 10: // USAGE_NOTIFICATION_EVENT
                return 5; // STREAM_NOTIFICATION
            case 6: // USAGE_NOTIFICATION_RINGTONE
                return 2; // STREAM_RING
            case 13: // USAGE_ASSISTANCE_SONIFICATION
                return 1; // STREAM_SYSTEM
            default:
                // Every usage not listed above, 0 and 1 included, falls back to music.
                return 3; // STREAM_MUSIC
        }
    }
}
