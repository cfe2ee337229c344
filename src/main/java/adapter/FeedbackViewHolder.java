/*
 * Holds the content, type and time text views of a feedback record row, found by id once when the
 * holder is built.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentView;
    public final TextView typeView;
    public final TextView timeView;

    /**
     * findViewById returns null for an id the layout lacks, so the matching field is null in that
     * case.
     */
    public FeedbackViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_content);
        typeView = itemView.findViewById(R.id.tv_type);
        timeView = itemView.findViewById(R.id.tv_time);
        TextView tv_status = itemView.findViewById(R.id.tv_status);
    }
}
