/*
 * Walks the payload as type, length, value records and maps each type to its value when the length
 * is 1, skipping records of other lengths.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class KeyPayloadHandler extends PayloadHandler<Map<Integer, Integer>> {
  @Override
  public Map<Integer, Integer> call() throws Exception {
    byte[] payload = getPayload();

    Map<Integer, Integer> result = new HashMap<>();
    ByteBuffer buffer = ByteBuffer.wrap(payload);

    while (buffer.remaining() >= 3) {
      int type = buffer.get();
      int length = buffer.get() & 0xff;
      if (length == 1) {
        int value = buffer.get();
        result.put(type, value);
      } else {
        // A record whose declared length runs past the end ends the walk, keeping the values
        // already read.
        if (length > buffer.remaining()) {
          break;
        }
        ((Buffer) buffer).position(buffer.position() + length);
      }
    }

    return result;
  }

  public KeyPayloadHandler(byte[] payload) {
    super(payload);
  }
}
