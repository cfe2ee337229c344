/*
 * Reads a one-byte payload as an unsigned value, so 0xF7 gives 247; any other length gives null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class MtuPayloadHandler extends PayloadHandler<Integer> {
  @Override
  public Integer call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0] & 0xff;
    }
    return null;
  }

  public MtuPayloadHandler(byte[] payload) {
    super(payload);
  }
}
