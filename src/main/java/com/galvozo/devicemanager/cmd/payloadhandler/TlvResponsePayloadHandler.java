/*
 * Reads type, length, value records into a map of type to success, where a value of 0 means true;
 * an empty result gives null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TlvResponsePayloadHandler extends PayloadHandler<Map<Byte, Boolean>> {
  public TlvResponsePayloadHandler(byte[] payload) {
    super(payload);
  }

  @Override
  public Map<Byte, Boolean> call() throws Exception {
    Map<Byte, Boolean> result = new HashMap<>();
    ByteBuffer buffer = ByteBuffer.wrap(getPayload());

    while (buffer.remaining() >= 3) {
      byte type = buffer.get();
      int length = buffer.get();
      // Any length other than 1 makes the whole call return null, discarding records already read.
      if (length == 1) {
        byte value = buffer.get();
        result.put(type, value == 0x00);
      } else {
        return null;
      }
    }

    if (result.size() > 0) {
      return result;
    }
    return null;
  }
}
