/*
 * Value type describing which audio encodings and how many channels an output supports. The
 * constructor sorts a private copy of the encodings, so two instances that list the same values in
 * a different order are equal and hash alike.
 */
package app.audio2;

import java.util.Arrays;

import app.core3.LogUtil2;

public final class AudioCapabilities {

	public static final AudioCapabilities DEFAULT = new AudioCapabilities(
			new int[]{2}, 8);
	public static final AudioCapabilities MULTI_ENCODING = new AudioCapabilities(
			new int[]{2, 5, 6}, 8);
	public final int[] supportedEncodings;
	public final int maxChannelCount;

	public AudioCapabilities(int[] encodings, int maxChannelCount) {
		if (encodings != null) {
			// Copying first leaves the caller's array in its own order; null input becomes an
			// empty array, never null.
			int[] sortedEncodings = Arrays.copyOf(encodings, encodings.length);
			this.supportedEncodings = sortedEncodings;
			Arrays.sort(sortedEncodings);
		} else {
			this.supportedEncodings = new int[0];
		}
		this.maxChannelCount = maxChannelCount;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AudioCapabilities))
			return false;
		AudioCapabilities capabilities = (AudioCapabilities)other;
		// Equal when the sorted encoding arrays match element by element and the channel counts
		// match; {5, 2} and {2, 5}, both with 8 channels, are equal.
		return !(!Arrays.equals(this.supportedEncodings, capabilities.supportedEncodings) || this.maxChannelCount != capabilities.maxChannelCount);
	}

	@Override
	public int hashCode() {
		// Consistent with equals because both use the sorted array and the channel count.
		return Arrays.hashCode(this.supportedEncodings) * 31 + this.maxChannelCount;
	}

	@Override
	public String toString() {
		String str = Arrays.toString(this.supportedEncodings);
		StringBuilder stringBuilder = new StringBuilder(LogUtil2.lengthPlus(str, 67));
		stringBuilder.append("AudioCapabilities[maxChannelCount=").append(this.maxChannelCount);
		stringBuilder.append(", supportedEncodings=").append(str);
		stringBuilder.append("]");
		return stringBuilder.toString();
	}
}
