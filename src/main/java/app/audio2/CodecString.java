/*
 * Parses a codec string from a byte record. After two skipped bytes, the next two bytes give a
 * profile and a level; only profiles 4, 5, 7, 8 and 9 map to a prefix, and any other profile makes
 * parse return null.
 */
package app.audio2;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class CodecString {
    public final int profile;
    public final int level;
    public final String codecs;

    public CodecString(int profile, int level, String codecs) {
        this.profile = profile;
        this.level = level;
        this.codecs = codecs;
    }

    public static CodecString parse(ParsableByteArray data) {
        String prefix;
        data.skipBytes(2);
        int header = data.readUnsignedByte();
        int profile = header >> 1;
        // Level takes the top five bits of the second byte, with the header's low bit as bit 5;
        // header 0x10 and next byte 0x48 give profile 8, level 9 and the string hev1.08.09.
        int level = data.readUnsignedByte() >> 3 & 31 | (header & 1) << 5;
        if (profile == 4 || profile == 5 || profile == 7) {
            prefix = "dvhe";
        } else {
            if (profile == 8) {
                prefix = "hev1";
            } else {
                if (profile == 9) {
                    prefix = "avc3";
                } else {
                    return null;
                }
            }
        }
        String separator = level >= 10 ? "." : ".0";
        int capacity = separator.length() + (prefix.length() + 24);
        String codecs = new StringBuilder(capacity).append(prefix).append(".0").append(profile).append(separator).append(level).toString();
        return new CodecString(profile, level, codecs);
    }
}
