/*
 * Decodes a song-list item, a type number and a name, from one of two layouts chosen by the fixed
 * prefix; both read the type little-endian. isX7TlvPayload exposes the same prefix test to
 * callers.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.Mp3SongListItem;

import java.nio.charset.StandardCharsets;

public class Mp3SongListPayloadHandler extends PayloadHandler<Mp3SongListItem> {
  private static final int X7_LAYOUT_HEADER = 9;
  private static final byte[] X7_TLV_PREFIX = new byte[]{0, (byte) 0xBA, 0, (byte) 0xBA, 0};

  public Mp3SongListPayloadHandler(byte[] payload) {
    super(payload);
  }

  public static boolean isX7TlvPayload(byte[] payload) {
    return startsWith(payload, X7_TLV_PREFIX);
  }

  @Override
  public Mp3SongListItem call() {
    byte[] payload = getPayload();
    // Payloads with the prefix but shorter than the header fall through to the plain layout
    if (startsWith(payload, X7_TLV_PREFIX) && payload.length >= X7_LAYOUT_HEADER) {
      // Byte 7 is not read; bytes 0x03 and 0x01 give type 259.
      int type = (payload[5] & 0xff) | ((payload[6] & 0xff) << 8);
      int strLen = payload[8] & 0xff;
      // strLen counts bytes, so 4 bytes decode as 2 UTF-16LE characters; a count past the end
      // keeps the type and drops the name.
      if (payload.length < X7_LAYOUT_HEADER + strLen) {
        return new Mp3SongListItem(type, "");
      }
      String name = strLen > 0
          ? new String(payload, X7_LAYOUT_HEADER, strLen, StandardCharsets.UTF_16LE).trim()
          : "";
      return new Mp3SongListItem(type, name);
    }

    // Without two bytes there is no type, so -1 marks it.
    if (payload.length < 2) {
      return new Mp3SongListItem(-1, "");
    }

    int type = (payload[0] & 0xff) | ((payload[1] & 0xff) << 8);
    if (payload.length == 2) {
      return new Mp3SongListItem(type, "");
    }
    // The plain layout's name is every byte after the type, read as UTF-8.
    String name = new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8).trim();
    return new Mp3SongListItem(type, name);
  }

  private static boolean startsWith(byte[] payload, byte[] prefix) {
    if (payload.length < prefix.length) {
      return false;
    }
    for (int i = 0; i < prefix.length; i++) {
      if (payload[i] != prefix[i]) {
        return false;
      }
    }
    return true;
  }
}
