/*
 * Parses one packet of a device song list. The packet is a six-byte header (audio count, package
 * count, current package number), then entries made of a two-byte audio id, a one-byte name length
 * and a UTF-16LE name.
 */
package com.selviro.velbevan.data;

import com.selviro.lib.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SongInfo {
    private int currentPackageCount;
    private int packageCount;
    private int audioCount;

    private List<SongItem> songItemList;


    public SongInfo() {
    }

    public List<SongItem> getSongItemList() {
        return songItemList;
    }

    /**
     * Besides returning the list, this overwrites the three counters on this instance with the new
     * packet's header.
     */
    public List<SongItem> getSongItemList(byte[] data) {
        // Null or empty input returns null and leaves the counters unchanged. One to five bytes
        // throws ArrayIndexOutOfBoundsException while reading the header.
        if (data == null || data.length == 0) {
            return null;
        }

        List<SongItem> list = new ArrayList<>();

        audioCount = ByteUtil.bytesToInt(data[0], data[1]);
        packageCount = ByteUtil.bytesToInt(data[2], data[3]);
        currentPackageCount = ByteUtil.bytesToInt(data[4], data[5]);

        // Drops the six header bytes, so index 0 is the first entry.
        data = ByteUtil.sliceByteArray(data, 6, data.length - 6);

        int index = 0;

        // At least four bytes must remain, so a final three-byte entry with an empty name is not
        // read.
        while (index + 3 < data.length) {
            SongItem songItem = new SongItem();

            int audioId = ByteUtil.bytesToInt(data[index++], data[index++]);

            // Masking makes the length 0..255 instead of a negative value.
            int len = data[index++] & 0xFF;
            // A truncated name ends parsing and drops that entry while keeping earlier ones. For
            // example, a length of 10 with 6 bytes left stops the loop.
            if (index + len > data.length) {
                break;
            }
            byte[] songName = new byte[len];
            System.arraycopy(data, index, songName, 0, len);
            index += len;

            String name = "";

            if (len > 0) {
                // UTF-16LE uses two bytes per basic character, so a length of 8 gives four
                // characters. trim removes surrounding spaces and control characters such as zero
                // chars.
                name = new String(songName, 0, len, StandardCharsets.UTF_16LE).trim();
            }

            songItem.setAudioId(audioId);
            songItem.setAudioName(name);

            list.add(songItem);
        }

        return list;
    }

    /**
     * Parsing also fills the three counters. With null or empty data, songItemList stays null.
     */
    public SongInfo(byte[] data) {
        if (data != null && data.length != 0) {
            songItemList = getSongItemList(data);
        }
    }

    public int getAudioCount() {
        return audioCount;
    }

    public int getCurrentPackageCount() {
        return currentPackageCount;
    }

    public int getPackageCount() {
        return packageCount;
    }
}
