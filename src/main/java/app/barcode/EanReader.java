package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * EAN-13 row reader. The first digit is not drawn: it is given by which of the first six digits
 * use the even parity (G) patterns.
 */
public final class EanReader extends UpcEanReader {
    /**
     * Parity pattern of the first six digits for each leading digit; a set bit means G, the most
     * significant of the six bits belongs to the first digit.
     */
    public static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    /**
     * Reused on every call rather than allocated per row, so one reader instance decodes one row
     * at a time.
     */
    private final int[] decodeMiddleCounters = new int[4];

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
        int[] counters = decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        // Left half: decodeDigit returns 0 to 9 for L and 10 to 19 for G, so % 10 gives the digit.
        // The loop stops early if the row runs out.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Bit 5 - x marks digit x as G. For example, G on digits 2, 4 and 5 (zero-based)
                // gives 0b001011 = 0x0B, so the leading digit is 1.
                lgPatternFound |= 1 << (5 - x);
            }
        }
        // The leading digit is inserted at the front before the right half is appended, so the
        // result reads in printed order.
        determineFirstDigit(result, lgPatternFound);

        // The middle guard must follow the six left digits; its end is where the right half
        // starts.
        int[] middleRange = findGuardPattern(row, rowOffset, true, guardPattern);
        rowOffset = middleRange[1];
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            // Decoded with patterns rather than L_AND_G_PATTERNS; the match index is appended as
            // the digit directly.
            int bestMatch = decodeDigit(row, counters, rowOffset, patterns);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        // The offset just past the last digit read.
        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    public static void determineFirstDigit(StringBuilder result, int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                result.insert(0, (char) ('0' + d));
                return;
            }
        }
        // No leading digit has this mix of L and G, so the row is not read as EAN-13.
        throw NotFoundException.getNotFoundInstance();
    }
}
