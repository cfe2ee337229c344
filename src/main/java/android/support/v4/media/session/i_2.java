package android.support.v4.media.session;

import android.content.Context;

/**
 * The media controller implementation used below API 29 (AndroidX's MediaControllerImplApi21).
 */
public class i_2 extends MediaControllerCompat.MediaControllerImplApi21 {
    /**
     * Both arguments go straight to the superclass; this class adds no behaviour.
     */
    public i_2(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
