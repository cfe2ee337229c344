package q;

import app.net2.TypedWrapper;

/**
 * The project's own dynamic ranges below API 33 (camera-camera2's DynamicRangesCompatBaseImpl is
 * package-private): a is the shared instance, kind 14 as TypedWrapper.fromCameraCharacteristics
 * makes it.
 */
public class d_2 {
    public static final TypedWrapper a = new TypedWrapper(14, new d_2());
}
