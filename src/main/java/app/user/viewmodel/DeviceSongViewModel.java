/*
 * Owns a SongListManager. onCleared detaches the manager's listener from the device manager's
 * all-songs LiveData so the listener stops receiving updates once the view model is gone.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.SongListManager;

public final class DeviceSongViewModel extends ViewModel {
    public MutableLiveData songListLiveData;
    public final SongListManager songListManager = new SongListManager();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        SongListManager repository = this.songListManager;
        repository.deviceManager.getDeviceAllSongList().removeObserver(repository.rcspListener);
    }
}
