/*
 * Builds a 44-byte canonical WAV header from fields the caller fills in. toHeaderBytes writes, in
 * order: the RIFF id, size and WAVE tag; the fmt chunk with its format fields; then the data chunk
 * id and size. Multi-byte numbers are little-endian. Nothing is derived here, so the caller must
 * keep the fields consistent. For 16 kHz mono 16-bit PCM that means fmtSize 16, audioFormat 1,
 * blockAlign 2, byteRate 32000, bitsPerSample 16, and riffSize equal to 36 plus dataSize.
 */
package app.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WavWriter {
    public int riffSize;
    public final char[] riffId = {'R', 'I', 'F', 'F'};
    public final char[] waveId = {'W', 'A', 'V', 'E'};
    public final char[] fmtId = {'f', 'm', 't', ' '};
    public final char[] dataId = {'d', 'a', 't', 'a'};
    public int fmtSize;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int dataSize;

    public static void writeChars(ByteArrayOutputStream stream, char[] chars) {
        for (char c : chars) {
            // write(int) keeps only the low 8 bits, so each ASCII id character becomes one byte.
            stream.write(c);
        }

    }

    // Little-endian 32-bit value.
    public static void writeInt32(ByteArrayOutputStream stream, int value) throws IOException {
        // For example, 16000 (0x3E80) is written as 80 3E 00 00.
        byte[] bytes = new byte[]{(byte) (value >> 0 & 255), (byte) (value >> 8 & 255), (byte) (value >> 16 & 255), (byte) (value >> 24 & 255)};
        stream.write(bytes);
    }

    // Little-endian 16-bit value.
    public static void writeInt16(ByteArrayOutputStream stream, int value) throws IOException {
        // Only the low 16 bits are kept; negative shorts keep their two's-complement bytes.
        byte[] bytes = new byte[]{(byte) (value >> 0 & 255), (byte) (value >> 8 & 255)};
        stream.write(bytes);
    }

    public final byte[] toHeaderBytes() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeChars(stream, riffId);
        writeInt32(stream, riffSize);
        writeChars(stream, waveId);
        writeChars(stream, fmtId);
        writeInt32(stream, fmtSize);
        writeInt16(stream, audioFormat);
        writeInt16(stream, numChannels);
        writeInt32(stream, sampleRate);
        writeInt32(stream, byteRate);
        writeInt16(stream, blockAlign);
        writeInt16(stream, bitsPerSample);
        writeChars(stream, dataId);
        // Header fields end here, at 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes; the sample data follows
        // in the file.
        writeInt32(stream, dataSize);
        stream.flush();
        byte[] bytes = stream.toByteArray();
        stream.close();
        return bytes;
    }
}
