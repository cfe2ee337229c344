package com.galvozo.devicemanager.models;

/**
 * Battery state of both earbuds and the case; a side the device does not report is null.
 */
public final class DevicePower {
    private final SidePower leftSidePower;
    private final SidePower rightSidePower;
    private final SidePower casePower;

    public DevicePower(SidePower leftSidePower, SidePower rightSidePower, SidePower casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    /**
     * Decodes the power item: one byte per side (left, right, case), low 7 bits the level in
     * percent and bit 7 the charging flag; 0xFF means that side is absent.
     */
    public static DevicePower fromBytes(byte[] data) {
        // Fewer than two bytes cannot hold both the left and right sides, so nothing is built.
        if (data == null || data.length < 2) {
            return null;
        }
        // The case byte is optional, so a two-byte item leaves the case null.
        return new DevicePower(SidePower.fromByte(data[0]), SidePower.fromByte(data[1]),
                data.length > 2 ? SidePower.fromByte(data[2]) : null);
    }

    public SidePower getLeftSidePower() {
        return leftSidePower;
    }

    public SidePower getRightSidePower() {
        return rightSidePower;
    }

    public SidePower getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{left=" + leftSidePower + ", right=" + rightSidePower + ", case=" + casePower + "}";
    }

    public static final class SidePower {
        private final int powerLevel;
        private final boolean charging;

        public SidePower(int powerLevel, boolean charging) {
            this.powerLevel = powerLevel;
            this.charging = charging;
        }

        static SidePower fromByte(byte value) {
            // Read as a normal byte, 0xFF would give 127% and charging, so it is reserved to mark
            // an absent side.
            if (value == (byte) 0xFF) {
                return null;
            }
            // For example, 0xD5 gives 85% and charging, while 0x32 gives 50% and not charging.
            return new SidePower(value & 0x7F, (value & 0x80) != 0);
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }

        @Override
        public String toString() {
            // A trailing + marks charging, as in 85%+.
            return powerLevel + (charging ? "%+" : "%");
        }
    }
}
