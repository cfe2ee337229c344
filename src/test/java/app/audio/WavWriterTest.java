/*
 * Fills a WavWriter by hand for one second of 16 kHz mono 16-bit PCM and reads back each header
 * field at its fixed offset in the 44 bytes, as little-endian.
 */
package app.audio;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WavWriterTest {

    /** A recording saved as WAV must carry a 44-byte little-endian header that players accept. */
    @Test
    public void headerFor16kMonoPcmIsCanonicalLittleEndian() throws Exception {
        WavWriter w = new WavWriter();
        w.dataSize = 32000;
        // The RIFF size counts everything after its own 8 bytes: 44 - 8 = 36 header bytes plus
        // 32000 data bytes gives 32036.
        w.riffSize = w.dataSize + 36;
        w.fmtSize = 16;
        w.audioFormat = 1;
        w.numChannels = 1;
        w.sampleRate = 16000;
        w.bitsPerSample = 16;
        w.blockAlign = 2;
        // blockAlign is 1 channel times 16 bits / 8 = 2 bytes, and byteRate is 16000 samples times
        // 2 = 32000 bytes per second, so 32000 data bytes is exactly one second.
        w.byteRate = 32000;

        byte[] h = w.toHeaderBytes();

        assertEquals(44, h.length);
        // Numbers are read little-endian, while the four-letter tags are compared as ASCII at
        // offsets 0, 8 and 36.
        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(h, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(32036, b.getInt(4));
        assertEquals("WAVEfmt ", new String(h, 8, 8, StandardCharsets.US_ASCII));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(16000, b.getInt(24));
        assertEquals(32000, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(h, 36, 4, StandardCharsets.US_ASCII));
        assertEquals(32000, b.getInt(40));
    }
}
