package m1;

import android.content.ClipData;

/**
 * The project's own content info builder for API 31 and up (androidx.core's is private there): the
 * clip and its source.
 */
public class d_2 {
    public final ClipData a;
    public final int b;

    public d_2(ClipData clip, int source) {
        this.a = clip;
        this.b = source;
    }
}
