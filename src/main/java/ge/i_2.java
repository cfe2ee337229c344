package ge;

import java.util.Arrays;

/**
 * An immutable sequence of bytes (as okio's ByteString, whose constructor is internal), with its
 * UTF-8 text cached in {@link #c} once known.
 */
public class i_2 implements Comparable<i_2> {
    public final byte[] a;
    public String c;

    public i_2(byte[] data) {
        this.a = data;
    }

    /** The number of bytes. */
    public int c() {
        return a.length;
    }

    /** The byte at pos. */
    public byte f(int pos) {
        return a[pos];
    }

    /** Whether the first byteCount bytes equal the first byteCount bytes of other. */
    public boolean h(i_2 other, int byteCount) {
        // An out-of-range count returns false instead of throwing.
        if (byteCount < 0 || byteCount > a.length || byteCount > other.a.length) return false;
        for (int i = 0; i < byteCount; i++) {
            if (a[i] != other.a[i]) return false;
        }
        return true;
    }

    /** Compares the bytes as unsigned values; a prefix sorts first. */
    @Override
    public int compareTo(i_2 other) {
        int size = Math.min(a.length, other.a.length);
        for (int i = 0; i < size; i++) {
            // Masking with 0xff compares bytes unsigned, so 0x80 sorts after 0x7f. After equal
            // bytes, [01] sorts before [01 00].
            int x = a[i] & 0xff;
            int y = other.a[i] & 0xff;
            if (x != y) return x < y ? -1 : 1;
        }
        return Integer.compare(a.length, other.a.length);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both depend on the bytes alone, which keeps them consistent for
        // map keys.
        return other instanceof i_2 && Arrays.equals(a, ((i_2) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder("[hex=");
        // Each byte becomes two lowercase hex digits, so {0x0a, 0xff} prints as "[hex=0aff]".
        for (byte b : a) hex.append(String.format("%02x", b & 0xff));
        return hex.append(']').toString();
    }
}
