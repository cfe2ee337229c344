package res;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads colour resources.
 */
public final class ResColorUtil {
    private ResColorUtil() {
    }

    /** The colour of a colour resource, for the context's theme. */
    public static int getColor(Context context, int colorResId) {
        // Throws Resources.NotFoundException when no resource has this id.
        return ContextCompat.getColor(context, colorResId);
    }
}
