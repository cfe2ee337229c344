package media;

/**
 * A byte array read from the front: the data, the read position and the limit of valid bytes.
 */
public final class PacketBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Makes room for limit bytes (keeping the array if it is big enough) and rewinds. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        wrap(limit, data);
    }

    /** Reads the given array from its start up to limit. */
    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void skip(int count) {
        setPosition(position + count);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** Reads two bytes big-endian. */
    public int readUnsignedShort() {
        int value = ((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }
}
