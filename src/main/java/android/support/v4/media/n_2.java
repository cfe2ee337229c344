package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbevan.audio.R;

/**
 * The project's own view binding shared by several layouts: a root and seven child views, kept in
 * fields c to i in the order the caller passes them; the layout id tells the layouts apart.
 * <ul>
 * <li>0 item_ai_chat_b (see {@link #h}): play frame, play, playing, role, text block, source
 * text, translation - the other speaker's row of the translation chats</li>
 * <li>2 item_ai_chat_image_understanding_b: play frame, play, playing, role, source image, text
 * block, source text</li>
 * <li>4 dialog_common_edit: header, cancel, input, title, ok, height line, width line</li>
 * </ul>
 */
public final class n_2 {
    public final int id;
    public final ViewGroup root;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;

    /**
     * Views fill c to i in the order given; id comes last and names the layout.
     */
    public n_2(ViewGroup root, View c, View d, View e, View f, View g, View h, View i, int id) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.id = id;
    }

    /** The root view. */
    public View g() {
        return root;
    }

    /** Inflates the other speaker's chat row item_ai_chat_b into parent's context, not attached. */
    public static n_2 h(LayoutInflater inflater, ViewGroup parent) {
        // Not attached, so the caller adds the view; parent supplies only the layout params.
        View view = inflater.inflate(R.layout.item_ai_chat_b, parent, false);
        // This order fixes the fields: c play frame, d play, e playing, f role, g text block, h
        // source text, i translation.
        int[] ids = {R.id.fl_play, R.id.iv_play, R.id.iv_playing, R.id.iv_role, R.id.linearLayout, R.id.tv_src, R.id.tv_trans};
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = view.findViewById(ids[k]);
            // A missing child throws, naming its resource, instead of leaving a null field.
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[k])));
            }
        }
        // The root must be a ViewGroup; id 0 marks item_ai_chat_b.
        return new n_2((ViewGroup) view, views[0], views[1], views[2], views[3], views[4], views[5], views[6], 0);
    }
}
