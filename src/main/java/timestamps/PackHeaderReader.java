package timestamps;

import media.PacketBuffer;

/**
 * Reads the system clock reference of an MPEG program stream pack header.
 */
public final class PackHeaderReader {
    /** No timestamp. */
    private static final long UNSET = -9223372036854775807L;

    private PackHeaderReader() {
    }

    /**
     * Reads the 33-bit SCR base from the 9 header bytes at the buffer position, without moving the
     * position; fewer than 9 bytes or wrong marker bits give no timestamp.
     */
    public static long readTimestamp(PacketBuffer buffer) {
        if (buffer.limit - buffer.position < 9) {
            return UNSET;
        }
        byte[] scr = new byte[9];
        System.arraycopy(buffer.data, buffer.position, scr, 0, 9);
        // Requires the '01' prefix of an MPEG-2 pack header and the marker bit after each SCR
        // part; an MPEG-1 pack header fails this check.
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
                || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return UNSET;
        }
        // Bits 32 to 0 of the SCR base, in 90 kHz units, gathered from bytes 0 to 4 around the
        // marker bits; the SCR extension is left out.
        return (((scr[0] & 0x38L) >> 3) << 30)
                | ((scr[0] & 0x03L) << 28)
                | ((scr[1] & 0xFFL) << 20)
                | (((scr[2] & 0xF8L) >> 3) << 15)
                | ((scr[2] & 0x03L) << 13)
                | ((scr[3] & 0xFFL) << 5)
                | ((scr[4] & 0xF8L) >> 3);
    }
}
