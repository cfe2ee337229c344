package app.context;

/**
 * Character tables and the triple unpacking of Data Matrix C40 and Text encodation, used by the
 * bit-stream decoding in app.qr.DeleteConfirmAction.
 */
public final class AppContext {

    /** C40 basic set: values 0 to 2 are the shift codes, then space, digits and capitals. */
    public static final char[] C40_BASIC_SET = {
            '*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    /** Shift 2 set, shared by C40 and Text: punctuation from '!' to '_'. */
    public static final char[] C40_SHIFT2_SET = {
            '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.',
            '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^', '_'
    };

    /** Text basic set: as C40 but with lower-case letters. */
    public static final char[] TEXT_BASIC_SET = {
            '*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
    };

    /**
     * This is the same array as C40_SHIFT2_SET, so writing into one changes the other.
     */
    public static final char[] TEXT_SHIFT2_SET = C40_SHIFT2_SET;

    /** Text shift 3 set: '`', the capitals, then '{' to DEL. */
    public static final char[] TEXT_SHIFT3_SET = {
            '`', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '{', '|', '}', '~', (char) 127
    };

    private AppContext() {
    }

    /**
     * Two codewords hold three values of 0..39: (first * 256 + second) - 1 = v1 * 1600 + v2 * 40
     * + v3. The values go into result[0..2].
     */
    public static void parseTwoBytes(int firstByte, int secondByte, int[] result) {
        // The largest triple (39, 39, 39) needs first * 256 + second = 64000, so first is at most
        // 250. For example, first 1 and second 0 give 255, which splits into 0, 6 and 15.
        int fullBitValue = (firstByte << 8) + secondByte - 1;
        int value = fullBitValue / 1600;
        result[0] = value;
        fullBitValue -= value * 1600;
        value = fullBitValue / 40;
        result[1] = value;
        // result needs at least three elements, or an ArrayIndexOutOfBoundsException is thrown.
        result[2] = fullBitValue - value * 40;
    }
}
