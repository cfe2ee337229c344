package permission;

/** One uses-permission tag of the manifest, as ActivityUtils.parseManifest reads it. */
public final class LocationPermissionInfo {

    public String name;

    /** Int.MAX_VALUE when the tag sets no maxSdkVersion. */
    public int maxSdkVersion;

    public int usesPermissionFlags;
}
