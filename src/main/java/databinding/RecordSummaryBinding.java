/*
 * Holds the views of a single recording's page as final fields, set once through the constructor.
 * getRoot returns the ConstraintLayout itself.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_record_summary: a recording: transcript, summary and audio player controls.
 */
public final class RecordSummaryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivMore;
    public final ImageView ivPlayOrPause;
    public final LinearLayout llControlBar;
    public final RecyclerView rvContent;
    /**
     * A SeekBar, so its position is an int between its min and max. How that maps to playback time
     * is up to the code driving it.
     */
    public final SeekBar sbProgress;
    /**
     * A ScrollView allows only one direct child, and that child is set in the layout, not here.
     */
    public final ScrollView svSummary;
    public final TextView tvDuration;
    public final TextView tvNowDuration;
    public final TextView tvSummary;
    public final TextView tvTextOrigin;
    public final TextView tvTextSummary;
    public final TextView tvTitle;

    /**
     * Six TextViews close the argument list. Only their order ties tvDuration, tvNowDuration and
     * the rest to the right fields, so keep it matched.
     */
    public RecordSummaryBinding(ConstraintLayout root, ImageView ivBack, ImageView ivCopy, ImageView ivMore, ImageView ivPlayOrPause, LinearLayout llControlBar, RecyclerView rvContent, SeekBar sbProgress, ScrollView svSummary, TextView tvDuration, TextView tvNowDuration, TextView tvSummary, TextView tvTextOrigin, TextView tvTextSummary, TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivMore = ivMore;
        this.ivPlayOrPause = ivPlayOrPause;
        this.llControlBar = llControlBar;
        this.rvContent = rvContent;
        this.sbProgress = sbProgress;
        this.svSummary = svSummary;
        this.tvDuration = tvDuration;
        this.tvNowDuration = tvNowDuration;
        this.tvSummary = tvSummary;
        this.tvTextOrigin = tvTextOrigin;
        this.tvTextSummary = tvTextSummary;
        this.tvTitle = tvTitle;
    }

    /**
     * The covariant ConstraintLayout return means callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
