package q;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * The project's own dynamic ranges of API 33 and up (camera-camera2's DynamicRangesCompatApi33Impl
 * is package-private): a holds the camera's profiles.
 */
public class c_2 {
    /**
     * DynamicRangeProfiles exists only from API 33; use this class there alone.
     */
    public final DynamicRangeProfiles a;

    public c_2(DynamicRangeProfiles profiles) {
        this.a = profiles;
    }
}
