/*
 * Decodes a two-byte payload as an unsigned little-endian value from 0 to 65535, so {0xFF,0xFF}
 * gives 65535; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class UInt16ToIntegerPayloadHandler extends PayloadHandler<Integer> {
  @Override
  public Integer call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 2) {
      return ((payload[1] & 0xff) << 8) | (payload[0] & 0xff);
    }
    return null;
  }

  public UInt16ToIntegerPayloadHandler(byte[] payload) {
    super(payload);
  }
}
