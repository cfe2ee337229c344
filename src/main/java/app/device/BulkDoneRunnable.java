/*
 * Finishes one bulk song-list fetch. It closes the fetch state, orders the received packages into
 * songs and publishes them as either the selectable song list or the play list, in memory, in
 * shared preferences and in the model's caches. It runs the same way whether the fetch completed
 * or timed out; the reason only changes what is logged. The generation captured when the task was
 * created must still match the state's, so a fetch that was reset in the meantime is ignored.
 */
package app.device;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongListBulkMerge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bluetooth.DeviceManagerHolder;

public final class BulkDoneRunnable implements Runnable {

    public final DeviceModelImpl model;
    public final byte type;
    public final PackageBulkState state;
    public final String reason;
    public final int generation;


    /**
     * @param model      模型实例
     * @param type       命令类型
     * @param state      状态对象
     * @param reason     完成原因
     * @param generation 代际快照
     */
    public BulkDoneRunnable(DeviceModelImpl model, byte type, PackageBulkState state,
                     String reason, int generation) {
        this.model = model;
        this.type = type;
        this.state = state;
        this.reason = reason;
        this.generation = generation;
    }

    @Override
    public void run() {
        Map map = model.pickSongMap(type);
        // A mismatch means reset() ran after this task was created; returning here leaves the
        // newer fetch's state untouched.
        if (generation != state.generation) return;

        // 移除超时回调
        if (state.timeoutTask != null) {
            // Cancels a still-queued timeout so it does not post another finish for this round.
            model.bulkHandler.removeCallbacks(state.timeoutTask);
            state.timeoutTask = null;
        }
        state.active = false;
        if (type == model.bulkFetchType) {
            // Only the bulk fetch type moves the stage on; pendingIndex (the known count) then becomes
            // the current map size.
            model.songListPhase = 1;
            model.pendingIndex = map.size();
        }
        // 超时结束时记录缺失的包序号
        if ("timeout".equals(reason)
                && state.expectedPackages > 0) {
            // Example: with expectedPackages 4 and only indices 0, 1 and 3 seen, the log lists 2.
            StringBuilder missing = new StringBuilder();
            for (int j = 0; j < state.expectedPackages; j++) {
                // An index counts as received if either its bit is set or its package is stored.
                if (!state.receivedIndices.get(j) && !state.packageMap.containsKey(j)) {
                    if (missing.length() > 0) missing.append(',');
                    missing.append(j);
                }
            }
            if (missing.length() > 0) {
                LogUtil.info(DeviceModelImpl.class.getSimpleName(), "MP3 bulk missing pkg indices: " + missing);
            }
        }

        List<SongItem> songItems = SongListBulkMerge.orderedSongs(state.packageMap, state.expectedPackages);

        ArrayList listCache = model.allSongs;
        ArrayList playCache = model.playListSongs;
        // State identity decides the target: allSongBulk feeds the selection list, anything
        // else the play list.
        if (state == model.allSongBulk) {
            DeviceManagerHolder.INSTANCE.setSelectedSongs(songItems);
            SpUtil.getInstance().putBoolean("need_get_all_song_list", false);
            DeviceModelImpl.fillSongList(listCache, songItems);
            DeviceModelImpl.fillSongMap(songItems, model.allSongMap, false);
        } else {
            DeviceManagerHolder.INSTANCE.setSongList(songItems);
            SpUtil.getInstance().putBoolean("need_get_play_song_list", false);
            DeviceModelImpl.fillSongList(playCache, songItems);
            DeviceModelImpl.fillSongMap(songItems, model.playListMap, true);
            // When the merged play list comes out empty while the play-list scope is active,
            // another play-list query is scheduled.
            if (playCache.isEmpty() && model.isPlayListScope()) {
                model.schedulePlayListQuery();
            }
        }

        // Masking with 0xFF prints the byte as unsigned, so -1 appears as ff rather than ffffffff.
        LogUtil.info(DeviceModelImpl.class.getSimpleName(), "MP3 SongInfo bulk done type=0x" + Integer.toHexString(type & 0xFF)
                + " reason=" + reason + " display=" + (state == model.allSongBulk ? listCache : playCache).size()
                + " expectedAudio=" + state.expectedAudio
                + " pkgs=" + state.receivedIndices.cardinality() + "/" + state.expectedPackages);

        // Only the type that matches the current scope notifies the playlist listener; the other
        // type finishes without a notification.
        boolean isPlayMp3 = model.isPlayListScope() ? type == -78
                : type == -77;
        if (isPlayMp3) model.notifyMp3Playlist(false);
    }
}
