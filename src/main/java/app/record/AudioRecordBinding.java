package app.record;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the two record rows (tv_duration, tv_time, tv_title under a ConstraintLayout).
 * The layout id says which layout it holds: 0 ai_item_audio_record, 1 ai_item_call_trans_record.
 */
public final class AudioRecordBinding implements ViewBinding {
    /**
     * Both layouts bind the same three text views, so only layoutType tells them apart: 0 or 1.
     */
    public final int layoutType;
    public final ConstraintLayout root;
    public final TextView tvDuration;
    public final TextView tvTime;
    public final TextView tvTitle;

    public AudioRecordBinding(ConstraintLayout root, TextView tvDuration, TextView tvTime, TextView tvTitle, int layoutType) {
        this.root = root;
        this.tvDuration = tvDuration;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.layoutType = layoutType;
    }

    @Override
    public View getRoot() {
        // This is the ConstraintLayout given at construction.
        return root;
    }
}
