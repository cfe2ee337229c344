/*
 * Holds a product row's name text and image, found by id once when the holder is created. Each
 * product bind reuses these views instead of searching the layout again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView productNameView;
    public final ImageView productImage;

    public ProductViewHolder( View itemView) {
        super (itemView);
        productImage = itemView.findViewById (R.id.iv_product);
        productNameView = itemView.findViewById(R.id.tv_product_name);
    }
}
