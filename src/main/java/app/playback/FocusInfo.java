/*
 * Immutable snapshot handed to the focus callback: the focus state, player command and volume,
 * plus the song they concern. equals, hashCode and toString all cover these four fields.
 */
package app.playback;

import app.common.ActivityUtils;

import com.lzx.starrysky.SongInfo;

public final class FocusInfo {
    public final int audioFocusState;
    public final int playerCommand;
    public final SongInfo songInfo;
    public final float volume;

    public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
        this.songInfo = songInfo;
        this.audioFocusState = audioFocusState;
        this.playerCommand = playerCommand;
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FocusInfo) {
                FocusInfo focusInfo = (FocusInfo) obj;
                if (ActivityUtils.equalsNullable(this.songInfo, focusInfo.songInfo)) {
                    if (this.audioFocusState == focusInfo.audioFocusState) {
                        if (this.playerCommand == focusInfo.playerCommand) {
                            // Float.compare treats two NaN volumes as equal and 0.0 and -0.0 as
                            // different, unlike ==.
                            if (Float.compare(this.volume, focusInfo.volume) == 0) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SongInfo songInfo = this.songInfo;
        // Combines the fields as ((song*31 + state)*31 + command)*31 + volume hash, with a null
        // song counting as 0; for example, a null song with state 1 and command 1 gives 992 before
        // the volume hash is added.
        return Float.hashCode(this.volume) + ((Integer.hashCode(this.playerCommand) + ((Integer.hashCode(this.audioFocusState) + ((songInfo != null ? songInfo.hashCode() : 0) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "FocusInfo(songInfo=" + this.songInfo + ", audioFocusState=" + this.audioFocusState + ", playerCommand=" + this.playerCommand + ", volume=" + this.volume + ")";
    }
}
