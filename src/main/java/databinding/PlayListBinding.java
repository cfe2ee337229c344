/*
 * Holds the views of the play-list screen, with a LinearLayout rather than a ConstraintLayout as
 * its root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_play_list, the earphones' play list: back arrow, add button and the list.
 */
public final class PlayListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivAdd;
    public final ImageView ivArrow;
    public final RecyclerView rvPlayList;

    public PlayListBinding(LinearLayout root, ImageView ivAdd, ImageView ivArrow, RecyclerView rvPlayList) {
        this.root = root;
        this.ivAdd = ivAdd;
        this.ivArrow = ivArrow;
        this.rvPlayList = rvPlayList;
    }

    /**
     * Declared as View, so read the root field to get the LinearLayout without a cast.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
