/*
 * Keeps the player's audio focus state and requests or releases focus through AudioManager. On API
 * 26 and later requestFocus builds one AudioFocusRequest, and below that it uses the older
 * listener call; either way it maps the result to focusState 1 or 0. abandonFocus releases focus
 * and resets the state to 0. The AudioFocusChangeListener created here writes the same focusState,
 * focusChange and duckVolume fields when the system moves focus, and setFocusState keeps
 * duckVolume in step with the state.
 */
package app.playback;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.audio2.AudioConfig;
import app.common.ActivityUtils;

import util.UsbReceiver;

public final class AudioFocusHelper {
    /**
     * Built on the first API 26+ request, then reused for later requests and for abandoning.
     */
    public AudioFocusRequest focusRequest;
    public FocusCallback focusCallback;
    public final AudioConfig audioAttributes;
    public final AudioManager audioManager;
    public final AudioFocusChangeListener focusListener;
    public final int streamType;
    /**
     * Last command value: it starts at 1, and the listener sets 1 on gain, 0 on transient loss and
     * -1 on full loss.
     */
    public int focusChange;
    public float duckVolume;
    /**
     * 0 means no focus, 1 focus held, 2 transient loss and 3 ducked; it starts at 0 by field
     * default.
     */
    public int focusState;

    public AudioFocusHelper(Context context) {
        ActivityUtils.checkParameterNotNull(context, "context");
        this.audioAttributes = AudioConfig.DEFAULT;
        this.focusListener = new AudioFocusChangeListener(this);
        this.focusChange = 1;
        this.duckVolume = 1.0f;
        context = context.getApplicationContext();
        ActivityUtils.checkNotNullMessage(context, "context.applicationContext");
        // "audio" is the AudioManager service name, looked up on the application context.
        Object systemService = context.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;
        // Passed as the focus gain type to both the request builder and the legacy call, where 1
        // is AUDIOFOCUS_GAIN.
        this.streamType = 1;
    }

    public final void abandonFocus() {
        // Does nothing when no focus is held, so calling it twice sends one release.
        if (this.focusState != 0) {
            if (UsbReceiver.sdkInt >= 26) {
                AudioManager audioManager = this.audioManager;
                AudioFocusRequest audioFocusRequest = this.focusRequest;
                // If no request was ever built, nothing is sent to the system, but the state still
                // drops to 0 below.
                if (!(audioFocusRequest == null || audioManager == null)) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            } else {
                AudioManager audioManager2 = this.audioManager;
                if (audioManager2 != null) {
                    audioManager2.abandonAudioFocus(this.focusListener);
                }
            }
            setFocusState(0);
        }
    }

    /**
     * Returns early on an unchanged state; otherwise duckVolume becomes 0.2 for state 3 and 1.0
     * for every other state, so moving 3 then 1 gives 0.2 then 1.0.
     */
    public final void setFocusState(int focusState) {
        boolean z = false;
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        if (focusState == 3) {
            z = true;
        }
        // state 3 is ducked and plays at a lowered volume
        float volume = z ? 0.2f : 1.0f;
        if (this.duckVolume == volume) {
            return;
        }
        this.duckVolume = volume;
    }

    public final void requestFocus(int playerCommand, boolean openFocus) {
        int audioStreamType = this.streamType;
        // With streamType fixed at 1, only playerCommand 1 leads to abandoning here.
        boolean shouldAbandon = playerCommand == 1 || audioStreamType != 1;
        if (shouldAbandon) {
            abandonFocus();
        } else if (openFocus && this.focusState != 1) {
            if (UsbReceiver.sdkInt >= 26) {
                if (this.focusRequest == null) {
                    AudioFocusRequest.Builder builder;
                    if (this.focusRequest == null) {
                        builder = new AudioFocusRequest.Builder(audioStreamType);
                    } else {
                        AudioFocusRequest audioFocusRequest = this.focusRequest;
                        ActivityUtils.checkNotNull(audioFocusRequest);
                        builder = new AudioFocusRequest.Builder(audioFocusRequest);
                    }
                    // Pausing instead of ducking is asked for when the config's contentType is 1.
                    boolean willPauseWhenDucked = this.audioAttributes.contentType == 1;
                    this.focusRequest = builder.setAudioAttributes(this.audioAttributes.getAudioAttributes()).setWillPauseWhenDucked(willPauseWhenDucked).setOnAudioFocusChangeListener(this.focusListener).build();
                }
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    AudioFocusRequest audioFocusRequest = this.focusRequest;
                    ActivityUtils.checkNotNull(audioFocusRequest);
                    // playerCommand is reused to hold the request result, where 1 means granted.
                    playerCommand = audioManager.requestAudioFocus(audioFocusRequest);
                } else {
                    playerCommand = 0;
                }
            } else {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    // The legacy call takes the listener, a stream type derived from the config's
                    // usage, and the gain type 1.
                    playerCommand = audioManager.requestAudioFocus(this.focusListener, UsbReceiver.streamTypeForUsage(this.audioAttributes.usage), audioStreamType);
                } else {
                    playerCommand = 0;
                }
            }
            // Any other result, including a delayed grant (2) or a missing AudioManager (0),
            // leaves the state at 0.
            if (playerCommand == 1) {
                setFocusState(1);
            } else {
                setFocusState(0);
            }
        }
    }
}
