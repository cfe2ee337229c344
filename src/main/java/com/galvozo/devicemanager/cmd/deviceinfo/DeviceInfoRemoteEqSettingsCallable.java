/*
 * Splits a payload into RemoteEqSetting entries sharing one data length from the first byte; each
 * entry is a feature id byte plus that many bytes.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeviceInfoRemoteEqSettingsCallable extends DeviceInfoCallable<List<RemoteEqSetting>> {
  @Override
  public List<RemoteEqSetting> call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length > 1) {
      List<RemoteEqSetting> list = new ArrayList<>();
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      int length = buffer.get() & 0xff;
      // Stops when fewer than length plus 1 bytes remain, dropping them: {2,9,a,b,10,c} yields
      // only the entry for 9.
      while (buffer.remaining() >= length + 1) {

        byte featureId = buffer.get();
        byte[] bytes = new byte[length];
        buffer.get(bytes);

        list.add(new RemoteEqSetting(featureId, bytes));
      }
      return list;
    }
    return null;
  }

  public DeviceInfoRemoteEqSettingsCallable(byte[] payload) {
    super(payload);
  }
}
