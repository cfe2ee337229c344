/*
 * Checked exception whose message is the text "Unhandled format: " followed by the format's string
 * form.
 */
package app.audio2;

import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;

public final class UnsupportedFormatException extends Exception {
	public UnsupportedFormatException(AudioFormat format) {
		// 18 is the length of the fixed prefix, so the builder never has to grow.
		super(
				new StringBuilder(String.valueOf(format).length() + 18).append("Unhandled format: ").append(String.valueOf(format)).toString());
	}
}
