/*
 * Audio processor that converts 24-bit and 32-bit little-endian integer PCM into 32-bit float
 * samples. onConfigure also admits one more encoding but reports it as NOT_SET, so no conversion
 * runs for it.
 */
package app.audio2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;
import com.google.android.exoplayer2.audio.AudioProcessor.UnhandledAudioFormatException;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

public final class PcmFloatConverter extends BaseAudioProcessor {
	public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

	@Override
	public final void queueInput(ByteBuffer input) {
		int k;
		ByteBuffer byteBuffer;
		int i = input.position();
		int j = input.limit();
		switch (inputAudioFormat.encoding) {
			default:
				throw new IllegalStateException();
			case 536870912:
				// 24-bit samples, 3 bytes each.
				byteBuffer = replaceOutputBuffer((j - i) / 3 * 4);
				while (i < j) {
					// The three bytes fill bits 8 to 31, so the sample's sign lands in bit 31 and
					// both encodings share the same scaling.
					k = (input.get(i) & 0xFF) << 8
							| (input.get(i + 1) & 0xFF) << 16
							| (input.get(i + 2) & 0xFF) << 24;
					// Integer.MAX_VALUE becomes 1.0 and 0 stays 0.0; a NaN bit pattern is written
					// as 0.0 instead.
					k = Float.floatToIntBits((float)(k * 4.656612875245797E-10));
					if (k == NAN_BITS)
						k = Float.floatToIntBits(0.0F);
					byteBuffer.putInt(k);
					i += 3;
				}
				break;
			case 805306368:
				// 32-bit samples, 4 bytes each.
				byteBuffer = replaceOutputBuffer((j - i));
				while (i < j) {
					k = input.get(i) & 0xFF
							| (input.get(i + 1) & 0xFF) << 8
							| (input.get(i + 2) & 0xFF) << 16
							| (input.get(i + 3) & 0xFF) << 24;
					k = Float.floatToIntBits((float)(k * 4.656612875245797E-10));
					if (k == NAN_BITS)
						k = Float.floatToIntBits(0.0F);
					byteBuffer.putInt(k);
					i += 4;
				}
				break;
		}
		((Buffer) input).position(input.limit());
		((Buffer) byteBuffer).flip();
	}

	@Override
	public final AudioFormat onConfigure(AudioFormat format)
			throws UnhandledAudioFormatException {
		int i = format.encoding;
		boolean bool = (i == 536870912 || i == 805306368 || i == 4) ? true : false;
		if (!bool)
			throw new UnhandledAudioFormatException(format);
		// Sample rate and channel count are kept; only the encoding changes.
		return (i == 4) ? AudioFormat.NOT_SET : new AudioFormat(format.sampleRate, format.channelCount, 4);
	}
}
