package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.PlaySongListManager;

/**
 * Teardown detaches this manager's observer from the device play list LiveData.
 */
public final class PlayListViewModel extends ViewModel {
    public final PlaySongListManager playListSource = new PlaySongListManager();
    public MutableLiveData playList;

    @Override
    public final void onCleared() {
        PlaySongListManager source = this.playListSource;
        source.deviceManager.getDevicePlayList().removeObserver(source.playListObserver);
    }
}
