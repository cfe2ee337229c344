/*
 * Holds the packages gathered for the device's play list and, in refreshPlaySongList, turns them
 * into the ordered play list. The refresh cancels the pending timeout, merges packageMap against
 * expectedSize and publishes the result to DeviceManagerHolder. It then clears the persisted
 * play-list flag and posts the list to the attached view's LiveData.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongListBulkMerge;
import com.selviro.velbevan.ui.SelectedItemHolder;

import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;

import app.bluetooth.DeviceManagerHolder;
import app.task.ScanTimeoutTask;

public final class PlaySongListManager {
    public final LinkedHashMap cachedByIndex = new LinkedHashMap<>();
    public final LinkedHashMap packageMap = new LinkedHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MultiCallbackDispatcher rcspListener = new MultiCallbackDispatcher(29, this);
    public final DefaultDeviceCommManager deviceManager;
    public boolean refreshing;
    /**
     * 挂起的超时任务
     */
    public ScanTimeoutTask pendingTimeout;

    {
        // The comm manager is captured once at construction, so a later change of the current
        // manager is not seen by this instance.
        deviceManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
    }

    /**
     * Stays -1 until the expected count is known; it is passed as the count to the merge helpers.
     */
    public int expectedSize = -1;

    public final BitSet receivedPackages = new BitSet();

    public SelectedItemHolder view;

    /**
     * 整理播放列表、持久化并推送到界面。
     */
    public void refreshPlaySongList() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
        refreshing = false;

        // ── 列表为空时，用缓存的包补齐后重新整理 ──
        List<SongItem> songItems = SongListBulkMerge.orderedSongs(packageMap, expectedSize);
        // An empty merge while cachedByIndex has entries runs the fill helper on both maps and
        // then merges once more.
        if (songItems.isEmpty() && !cachedByIndex.isEmpty()) {
            SongListBulkMerge.fillNameCacheFromPackages(packageMap, cachedByIndex, expectedSize);
            songItems = SongListBulkMerge.orderedSongs(packageMap, expectedSize);
        }
        DeviceManagerHolder.INSTANCE.setSongList(songItems);

        SpUtil.getInstance().putBoolean("need_get_play_song_list", false);

        // ── 通知界面 ──
        SelectedItemHolder holder = view;
        if (holder != null) {
            holder.viewModel.playListLiveData.postValue(songItems);
        }

    }
}
