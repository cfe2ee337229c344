package permission;

/** One uses-permission tag of the manifest, as ActivityUtils.parseManifest reads it. */
public final class LocationPermissionInfo {

    /** The usesPermissionFlags bit neverForLocation. */
    public static final int NEVER_FOR_LOCATION = 0x00010000;

    public String name;

    /** Int.MAX_VALUE when the tag sets no maxSdkVersion. */
    public int maxSdkVersion;

    /**
     * Test with (usesPermissionFlags & NEVER_FOR_LOCATION) != 0; 0 means no flags.
     */
    public int usesPermissionFlags;
}
