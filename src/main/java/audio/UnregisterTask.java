package audio;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import app.settings.Settings2;

import statusbar.StatusBarUtils;

/**
 * The audio effects bound to the player's audio session (PlaybackViewModel creates and releases
 * them); audioSessionId is -1 while none is bound.
 */
public final class UnregisterTask {
    public int audioSessionId = -1;
    public Object equalizer;
    public Object bassBoost;
    public Object virtualizer;
    public boolean enabled;

    /**
     * Called when control over an effect changes hands: puts the stored presets back (when that
     * setting is on) and the on/off state on every bound effect.
     */
    public void refreshEffects() {
        try {
            // Presets are reapplied only while this setting is on. Indexes 3 to 6 of
            // delegatedProperties pick the preset-enabled, equalizer, bass boost and virtualizer
            // properties.
            if ((Boolean) Settings2.presetEnabledDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[3])) {
                if (equalizer != null) {
                    StatusBarUtils.applyEqualizer((Equalizer) equalizer, (String) Settings2.equalizerPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[4]));
                }
                if (bassBoost != null) {
                    StatusBarUtils.applyBassBoost((BassBoost) bassBoost, (String) Settings2.bassBoostPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[5]));
                }
                if (virtualizer != null) {
                    StatusBarUtils.applyVirtualizer((Virtualizer) virtualizer, (String) Settings2.virtualizerPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[6]));
                }
            }
            // The on/off state is applied after any presets, to every bound effect, even when the
            // preset setting is off.
            for (Object effect : new Object[]{equalizer, bassBoost, virtualizer}) {
                if (effect != null) {
                    ((AudioEffect) effect).setEnabled(enabled);
                }
            }
        } catch (RuntimeException e) {
            // An effect without control refuses changes; it is set again at the next change.
            Log.i("StarrySky", "refreshEffects: " + e.getMessage());
        }
    }
}
