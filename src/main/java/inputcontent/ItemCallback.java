package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The content of a commit from an input method: its content URI, its description and an
 * optional link URI (the role AndroidX keeps private in InputContentInfoCompat).
 */
public interface ItemCallback {
    Uri getUri();

    /**
     * Describes the MIME types of the content behind getUri.
     */
    ClipDescription getClipDescription();

    /**
     * May be null, because the link URI is optional.
     */
    Uri getFallbackUri();

    // Asks for (or gives back) the read permission of the content; a no-op before API 25.
    void onEmpty();

    // The platform InputContentInfo, or null where there is none.
    Object getEmpty();
}
