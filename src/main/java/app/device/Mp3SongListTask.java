/*
 * Processes one MP3 song-list payload for a bulk fetch of either the built-in list or the TF card
 * list. kind 0 only logs and, for the built-in list in play-list scope, schedules a play-list
 * query. Other kinds parse a SongInfo package and merge its items into the list's song map and the
 * bulk's package map. They then either post a BulkDoneRunnable once the fetch looks complete or
 * restart the bulk's timeout. A generation change during a run stops it before completion is
 * handled.
 */
package app.device;

import android.os.Handler;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.SongInfo;
import com.selviro.velbevan.data.SongListBulkMerge;

import java.util.List;
import java.util.Map;

/**
 * Handles Mp3 song info payload.
 */
public final class Mp3SongListTask implements Runnable {

    public final DeviceModelImpl model;

    public final byte payloadType;

    public final byte[] payload;

    public final int kind;

    public Mp3SongListTask(DeviceModelImpl model, byte[] payload, byte payloadType, int kind) {
        this.kind = kind;
        this.model = model;
        this.payload = payload;
        this.payloadType = payloadType;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            {
                // -77 is the TF card list, -78 the built-in storage list
                byte listTag = payloadType == (byte) -77
                        ? (byte) -77
                        : (model.allSongBulk.active && !model.playListBulk.active) ? model.bulkFetchType : (byte) -78;
                // Picks the list: a TF payload type stays TF. Otherwise bulkFetchType is used when
                // only the all-songs bulk is running, and the built-in list is used in every other
                // case.
                PackageBulkState bulk = model.pickBulkCache(listTag);
                if (bulk.active) {
                    LogUtil.info("DeviceModelImpl", "MP3 short list payload type=0x" + Integer.toHexString(listTag & 0xFF) + " len=" + payload.length);
                    if (listTag == (byte) -78 && model.isPlayListScope()) {
                        model.schedulePlayListQuery();
                    }
                }
            }
            break;
            default:
            {
                byte listTag = payloadType == (byte) -77
                        ? (byte) -77
                        : (model.allSongBulk.active && !model.playListBulk.active) ? model.bulkFetchType : (byte) -78;
                PackageBulkState bulk = model.pickBulkCache(listTag);
                // listTlvSingle is true while this list's display cache is still empty.
                boolean listTlvSingle = (listTag == (byte) -78 ? model.playListSongs : model.allSongs).isEmpty();
                // An inactive bulk is skipped when items are pending, or when the song map is
                // empty while the song-list walk is idle (phase 1).
                if (!bulk.active && (!listTlvSingle || (model.pickSongMap(listTag).isEmpty() && model.songListPhase == 1))) {
                    break;
                }
                // This is a snapshot of the generation, compared after the merge steps; a mismatch
                // ends the run without scheduling anything.
                int generation = bulk.generation;
                SongInfo songInfo = new SongInfo(payload);
                List batch = songInfo.getSongItemList();
                // An empty package ends the run. For the built-in list in play-list scope with an
                // active bulk, it also schedules a play-list query.
                if (batch == null || batch.isEmpty()) {
                    if (bulk.active && listTag == (byte) -78
                            && model.isPlayListScope()) {
                        model.schedulePlayListQuery();
                    }
                    return;
                }
                // Any non-empty package marks the bulk active, including one accepted while the
                // bulk was inactive because the display cache was empty.
                bulk.active = true;
                // A negative expectedPackages means the totals are unset, so the first package's
                // counts are kept and the counts in later packages are ignored.
                if (bulk.expectedPackages < 0) {
                    bulk.expectedPackages = songInfo.getPackageCount();
                    bulk.expectedAudio = songInfo.getAudioCount();
                }
                if (generation != bulk.generation) {
                    return;
                }
                int tag = songInfo.getCurrentPackageCount();
                // A negative package index is still merged but is not recorded in receivedIndices.
                if (tag >= 0) {
                    bulk.receivedIndices.set(tag);
                }
                Map cache = model.pickSongMap(listTag);
                boolean builtinList = listTag == (byte) -78;
                SongListBulkMerge.absorbPackage(bulk.packageMap, cache, tag, batch, builtinList);
                LogUtil.info("DeviceModelImpl", "MP3 SongInfo bulk type=0x" + Integer.toHexString(listTag & 0xFF) + " pkg=" + tag + "/" + bulk.expectedPackages + " audioCount=" + bulk.expectedAudio + " batch=" + batch.size() + " cached=" + cache.size() + " pkgsReceived=" + bulk.receivedIndices.cardinality());
                if (generation != bulk.generation) {
                    return;
                }
                SongListBulkMerge.syncPackageBitsFromStoredPackages(bulk.receivedIndices, bulk.packageMap);
                model.pickSongMap(listTag);
                boolean audioDone;
                boolean pkgsAllPresent = false;
                if (bulk.expectedPackages > 0) {
                    // Counts the received indices from 0 upward. With expectedPackages 3 and bits
                    // 0, 1 and 2 set, i reaches 3 and the list is complete; with bit 1 missing, i
                    // stops at 1.
                    int i = 0;
                    for (; i < bulk.expectedPackages; i++) {
                        if (!bulk.receivedIndices.get(i)) {
                            break;
                        }
                    }
                    pkgsAllPresent = i == bulk.expectedPackages;
                }
                boolean pkgsAllStored = bulk.expectedPackages > 0 && bulk.packageMap.size() >= bulk.expectedPackages;
                // This compares the number of stored packages, not items, with expectedAudio; any
                // one of the three checks is enough to finish.
                audioDone = bulk.expectedAudio > 0 && bulk.packageMap.size() >= bulk.expectedAudio;
                Handler handler = model.bulkHandler;
                if (pkgsAllPresent || pkgsAllStored || audioDone) {
                    String completeReason = pkgsAllPresent ? "allPkgs" : pkgsAllStored ? "allPkgsStored" : "audioCount";
                    // The pending timeout is removed before completion is posted, so it does not
                    // fire afterwards.
                    if (bulk.timeoutTask != null) {
                        handler.removeCallbacks(bulk.timeoutTask);
                        bulk.timeoutTask = null;
                    }
                    handler.post(new BulkDoneRunnable(model, listTag, bulk, completeReason, generation));
                } else {
                    // Otherwise each package replaces the timeout, so the timeout counts from the
                    // latest package rather than from the start of the fetch.
                    if (bulk.timeoutTask != null) {
                        handler.removeCallbacks(bulk.timeoutTask);
                    }
                    bulk.timeoutTask = new PackageTimeoutRunnable(model, bulk, generation, listTag, 0);
                    handler.postDelayed(bulk.timeoutTask, SongListBulkMerge.bulkFetchTimeoutMs());
                }
            }
            break;
        }
    }
}
