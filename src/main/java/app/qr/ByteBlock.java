/*
 * Holds a byte array and an int count, both fixed at construction.
 */
package app.qr;

public final class ByteBlock {
    public final byte[] bytes;
    public final int count;

    public ByteBlock(int count, byte[] bytes, int offset) {
        this.count = count;
        this.bytes = bytes;
    }
}
