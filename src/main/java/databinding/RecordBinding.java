/*
 * Holds the views of the recording screen as public final fields, each set once by the constructor
 * from views already found. getRoot returns the ConstraintLayout itself.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_record: recording: control button, voice level, record time and the live transcript.
 */
public final class RecordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivControl;
    public final ImageView ivVoiceLevel;
    public final LinearLayout llControl;
    public final LinearLayout llNoRecord;
    public final LinearLayout llSave;
    public final RecyclerView rvContent;
    public final TextView tvControl;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Three ImageViews, three LinearLayouts and three TextViews come in same-type groups. A swap
     * within a group compiles but binds the wrong view, so keep this order aligned with the
     * fields.
     */
    public RecordBinding(ConstraintLayout root, ImageView ivBack, ImageView ivControl, ImageView ivVoiceLevel, LinearLayout llControl, LinearLayout llNoRecord, LinearLayout llSave, RecyclerView rvContent, TextView tvControl, TextView tvRecordMsg, TextView tvRecordTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivControl = ivControl;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llControl = llControl;
        this.llNoRecord = llNoRecord;
        this.llSave = llSave;
        this.rvContent = rvContent;
        this.tvControl = tvControl;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    /**
     * The covariant ConstraintLayout return spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
