package android.support.v4.media.session;

import android.content.Context;

/**
 * The media controller implementation used from API 29 on (AndroidX's MediaControllerImplApi29).
 */
public class j_2 extends MediaControllerCompat.MediaControllerImplApi29 {
    /**
     * Both arguments go straight to the superclass; this subclass adds nothing.
     */
    public j_2(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
