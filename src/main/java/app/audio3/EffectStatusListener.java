/*
 * Listener that PlaybackViewModel attaches to each equalizer, bass boost and virtualizer it
 * creates. When control of one of them is granted or lost, it calls refreshEffects on the owning
 * UnregisterTask, and every branch of the switch makes that same call.
 */
package app.audio3;

import android.media.audiofx.AudioEffect;

import audio.UnregisterTask;

/**
 * Refreshes the audio effects when control over an effect changes.
 */
public final class EffectStatusListener implements AudioEffect.OnControlStatusChangeListener {

    /**
     * Set to 0, 1 or 2 by PlaybackViewModel for the equalizer, bass boost and virtualizer.
     */
    public final int effectType;

    public final UnregisterTask owner;

    /**
     * 创建一个新实例EffectStatusListener。
     *
     * @param effectType effectType
     * @param owner 持有音效的对象
     */
    public EffectStatusListener(UnregisterTask owner, int effectType) {
        this.effectType = effectType;
        this.owner = owner;
    }

    @Override
    public final void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
        switch (this.effectType) {
            case 0:
                this.owner.refreshEffects();
                break;
            case 1:
                this.owner.refreshEffects();
                break;
            default:
                this.owner.refreshEffects();
        }

    }

}
