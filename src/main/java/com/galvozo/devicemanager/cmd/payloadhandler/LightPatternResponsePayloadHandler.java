/*
 * Treats a zero status byte as true: the only byte of a one-byte payload, or the second of a
 * two-byte one; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class LightPatternResponsePayloadHandler extends PayloadHandler<Boolean> {
  @Override
  public Boolean call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0] == 0x00;
    } else if (payload.length == 2) {
      return payload[1] == 0x00;
    }
    return null;
  }

  public LightPatternResponsePayloadHandler(byte[] payload) {
    super(payload);
  }
}
