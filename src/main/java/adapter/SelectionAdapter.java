/*
 * Shows a list with one highlighted row, in one of two forms chosen by mode: mode 0 binds
 * EqListItem2 sound entries with a background, icon and name, and any other mode binds
 * WallpaperCategory entries with a name and an indicator. selectedPosition is the only selection
 * state; each bind compares the row's position with it, and setSelectedPosition changes it and
 * asks RecyclerView to rebind just the old and new rows. Clicks go to listener objects created per
 * bind that receive this adapter and the row's position.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.response.WallpaperCategory;
import com.selviro.velbevan.ui.EqUsbSliderClickListener;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

import res.ResColorUtil;
import app.core3.LogUtil2;

public final class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the highlighted row, starting at 0 so the first row is selected; it is never
     * checked against the list size.
     */
    public int selectedPosition = 0;
    public Object tag;
    public final int mode;
    public List items = new ArrayList<>();


    /**
     * Only mode 1 keeps the field's empty list when given null; every other mode stores the
     * argument as given, so a null list there makes getItemCount throw.
     */
    public SelectionAdapter( List list, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                selectedPosition = 0;

                items = list;

                break;
            case 1:

                selectedPosition = 0;

                if (list != null) {
                    items = list;
                }

                break;
        }
    }

    /**
     * Both branches do the same work. Moving the selection from 0 to 3 rebinds rows 0 and 3 only,
     * so the old row loses its highlight and the new one gains it; selecting the current row
     * rebinds that row twice.
     */
    public void setSelectedPosition(int position) {
        switch (mode) {
            case 0:
                int oldPosition = this.selectedPosition;
                this.selectedPosition = position;

                notifyItemChanged(oldPosition);  // 刷新旧选中项
                notifyItemChanged(position);     // 刷新新选中项

                break;
            default:
                int oldPosition2 = this.selectedPosition;
                this.selectedPosition = position;
                notifyItemChanged(oldPosition2);
                notifyItemChanged(this.selectedPosition);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;


        // viewType is ignored; mode alone picks the layout and holder type for every row.
        switch (mode) {
            case 0:

                view = LogUtil2.inflate(parent, R.layout.item_sound_selection, parent, false);

                return new SoundViewHolder(view);
            default:
                view = LogUtil2.inflate(parent, R.layout.item_wallpaper_category, parent, false);
                return new CategoryViewHolder2(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List list = items;

        switch (mode) {
            case 0:
                SoundViewHolder category = (SoundViewHolder) holder;
                EqListItem2 item = (EqListItem2) list.get(position);

                category.background.setImageResource(item.backgroundRes);
                category.icon.setImageResource(item.iconRes);
                category.name.setText(item.name);

                // A negative selectedPosition, such as -1, matches no row and leaves every name in
                // the unselected color.
                if (selectedPosition >= 0 && position == selectedPosition) {
// 选中状态 - 使用 Context 获取颜色
                    int selectedColor = category.itemView.getContext().getColor(android.R.color.white);
                    category.name.setTextColor(selectedColor);
                } else {

                    category.name.setTextColor(category.itemView.getContext().getColor(R.color.bg_button_color_1));
                }

                // 点击事件
                EqUsbSliderClickListener listener = new EqUsbSliderClickListener(position, 3, this);
                // One listener, built with this row's position, is shared by the background, the
                // icon and the whole row, so a tap on any of them has the same effect.
                category.background.setOnClickListener(listener);
                category.icon.setOnClickListener(listener);
                category.itemView.setOnClickListener(listener);
                break;
            default:
                CategoryViewHolder2 holder2 = (CategoryViewHolder2) holder;
                WallpaperCategory category2 = (WallpaperCategory) list.get(position);

                holder2.categoryName.setText(category2.getName());

                // 设置选中状态
                if (position == selectedPosition) {
                    holder2.categoryName.setTextColor(ResColorUtil.getColor(holder2.itemView.getContext(), R.color.text_color_ater));
                    // Unselected rows use INVISIBLE rather than GONE, so the indicator keeps its
                    // space and the row's layout does not shift when the selection moves.
                    holder2.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder2.categoryName.setTextColor(ResColorUtil.getColor(holder2.itemView.getContext(), R.color.hint_text_color5));
                    holder2.indicator.setVisibility(View.INVISIBLE);
                }

                // 列表子项点击事件
                holder2.itemView.setOnClickListener(new com.youth.banner.adapter.b_2(this, position, category2));
        }

    }


    @Override
    public int getItemCount() {
       List items2 = items;
        switch (mode) {
            case 0:
              return items2.size();
            default:
               return items2.size();
        }
    }

}
