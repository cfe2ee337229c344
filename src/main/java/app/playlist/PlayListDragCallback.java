/*
 * Lets the user reorder the playlist by long-press dragging rows up and down, then syncs the new
 * order to the device. onMove reorders the activity adapter's items live while the drag is in
 * progress, and onSelectedChanged tints the dragged row. When the drag ends, clearView clears the
 * tint, copies the list into DeviceManagerHolder and rebuilds the song list manager's two lookup
 * maps. It then sends a PlayListSortRequest for the dropped song. Both onMove and clearView reach
 * the list through host.activity, so that must be a PlayListActivity.
 */
package app.playlist;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.device.PlaySongListManager;
import app.bluetooth.DeviceManagerHolder;
import com.galvozo.devicemanager.cmd.request.PlayListSortRequest;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.ui.MultiCallbackAdapter;
import com.selviro.velbevan.ui.PlayListActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class PlayListDragCallback extends ItemTouchHelper.Callback {
    /**
     * When null, moves are refused and nothing is synced on drop.
     */
    public final MultiCallbackAdapter host;
    /**
     * Used only to look up the highlight colour in onSelectedChanged.
     */
    public final Context appContext;

    public PlayListDragCallback(MultiCallbackAdapter host) {
        this.host = host;
        this.appContext = ContextUtil.getAppContext();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper.UP (1) combined with DOWN (2).
        int dragFlags = 3;// dragFlags - 上下移动
        int swipeFlags = 0;// swipeFlags 水平方向滑动
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder destination) {
        if (host != null) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = destination.getAdapterPosition();
            // host.activity must be a PlayListActivity, or this cast throws.
            PlayListActivity activity = (PlayListActivity) host.activity;
            LogUtil.info(activity.tag, "onItemMove fromPosition:" + fromPosition + " toPosition:" + toPosition);
            MultiTypeAdapter adapter = activity.adapter;
            // Moves the row one slot at a time so the rows in between slide over by one; from 1 to
            // 3 swaps (1,2) then (2,3), which leaves the old rows 2 and 3 at positions 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.items, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setBackgroundColor(appContext.getColor(R.color.color_ash_bg));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the tint applied in onSelectedChanged.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (host != null) {
            // Can be -1 (RecyclerView.NO_POSITION) if the holder is no longer bound; the range
            // check below then skips the request.
            int endPosition = viewHolder.getAdapterPosition();
            PlayListActivity activity = (PlayListActivity) host.activity;
            LogUtil.info(activity.tag, "onItemMoveEnd endPosition:" + endPosition);
            PlaySongListManager manager = activity.viewModel.songListManager;
            List items = activity.adapter.items;
            List list;
            if (items == null) {
                list = new ArrayList<>();
            } else {
                // A new ArrayList, so later edits to the adapter's list do not change this
                // snapshot.
                list = new ArrayList<>(items);
            }
            // Rebuild the cached song order from the reordered list.
            DeviceManagerHolder.INSTANCE.setSongList(list);
            LinkedHashMap songNames = manager.cachedByIndex;
            songNames.clear();
            LinkedHashMap songsByPosition = manager.packageMap;
            songsByPosition.clear();
            // Null entries are skipped but still take up an index, so packageMap keys stay equal
            // to list positions; when an audio id repeats, the last name wins.
            for (int i = 0; i < list.size(); i++) {
                SongItem item = (SongItem) list.get(i);
                if (item != null) {
                    songNames.put(item.getAudioId(), item.getAudioName());
                    songsByPosition.put(i, item);
                }
            }
            PlaySongListManager sortManager = activity.viewModel.songListManager;
            ArrayList songs = DeviceManagerHolder.INSTANCE.songList;
            // Reads the list back from DeviceManagerHolder and sends nothing when that list is
            // null or empty, or when endPosition falls outside it.
            if (songs != null && !songs.isEmpty() && endPosition >= 0 && endPosition < songs.size()) {
                // Tell the device the moved song's id and the id of the song now before it (0 when first).
                byte[] audioId = ByteUtil.intToTwoBytes(((SongItem) songs.get(endPosition)).getAudioId());
                byte[] previousAudioId = {0, 0};
                if (endPosition > 0) {
                    previousAudioId = ByteUtil.intToTwoBytes(((SongItem) songs.get(endPosition - 1)).getAudioId());
                }
                PlayListSortRequest request = new PlayListSortRequest(audioId, previousAudioId);
                sortManager.deviceManager.sendRequest(request);
            }
        }
    }
}
