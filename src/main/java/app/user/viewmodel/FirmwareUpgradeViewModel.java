/*
 * Chooses its repository once, at construction, from the current device mode: mode 2 gets a
 * FirmwareUpgradePresenter and any other mode gets an EqItemBinding built with 16. The choice
 * holds for the view model's whole life, and onCleared calls that repository's refresh.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.binding.EqItemBinding;
import app.device.FirmwareUpgradePresenter;
import app.device.ModelContract;
import app.bluetooth.DeviceManager;

public final class FirmwareUpgradeViewModel extends ViewModel {
    public MutableLiveData liveData;
    public final ModelContract repository;

    public FirmwareUpgradeViewModel() {
        if (DeviceManager.instance.getCurrentDeviceMode() == 2) {
            repository = new FirmwareUpgradePresenter();
        } else {
            repository = new EqItemBinding(16);
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.repository.refresh();
    }
}
