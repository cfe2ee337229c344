package com.jieli.bluetooth.utils;

import android.os.ParcelUuid;

import java.util.Locale;
import java.util.UUID;

/**
 * UUID转换类
 */
public class UuidUtil {
    public static final String BASE_UUID_SUFFIX = "0000-1000-8000-00805F9B34FB";

    /**
     * 获取描述符名称
     *
     * @param uuid 输入描述符UUID
     * @return 相应的描述符名称
     */
    public static String getDescriptorName(UUID uuid) {
        // A null UUID yields "" here, which matches no case and so returns "Unknown Descriptor".
        String _uuid = read16BitUUID(uuid).replace("0x", "");
        // The cases are uppercase because read16BitUUID uppercases its result. A UUID outside the
        // base range comes back in full and falls to the default.
        return switch (_uuid) {
            case "2900" -> "Characteristic Extended Properties";
            case "2901" -> "Characteristic User Description";
            case "2902" -> "Client Characteristic Configuration";
            case "2903" -> "Server Characteristic Configuration";
            case "2904" -> "Characteristic Presentation Format";
            case "2905" -> "Characteristic Aggregate Format";
            default -> "Unknown Descriptor";
        };
    }

    /**
     * 返回UUID名称
     *
     * @return 相应的UUID名称
     */
    public static String getUUIDName(UUID uuid) {
        if (uuid == null) return "";
        // The "0x" prefix is stripped so that "0x180A" matches the case "180A".
        String _uuid = read16BitUUID(uuid).replace("0x", "");
        return switch (_uuid) {
            case "1800" -> "Generic Access Service";
            case "1801" -> "Generic Attribute Profile";
            case "1808" -> "Glucose Service";
            case "1809" -> "Health Thermometer Service";
            case "180A" -> "Device Information Service";
            case "180F" -> "Battery Service";
            case "1810" -> "Blood Pressure Service";
            case "1811" -> "Alert Notification Service";
            case "1812" -> "Human Interface Device (HID) Service";
            case "2A37" -> "Heart Rate Measurement";
            case "2A29" -> "Manufacturer Name String";
            case "2A23" -> "System ID";
            case "2A26" -> "Firmware Revision String";
            case "2A25" -> "Serial Number String";
            case "2A24" -> "Model Number String";
            case "2A04" -> "Peripheral Preferred Connection Parameters";
            case "2A01" -> "Appearance";
            case "180D" -> "Heart Rate Service";
            case "1820" -> "Internet Protocol Support Service";
            case "1814" -> "Running Speed and Cadence Service";
            case "1816" -> "Cycling Speed and Cadence Service";
            case "1826" -> "Fitness Machine Service";
            case "181A" -> "Environmental Sensing Service";
            case "2A00" -> "Device Name";
            case "2A1C" -> "Temperature Measurement";
            case "2A19" -> "Battery Level";
            case "2A28" -> "Software Revision String";
            case "2A05" -> "RSSI Characteristic";
            case "2A27" -> "Hardware Revision String";
            case "2A5C" -> "Running Speed and Cadence Measurement";
            case "2A5B" -> "Cycling Speed and Cadence Measurement";

            case "1101" -> "Serial Port Profile(SPP)";
            case "1102" -> "LAN Access Using PPP Profile";
            case "1103" -> "Dialup Networking Profile";
            case "1104" -> "IrMC Sync Profile";
            case "1105" -> "Object Push Profile(OPP)";
            case "1106" -> "File Transfer Profile(SPP)";
            case "1107" -> "IrMC Sync Command Profile";
            case "1108" -> "Headset Profile";
            case "1109" -> "Cordless Telephony Profile";
            case "110A" -> "Audio Source Profile";
            case "110B" -> "Advanced Audio Distribution Profile(A2DP)";
            case "110D" -> "Advanced Audio Distribution Profile";
            case "110C" -> "Audio/Video Remote Control Target Profile";
            case "110E" -> "Audio/Video Remote Control Profile(AVRCP)";
            case "110F" -> "Video Conferencing Profile";
            case "1110" -> "Intercom Profile";
            case "1111" -> "Fax Profile";
            case "1112" -> "Headset Audio Gateway Profile";
            case "111F" -> "Hands-Free Audio Gateway Profile(HFP)";
            case "111E" -> "Heads-Free Profile(HFP)";
            case "1124" -> "Human Interface Device Profile(HID)";
            default -> "Unknown UUID";
        };
    }

    /**
     * Converts a UUID to a 16-bit hex string.
     *
     * @param uuid The UUID to convert.
     * @return The 16-bit hex string representation of the UUID.
     */
    public static String read16BitUUID(UUID uuid) {
        if (uuid == null) return "";
        // A limit of 2 keeps everything after the first dash as one piece, so it can be compared
        // whole with BASE_UUID_SUFFIX.
        String[] split = uuid.toString().split("-", 2);

        if (split.length != 2) {
            return uuid.toString();
        }

        // UUID.toString() gives lowercase hex, so the comparison must ignore case. Any UUID
        // outside the base range is returned unchanged as its full string.
        if (!split[1].equalsIgnoreCase(BASE_UUID_SUFFIX)) {
            return uuid.toString();
        }

        if (split[0].length() != 8) {
            return uuid.toString();
        }

        // Only the low four hex digits of the first group are kept, so the upper 16 bits are
        // dropped. For example, 00002902-0000-1000-8000-00805f9b34fb gives "0x2902", and
        // 12345678-… gives "0x5678".
        return format("0x%s", split[0].substring(4).toUpperCase(Locale.getDefault()));
    }

    /**
     * Converts a UUID to a 32-bit hex string.
     *
     * @param uuid The UUID to convert.
     * @return The 32-bit hex string representation of the UUID.
     */
    public static String read32BitUUID(UUID uuid) {
        if (uuid == null) return "";
        String[] split = uuid.toString().split("-", 2);

        if (split.length != 2) {
            return uuid.toString();
        }

        if (!split[1].equalsIgnoreCase(BASE_UUID_SUFFIX)) {
            return uuid.toString();
        }

        if (split[0].length() != 8) {
            return uuid.toString();
        }

        // The whole first group is kept, for example "0x00002902".
        return format("0x%s", split[0]);
    }

    public static String format(String fmt, Object... args) {
        // A fixed locale keeps the output in ASCII digits and letters whatever the device language
        // is.
        return String.format(Locale.ENGLISH, fmt, args);
    }

    /**
     * Converts a UUID string to a 16-bit UUID.
     *
     * @param uuid The UUID string to convert.
     * @return The 16-bit UUID.
     */
    public static UUID to16BitUUID(String uuid) {
        // The input is not checked. It should be four hex digits, for example "2902" becomes
        // 00002902-0000-1000-8000-00805F9B34FB. Bad input makes UUID.fromString throw
        // IllegalArgumentException.
        return UUID.fromString(format("0000%s-0000-1000-8000-00805F9B34FB", uuid));
    }

    /**
     * Converts a UUID string to a 32-bit UUID.
     *
     * @param uuid The UUID string to convert.
     * @return The 32-bit UUID.
     */
    public static UUID to32BitUUID(String uuid) {
        // The input should be the full eight-digit first group, for example "0000180f".
        return UUID.fromString(format("%s-0000-1000-8000-00805F9B34FB", uuid));
    }

    /**
     * Parses a UUID string and returns the corresponding ParcelUuid.
     *
     * @param uuid The UUID string to parse.
     * @return The corresponding ParcelUuid.
     */
    public static ParcelUuid toUUID(String uuid) {
        // The choice is made on length alone: 4 means a 16-bit form, 8 means a 32-bit form, and
        // anything else must be a full UUID string. A null string throws NullPointerException.
        switch (uuid.length()) {
            case 4:
                return new ParcelUuid(to16BitUUID(uuid));
            case 8:
                return new ParcelUuid(to32BitUUID(uuid));
            default:
                return new ParcelUuid(to128BitUUID(uuid));
        }
    }

    /**
     * Converts a 128-bit UUID string to a UUID object.
     *
     * @param uuid The 128-bit UUID string to convert.
     * @return The converted UUID object.
     */
    public static UUID to128BitUUID(String uuid) {
        return UUID.fromString(uuid);
    }

}
