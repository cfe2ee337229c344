package permission;

/** One service tag of the manifest, as ActivityUtils.parseManifest reads it. */
public final class NotificationService {

    /**
     * Class name of the service, taken from the tag.
     */
    public String name;

    /** The permission a client needs to bind the service, or null. */
    public String permission;
}
