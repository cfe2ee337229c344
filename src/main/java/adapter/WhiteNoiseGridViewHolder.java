/*
 * Caches a white-noise grid cell's icon and name views, looked up once at creation so later binds
 * reuse them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class WhiteNoiseGridViewHolder extends RecyclerView.ViewHolder {
  public final ImageView icon;
  public final TextView name;

  public WhiteNoiseGridViewHolder(final View view) {
    super(view);
    // findViewById returns null when the layout lacks an ID, and the field then stays null.
    icon = (ImageView) view.findViewById(R.id.iv_white_noise);
    name = (TextView) view.findViewById(R.id.tv_white_noise_name);
    ImageView icon1 = (ImageView) view.findViewById(R.id.iv_play);
  }
}
