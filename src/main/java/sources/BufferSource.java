package sources;

/**
 * Where a ChannelBuffer takes its data from.
 */
public interface BufferSource {
}
