package androidx.appcompat.app;

/** The manifest's application tag, as ActivityUtils.parseManifest reads it. */
public final class ManifestApplication {

    /**
     * The application class name and its legacy storage flag, as read from the tag.
     */
    public String name;

    public boolean requestLegacyExternalStorage;
}
