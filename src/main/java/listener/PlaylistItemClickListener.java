package listener;

/**
 * The shared registry instance DefaultsHolder builds at class load; callers only create it.
 */
public final class PlaylistItemClickListener {
}
