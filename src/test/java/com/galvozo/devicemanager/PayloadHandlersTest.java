/*
 * Calls one decoder from each family directly on hand-built byte arrays, with no device or looper,
 * and checks both the decoded values and the null each returns on input it rejects. Each decoder
 * is constructed around its payload and does its work in call.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvozo.devicemanager.cmd.deviceinfo.DeviceInfoKeyCallable;
import com.galvozo.devicemanager.cmd.notification.NotificationBooleanCallable;
import com.galvozo.devicemanager.cmd.payloadhandler.DevicePowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.VolumeLimitPayloadHandler;
import com.galvozo.devicemanager.cmd.response.TlvResponseCallable;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.VolumeLimitSetting;

import org.junit.Test;

import java.util.Map;

/** One decoder of each family (payload handlers, info, notification, response). */
public class PayloadHandlersTest {

    /** Power: one byte per side, low 7 bits the level, bit 7 charging. */
    @Test
    public void powerBytesGiveLevelsAndCharging() throws Exception {
        // 0x80 | 60 sets bit 7 on level 60, so the case reads level 60 and charging, while the
        // left side's plain byte 80 reads as not charging.
        final DevicePower power = new DevicePowerPayloadHandler(new byte[]{80, 75, (byte) (0x80 | 60)}).call();
        assertEquals(80, power.getLeftSidePower().getPowerLevel());
        assertFalse(power.getLeftSidePower().isCharging());
        assertEquals(60, power.getCasePower().getPowerLevel());
        assertTrue(power.getCasePower().isCharging());

        final VolumeLimitSetting limit = new VolumeLimitPayloadHandler(new byte[]{1, 12}).call();
        assertTrue(limit.isLimit());
        assertEquals(12, limit.getLimitValue());
        // A one-byte payload gives null, since the volume limit is read from an on/off byte
        // followed by a value byte.
        assertNull(new VolumeLimitPayloadHandler(new byte[]{1}).call());
    }

    /** Key settings: type-length-value records, only one-byte values kept. */
    @Test
    public void keyInfoKeepsOneByteValues() throws Exception {
        // Records are type, length, value: (1,1,4) and (3,1,7) are kept, while (2,2,9,9) carries a
        // two-byte value and is skipped, which leaves two keys.
        final Map<Integer, Integer> keys = new DeviceInfoKeyCallable(new byte[]{1, 1, 4, 2, 2, 9, 9, 3, 1, 7}).call();
        assertEquals(2, keys.size());
        assertEquals(Integer.valueOf(4), keys.get(1));
        assertEquals(Integer.valueOf(7), keys.get(3));
    }

    /** A boolean notification is exactly one byte 0 or 1. */
    @Test
    public void booleanNotificationNeedsZeroOrOne() throws Exception {
        assertEquals(Boolean.TRUE, new NotificationBooleanCallable(new byte[]{1}).call());
        // 2 is neither 0 nor 1, so the decoder returns null instead of a boolean.
        assertNull(new NotificationBooleanCallable(new byte[]{2}).call());
    }

    /** A TLV response maps each code to success (value 0); a bad length voids it. */
    @Test
    public void tlvResponseMapsStatuses() throws Exception {
        // Records are code, length, status: code 5 with status 0 is success, and code 6 with
        // status 3 is failure.
        final Map<Byte, Boolean> result = new TlvResponseCallable(new byte[]{5, 1, 0, 6, 1, 3}).call();
        assertEquals(Boolean.TRUE, result.get((byte) 5));
        assertEquals(Boolean.FALSE, result.get((byte) 6));
        // A declared length of 2 is not accepted, so the whole result is null rather than a
        // partial map.
        assertNull(new TlvResponseCallable(new byte[]{5, 2, 0, 0}).call());
    }
}
