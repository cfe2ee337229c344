package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbevan.audio.R;

/**
 * The project's own view binding shared by several row layouts: a root and six child views, kept
 * in fields c to h in the order the caller passes them. The layout id tells the layouts apart
 * (0 when the caller gives none; 6 for item_device_select_page).
 * <ul>
 * <li>item_brand_page: image, content 1-3, title, title 1</li>
 * <li>item_device_select_page: items 1-2, images 1-2, names 1-2</li>
 * <li>ai_item_device_auth_info: activation layout, VIP background, status, MAC, name, validity</li>
 * <li>item_ai_chat_b (see {@link #d}): play frame, source text, play, playing, role, translation</li>
 * </ul>
 */
public final class o3_2 {
    public final int id;
    public final ViewGroup root;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    /**
     * Without an id, the binding gets layout id 0.
     */
    public o3_2(ViewGroup root, View c, View d, View e, View f, View g, View h) {
        this(root, c, d, e, f, g, h, 0);
    }

    public o3_2(ViewGroup root, View c, View d, View e, View f, View g, View h, int id) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.id = id;
    }

    /** The row view. */
    public View a() {
        return root;
    }

    /** The row view (same as {@link #a()}). */
    public View b() {
        return root;
    }

    /** Inflates the user chat row item_ai_chat_b into parent's context, not attached. */
    public static o3_2 d(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ai_chat_b, parent, false);
        // The order of these ids fixes which view lands in each of fields c to h.
        int[] ids = {R.id.fl_play, R.id.tv_src, R.id.iv_play, R.id.iv_playing, R.id.iv_role, R.id.tv_trans};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                // A layout missing any of these views fails here, naming the missing id, rather
                // than on first use.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The inflated root must be a ViewGroup for this cast to succeed.
        return new o3_2((ViewGroup) view, views[0], views[1], views[2], views[3], views[4], views[5]);
    }
}
