package m1;

import android.content.ClipData;

/**
 * The project's own content info builder below API 31 (androidx.core's is private there): the clip
 * and its source.
 */
public class f_2 {
    public final ClipData a;
    public final int b;

    public f_2(ClipData clip, int source) {
        this.a = clip;
        this.b = source;
    }
}
