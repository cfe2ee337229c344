/*
 * Builds one RemoteEqSetting from a length byte, a feature id and exactly that many data bytes, or
 * returns null.
 */
package com.galvozo.devicemanager.cmd.notification;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;

@Deprecated
public class NotificationRemoteEqSettingCallable extends NotificationCallable<RemoteEqSetting> {
  @Override
  public RemoteEqSetting call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length > 2) {

      ByteBuffer buffer = ByteBuffer.wrap(payload);
      int length = buffer.get() & 0xff;
      // The extra 1 counts the feature id byte; {1,id,v} passes while {1,id,v,w} gives null.
      if (buffer.remaining() == length + 1) {

        byte featureId = buffer.get();
        byte[] bytes = new byte[length];
        buffer.get(bytes);

        return new RemoteEqSetting(featureId, bytes);
      }
    }
    return null;
  }

  public NotificationRemoteEqSettingCallable(byte[] payload) {
    super(payload);
  }
}
