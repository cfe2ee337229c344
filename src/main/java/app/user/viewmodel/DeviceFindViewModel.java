/*
 * Holds the state for finding a device: the device's info in deviceLiveData, the phone's heading
 * and position in LiveData created on demand, and controls for ringing and for phone location
 * updates. startLocation adds the shared listener to the LocationManagerHolder singleton. When
 * either location permission check returns 0, it also requests fused location updates every 2000
 * ms on the main looper. onCleared stops the SessionManager sound, removes the listener and
 * removes those updates. The listener posts only into LiveData that already exist, so observers
 * should call the getters before startLocation.
 */
package app.user.viewmodel;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DeviceAlertState;
import app.toast.ToastUtils;
import app.bluetooth.LocationManager2;
import app.bluetooth.LocationManagerHolder;
import app.bluetooth.LocationNotifier;
import app.bluetooth.ManagerHolder;
import app.bluetooth.SessionManager;
import devicefind.DeviceFindRepository;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import permission.PermissionUtils;
import app.core3.LogUtil2;

import com.google.android.gms.location.LocationRequest;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.DeviceFindInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceMarker;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DeviceFindViewModel extends ViewModel {
    public final MutableLiveData deviceLiveData = new MutableLiveData();
    public MutableLiveData directionLiveData;
    public MutableLiveData locationLiveData;
    /**
     * Built with this view model so its callbacks post into this instance's LiveData. The same
     * object is added in startLocation and removed in onCleared, so removal relies on it being
     * this one instance.
     */
    public final DeviceFindListener listener = new DeviceFindListener(this);
    public final DeviceFindRepository repository = new DeviceFindRepository();
    public MutableLiveData statusLiveData;

    /**
     * Returns null, not a marker, when the info is null or parseLocation finds no usable
     * coordinates. Otherwise it copies the name, image resource and MAC alongside the parsed
     * latitude and longitude.
     */
    public static DeviceMarker toMarker(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DeviceMarker deviceMarker = new DeviceMarker();
        Pair<Double, Double> location = parseLocation(deviceInfo);
        if (location == null) {
            return null;
        }
        deviceMarker.setDeviceName(deviceInfo.getDeviceName());
        deviceMarker.setLatitude((Double) location.first);
        deviceMarker.setLongitude((Double) location.second);
        deviceMarker.setImageResId(deviceInfo.getImageResId());
        deviceMarker.setMac(deviceInfo.getMac());
        return deviceMarker;
    }

    /**
     * Parses the stored strings into (latitude, longitude), e.g. "31.2" and "121.5" give (31.2,
     * 121.5). Returns null when the info is null or either string is null or empty. A non-numeric
     * string makes Double.parseDouble throw NumberFormatException, which this method does not
     * catch.
     */
    public static Pair<Double, Double> parseLocation(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        String latitude = deviceInfo.getLatitude();
        String longitude = deviceInfo.getLongitude();
        if (StringUtil.isNullOrEmpty(longitude) || StringUtil.isNullOrEmpty(latitude)) {
            return null;
        }
        return new Pair<>(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        DeviceFindRepository repository = this.repository;
        repository.getClass();
        ManagerHolder.instance.stop();
        LocationManager2 locationManager = LocationManagerHolder.instance;
        DeviceFindListener listener = this.listener;
        if (listener == null) {
            locationManager.getClass();
        } else {
            locationManager.callbacks.remove(listener);
        }
        FusedLocationProviderClient apiClient = locationManager.locationClient;
        if (apiClient != null) {
            LocationNotifier locationNotifier = locationManager.orientationNotifier;
            ToastUtils.checkNotNull(locationNotifier, "Listener must not be null");
            // Uses the same notifier that startLocation registers; nothing waits on the result.
            apiClient.removeLocationUpdates(locationNotifier);
        }
    }

    /**
     * Coordinates of the device currently in deviceLiveData, or null if no device is set or it has
     * no usable coordinates.
     */
    public final Pair<Double, Double> getLocation() {
        return parseLocation((DeviceInfo) this.deviceLiveData.getValue());
    }

    /**
     * Created on first call; until then the listener discards orientation updates.
     */
    public final MutableLiveData getDirectionLiveData() {
        if (this.directionLiveData == null) {
            this.directionLiveData = new MutableLiveData();
        }
        return this.directionLiveData;
    }

    public final MutableLiveData getLocationLiveData() {
        if (this.locationLiveData == null) {
            this.locationLiveData = new MutableLiveData();
        }
        return this.locationLiveData;
    }

    /**
     * Starts local ringing for RINGING and stops it for any other state. It then reports the state
     * to the repository's dispatcher as a two-byte DeviceFindInfo. Exceptions thrown while
     * preparing or starting playback are caught and printed, so the dispatcher is still told.
     */
    public final void updateRingState(DeviceAlertState deviceAlertState) {
        DeviceSide deviceSide = DeviceSide.LEFT;
        DeviceFindRepository deviceFindRepository = this.repository;
        deviceFindRepository.getClass();
        if (deviceAlertState == DeviceAlertState.RINGING) {
            SessionManager session = ManagerHolder.instance;
            session.getClass();
            try {
                session.prepare();
                if (session.mediaPlayer != null) {
                    session.mediaPlayer.start();
                    Iterator iterator = session.items.iterator();
                    if (iterator.hasNext()) {
                        LogUtil2.throwIfNotNull(iterator.next());
                        throw null;
                    }
                }
                // Stream 3 is AudioManager.STREAM_MUSIC. Its current level is kept in savedVolume
                // before the stream is raised to its maximum.
                int maxVolume = session.audioManager.getStreamMaxVolume(3);
                session.savedVolume = session.audioManager.getStreamVolume(3);
                session.audioManager.setStreamVolume(3, maxVolume, 0);
                session.ringing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ManagerHolder.instance.stop();
        }
        UiCallbackDispatcher uiCallbackDispatcher = (UiCallbackDispatcher) deviceFindRepository.dispatcher;
        if (uiCallbackDispatcher != null) {
            // The state code is narrowed to a byte and written into both bytes, e.g. a code of 1
            // yields {1, 1}.
            byte code = (byte) deviceAlertState.code;
            uiCallbackDispatcher.onResult(new DeviceFindInfo(new byte[]{code, code}));
        }
    }

    public final void startLocation() {
        LocationManager2 locationManager = LocationManagerHolder.instance;
        DeviceFindListener listener = this.listener;
        locationManager.getClass();
        LogUtil.info("LocationManager", "startLocation");
        if (listener == null) {
            return;
        }
        CopyOnWriteArraySet callbacks = locationManager.callbacks;
        // A listener already in the set is not added again, so repeated startLocation calls
        // register it once.
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
        // The request goes ahead if either the fine or the coarse check returns 0. If neither
        // does, the listener stays registered but no fused updates are requested.
        if (PermissionUtils.checkPermission(ContextUtil.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionUtils.checkPermission(ContextUtil.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // The client is created once and kept on the manager, so onCleared can later remove
            // updates from that same client.
            if (locationManager.locationClient == null) {
                Context appContext = ContextUtil.getAppContext();
                locationManager.locationClient = LocationServices.getFusedLocationProviderClient(appContext);
            }
            LocationRequest locationRequest = new LocationRequest.Builder(2000L).build();
            FusedLocationProviderClient locationClient = locationManager.locationClient;
            LocationNotifier locationNotifier = locationManager.orientationNotifier;
            // Callbacks are delivered on the main looper. The myLooper fallback applies only if
            // getMainLooper returns null.
            Looper looper = Looper.getMainLooper();
            locationClient.getClass();
            if (looper == null) {
                looper = Looper.myLooper();
                ToastUtils.checkNotNull(looper, "invalid null looper");
            }
            ToastUtils.checkNotNull(locationNotifier, "Listener must not be null");
            locationClient.requestLocationUpdates(locationRequest, locationNotifier, looper);
        }
    }
}
