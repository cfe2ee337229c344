/*
 * One click listener class serves several RecyclerView adapters. Each instance captures an
 * adapter, an item object, a position and a type number, and onClick switches on the type to cast
 * the adapter and item to the matching classes and forward the click. Type 0 hands a banner item
 * to the banner's listener, 1 opens a product's instructions page, 2 passes a wallpaper to a
 * listener, 3 moves the category selection, and 4 or any other type starts the white noise player
 * with the track's details. The casts hold only if the type matches the adapter and item it was
 * built with.
 */
package com.youth.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.response.MusicData;
import com.selviro.velbevan.data.response.Product;
import com.selviro.velbevan.data.response.WallpaperCategory;
import com.selviro.velbevan.data.response.WallpaperItem;
import com.selviro.velbevan.ui.CallbackHandler;
import com.selviro.velbevan.ui.FeedbackClickListener;
import com.selviro.velbevan.ui.ProductListActivity;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.selviro.velbevan.ui.WhiteNoiseListObserver;
import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;

import adapter.DeviceCategoryAdapter;
import adapter.MultiTypeAdapter;
import adapter.ProductItemListener;
import adapter.SelectionAdapter;
import adapter.WallpaperCategoryListener;
import adapter.WallpaperItemListener;

import app.audio.util.AudioUtil;
import app.devicelist.MenuObserver;

public final class b_2 implements View.OnClickListener {

    // Selects which kind of item click this listener handles.
    public final int type;
    /**
     * Cast in onClick to the adapter class that the type implies, so a mismatched pair throws
     * ClassCastException on click rather than at construction.
     */
    public final RecyclerView.Adapter target;
    public final Object data;
    /**
     * Read only by types 0 and 3; the other branches ignore it.
     */
    public final int position;

    /**
     * Always builds the category-selection listener, type 3, so callers cannot pair a
     * SelectionAdapter with the wrong branch.
     */
    public b_2(SelectionAdapter target, int position, WallpaperCategory category) {
        this.type = 3;
        this.target = target;
        this.position = position;
        this.data = category;
    }

    /**
     * The caller picks the type, and nothing checks it against the classes of target and data.
     */
    public b_2(RecyclerView.Adapter target, Object data, int position, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A type outside 0 to 4 is not rejected but falls through to the default branch and is
        // treated as a white noise list item.
        switch (this.type) {
            case 0:
                bannerClick((BannerAdapter) this.target, this.data, this.position);
                return;
            case 1:
                MultiTypeAdapter productAdapter = (MultiTypeAdapter) this.target;
                Product wallpaperItem = (Product) this.data;
                ProductItemListener listener;
                // The adapter's payload holds the listener; when it is null, the click does
                // nothing.
                if ((listener = (ProductItemListener) productAdapter.payload) != null) {
                    UiCallbackDispatcher dispatcher = (UiCallbackDispatcher) listener;
                    int kind = dispatcher.kind;
                    Object observer = dispatcher.target;
                    switch (kind) {
                        // For dispatcher kind 12 the target is a CallbackHandler wrapping a
                        // ProductListActivity; every other kind treats the target as a
                        // DeviceCategoryAdapter and opens the page from the observer held in its
                        // tag.
                        case 12:
                            CallbackHandler callbackHandler2 = (CallbackHandler) observer;
                            AudioUtil.openWebPage((ProductListActivity) callbackHandler2.target, "", wallpaperItem.getInstructionsPage());
                            break;
                        default:
                            DeviceCategoryAdapter deviceCategoryAdapter = (DeviceCategoryAdapter) observer;
                            com.selviro.velbevan.ui.ProductCategoryObserver l = (com.selviro.velbevan.ui.ProductCategoryObserver) deviceCategoryAdapter.tag;
                            // With no observer in the tag there is no activity to open the page
                            // from, so the click is dropped.
                            if (l != null) {
                                AudioUtil.openWebPage(l.activity, "", wallpaperItem.getInstructionsPage());
                            }
                            break;
                    }

                }
                return;
            case 2:
                MultiTypeAdapter wallpaperAdapter = (MultiTypeAdapter) this.target;
                WallpaperItem wallpaperItem2 = (WallpaperItem) this.data;
                WallpaperItemListener listener2;
                if ((listener2 = (WallpaperItemListener) wallpaperAdapter.payload) != null) {
                    listener2.onWallpaperSelected(wallpaperItem2);
                }
                return;
            case 3:
                SelectionAdapter categoryAdapter = (SelectionAdapter) this.target;
                WallpaperCategory wallpaperCategory = (WallpaperCategory) this.data;
                // The old position is saved before being overwritten so that both rows redraw:
                // with 2 selected and row 5 clicked, row 2 redraws as unselected and row 5 as
                // selected. Clicking the selected row notifies the same row twice.
                int selectedPosition = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = this.position;
                categoryAdapter.notifyItemChanged(selectedPosition);
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                WallpaperCategoryListener wallpaperCategoryListener1;
                // The listener hears of the new category only after the adapter has recorded and
                // redrawn the selection.
                if ((wallpaperCategoryListener1 = (WallpaperCategoryListener) categoryAdapter.tag) != null) {
                    wallpaperCategoryListener1.onCategorySelected(wallpaperCategory);
                }
                return;

            case 4:
                MultiTypeAdapter musicAdapter = (MultiTypeAdapter) this.target;
                MusicData musicData = (MusicData) this.data;
                MenuObserver menuObserver;
                if ((menuObserver = (MenuObserver) musicAdapter.payload) != null) {
                    Fragment fragment = menuObserver.fragment;
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a click on a detached fragment crashes here.
                    Intent intent = new Intent(fragment.requireContext(), WhiteNoisePlayerActivity.class);
                    // Uses the same four extra keys as the default branch, so the player gets
                    // identical input from either list.
                    intent.putExtra("music_id", musicData.getId());
                    intent.putExtra("music_name", musicData.getName());
                    intent.putExtra("music_image", musicData.getImage());
                    intent.putExtra("music_path", musicData.getFilePath());
                    fragment.startActivity(intent);
                }
                return;
            default:
                MultiTypeAdapter whiteNoiseAdapter = (MultiTypeAdapter) this.target;
                MusicData musicData1 = (MusicData) this.data;
                WhiteNoiseListObserver whiteNoiseListListener;
                if ((whiteNoiseListListener = (WhiteNoiseListObserver) whiteNoiseAdapter.payload) != null) {
                    // The observer's activity is used as the Context that starts the player.
                    Context context = whiteNoiseListListener.activity;
                    Intent playerIntent = new Intent(context, WhiteNoisePlayerActivity.class);
                    playerIntent.putExtra("music_id", musicData1.getId());
                    playerIntent.putExtra("music_name", musicData1.getName());
                    playerIntent.putExtra("music_image", musicData1.getImage());
                    playerIntent.putExtra("music_path", musicData1.getFilePath());
                    // The context is the white noise list activity, so no FLAG_ACTIVITY_NEW_TASK
                    // is needed.
                    context.startActivity(playerIntent);
                }
        }
    }

    /**
     * What a banner item's click does in BannerAdapter: hands the item and its real position to
     * the adapter's OnBannerListener, if one is set. The library keeps that listener private with
     * no getter, so it is read by reflection.
     */
    static void bannerClick(BannerAdapter adapter, Object data, int position) {
        com.youth.banner.listener.OnBannerListener listener;
        try {
            // The lookup goes through BannerAdapter.class because getDeclaredField sees only
            // fields declared by that exact class, not by its subclasses.
            java.lang.reflect.Field field = BannerAdapter.class.getDeclaredField("mOnBannerListener");
            field.setAccessible(true);
            listener = (com.youth.banner.listener.OnBannerListener) field.get(adapter);
        } catch (ReflectiveOperationException e) {
            // If the field is missing or cannot be read, the click fails loudly instead of being
            // silently ignored.
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            // The listener gets the position this method was given, which the caller must already
            // have turned into the real position.
            listener.OnBannerClick(data, position);
        }
    }
}
