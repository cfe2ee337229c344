package app.manifest;

import java.util.List;

import permission.LocationPermissionInfo;

/**
 * Checks that a permission is registered in the manifest's uses-permission list.
 */
public final class ManifestChecker {
    private ManifestChecker() {
    }

    /**
     * Throws when permission is not among the registered entries, or when its maxSdkVersion is
     * below lowestMaxSdkVersion (Integer.MAX_VALUE: no maxSdkVersion may be set).
     */
    public static void checkRegistered(int lowestMaxSdkVersion, String permission, List registered) {
        // permission must not be null. An empty registered list throws below.
        LocationPermissionInfo entry = null;
        for (Object item : registered) {
            // Every entry must be a LocationPermissionInfo or the cast throws ClassCastException.
            // The first entry with a matching name wins.
            if (permission.equals(((LocationPermissionInfo) item).name)) {
                entry = (LocationPermissionInfo) item;
                break;
            }
        }
        if (entry == null) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
        }
        int maxSdkVersion = entry.maxSdkVersion;
        // With lowestMaxSdkVersion 30, an entry with maxSdkVersion 28 throws. With
        // Integer.MAX_VALUE, any entry whose maxSdkVersion is below that fails, which is why the
        // message then asks for the attribute to be deleted.
        if (maxSdkVersion < lowestMaxSdkVersion) {
            StringBuilder builder = new StringBuilder("The AndroidManifest.xml file <uses-permission android:name=\"");
            builder.append(permission).append("\" android:maxSdkVersion=\"").append(maxSdkVersion).append("\" /> does not meet the requirements, ");
            if (lowestMaxSdkVersion != Integer.MAX_VALUE) {
                builder.append("the minimum requirement for maxSdkVersion is ").append(lowestMaxSdkVersion);
            } else {
                builder.append("please delete the android:maxSdkVersion=\"").append(maxSdkVersion).append("\" attribute");
            }
            throw new IllegalArgumentException(builder.toString());
        }
    }
}
