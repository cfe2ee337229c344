/*
 * Decodes RemoteEqSetting entries, each a feature id byte plus a data block whose size the first
 * byte sets for all.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RemoteEqSettingsPayloadHandler extends PayloadHandler<List<RemoteEqSetting>> {
  @Override
  public List<RemoteEqSetting> call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length > 1) {
      List<RemoteEqSetting> list = new ArrayList<>();
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      int length = buffer.get() & 0xff;
      // A partial entry at the end is dropped; with length 0, each remaining byte becomes its own
      // entry with empty data.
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

  public RemoteEqSettingsPayloadHandler(byte[] payload) {
    super(payload);
  }
}
