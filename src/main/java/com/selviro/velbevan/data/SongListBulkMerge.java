/*
 * Merges parsed song packages into a slot-keyed map of SongItem objects and keeps a separate
 * id-to-name cache in step with it. absorbPackage writes both maps for one package. The other
 * methods rebuild the cache, mark stored slots in a BitSet or list songs by slot. The class keeps
 * no state of its own.
 */
package com.selviro.velbevan.data;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * 歌曲列表「批量拉取」时的合并逻辑：ID 无效或已在名称缓存中时改用 id=序号+1。
 */
public final class SongListBulkMerge {
    private static final int BULK_FETCH_TIMEOUT_MS = 4500;

    private SongListBulkMerge() {}

    /**
     * 批量拉取的超时时间（毫秒）。
     */
    public static int bulkFetchTimeoutMs() {
        return 4500;
    }

    /**
     * 将一包解析结果并入目录。
     *
     * @param songs       槽位 → 展示项
     * @param namesById   id → audioName 的名称缓存
     * @param index       0-based 槽位；{@code byAudioId} 时 id 冲突则退避为 index+1
     * @param packageList 一包的解析结果
     * @param byAudioId   true：名称缓存以 audioId 为键（若 ≤0 或已存在则用 index+1）；false：以 index 为键
     */
    public static void absorbPackage(
            Map<Integer, SongItem> songs,
            Map<Integer, String> namesById,
            int index,
            List<SongItem> packageList,
            boolean byAudioId) {
        // A null package does nothing. Null items and items with a null or empty name are skipped
        // and leave both maps untouched.
        if (packageList == null) {
            return;
        }
        for (SongItem src : packageList) {
            if (src == null) {
                continue;
            }
            String name = src.getAudioName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            int id = src.getAudioId();
            // With byAudioId, an audioId that is zero or below, or already cached, falls back to
            // index+1: index 4 with audioId 0 gives key 5. The fallback key itself is not checked,
            // so any name already cached under it is replaced.
            if (byAudioId && (id <= 0 || namesById.containsKey(id))) {
                id = index + 1;
            }
            SongItem merged = new SongItem();
            merged.setAudioId(src.getAudioId());
            merged.setAudioName(name);
            songs.put(index, merged);
            if (byAudioId) {
                namesById.put(id, name);
            } else {
                namesById.put(index, name);
            }
        }
    }

    /**
     * 按槽位顺序由已存储的包重建名称缓存（键为列表序号）。
     */
    public static void fillNameCacheFromPackages(Map<Integer, SongItem> songs, Map<Integer, String> namesById, int packageCount) {
        // The cache is cleared first, and the new keys are positions in orderedSongs, not slot
        // numbers. With slots 0 and 2 filled and packageCount 3, the two names land under keys 0
        // and 1.
        namesById.clear();
        List<SongItem> seq = orderedSongs(songs, packageCount);
        for (int i = 0; i < seq.size(); i++) {
            SongItem s = seq.get(i);
            if (s != null && s.getAudioName() != null) {
                namesById.put(i, s.getAudioName());
            }
        }
    }

    /**
     * Sets a bit for every non-negative key and never clears one, so bits that were already set
     * stay set.
     */
    public static void syncPackageBitsFromStoredPackages(BitSet bits, Map<Integer, SongItem> songs) {
        for (Integer k : songs.keySet()) {
            if (k != null && k >= 0) {
                bits.set(k);
            }
        }
    }

    /**
     * A positive packageCount walks slots 0 to packageCount-1, skipping gaps and ignoring keys
     * outside that range. Otherwise every non-null value is taken in the map's own iteration
     * order.
     */
    public static List<SongItem> orderedSongs(Map<Integer, SongItem> songs, int packageCount) {
        ArrayList<SongItem> list = new ArrayList<>();
        if (packageCount <= 0) {
            for (SongItem s : songs.values()) {
                if (s != null) {
                    list.add(s);
                }
            }
            return list;
        }
        for (int i = 0; i < packageCount; i++) {
            SongItem s = songs.get(i);
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }
}
