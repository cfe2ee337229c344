/*
 * Draws barcode rows module by module from the standard digit patterns and passes them to
 * UpcEanDecoderVariant, where argument 0 must yield EAN-8 and argument 1 UPC-A. Each format is
 * tried once with a valid number and once with only the last digit changed, which must raise
 * ChecksumException.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import org.junit.Test;

public class UpcEanDecoderVariantTest {
    /** Odd-parity (L) digit patterns, seven modules each, '1' a bar. */
    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};

    /**
     * Right-hand digits use the module-by-module complement of the L pattern, so "0001101" for 0
     * becomes "1110010".
     */
    private static String r(int digit) {
        StringBuilder sb = new StringBuilder();
        for (char c : L[digit].toCharArray()) {
            sb.append(c == '1' ? '0' : '1');
        }
        return sb.toString();
    }

    /** Quiet zone, start guard, left digits (L), middle guard, right digits (R), end guard, quiet zone. */
    private static BitArray row(String left, String right) {
        // Ten blank modules of quiet zone, then the 101 start guard.
        StringBuilder m = new StringBuilder("0000000000101");
        for (char c : left.toCharArray()) {
            m.append(L[c - '0']);
        }
        m.append("01010");
        for (char c : right.toCharArray()) {
            m.append(r(c - '0'));
        }
        m.append("1010000000000");
        // BitArray starts all clear, so only the bar positions need setting.
        BitArray bits = new BitArray(m.length());
        for (int i = 0; i < m.length(); i++) {
            if (m.charAt(i) == '1') {
                bits.set(i);
            }
        }
        return bits;
    }

    @Test
    public void ean8RowDecodes() throws Exception {
        // Check digit: 9x3 + 6 + 3x3 + 8 + 5x3 + 0 + 7x3 = 86, and 90 - 86 = 4, the last digit
        // drawn.
        Result result = new UpcEanDecoderVariant(0).decodeRow(0, row("9638", "5074"), null);
        assertEquals("96385074", result.getText());
        assertEquals(BarcodeFormat.EAN_8, result.getBarcodeFormat());
    }

    @Test(expected = ChecksumException.class)
    public void ean8WithBadCheckDigitIsRefused() throws Exception {
        // Changing only the check digit from 4 to 1 keeps every pattern valid, so the checksum
        // alone must reject the row.
        new UpcEanDecoderVariant(0).decodeRow(0, row("9638", "5071"), null);
    }

    @Test
    public void upcARowDecodesWithoutTheLeadingZero() throws Exception {
        // UPC-A 036000291452 drawn as EAN-13 0036000291452: first digit 0, so all six left digits are L.
        Result result = new UpcEanDecoderVariant(1).decodeRow(0, row("036000", "291452"), null);
        assertEquals("036000291452", result.getText());
        assertEquals(BarcodeFormat.UPC_A, result.getBarcodeFormat());
    }

    @Test(expected = ChecksumException.class)
    public void upcAWithBadCheckDigitIsRefused() throws Exception {
        // Odd positions 0+6+0+2+1+5 = 14, times 3 is 42; even positions 3+0+0+9+4 = 16; the total
        // of 58 needs a check digit of 2, not 3.
        new UpcEanDecoderVariant(1).decodeRow(0, row("036000", "291453"), null);
    }
}
