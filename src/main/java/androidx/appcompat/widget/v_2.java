package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The project's own view binding shared by several dialog layouts: the root in b and five child
 * views in c to g, in the order the caller passes them; the layout id tells the layouts apart.
 * <ul>
 * <li>5 ai_dialog_common_edit: header, cancel, message edit, title, ok</li>
 * <li>6 ai_dialog_country_code: title bar, back, code list, search, title</li>
 * <li>7 ai_dialog_disconut: cancel, top logo, content, activate, discount</li>
 * <li>8 dialog_choose_photo: cancel, choose photo, take photo, line, line 2</li>
 * <li>9 dialog_policy: agree, disagree, policy tip, privacy policy, register</li>
 * <li>10 dialog_time_picker: time wheel, cancel, ok, height line, width line</li>
 * </ul>
 */
public final class v_2 {
    public final int id;
    public final ViewGroup b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    /**
     * Argument order fixes field order: c to g as in the class list, with the layout id last.
     */
    public v_2(ViewGroup root, View c, View d, View e, View f, View g, int id) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.id = id;
    }

    /** The dialog's root view. */
    public ViewGroup j() {
        // Returns the stored root b, already typed as ViewGroup.
        return b;
    }
}
