/*
 * Decodes the whole payload as a String in the platform default charset, with no length check or
 * trimming.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class StringPayloadHandler extends PayloadHandler<String> {
  @Override
  public String call() throws Exception {
    byte[] payload = getPayload();
    return new String(payload);
  }

  public StringPayloadHandler(byte[] payload) {
    super(payload);
  }
}
