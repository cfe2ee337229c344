/*
 * Looks up a category row's header, name label and nested product list once by id, so
 * DeviceCategoryAdapter in mode 0 can rebind them cheaply.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView categoryName;
    public final RecyclerView productList;
    public final LinearLayout headerLayout;
    /**
     * Set by DeviceCategoryAdapter once it adds the spacing decoration, so rebinding a recycled
     * holder does not add another.
     */
    public boolean decorationAdded = false;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        headerLayout = itemView.findViewById(R.id.ll_category_header);
        categoryName = itemView.findViewById(R.id.tv_category_name);
        productList = itemView.findViewById(R.id.rv_products);
    }
}
