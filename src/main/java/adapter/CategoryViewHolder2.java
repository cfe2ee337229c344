package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.h2_2;

import com.velbevan.audio.R;

/**
 * Holds the category name label and the selection indicator of one category row.
 */
public final class CategoryViewHolder2 extends h2_2 {
  public final TextView categoryName;
  public final View indicator;

  public CategoryViewHolder2(final View view) {
    super(view);
    categoryName = (TextView) view.findViewById(R.id_2.tv_category);
    indicator = view.findViewById(R.id_2.v_indicator);
  }
}
