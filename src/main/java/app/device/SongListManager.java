/*
 * Builds the selectable song list from bulk packages and keeps its selection flags in step with
 * the device's play list. refreshSongList merges the packages, stores them as selected songs in
 * DeviceManagerHolder, clears the persisted flag and pushes unflagged entries to the view. Then,
 * 300 ms later, a ListRefreshRunnable rebuilds the list through buildSongSelectList so that songs
 * also in the play list are marked.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongListBulkMerge;
import com.selviro.velbevan.data.SongSelectInfo;
import com.selviro.velbevan.ui.SongListView;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;

public final class SongListManager {
    public final MultiCallbackDispatcher rcspListener = new MultiCallbackDispatcher(27, this);
    /**
     * 当前的歌曲选择列表
     */
    public ArrayList<SongSelectInfo> songList = new ArrayList<>();
    public final LinkedHashMap packagesByIndex = new LinkedHashMap<>();
    public final LinkedHashMap packageMap = new LinkedHashMap<>();
    public final DefaultDeviceCommManager deviceManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both hold ListRefreshRunnable instances so they can be removed from the handler: the timeout
     * one before a refresh, the refresh one before rescheduling.
     */
    public ListRefreshRunnable pendingTimeout;
    public ListRefreshRunnable pendingRefresh;
    public boolean refreshing;
    public int currentIndex = -1;
    public int expectedCount = -1;
    public final BitSet receivedPackages = new BitSet();
    public SongListView view;

    {
        deviceManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
    }

    /**
     * 排序歌曲列表、持久化、推送至视图并安排延迟二次刷新
     */
    public void refreshSongList() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
        refreshing = false;

        int size = packagesByIndex.size();
        // 包未收齐时，用已收到的包补齐名称缓存
        if (size < expectedCount && !packageMap.isEmpty()) {
            SongListBulkMerge.fillNameCacheFromPackages(packageMap, packagesByIndex, currentIndex);
        }
        List<SongItem> songItems = SongListBulkMerge.orderedSongs(packageMap, currentIndex);
        DeviceManagerHolder.INSTANCE.setSelectedSongs(songItems);

        SpUtil.getInstance().putBoolean("need_get_all_song_list", false);
        songList = new ArrayList<>();
        for (SongItem item : songItems) {
            songList.add(new SongSelectInfo(item));
        }
        pushToView(new ArrayList<>(songList));

        // ── 300ms 后重新构建带选中状态的列表 ──
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        // Removing the earlier task first means a burst of refreshes leaves a single delayed
        // rebuild, 300 ms after the last one.
        handler.postDelayed(pendingRefresh = new ListRefreshRunnable(this,1), 300);
    }

    public void pushToView(ArrayList list) {
        // Without a view the list is dropped; it is not kept for a later attach.
        if (view == null) return;
        view.viewModel.songListLiveData.postValue(list);
    }

    /**
     * 构建歌曲选择列表，并标记其中已在另一列表中的歌曲为选中。
     */
    public static ArrayList<SongSelectInfo> buildSongSelectList() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        ArrayList<SongItem> selectedSongs = manager.selectedSongs;
        ArrayList<SongItem> deviceSongs = manager.songList;
        // Null or empty selected songs give an empty list, even when the play list has entries.
        if (null == selectedSongs || selectedSongs.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<SongSelectInfo> result = new ArrayList<>();
        for (SongItem selectedItem : selectedSongs) {
            SongSelectInfo info = new SongSelectInfo(selectedItem);
            if (deviceSongs != null) {
                // Matching is by audio id, with one scan of the play list per song; for example,
                // selected ids 1, 2 and 3 against a play list holding 2 mark only 2.
                for (SongItem songItem : deviceSongs) {
                    if (songItem.getAudioId() == selectedItem.getAudioId()) {
                        info.setSelected(true);
                        break;
                    }
                }
            }
            result.add(info);
        }
        return result;
    }
}
