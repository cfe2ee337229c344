// Stands in for com.iflytek.sparkchain.core.asr.AudioAttributes of the iFlytek SparkChain SDK (not served): the format of the audio written to ASR, 16 kHz 16-bit mono PCM unless set.
package com.iflytek.sparkchain.core.asr;

public class AudioAttributes {
    int sampleRate = 16000;
    int channels = 1;
    int bitDepth = 16;

    int bytesPerMs() {
        return Math.max(1, sampleRate * channels * (bitDepth / 8) / 1000);
    }
}
