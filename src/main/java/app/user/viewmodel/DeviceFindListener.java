/*
 * Forwards location callbacks to a DeviceFindViewModel by posting each heading and each resolved
 * position to that view model's matching LiveData. Those LiveData fields stay null until the view
 * model's lazy getters create them, and updates that arrive before then are dropped.
 */
package app.user.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.bluetooth.LocationCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.SimpleLocation;

public final class DeviceFindListener extends LocationCallback {
    public final DeviceFindViewModel viewModel;

    public DeviceFindListener(DeviceFindViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override // app.bluetooth.LocationCallback
    public final void onOrientation(float degrees) {
        LogUtil.info("DeviceFindViewModel", "onDirectChange = " + degrees);
        MutableLiveData liveData = this.viewModel.directionLiveData;
        if (liveData != null) {
            liveData.postValue(degrees);
        }
    }

    @Override // app.bluetooth.LocationCallback
    public final void onAddressResolved(SimpleLocation simpleLocation) {
        MutableLiveData liveData = this.viewModel.locationLiveData;
        if (liveData != null) {
            // The pair holds latitude first and longitude second, the same order parseLocation
            // uses for the device's own position.
            liveData.postValue(new Pair(simpleLocation.getLatitude(), simpleLocation.getLongitude()));
        }
    }
}
