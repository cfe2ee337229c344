/*
 * Reads a one-byte status as true only when it is 0, so any nonzero code gives false; other
 * lengths give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class ResponsePayloadHandler extends PayloadHandler<Boolean> {
  @Override
  public Boolean call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0] == 0;
    }
    return null;
  }

  public ResponsePayloadHandler(byte[] payload) {
    super(payload);
  }
}
