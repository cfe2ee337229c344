package media;

import android.content.Intent;

/**
 * Takes the media button broadcasts WhiteNoiseMediaButtonReceiver passes on while a player screen
 * is in front.
 */
public interface MediaButtonHandler {
    /** True when the intent was a media key this handler acted on. */
    boolean handleMediaButton(Intent intent);
}
