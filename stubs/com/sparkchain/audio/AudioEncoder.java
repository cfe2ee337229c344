// Stands in for com.sparkchain.audio.AudioEncoder of the iFlytek SparkChain audio library (not
// served): compresses 16-bit little-endian PCM before it is sent to AST. This stand-in encodes
// G.711 mu-law, one byte per sample; b() releases the encoder, after which encode returns null.
package com.sparkchain.audio;

public class AudioEncoder {
    private boolean released;

    public synchronized byte[] encode(byte[] pcm) {
        if (released || pcm == null) {
            return null;
        }
        byte[] out = new byte[pcm.length / 2];
        for (int i = 0; i < out.length; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = muLaw(sample);
        }
        return out;
    }

    public synchronized void b() {
        released = true;
    }

    static byte muLaw(short sample) {
        final int bias = 0x84;
        final int clip = 32635;
        int s = sample;
        int sign = (s >> 8) & 0x80;
        if (sign != 0) {
            s = -s;
        }
        if (s > clip) {
            s = clip;
        }
        s += bias;
        int exponent = 7;
        for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (s >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
