package manifest;

/** The manifest's uses-sdk tag, as ActivityUtils.parseManifest reads it. */
public final class UsesSdkInfo {

    public int minSdkVersion;
}
