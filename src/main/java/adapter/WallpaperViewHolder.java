/*
 * Finds the ImageView with id iv_wallpaper once, so each bind reuses it; findViewById leaves the
 * field null if the layout has no such view.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_wallpaper);
    }
}
