/*
 * Holds the views of the shared EQ list screen, passed in by the caller and kept in public final
 * fields; the class has no logic beyond getRoot.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_eq_square, the shared EQ list
 */
public final class ActivityEqSquareBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * llFilterDropdown and llSortord are LinearLayout containers, while tvFilterLatest,
     * tvFilterMostDownloads and tvFilterMostLiked are separate TextView fields.
     */
    public final LinearLayout llFilterDropdown;
    public final LinearLayout llSortord;
    public final RecyclerView rvEqList;
    public final TextView tvCancel;
    public final TextView tvChoiceness;
    public final TextView tvEmptyData;
    public final TextView tvFilterLatest;
    public final TextView tvFilterMostDownloads;
    public final TextView tvFilterMostLiked;
    public final TextView tvHistory;
    /**
     * tvMsg is the only editable field, an EditText; every other tv field is a TextView.
     */
    public final EditText tvMsg;
    public final TextView tvMy;
    public final TextView tvSortord;

    /**
     * Takes fifteen views in field order and stores them without checks.
     */
    public ActivityEqSquareBinding(ConstraintLayout root, ImageView ivArrow, LinearLayout llFilterDropdown, LinearLayout llSortord, RecyclerView rvEqList, TextView tvCancel, TextView tvChoiceness, TextView tvEmptyData, TextView tvFilterLatest, TextView tvFilterMostDownloads, TextView tvFilterMostLiked, TextView tvHistory, EditText tvMsg, TextView tvMy, TextView tvSortord) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llFilterDropdown = llFilterDropdown;
        this.llSortord = llSortord;
        this.rvEqList = rvEqList;
        this.tvCancel = tvCancel;
        this.tvChoiceness = tvChoiceness;
        this.tvEmptyData = tvEmptyData;
        this.tvFilterLatest = tvFilterLatest;
        this.tvFilterMostDownloads = tvFilterMostDownloads;
        this.tvFilterMostLiked = tvFilterMostLiked;
        this.tvHistory = tvHistory;
        this.tvMsg = tvMsg;
        this.tvMy = tvMy;
        this.tvSortord = tvSortord;
    }

    /**
     * Returns root, a ConstraintLayout, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
