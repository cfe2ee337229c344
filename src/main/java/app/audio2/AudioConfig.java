/*
 * Value object for four audio attribute settings that builds an android.media.AudioAttributes from
 * them on demand and caches it. equals and hashCode use only the four ints, never the cached
 * object.
 */
package app.audio2;

import android.media.AudioAttributes;

import com.google.android.exoplayer2.util.Util;

public final class AudioConfig {
	public static final AudioConfig DEFAULT = new AudioConfig(0, 0, 1, 1);
	public AudioAttributes audioAttributes;

	public final AudioAttributes getAudioAttributes() {
		// Built on the first call and reused afterwards; the capture policy is applied only on API
		// 29 and up, where the builder supports it.
		if (this.audioAttributes == null) {
			AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(
					this.contentType).setFlags(
					this.flags).setUsage(this.usage);
			if (Util.SDK_INT >= 29) {
				builder.setAllowedCapturePolicy(this.capturePolicy);
			}
			this.audioAttributes = builder.build();
		}
		return this.audioAttributes;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && AudioConfig.class == object.getClass()) {
			AudioConfig audioConfig = (AudioConfig)object;
			return this.contentType == audioConfig.contentType && (this.flags
																   == audioConfig.flags && this.usage
																								   == audioConfig.usage && this.capturePolicy
																					   == audioConfig.capturePolicy);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// For DEFAULT (0, 0, 1, 1): 527 * 31 = 16337, then 16337 * 31 + 1 = 506448, then 506448 *
		// 31 + 1 = 15699889.
		return ((
				       (527 + this.contentType) * 31
				       + this.flags)
				       * 31 + this.usage
					   )
			   * 31 + this.capturePolicy;
	}

	public AudioConfig(int contentType, int flags, int usage, int capturePolicy) {
		this.contentType = contentType;
		this.flags = flags;
		this.usage = usage;
		this.capturePolicy = capturePolicy;
	}

	public final int contentType;
	public final int flags;
	public final int usage;
	public final int capturePolicy;
}
