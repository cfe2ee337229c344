/*
 * Shows one of six kinds of list in a RecyclerView, chosen once by the viewType given at
 * construction: 0 feedback records, 1 play list editing rows, 2 products, 3 wallpapers, 4 a
 * white-noise grid, and any other value a white-noise list. onCreateViewHolder and
 * onBindViewHolder both switch on that instance field, so every row of one adapter uses the same
 * layout and holder. Each element of items is cast to the data class of that kind when bound. Taps
 * are reported through listener objects that receive the adapter, the item and a fixed number for
 * the kind of row.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.response.FeedbackItem;
import com.selviro.velbevan.data.response.MusicData;
import com.selviro.velbevan.data.response.Product;
import com.selviro.velbevan.data.response.WallpaperItem;
import com.velbevan.audio.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.binding.EqItemBinding;
import app.core3.LogUtil2;
import views.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so viewType 2 keeps a non-null list when the constructor is given
     * null.
     */
    public List items = new ArrayList();
    public Object payload;
    public final int viewType;

    /**
     * The no-argument form is for play list editing (viewType 1) and holds an empty list until
     * setItems is called.
     */
    public MultiTypeAdapter() {
        this.viewType = 1;
    }

    public MultiTypeAdapter(List items, int viewType) {
        this.viewType = viewType;
        // For 2, 3 and 5, a null list leaves an empty one in place. For 0, 1 and other values, the
        // list is stored as given, null included, and getItemCount treats null as empty for 0 and
        // 1.
        switch (viewType) {
            case 2:
                if (items != null) this.items = items;
                break;
            case 3:
                this.items = new ArrayList();
                if (items != null) this.items = items;
                break;
            case 4:
                this.items = new ArrayList();
                // viewType 4 shows at most three items: five items give the first three, and two
                // items give both. subList returns a view backed by the caller's list, not a copy.
                if (items != null) this.items = items.subList(0, Math.min(items.size(), 3));
                break;
            case 5:
                this.items = new ArrayList();
                if (items != null) this.items = items;
                break;
            default:
                this.items = items;
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // The itemType argument is not read, so one adapter never mixes layouts.
        switch (this.viewType) {
            case 0:
                View feedbackView = LogUtil2.inflate(parent, R.layout.item_feedback_record, parent, false);
                return new FeedbackViewHolder(feedbackView);
            case 1:
                View playListView = LogUtil2.inflate(parent, R.layout.item_play_list_edit, parent, false);
                // missingId is set before each lookup, so the exception names the first required
                // child that is absent.
                int missingId = R.id.iv_delete;
                ImageView deleteView = (ImageView) ViewFinder.findChildViewById(playListView, R.id.iv_delete);
                if (deleteView != null) {
                    missingId = R.id.iv_switch;
                    ImageView switchView = (ImageView) ViewFinder.findChildViewById(playListView, R.id.iv_switch);
                    if (switchView != null) {
                        missingId = R.id.tv_song_name;
                        TextView songNameView = (TextView) ViewFinder.findChildViewById(playListView, R.id.tv_song_name);
                        if (songNameView != null) {
                            missingId = R.id.view_Line;
                            View lineView = ViewFinder.findChildViewById(playListView, R.id.view_Line);
                            if (lineView != null) {
                                return new PlayListEditViewHolder(new EqItemBinding((ConstraintLayout) playListView, deleteView, switchView, songNameView, lineView, 14));
                            }
                        }
                    }
                }
                String resourceName = playListView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

            case 2:
                View productView = LogUtil2.inflate(parent, R.layout.item_product, parent, false);
                return new ProductViewHolder(productView);

            case 3:
                View wallpaperView = LogUtil2.inflate(parent, R.layout.item_wallpaper, parent, false);
                return new WallpaperViewHolder(wallpaperView);
            case 4:
                View discoveryView = LogUtil2.inflate(parent, R.layout.item_white_noise_discovery, parent, false);
                return new WhiteNoiseGridViewHolder(discoveryView);
            default:
                View listView = LogUtil2.inflate(parent, R.layout.item_white_noise_list, parent, false);
                return new WhiteNoiseListViewHolder(listView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) holder;
                final FeedbackItem data = (FeedbackItem) items.get(position);

                TextView contentView = feedbackViewHolder.contentView;
                TextView timeView = feedbackViewHolder.timeView;
                contentView.setText(data.getContent());
                feedbackViewHolder.typeView.setText(data.getTypeName());

                try {
                    // add_time is read as seconds and multiplied by 1000 for the millisecond Date,
                    // then formatted as year-month-day hour:minute in the default locale and time
                    // zone. If it is null or not a whole number, parsing throws and the raw text
                    // is shown instead.
                    long timestamp = Long.parseLong(data.getAdd_time()) * 1000L;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    timeView.setText(sdf.format(new Date(timestamp)));
                } catch (Exception e) {
                    timeView.setText(data.getAdd_time());
                }

                feedbackViewHolder.itemView.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 22, data));

                break;

            case 1:
                PlayListEditViewHolder playListEditViewHolder = (PlayListEditViewHolder) holder;
                // The divider below each song is hidden only on the last row. Because setItems
                // rebinds every row, the row that was last before a change gets its divider back.
                final SongItem itemEq = (SongItem) items.get(position);

                ((TextView) playListEditViewHolder.binding.tvSongName).setText(itemEq.getAudioName());
                ((View) playListEditViewHolder.binding.viewLine).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
                ((ImageView) playListEditViewHolder.binding.ivDelete).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 23, itemEq));

                break;

            case 2:
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                final Product product = (Product) items.get(position);

                productHolder.productNameView.setText(product.getName());

                // When getFirstImage gives null or an empty string, the placeholder is set
                // directly. This also replaces any image a recycled holder still shows from an
                // earlier product.
                String imageUrl = product.getFirstImage();

                ImageView imageView = productHolder.productImage;

                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // The corner radius is DisplayUtil.dpToPx of 10 for this row's context, and
                    // zln_white_noise_bg shows while the image loads.
                    com.bumptech.glide.Glide.with(productHolder.itemView.getContext())
                            .load(imageUrl)
                            .apply(new RequestOptions().transform(new RoundedCorners(DisplayUtil.dpToPx(productHolder.itemView.getContext(), 10.0F)))
                                    .placeholder(R.drawable.zln_white_noise_bg))
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.zln_white_noise_bg);
                }
                // The last b_2 argument differs for each kind of row: 1 for products, 2 for
                // wallpapers, 4 for the grid and 5 for the list. The position passed is the one at
                // bind time.
                productHolder.itemView.setOnClickListener(new com.youth.banner.adapter.b_2(this, product, position, 1));
                break;
            case 3:
                WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
                final WallpaperItem wallpaperItem = (WallpaperItem) items.get(position);

                // Wallpaper images load without an empty check and use a radius of 20 instead of
                // 10.
                com.bumptech.glide.Glide.with(wallpaperHolder.itemView.getContext())
                        .load(wallpaperItem.getImage())
                        .apply(new RequestOptions().transform(new RoundedCorners(DisplayUtil.dpToPx(wallpaperHolder.itemView.getContext(), 20.0F)))
                                .placeholder(R.drawable.zln_white_noise_bg))
                        .into(wallpaperHolder.image);

                wallpaperHolder.itemView.setOnClickListener(new com.youth.banner.adapter.b_2(this, wallpaperItem, position, 2));
                break;
            case 4:
                // Grid and list rows bind the same MusicData name and image and differ only in
                // layout, holder class and b_2 code.
                WhiteNoiseGridViewHolder whiteNoiseGridViewHolder = (WhiteNoiseGridViewHolder) holder;
                MusicData dataWhite = (MusicData) items.get(position);
                whiteNoiseGridViewHolder.name.setText(dataWhite.getName());

                com.bumptech.glide.Glide.with(whiteNoiseGridViewHolder.itemView.getContext())
                        .load(dataWhite.getImage())
                        .apply(new RequestOptions().transform(new RoundedCorners(DisplayUtil.dpToPx(whiteNoiseGridViewHolder.itemView.getContext(), 10.0F)))
                                .placeholder(R.drawable.zln_white_noise_bg))
                        .into(whiteNoiseGridViewHolder.icon);

                whiteNoiseGridViewHolder.itemView.setOnClickListener(new com.youth.banner.adapter.b_2(this, dataWhite, position, 4));
                break;
            default:

                WhiteNoiseListViewHolder whiteNoiseListViewHolder = (WhiteNoiseListViewHolder) holder;
                MusicData data5 = (MusicData) items.get(position);
                whiteNoiseListViewHolder.name.setText(data5.getName());

                com.bumptech.glide.Glide.with(whiteNoiseListViewHolder.itemView.getContext())
                        .load(data5.getImage())
                        .apply(new RequestOptions().transform(new RoundedCorners(DisplayUtil.dpToPx(whiteNoiseListViewHolder.itemView.getContext(), 10.0F)))
                                .placeholder(R.drawable.zln_white_noise_bg))
                        .into(whiteNoiseListViewHolder.icon);

                whiteNoiseListViewHolder.itemView.setOnClickListener(new com.youth.banner.adapter.b_2(this, data5, position, 5));
                break;
        }



    }

    /**
     * Shows a new list, as the play list screen does with each list its LiveData brings.
     */
    public void setItems(List items) {
        // No three-item cap is applied here, even for viewType 4, and the list is kept as given.
        // Since the whole list is replaced with no diff, every visible row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // viewTypes 0 and 1 count a null list as empty. The others call size directly, and for 2
        // through 5 the two-argument constructor never leaves items null.
        switch (this.viewType) {
            case 0:
                return items != null ? items.size() : 0;
            case 1:
                return items != null ? items.size() : 0;

            default:
                return items.size();
        }

    }
}
