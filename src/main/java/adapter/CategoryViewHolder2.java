/*
 * Caches the category name text and indicator view, looked up once from the row view, so later
 * binds reuse them without repeated findViewById calls.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {
  public final TextView categoryName;
  public final View indicator;

  public CategoryViewHolder2(final View view) {
    super(view);
    categoryName = (TextView) view.findViewById(R.id.tv_category);
    indicator = view.findViewById(R.id.v_indicator);
  }
}
