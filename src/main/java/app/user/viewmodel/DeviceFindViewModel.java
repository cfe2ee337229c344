package app.user.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DeviceAlertState;
import api.ApiBase;
import apicall.ApiManager;
import apicall.HandlerMessage;
import apicall.ListenerHandle;
import apicall.ListenerToken;
import apicall.NoOpAction;
import apicall.RegisterCallbacks;
import apicall.RegistrationBuilder;
import apicall.RegistrationCall;
import apicall.RegistrationPair;
import calls.RemoteCall;
import calls.UnregisterTask;
import app.toast.ToastUtils;
import app.bluetooth.LocationManager2;
import app.bluetooth.LocationManagerHolder;
import app.bluetooth.LocationNotifier;
import app.bluetooth.ManagerHolder;
import app.bluetooth.RingSession;
import devicefind.DeviceFindRepository;
import fused.FusedLocationClient;
import locationapi.LocationApi;
import locationapi.LocationRequestBuilder;
import permission.PermissionUtils;
import app.core3.LogUtil2;
import tasks.ContinuationEntry;
import tasks.TaskCompletion;
import tasks.TaskSource;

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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State for finding a device: the selected device, ringing, and phone location and direction
 * updates.
 */
public final class DeviceFindViewModel extends ViewModel {
    public final MutableLiveData deviceLiveData = new MutableLiveData();
    public MutableLiveData directionLiveData;
    public MutableLiveData locationLiveData;
    public final DeviceFindListener listener = new DeviceFindListener(this);
    public final DeviceFindRepository repository = new DeviceFindRepository();
    public MutableLiveData statusLiveData;

    /**
     * Returns null if the device or either coordinate is missing.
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
     * Returns (latitude, longitude). Both strings must be non-empty; a non-numeric value makes
     * Double.parseDouble throw NumberFormatException.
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
        LocationManager2 locationManager = LocationManagerHolder.locationManager;
        DeviceFindListener listener = this.listener;
        if (listener == null) {
            locationManager.getClass();
        } else {
            // The manager is shared, so only this view model's listener is removed.
            locationManager.callbacks.remove(listener);
        }
        ApiBase apiClient = locationManager.locationClient;
        if (apiClient != null) {
            String simpleName = LocationNotifier.class.getSimpleName();
            LocationNotifier locationNotifier = locationManager.orientationNotifier;
            ToastUtils.checkNotNull(locationNotifier, "Listener must not be null");
            // Uses the same notifier and simple-name key that startLocation registers with.
            if (!TextUtils.isEmpty(simpleName)) {
                TaskSource task = apiClient.unregisterListener(new ListenerToken(locationNotifier, simpleName), 2418);
                task.getClass();
                // The unregister result is chained into a new TaskSource that nothing here waits
                // on.
                TaskSource continuation = new TaskSource();
                ContinuationEntry entry = new ContinuationEntry(continuation);
                task.listenerQueue.enqueue(entry);
                task.flushListeners();
            } else {
                throw new IllegalArgumentException("Listener type must not be empty");
            }
        }
    }

    public final Pair<Double, Double> getLocation() {
        return parseLocation((DeviceInfo) this.deviceLiveData.getValue());
    }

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
     * RINGING starts the local ring at full volume on stream 3 (STREAM_MUSIC); any other state
     * stops it. In both cases the state is then sent to the device.
     */
    public final void updateRingState(DeviceAlertState deviceAlertState) {
        DeviceSide deviceSide = DeviceSide.LEFT;
        DeviceFindRepository deviceFindRepository = this.repository;
        deviceFindRepository.getClass();
        if (deviceAlertState == DeviceAlertState.RINGING) {
            RingSession session = ManagerHolder.instance;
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
                int maxVolume = session.audioManager.getStreamMaxVolume(3);
                // The current volume is saved before it is raised to the maximum.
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
            // The state code is narrowed to a byte and placed in both payload bytes.
            byte code = (byte) deviceAlertState.code;
            uiCallbackDispatcher.dispatch(new DeviceFindInfo(new byte[]{code, code}));
        }
    }

    /**
     * Adds the listener once. Location updates are registered only if fine or coarse location is
     * granted; otherwise only the listener is added.
     */
    public final void startLocation() {
        LocationManager2 locationManager = LocationManagerHolder.locationManager;
        DeviceFindListener listener = this.listener;
        locationManager.getClass();
        LogUtil.info("LocationManager", "startLocation");
        if (listener == null) {
            return;
        }
        CopyOnWriteArraySet callbacks = locationManager.callbacks;
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
        // checkPermission returns 0 when the permission is granted.
        if (PermissionUtils.checkPermission(ContextUtil.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionUtils.checkPermission(ContextUtil.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // The location client is created once and reused on later calls.
            if (locationManager.locationClient == null) {
                Context appContext = ContextUtil.getAppContext();
                int apiMarker = LocationApi.loadMarker;
                locationManager.locationClient = new FusedLocationClient(appContext);
            }
            LocationRequest locationRequest = new LocationRequestBuilder(2000L).build();
            FusedLocationClient locationClient = locationManager.locationClient;
            LocationNotifier locationNotifier = locationManager.orientationNotifier;
            Looper looper = Looper.getMainLooper();
            locationClient.getClass();
            // Callbacks go to the main looper; the current thread's looper is used only if that is
            // null.
            if (looper == null) {
                looper = Looper.myLooper();
                ToastUtils.checkNotNull(looper, "invalid null looper");
            }
            String simpleName = LocationNotifier.class.getSimpleName();
            ToastUtils.checkNotNull(locationNotifier, "Listener must not be null");
            ListenerHandle handle = new ListenerHandle(looper, locationNotifier, simpleName);
            com.bumptech.glide.l_2 unregisterCall = new com.bumptech.glide.l_2(locationClient, handle);
            RemoteCall registerCall = new RemoteCall(unregisterCall, 24, locationRequest);
            RegistrationBuilder builder = new RegistrationBuilder();
            builder.registerCall = registerCall;
            builder.unregisterCall = unregisterCall;
            builder.handle = handle;
            builder.methodKey = 2436;
            ListenerToken token = handle.token;
            ToastUtils.checkNotNull(token, "Key must not be null");
            RegisterCallbacks registerCallbacks = new RegisterCallbacks(builder, builder.handle, builder.methodKey);
            UnregisterTask unregisterTask = new UnregisterTask(builder, token);
            NoOpAction noOpAction = NoOpAction.INSTANCE;
            ToastUtils.checkNotNull(((ListenerHandle) registerCallbacks.handle).token, "Listener has already been released.");
            ToastUtils.checkNotNull((ListenerToken) unregisterTask.token, "Listener has already been released.");
            ApiManager apiManager = locationClient.apiManager;
            apiManager.getClass();
            TaskCompletion completion = new TaskCompletion();
            apiManager.trackTask(completion, registerCallbacks.methodKey, locationClient);
            RegistrationCall registrationCall = new RegistrationCall(new RegistrationPair(registerCallbacks, unregisterTask, noOpAction), completion);
            AtomicInteger callCounter = apiManager.callCounter;
            HandlerMessage message = new HandlerMessage(registrationCall, callCounter.get(), locationClient);
            Handler handler = apiManager.handler;
            // Hand the registration over to the API manager's handler thread
            handler.sendMessage(handler.obtainMessage(8, message));
        }
    }
}
