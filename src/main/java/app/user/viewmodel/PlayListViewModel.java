/*
 * Wraps a PlaySongListManager and, when cleared, detaches its RCSP listener from the device
 * play-list LiveData it observes.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.PlaySongListManager;

import java.util.List;

public final class PlayListViewModel extends ViewModel {
    public final PlaySongListManager songListManager = new PlaySongListManager();
    public MutableLiveData<List> playListLiveData;

    @Override
    public final void onCleared() {
        PlaySongListManager source = this.songListManager;
        source.deviceManager.getDevicePlayList().removeObserver(source.rcspListener);
    }
}
