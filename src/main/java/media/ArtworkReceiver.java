package media;

import android.graphics.Bitmap;

import artwork.ArtworkCallback;

/**
 * Gets the full-size artwork once ArtworkLoader has loaded it; not called when loading fails.
 */
public interface ArtworkReceiver extends ArtworkCallback {
    void onArtworkLoaded(Bitmap bigArt);
}
