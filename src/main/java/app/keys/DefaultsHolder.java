/*
 * Holds one process-wide PlaylistItemClickListener, created at class load.
 */
package app.keys;

import listener.PlaylistItemClickListener;

public abstract class DefaultsHolder {
    public static final PlaylistItemClickListener sharedRegistry = new PlaylistItemClickListener();
}
