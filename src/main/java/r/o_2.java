package r;

import androidx.camera.core.impl.Quirk;

/** The project's own camera device quirk, looked up through DeviceQuirks.get. */
public class o_2 implements Quirk {
}
