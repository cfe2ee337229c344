package permission;

/** One activity or activity-alias tag of the manifest, as ActivityUtils.parseManifest reads it. */
public final class PictureInPictureActivity {

    /**
     * False unless the parser finds the attribute set on the tag.
     */
    public boolean supportsPictureInPicture;
}
