// Stands in for com.lzx.starrysky.SongInfo (StarrySky music library, not served): one playable
// song with its id, address, name and cover; equal when all four are equal, as the library's
// data class is.
package com.lzx.starrysky;

import java.util.Objects;

public class SongInfo {
    private final String songId;
    private final String songUrl;
    private final String songName;
    private final String songCover;

    public SongInfo(String songId, String songUrl, String songName, String songCover) {
        this.songId = songId;
        this.songUrl = songUrl;
        this.songName = songName;
        this.songCover = songCover;
    }

    public String getSongId() {
        return songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongCover() {
        return songCover;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongInfo)) {
            return false;
        }
        SongInfo other = (SongInfo) o;
        return Objects.equals(songId, other.songId) && Objects.equals(songUrl, other.songUrl)
                && Objects.equals(songName, other.songName) && Objects.equals(songCover, other.songCover);
    }

    @Override
    public int hashCode() {
        return Objects.hash(songId, songUrl, songName, songCover);
    }

    @Override
    public String toString() {
        return "SongInfo(songId=" + songId + ", songName=" + songName + ", songUrl=" + songUrl + ")";
    }
}
