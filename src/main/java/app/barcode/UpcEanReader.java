package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

/**
 * Shared part of the UPC/EAN row readers: finds the start guard, lets the subclass read the
 * digits between the guards, checks the end guard, the quiet zone after it and the check digit.
 */
public abstract class UpcEanReader extends OneDReader {
    /**
     * An element run is accepted only when patternMatchVariance returns less than this.
     * decodeDigit also starts its best-match search at this value.
     */
    public static final float MAX_AVG_VARIANCE = 0.48f;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /**
     * Start and end guard: bar, space, bar of one module each.
     */
    public static final int[] START_END_PATTERN = {1, 1, 1};
    /**
     * Middle guard: five one-module elements starting with a space.
     */
    public static final int[] guardPattern = {1, 1, 1, 1, 1};
    /**
     * The "L" (odd parity) widths of the digits 0 to 9, each four elements over seven modules.
     */
    public static final int[][] patterns = {
            {3, 2, 1, 1},
            {2, 2, 2, 1},
            {2, 1, 2, 2},
            {1, 4, 1, 1},
            {1, 1, 3, 2},
            {1, 2, 3, 1},
            {1, 1, 1, 4},
            {1, 3, 1, 2},
            {1, 2, 1, 3},
            {3, 1, 1, 2}
    };
    /**
     * The L patterns followed by the "G" (even parity) patterns, which are the L ones reversed.
     */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        // The first ten entries are the same array objects as patterns. Index d and index d + 10
        // are the same digit, and an index of 10 or more means G parity.
        System.arraycopy(patterns, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = patterns[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                // Example: digit 0 {3, 2, 1, 1} becomes {1, 1, 2, 3} at index 10.
                reversed[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }

    /**
     * There is one buffer per reader instance, cleared at the start of each decode, so each
     * decodeRow call overwrites the text of the previous one.
     */
    private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);

    /**
     * A start guard counts only with a quiet zone before it as wide as the guard itself.
     */
    public static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        boolean foundStart = false;
        int[] startRange = null;
        int nextStart = 0;
        int[] counters = new int[START_END_PATTERN.length];
        // The loop ends either with a guard that has a white quiet zone or with the
        // NotFoundException that findGuardPattern throws once no further guard exists.
        while (!foundStart) {
            Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
            startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            // The next search starts at the end of this guard, so a rejected guard is never tried
            // again.
            nextStart = startRange[1];
            // The quiet zone is as wide as the guard. Example: a guard at 20 to 26 needs pixels 14
            // to 20 unset. A guard closer than its own width to the row start is skipped.
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0) {
                foundStart = row.isRange(quietStart, start, false);
            }
        }
        return startRange;
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        return decodeRowWithStart(rowNumber, row, findStartGuardPattern(row), hints);
    }

    public Result decodeRowWithStart(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        // Without hints or without the callback hint, no points are reported.
        ResultPointCallback callback = hints == null ? null
                : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (callback != null) {
            callback.foundPossibleResultPoint(new ResultPoint((startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber));
        }
        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        // decodeMiddle appends the digits, and the offset it returns is where the end guard search
        // begins.
        int endStart = decodeMiddle(row, startGuardRange, result);
        if (callback != null) {
            callback.foundPossibleResultPoint(new ResultPoint(endStart, rowNumber));
        }
        int[] endRange = decodeEnd(row, endStart);
        if (callback != null) {
            callback.foundPossibleResultPoint(new ResultPoint((endRange[0] + endRange[1]) / 2.0f, rowNumber));
        }
        // The quiet zone after the end guard must be at least as wide as the guard.
        int end = endRange[1];
        // Example: an end guard at 180 to 186 gives quietEnd 192. Pixels 186 to 192 must be unset,
        // and 192 must be below the row size.
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String resultString = result.toString();
        // Fewer than 8 digits is a format error, raised before the checksum is tried.
        if (resultString.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(resultString)) {
            throw ChecksumException.getChecksumInstance();
        }
        // Both result points are the centres of the guards on this row.
        float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (endRange[1] + endRange[0]) / 2.0f;
        return new Result(resultString, null,
                new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
                getBarcodeFormat());
    }

    /**
     * This method is not final, so a subclass can replace the standard check.
     */
    public boolean checkChecksum(String s) throws FormatException {
        return checkStandardUPCEANChecksum(s);
    }

    /**
     * The last digit is the check digit of the others: digits in odd positions from the right
     * (not counting the check digit) weigh 3, the rest 1, and the sum plus the check digit must be
     * a multiple of ten.
     */
    public static boolean checkStandardUPCEANChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        // An empty string yields false, not an exception.
        if (length == 0) {
            return false;
        }
        // Character.digit gives -1 for a non-digit, which never equals a checksum of 0 to 9, so
        // such a check character yields false.
        int check = Character.digit(s.charAt(length - 1), 10);
        return getStandardUPCEANChecksum(s.subSequence(0, length - 1)) == check;
    }

    public static int getStandardUPCEANChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        // Starting from the rightmost digit of the body, every second digit weighs 3.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // Example: body 12345678901 gives 26 * 3 + 20 = 98, and (1000 - 98) % 10 = 2, so
        // 123456789012 passes. The result is non-negative while the sum is at most 1000.
        return (1000 - sum) % 10;
    }

    public int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
        // The end guard starts with a bar and is searched for from endStart onward.
        return findGuardPattern(row, endStart, false, START_END_PATTERN);
    }

    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * Returns the start and end of the first run of elements at or after rowOffset that matches
     * the pattern within the allowed variance; counters is scratch space of the pattern's length.
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters)
            throws NotFoundException {
        int width = row.getSize();
        // Skips ahead to the first pixel of the expected starting colour.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            // A pixel of the expected colour extends the current element.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Once every element has been counted, the whole window is tested.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    // On no match, the window slides by one bar and one space, so it still starts
                    // with the same colour and patternStart moves by their widths.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that changed colour is the first of the new element.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // An element that runs to the end of the row is never tested.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads the element widths at rowOffset into counters and returns the index of the pattern
     * that matches them best.
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        // Fills counters with the widths of counters.length elements starting at rowOffset.
        recordPattern(row, rowOffset, counters);
        // A digit matches only below MAX_AVG_VARIANCE. On a tie, the lower index is kept.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        int max = patterns.length;
        for (int i = 0; i < max; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public abstract BarcodeFormat getBarcodeFormat();

    /**
     * The returned offset is where decodeEnd begins looking for the end guard.
     */
    public abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException;
}
