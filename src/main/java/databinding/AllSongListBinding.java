package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_all_song_list, every song on the earphones' card: the back arrow and the
 * song list.
 */
public final class AllSongListBinding implements ViewBinding {
    public final LinearLayout root;
    /** iv_arrow */
    public final ImageView arrow;
    /** rv_song_list */
    public final RecyclerView recyclerView;

    /**
     * Constructed directly; arguments run root, arrow, then the list, matching the fields.
     */
    public AllSongListBinding(LinearLayout root, ImageView arrow, RecyclerView recyclerView) {
        this.root = root;
        this.arrow = arrow;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
