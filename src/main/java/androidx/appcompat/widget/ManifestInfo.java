package androidx.appcompat.widget;

import androidx.appcompat.app.ManifestApplication;

import java.util.ArrayList;
import java.util.List;

import manifest.UsesSdkInfo;

/** What ActivityUtils.parseManifest reads from the app's manifest for the permission checks. */
public final class ManifestInfo {

    /**
     * The three lists are final and start empty, so readers need no null check on them.
     */
    public String packageName;

    public UsesSdkInfo usesSdk;

    public ManifestApplication application;

    /** permission.LocationPermissionInfo entries, one per uses-permission tag. */
    public final List<Object> permissions = new ArrayList<>();

    /** permission.PictureInPictureActivity entries, one per activity or activity-alias tag. */
    public final List<Object> activities = new ArrayList<>();

    /** permission.NotificationService entries, one per service tag. */
    public final List<Object> services = new ArrayList<>();
}
