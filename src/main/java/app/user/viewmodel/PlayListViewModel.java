package app.user.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.device.PlaySongListManager;

/**
 * Teardown detaches this manager's observer from the device play list LiveData.
 */
public final class PlayListViewModel extends v0_2 {
    public final PlaySongListManager playListSource = new PlaySongListManager();
    public c0_2 playList;

    @Override
    public final void b() {
        PlaySongListManager source = this.playListSource;
        source.playListRepository.getDevicePlayList().j(source.playListObserver);
    }
}
