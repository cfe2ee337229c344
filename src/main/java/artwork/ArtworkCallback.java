package artwork;

/**
 * Receives the result of an ArtworkLoader; the kinds of result are the subtypes, such as
 * media.ArtworkReceiver.
 */
public interface ArtworkCallback {
}
