/*
 * Looks up a sound row's background image, icon and name label once by id, so SelectionAdapter in
 * mode 0 can rebind them without searching the view tree again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class SoundViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final ImageView background;
    public final ImageView icon;

    public SoundViewHolder(View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.iv_sound_bg);
        icon = itemView.findViewById(R.id.iv_sound_icon);
        name = itemView.findViewById(R.id.tv_sound_name);
    }
}
