/*
 * From two bytes, builds a VolumeLimitSetting whose flag is true only for a first byte of 0x01,
 * passing the second byte on as read; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.VolumeLimitSetting;

public class VolumeLimitPayloadHandler extends PayloadHandler<VolumeLimitSetting> {
  @Override
  public VolumeLimitSetting call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 2) {
      return new VolumeLimitSetting(payload[0] == 0x01, payload[1]);
    }
    return null;
  }

  public VolumeLimitPayloadHandler(byte[] payload) {
    super(payload);
  }
}
