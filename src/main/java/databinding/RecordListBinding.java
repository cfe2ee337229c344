/*
 * Holds the views of the recordings list screen, set once through the constructor and never
 * reassigned.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_record_list: the list of recordings, with record and import buttons.
 */
public final class RecordListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;
    public final TextView tvImportAudio;
    public final TextView tvStartRecord;

    /**
     * The two TextViews come last, import before start. Swapping them compiles but binds each
     * button to the other's field.
     */
    public RecordListBinding(ConstraintLayout root, ImageView ivBack, LinearLayout llNoRecord, RecyclerView rvContent, TextView tvImportAudio, TextView tvStartRecord) {
        this.root = root;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
        this.tvImportAudio = tvImportAudio;
        this.tvStartRecord = tvStartRecord;
    }

    /**
     * Returns the ConstraintLayout type directly, so no cast is needed.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
