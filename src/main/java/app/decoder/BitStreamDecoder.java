/*
 * Decodes data segments from a BitSource, one static method per mode, and appends the text to a
 * StringBuilder the caller owns. Each method checks that enough bits remain before reading, and
 * throws FormatException on short input or on values out of range. Numeric and alphanumeric modes
 * share toAlphaNumericChar. When no ECI or hint names a charset, byte mode guesses one by scanning
 * the bytes.
 */
package app.decoder;

import com.google.zxing.common.BitSource;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.StringUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public abstract class BitStreamDecoder {

    /**
     * Index order matters: each alphanumeric value and each numeric digit is looked up here, and
     * entries 0–9 are the digits.
     */
    public static final char[] ALPHANUMERIC_TABLE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    /** Shift_JIS is preferred when the platform default is a Japanese charset. */
    private static final boolean ASSUME_SHIFT_JIS = StringUtils.SHIFT_JIS_CHARSET != null
            && (StringUtils.SHIFT_JIS_CHARSET.equals(Charset.defaultCharset())
            || "EUC-JP".equals(Charset.defaultCharset().name()));

    /**
     * Two characters share 11 bits as 45*first + second; 779 gives 779/45 = 17 ('H') and 779%45 =
     * 14 ('E'). An odd last character takes 6 bits. A pair value from 2025 up yields quotient 45,
     * which toAlphaNumericChar rejects.
     */
    public static void decodeAlphanumericSegment(BitSource bits,
                                                 StringBuilder result,
                                                 int count,
                                                 boolean fc1InEffect) throws FormatException {
        // Marks where this segment's text begins, so the FNC1 pass rewrites only characters added
        // here.
        int start = result.length();

        while (count > 1) {
            if (bits.available() < 11) {
                throw FormatException.getFormatInstance();
            }
            int nextTwoCharsBits = bits.readBits(11);
            result.append(toAlphaNumericChar(nextTwoCharsBits / 45));
            result.append(toAlphaNumericChar(nextTwoCharsBits % 45));
            count -= 2;
        }
        if (count == 1) {
            if (bits.available() < 6) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphaNumericChar(bits.readBits(6)));
        }

        // With FNC1 in effect, "%%" collapses to one '%' and a lone '%' becomes 0x1D, so A%%B%C
        // becomes A%B, 0x1D, C. After a deletion the index moves past the kept '%', which is then
        // not examined again.
        if (fc1InEffect) {
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, (char)0x1D);
                    }
                }
            }
        }
    }

    /**
     * Reads count whole bytes and then picks a charset. A given ECI wins, then a CHARACTER_SET
     * hint, then a guess made from the bytes.
     */
    public static void decodeByteSegment(BitSource bits,
                                         StringBuilder result,
                                         int count,
                                         CharacterSetECI currentCharacterSetECI,
                                         ArrayList<byte[]> byteSegments,
                                         Map<DecodeHintType,?> hints) throws FormatException {
        if (8 * count > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        byte[] readBytes = new byte[count];
        int sjisMaxKatakanaWordLength = 0;
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.readBits(8);
        }
        Charset charset;
        if (currentCharacterSetECI == null) {
            guess: {
                if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
                    // The hint's toString() is used as a charset name; Charset.forName throws an
                    // unchecked exception for an unknown name, not FormatException.
                    charset = Charset.forName(hints.get(DecodeHintType.CHARACTER_SET).toString());
                    break guess;
                }
                boolean canBeISO88591 = true;
                // A UTF-16 byte order mark in either order
                if (count > 2) {
                    byte first = readBytes[0];
                    // As signed bytes, -2 and -1 are 0xFE and 0xFF, so this matches FE FF or FF FE
                    // at the start.
                    if (first == -2 && readBytes[1] == -1 || first == -1 && readBytes[1] == -2) {
                        charset = StandardCharsets.UTF_16;
                        break guess;
                    }
                }
                // Shift_JIS is the starting answer and stays unless a later branch replaces it. If
                // the platform lacks it, charset is null here and canBeShiftJIS starts false.
                charset = StringUtils.SHIFT_JIS_CHARSET;
                boolean canBeShiftJIS = charset != null;
                // -17, -69, -65 are EF BB BF; this mark forces UTF-8 only if the bytes also pass
                // the UTF-8 check.
                boolean utf8bom = count > 3 && readBytes[0] == -17 && readBytes[1] == -69 && readBytes[2] == -65;
                int sjisMaxDoubleBytesWordLength = 0;
                int sjisKatakanaChars = 0;
                int utf8BytesLeft = 0;
                int sjisBytesLeft = 0;
                int utf2BytesChars = 0;
                int utf3BytesChars = 0;
                int utf4BytesChars = 0;
                int isoHighOther = 0;
                int sjisCurDoubleBytesWordLength = 0;
                int sjisCurKatakanaWordLength = 0;
                boolean canBeUTF8 = true;
                // Each byte is tested against every candidate still possible, and the loop ends
                // early once all are ruled out.
                for (int i = 0; i < count && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
                    int value = readBytes[i] & 0xFF;

                    if (canBeUTF8) {
                        // A lead byte sets how many continuation bytes must follow: 110xxxxx one,
                        // 1110xxxx two, 11110xxx three. A lead of 11111xxx or a stray 10xxxxxx
                        // rules UTF-8 out. For E2 82 AC, E2 sets utf8BytesLeft to 2 and counts one
                        // three-byte char, and 82 and AC bring it back to 0.
                        if (utf8BytesLeft > 0) {
                            if ((value & 0x80) != 0) {
                                utf8BytesLeft--;
                            } else {
                                canBeUTF8 = false;
                            }
                        } else if ((value & 0x80) != 0) {
                            if ((value & 0x40) != 0) {
                                utf8BytesLeft++;
                                if ((value & 0x20) == 0) {
                                    utf2BytesChars++;
                                } else {
                                    utf8BytesLeft++;
                                    if ((value & 0x10) == 0) {
                                        utf3BytesChars++;
                                    } else {
                                        utf8BytesLeft++;
                                        if ((value & 0x08) == 0) {
                                            utf4BytesChars++;
                                        } else {
                                            canBeUTF8 = false;
                                        }
                                    }
                                }
                            } else {
                                canBeUTF8 = false;
                            }
                        }
                    }

                    if (canBeISO88591) {
                        // Bytes 0x80–0x9F are C1 controls and rule ISO-8859-1 out. Bytes
                        // 0xA0–0xBF, 0xD7 and 0xF7 are counted in isoHighOther, which later weighs
                        // against it.
                        if (value > 0x7F && value < 0xA0) {
                            canBeISO88591 = false;
                        } else if (value > 0x9F && (value < 0xC0 || value == 0xD7 || value == 0xF7)) {
                            isoHighOther++;
                        }
                    }

                    // A trail byte must be 0x40–0xFC and not 0x7F. 0xA1–0xDF stand alone and
                    // extend the katakana run. Other bytes above 0x7F up to 0xEF open a two-byte
                    // character and extend that run, and ASCII resets the two-byte run. 0x80,
                    // 0xA0, bytes above 0xEF and a bad trail byte rule Shift_JIS out.
                    if (canBeShiftJIS) {
                        if (sjisBytesLeft > 0) {
                            if (value >= 0x40 && value != 0x7F && value <= 0xFC) {
                                sjisBytesLeft--;
                                continue;
                            }
                        } else if (value != 0x80 && value != 0xA0 && value <= 0xEF) {
                            if (value > 0xA0 && value < 0xE0) {
                                sjisKatakanaChars++;
                                sjisCurKatakanaWordLength++;
                                if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                                    sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                                }
                                sjisCurDoubleBytesWordLength = 0;
                                continue;
                            }
                            if (value > 0x7F) {
                                sjisBytesLeft++;
                                sjisCurDoubleBytesWordLength++;
                                if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                                    sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                                }
                            } else {
                                sjisCurDoubleBytesWordLength = 0;
                            }
                            sjisCurKatakanaWordLength = 0;
                            continue;
                        }
                        canBeShiftJIS = false;
                    }
                }

                // A multi-byte sequence still open at the end rules that candidate out.
                if (canBeUTF8 && utf8BytesLeft > 0) {
                    canBeUTF8 = false;
                }
                if (canBeShiftJIS && sjisBytesLeft > 0) {
                    canBeShiftJIS = false;
                }

                // UTF-8 wins only with a BOM or at least one multi-byte character, so pure ASCII
                // falls through. Shift_JIS is kept when it is possible and either the platform is
                // Japanese or some katakana or two-byte run reaches 3.
                if (canBeUTF8 && (utf8bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
                    charset = StandardCharsets.UTF_8;
                } else if (!canBeShiftJIS || !ASSUME_SHIFT_JIS
                        && sjisMaxKatakanaWordLength < 3 && sjisMaxDoubleBytesWordLength < 3) {
                    if (canBeISO88591 && canBeShiftJIS) {
                        // ISO-8859-1 replaces Shift_JIS unless there are exactly two katakana
                        // bytes in one run of 2, and only while isoHighOther is under a tenth of
                        // count. With 20 bytes, 1 such byte gives 10 < 20 and ISO-8859-1, while 2
                        // give 20 and Shift_JIS stays. On a non-Japanese default, ASCII text like
                        // Hello ends here as ISO-8859-1.
                        if ((sjisMaxKatakanaWordLength != 2 || sjisKatakanaChars != 2) && isoHighOther * 10 < count) {
                            charset = StandardCharsets.ISO_8859_1;
                        }
                    } else if (canBeISO88591) {
                        charset = StandardCharsets.ISO_8859_1;
                    } else if (!canBeShiftJIS) {
                        // Reached only when neither Shift_JIS nor ISO-8859-1 fits: UTF-8 if the
                        // bytes still parse as UTF-8, otherwise the platform default.
                        charset = canBeUTF8 ? StandardCharsets.UTF_8 : Charset.defaultCharset();
                    }
                }
            }
        }
        else {
            charset = Charset.forName(currentCharacterSetECI.name());
        }
        // The text goes to result and the raw bytes to byteSegments, so callers get both forms.
        result.append(new String(readBytes, charset));
        byteSegments.add(readBytes);
    }

    /**
     * Only the upper bound is checked; indexes from 45 up become FormatException.
     */
    public static char toAlphaNumericChar(int value) throws FormatException {
        if (value >= ALPHANUMERIC_TABLE.length) {
            throw FormatException.getFormatInstance();
        }
        return ALPHANUMERIC_TABLE[value];
    }

    /**
     * Each character packs hi*0xC0 + lo into 13 bits. The code splits these back into a two-byte
     * value and shifts it into one of two Shift_JIS ranges. For 3487, 3487/192 = 18 and 3487%192 =
     * 31 give 0x121F, which is under 0x1F00, so adding 0x8140 yields bytes 0x93 0x5F.
     */
    public static void decodeKanjiSegment(BitSource bits,
                                          StringBuilder result,
                                          int count) throws FormatException {
        // Without a Shift_JIS charset these bytes can't become text, so the segment fails as a
        // format error.
        if (StringUtils.SHIFT_JIS_CHARSET == null) {
            throw FormatException.getFormatInstance();
        }

        // All 13*count bits are checked before reading, so a short stream fails without partial
        // output.
        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {

            int twoBytes = bits.readBits(13);
            int assembledTwoBytes = (twoBytes / 0x0C0) << 8 | (twoBytes % 0x0C0);
            if (assembledTwoBytes < 0x01F00) {

                assembledTwoBytes += 0x08140;
            } else {

                assembledTwoBytes += 0x0C140;
            }
            buffer[offset] = (byte) (assembledTwoBytes >> 8);
            buffer[offset + 1] = (byte) assembledTwoBytes;
            offset += 2;
            count--;
        }
        result.append(new String(buffer, StringUtils.SHIFT_JIS_CHARSET));
    }

    /**
     * Uses the same 13-bit scheme as Kanji, but with base 0x60 and offset 0xA1A1 below 0x0A00 or
     * 0xA6A1 from there up. For 1000, 1000/96 = 10 and 1000%96 = 40 give 0x0A28, which takes
     * 0xA6A1 and yields bytes 0xB0 0xC9.
     */
    public static void decodeGB2312Segment(BitSource bits,
                                           StringBuilder result,
                                           int count) throws FormatException {

        if (StringUtils.GB2312_CHARSET == null) {
            throw FormatException.getFormatInstance();
        }

        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {

            int twoBytes = bits.readBits(13);
            int assembledTwoBytes = (twoBytes / 0x0060) << 8 | (twoBytes % 0x0060);
            if (assembledTwoBytes < 0x00A00) {

                assembledTwoBytes += 0x0A1A1;
            } else {

                assembledTwoBytes += 0x0A6A1;
            }

            buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
            buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
            offset += 2;
            count--;
        }

        result.append(new String(buffer, StringUtils.GB2312_CHARSET));
    }

    /**
     * Digits come in groups: three per 10 bits, then a last two in 7 bits or one in 4 bits. A
     * group must be below 1000, 100 or 10, because larger values fit the bits but are not digit
     * groups. A 10-bit 507 appends 5, 0 and 7.
     */
    public static void decodeNumericSegment(BitSource bits,
                                            StringBuilder result,
                                            int count) throws FormatException {
        // Read three digits at a time
        while (count >= 3) {

            if (bits.available() < 10) {
                throw FormatException.getFormatInstance();
            }

            int threeDigitsBits = bits.readBits(10);
            if (threeDigitsBits >= 1000) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphaNumericChar(threeDigitsBits / 100));
            result.append(toAlphaNumericChar((threeDigitsBits / 10) % 10));
            result.append(toAlphaNumericChar(threeDigitsBits % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bits.available() < 7) {
                throw FormatException.getFormatInstance();
            }

            int twoDigitsBits = bits.readBits(7);
            if (twoDigitsBits >= 100) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphaNumericChar(twoDigitsBits / 10));
            result.append(toAlphaNumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            if (bits.available() < 4) {
                throw FormatException.getFormatInstance();
            }

            int digitBits = bits.readBits(4);
            if (digitBits >= 10) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphaNumericChar(digitBits));
        }
    }
}
