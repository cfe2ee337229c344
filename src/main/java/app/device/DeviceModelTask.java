/*
 * Runs one of three deferred actions on a DeviceModelImpl, chosen by kind: applying the MP3 play
 * scope, following up a play-list query, or starting to observe device power.
 */
package app.device;

import com.selviro.lib.util.LogUtil;

/**
 * Internal deferred task for the device model implementation.
 */
public final class DeviceModelTask implements Runnable {

    public final DeviceModelImpl model;

    public final int kind;

    public DeviceModelTask(DeviceModelImpl model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // A null stored scope falls back to 0x00, so applyMp3PlayScope is called on both
                // branches.
                if (model.mp3PlayScope != null) {
                    model.applyMp3PlayScope(model.mp3PlayScope);
                } else {
                    LogUtil.info("DeviceModelImpl", "queryX7Mp3PlaybackUiState: B4 empty, default ALL(0)");
                    model.applyMp3PlayScope((byte) 0x00);
                }
                break;
            case 1:
                // The pending query marker is cleared first; a new built-in list fetch starts only
                // when play-list scope is active, no play-list cache exists and no play-list bulk
                // is running.
                model.pendingPlayListQuery = null;
                if (model.isPlayListScope() && !model.hasPlayListCache() && !model.playListBulk.active) {
                    LogUtil.info("DeviceModelImpl", "playList bulk empty/short response, retry B2");
                    // -78 is the built-in storage list
                    model.startMp3ListBulkFetch((byte) -78);
                }
                break;
            default:
                model.commManager.getDevicePower().observeForever(model.powerObserver);
                break;
        }
    }
}
