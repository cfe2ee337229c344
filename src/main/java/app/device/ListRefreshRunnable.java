/*
 * Deferred song-list work for a SongListManager: action 0 runs a full refreshSongList, and any
 * other action rebuilds the select list with selection flags and pushes a copy to the view.
 */
package app.device;

import java.util.ArrayList;

public final class ListRefreshRunnable implements Runnable {

    public final int action; // 0: refreshSongList, 其他: updateSongList
    public final SongListManager owner;


    public ListRefreshRunnable(SongListManager owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> owner.refreshSongList();
            default -> {
                owner.songList = SongListManager.buildSongSelectList();
                // 通知界面刷新
                owner.pushToView(new ArrayList<>(owner.songList));
            }
        }
    }
}
