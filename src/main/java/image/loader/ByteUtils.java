/*
 * Byte helpers on a single enum constant: readInt folds a run of bytes into an int in either byte
 * order, and readAllBytes drains a stream into one array.
 */
package image.loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum ByteUtils {
    SINGLE;

    public final byte[] JPEG_SIGNATURE = new byte[]{-1, -40, -1};

    /**
     * Walks length bytes from start forward for big-endian, or from the last byte backward for
     * little-endian, reusing length as the step; for bytes 0x12 0x34 the result is 0x1234
     * big-endian and 0x3412 little-endian, and runs over four bytes shift out the earliest bytes
     * read.
     */
    public static int readInt(byte[] buffer, int start, int length, boolean littleEndian) {
        int result = 0;
        int i;
        int j;
        if (littleEndian) {
            i = start + (length - 1);
            j = length;
            length = -1;
        } else {
            i = start;
            j = length;
            length = 1;
        }

        for (start = i; j > 0; --j) {
            result <<= 8;
            result |= buffer[start] & 255;
            start += length;
        }

        return result;
    }

    /**
     * A null stream gives an empty array, and any read failure also gives an empty array, dropping
     * bytes already read; the stream itself is not closed here.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        if (inputStream == null) {
            return new byte[0];
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            byte[] bytes;
            try {
                int len;
                while ((len = inputStream.read(data, 0, data.length)) != -1) {
                    byteArrayOutputStream.write(data, 0, len);
                }
            } catch (Exception e) {
                bytes = new byte[0];
                return bytes;
            } finally {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException ignored) {
                }
            }

            bytes = byteArrayOutputStream.toByteArray();
            return bytes;
        }
    }
}
