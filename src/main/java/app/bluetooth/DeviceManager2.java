/*
 * Keeps a registry of known devices keyed by MAC address and tracks which one is current. It owns
 * a reusable SPP connection and comm manager for each address, and fans every change out to
 * registered CallbackAdapter listeners, whose index decides which model type the payload is cast
 * to and what it is told. Bluetooth adapter, profile and connection events update each
 * DeviceInfo's connected flag, open SPP or schedule a delayed RCSP connection, and request a
 * last-known location. The handler must be assigned before connecDevice, postDeviceUpdate or a
 * connected profile event runs, since those post onto it.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.database.AppDatabase;

import app.core.VoiceTask;

import common.SortComparator;

import connection.AudioDeviceConnection;

import app.device.CallbackAdapter;
import app.device.ValueCallback;
import app.device.DeviceListModelImpl;
import app.device.DeviceModelImpl;
import app.device.DeviceModelImpl2;
import app.device.DeviceScanModelImpl;
import app.device.ModelValueObserver;
import app.device.UpgradeResultListener;

import permission.PermissionUtils;

import model.DeviceModel;

import app.user.viewmodel.CommandViewModel;
import app.user.viewmodel.DeviceSideViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class DeviceManager2 extends BluetoothEventListener {
    /**
     * Maps a MAC address to its AudioDeviceConnection; entries are replaced by createSppConnection
     * and are kept, not removed, when released.
     */
    public final HashMap sppConnections = new HashMap();
    /**
     * Maps a MAC address to the DefaultDeviceCommManager paired with that address's connection; it
     * is written together with sppConnections.
     */
    public final HashMap commManagers = new HashMap();
    /**
     * Device records keyed by MAC; insertion order is kept, and re-adding a known MAC replaces its
     * record without moving it.
     */
    public final LinkedHashMap devices = new LinkedHashMap();
    /**
     * Registered CallbackAdapters; being a set, adding an equal adapter twice keeps one, and the
     * order in which listeners are notified is unspecified.
     */
    public final HashSet listeners = new HashSet();
    public final ArrayList songList = new ArrayList();
    public final ArrayList selectedSongs = new ArrayList();
    /**
     * MAC of the current device, null until changeCurrentDevice accepts a known address.
     */
    public String currentAddress;
    public Handler handler;
    /**
     * The delayed RCSP connect task last posted by onProfileStateChanged, kept so a later event
     * can cancel it.
     */
    public ConnectDeviceTask pendingConnectTask;
    public ModelValueObserver playlistController;
    public AppDatabase database;

    /**
     * Ignores records whose MAC is not a valid Bluetooth address; otherwise stores or replaces the
     * record, pushes a freshly sorted list to list listeners, and for a connected record also asks
     * for a location fix.
     */
    public final void addDevice(DeviceInfo deviceInfo) {
        if (!BluetoothUtil.isBluetoothAddress(deviceInfo.getMac())) {
            return;
        }

        this.devices.put(deviceInfo.getMac(), deviceInfo);
        notifyDeviceListChange(getSortedDeviceList());
        if (deviceInfo.isConnected()) {
            requestLastLocation(deviceInfo.getMac());
        }
    }

    /**
     * Called by App at start, after the database load is posted: links the saved device that is
     * already connected (DatabaseInitTask kind 2, queued behind the load on handler).
     */
    public final void connecDevice() {
        this.handler.post(new DatabaseInitTask(this, 2));
    }

    public final void addListener(CallbackAdapter callbackAdapter) {
        if (callbackAdapter == null) {
            return;
        }
        this.listeners.add(callbackAdapter);
    }

    /**
     * Opens or reuses the SPP link for a device; a null device is ignored.
     */
    public final void connectSpp(BluetoothDevice device) {
        if (device == null) return;

        String deviceAddress = device.getAddress();
        LogUtil.info("DeviceManager", "connectSpp " + deviceAddress);

        Object existingConnection = this.sppConnections.get(deviceAddress);

        // With no stored connection, any comm manager left for this address is reset before a
        // fresh pair is built and connected.
        if (existingConnection == null) {
            releaseConnection(deviceAddress);
            AudioDeviceConnection record = createSppConnection(device);
            record.connect();
            return;
        }

        // We already have a connection, check its state.
        AudioDeviceConnection record = (AudioDeviceConnection) existingConnection;

        // A link already in progress is not restarted, so repeated calls while connecting only
        // log.
        if (record.connecting) {
            LogUtil.info("DeviceManager", "isConnecting");
        } else {
            if (record.connected) {
                // Already connected: state 2 is announced again so listeners waiting on this call
                // still take their success path.
                notifySppState(record, 2);
            } else {
                // An idle or failed link is released and the same object connected again, keeping
                // the callback and delegate assigned when it was created.
                releaseConnection(deviceAddress);
                record.connect();
            }
        }
    }

    /**
     * Rebuilds the player model's id-to-name map and song list from songList; does nothing while
     * no playlistController is set.
     */
    public final void updateSongMap() {
        ModelValueObserver playController = this.playlistController;
        if (playController == null) {
            return;
        }

        // Works on a copy so later changes to songList do not affect this rebuild.
        ArrayList songs = new ArrayList(this.songList);

        DeviceModelImpl audio = playController.model;
        LinkedHashMap songNameMap = audio.playListMap;
        // Both collections are cleared first, so the model ends up holding only the current songs;
        // a repeated audio id keeps the last name seen.
        songNameMap.clear();
        ArrayList songItems = audio.playListSongs;
        songItems.clear();
        for (SongItem songItem : (ArrayList<SongItem>) songs) {
            if (songItem == null) {
                continue;
            }

            // Map each audio id to its name.
            songNameMap.put(songItem.getAudioId(), songItem.getAudioName());
        }
        // The full copy, null entries included, is passed on; only the name map skips nulls.
        DeviceModelImpl.fillSongList(songItems, songs);
        // The model is told to refresh only when it reports that the playlist is in scope.
        if (audio.isPlayListScope()) {
            audio.notifyMp3Playlist(false);
        }
    }

    /**
     * Reports an SPP link state (2 connected, 0 disconnected) for the connection's MAC to each
     * listener, acting on listener indexes 0, 1 and 3.
     */
    public final void notifySppState(AudioDeviceConnection record, int state) {
        for (DeviceListener item : (HashSet<DeviceListener>) this.listeners) {
            CallbackAdapter delegate = (CallbackAdapter) item;

            Object model = delegate.payload;

            switch (delegate.index) {
                case 0: {
                    String address = record.getMac();
                    if (state == 2) {
                        DeviceManager2 manager = DeviceManager.instance;
                        // Select the new device when it is the only connected one or already current.
                        if (manager.getConnectedCount() <= 1 || address.equals(manager.currentAddress)) {
                            manager.changeCurrentDevice(address);
                        }
                        DeviceListModelImpl listModel = (DeviceListModelImpl) model;
                        listModel.listenBattery(address);
                        // Pending callbacks for this address are resolved as success here, and as
                        // failure on disconnect below.
                        DeviceListModelImpl.notifyPendingCallback(listModel, address, true);
                    } else if (state == 0) {
                        // Clean up pending requests and reset UI state.
                        DeviceListModelImpl listModel = (DeviceListModelImpl) model;
                        DeviceListModelImpl.notifyPendingCallback(listModel, address, false);

                        // A disconnected device shown in the preview is marked disconnected and
                        // the preview redrawn.
                        PreviewDeviceInfo previewInfo = listModel.previewInfo;
                        if (previewInfo != null) {
                            DeviceListItem previewDevice = previewInfo.getDeviceListItem();
                            if (previewDevice != null && previewDevice.getMac().equals(address)) {
                                previewDevice.setConnected(false);
                                listModel.updatePreviewDevice(listModel.previewInfo);
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    DeviceInfo deviceInfo = DeviceManager.instance.getCurrentDeviceInfo();
                    // Only a link of the current device is passed to the single-device model.
                    if (deviceInfo != null && record.getMac().equals(deviceInfo.getMac())) {
                        ((DeviceModelImpl) model).notifyConnection(state == 2);
                    }
                    break;
                }
                case 3: {
                    LogUtil.info("DeviceScanModelImpl", "onSppConnection mac = " + record.getMac() + " state = " + state);
                    DeviceScanModelImpl model2 = (DeviceScanModelImpl) model;
                    // devicesByName holds a waiting listener keyed by MAC; with none for this
                    // address the event is ignored.
                    UpgradeResultListener listener2 = (UpgradeResultListener) model2.devicesByName.get(record.getMac());
                    if (listener2 == null) {
                        break;
                    }
                    HashMap pending = model2.devicesByName;
                    if (state == 2) {
                        // On connect the scanned record is marked connected, registered, persisted
                        // and made current before the listener hears success.
                        DeviceInfo deviceInfo2 = (DeviceInfo) model2.devicesByMac.get(record.getMac());
                        if (deviceInfo2 != null) {
                            deviceInfo2.setConnected(true);
                            DeviceManager2 manager = DeviceManager.instance;
                            manager.addDevice(deviceInfo2);
                            manager.postDeviceUpdate(deviceInfo2);
                            manager.changeCurrentDevice(record.getMac());
                        }
                        listener2.onSuccess();
                        // The entry is removed on both outcomes, so each waiting listener is
                        // called once; any state other than 2 counts as failure.
                        pending.remove(record.getMac());
                    } else {
                        listener2.onFail();
                        pending.remove(record.getMac());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Replaces selectedSongs; null or empty input just empties it.
     */
    public final void setSelectedSongs(List songs) {
        ArrayList selected = this.selectedSongs;
        selected.clear();
        if (songs != null && !songs.isEmpty()) {
            selected.addAll(songs);
        }
    }

    /**
     * Replaces songList the same way, then always rebuilds the player model's song map, even when
     * the list became empty.
     */
    public final void setSongList(List songs) {
        ArrayList current = this.songList;
        current.clear();
        if (songs != null && !songs.isEmpty()) {
            current.addAll(songs);
        }
        updateSongMap();
    }

    /**
     * Makes a known device current; invalid or unknown addresses leave currentAddress unchanged.
     */
    public final void changeCurrentDevice(String deviceAddress) {
        if (!BluetoothUtil.isBluetoothAddress(deviceAddress)) {
            return;
        }

        final DeviceInfo deviceInfo = getDeviceInfo(deviceAddress);
        if (deviceInfo == null) {
            return;
        }

        // Update state.
        this.currentAddress = deviceAddress;
        LogUtil.info("DeviceManager", "notifyCurrentDeviceChange = " + deviceInfo);

        // Notify all listeners of the device switch.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            CallbackAdapter listener = (CallbackAdapter) (DeviceListener) it.next();
            switch (listener.index) {
                case 0:
                    DeviceListModelImpl newDevice = (DeviceListModelImpl) listener.payload;
                    newDevice.fetchJlBattery();
                    break;
                default:
            }
        }
    }

    public final DeviceInfo getCurrentDeviceInfo() {
        return (DeviceInfo) this.devices.get(this.currentAddress);
    }

    /**
     * Returns 0 when there is no current device or its product id is not recognised, so callers
     * comparing with 1 or 2 take no mode-specific path.
     */
    public final int getCurrentDeviceMode() {
        DeviceInfo current = getCurrentDeviceInfo();
        if (current == null) {
            return 0;
        }

        DeviceModel product = DeviceModel.fromProductId(current.getProductId());
        if (product == null) {
            return 0;
        }

        return product.getMode();
    }

    /**
     * Counts records whose connected flag is set; null values are skipped.
     */
    public final int getConnectedCount() {
        int connectedCount = 0;
        Iterator it = this.devices.values().iterator();
        while (it.hasNext()) {
            DeviceInfo deviceInfo = (DeviceInfo) it.next();
            if (deviceInfo != null && deviceInfo.isConnected()) {
                connectedCount++;
            }
        }
        return connectedCount;
    }

    public final DeviceInfo getDeviceInfo(String deviceAddress) {
        return (DeviceInfo) this.devices.get(deviceAddress);
    }

    /**
     * Null when no SPP connection has been created for the current address.
     */
    public final DefaultDeviceCommManager getCurrentCommManager() {
        return (DefaultDeviceCommManager) this.commManagers.get(this.currentAddress);
    }

    public final DeviceModel getCurrentProduct() {
        return getProduct(this.currentAddress);
    }

    /**
     * Snapshot of all records sorted by SortComparator, so callers can keep it while the map
     * changes.
     */
    public final ArrayList getSortedDeviceList() {
        ArrayList list = new ArrayList(this.devices.values());
        Collections.sort(list, new SortComparator(17));
        return list;
    }

    public final void notifyDeviceListChange(ArrayList devices) {
        LogUtil.info("DeviceManager", "notifyDeviceListChange = " + devices.size());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            CallbackAdapter listener = (CallbackAdapter) (DeviceListener) it.next();
            switch (listener.index) {
                case 0:
                    DeviceListModelImpl deviceListImpl = (DeviceListModelImpl) listener.payload;
                    deviceListImpl.updateDeviceList(devices);
                    break;
                default:
            }
        }
    }

    /**
     * Sends a device's new state to each listener by index. List listeners always get the full
     * sorted list; the other indexes act only when the record is the current device.
     */
    public final void notifyDeviceState(DeviceInfo deviceInfo, int newState) {
        for (DeviceListener item : (HashSet<DeviceListener>) this.listeners) {
            CallbackAdapter listener = (CallbackAdapter) item;
            switch (listener.index) {
                case 0: {
                    DeviceListModelImpl deviceListImpl = (DeviceListModelImpl) listener.payload;
                    DeviceManager2 manager = DeviceManager.instance;
                    deviceListImpl.updateDeviceList(manager.getSortedDeviceList());

                    if (deviceInfo.getMac().equals(manager.currentAddress)) {
                        DeviceModel product = manager.getCurrentProduct();
                        // For a mode 1 current device that disconnected, the preview entry is
                        // marked disconnected.
                        if (product != null && product.getMode() == 1 && newState == 0) {
                            PreviewDeviceInfo previewInfo = deviceListImpl.previewInfo;
                            if (previewInfo != null) {
                                DeviceListItem previewDevice = previewInfo.getDeviceListItem();
                                if (previewDevice != null && previewDevice.getMac().equals(deviceInfo.getMac())) {
                                    previewDevice.setConnected(false);
                                    deviceListImpl.updatePreviewDevice(deviceListImpl.previewInfo);
                                }
                            }
                        }
                        if (newState == 2) {
                            // On connect, a VoiceTask for this listener runs one second later on
                            // the list model's main handler.
                            deviceListImpl.mainHandler.postDelayed(new VoiceTask(listener, 18, deviceInfo), 1000L);
                        }
                    }
                    break;
                }
                case 1: {
                    DeviceInfo currentDeviceInfo = DeviceManager.instance.getCurrentDeviceInfo();
                    if (currentDeviceInfo != null && currentDeviceInfo.getMac().equals(deviceInfo.getMac())) {
                        ((DeviceModelImpl) listener.payload).notifyConnection(newState == 2);
                    }
                    break;
                }
                case 2: {
                    DeviceManager2 manager = DeviceManager.instance;
                    if (deviceInfo.getMac().equals(manager.currentAddress)) {
                        DeviceModel currentProductInfo = manager.getCurrentProduct();
                        // Model index 2 is told only of a disconnect, and only for a mode 1
                        // current device.
                        if (currentProductInfo != null && currentProductInfo.getMode() == 1 && newState == 0) {
                            ((DeviceModelImpl2) listener.payload).notifyConnection(false);
                        }
                    }
                    break;
                }
                case 3:
                    break;
                case 4:
                    if (!deviceInfo.getMac().equals(DeviceManager.instance.currentAddress)) {
                        break;
                    }
                    // States other than 2 and 0 leave the connection value unchanged; the default
                    // branch treats the battery value the same way.
                    if (newState == 2) {
                        ((CommandViewModel) listener.payload).getConnectionState().setValue(Boolean.TRUE);
                    } else if (newState == 0) {
                        ((CommandViewModel) listener.payload).getConnectionState().setValue(Boolean.FALSE);
                    }
                    break;
                default:
                    if (!deviceInfo.getMac().equals(DeviceManager.instance.currentAddress)) {
                        break;
                    }
                    if (newState == 2) {
                        ((DeviceSideViewModel) listener.payload).getBatteryState().setValue(Boolean.TRUE);
                    } else if (newState == 0) {
                        ((DeviceSideViewModel) listener.payload).getBatteryState().setValue(Boolean.FALSE);
                    }
                    break;
            }
        }
    }

    /**
     * Returns a connection ready for connect(), or null for a null device. An existing connection
     * is released and an existing comm manager reset so both are reused; otherwise new ones are
     * made. Both are stored under the address, the connection gets a new callback and data
     * delegate each call, replacing earlier ones, and the manager is given the connection as its
     * comm delegate with a maximum packet size of 255.
     */
    public final AudioDeviceConnection createSppConnection(BluetoothDevice device) {
        if (device == null) return null;

        // Manage connection instance
        AudioDeviceConnection connection = (AudioDeviceConnection) this.sppConnections.get(device.getAddress());

        if (connection != null) {
            // Reset existing connection
            connection.release();
        } else {
            // Create if missing
            connection = new AudioDeviceConnection(device);
        }

        DefaultDeviceCommManager manager = (DefaultDeviceCommManager) this.commManagers.get(device.getAddress());

        if (manager != null) {
            // Reset manager state
            manager.reset();
        } else {
            manager = new DefaultDeviceCommManager();
        }

        // Update registry maps
        this.sppConnections.put(device.getAddress(), connection);
        this.commManagers.put(device.getAddress(), manager);


        // Link callbacks and delegates
        connection.callback = new DeviceConnectionCallback(this, manager, connection, device);

        connection.dataDelegate = new DeviceDataDelegate(manager);

        // Configure manager
        manager.setCommDelegate(connection);
        manager.setMaxPacketSize( 0xFF);

        return connection;
    }

    /**
     * Null when the address is unknown or its product id maps to no DeviceModel.
     */
    public final DeviceModel getProduct(String deviceAddress) {
        DeviceInfo info = getDeviceInfo(deviceAddress);
        if (info == null) {
            return null;
        }

        DeviceModel productModel = DeviceModel.fromProductId(info.getProductId());
        if (productModel == null) {
            return null;
        }

        return productModel;
    }

    /**
     * Releases the link and resets the manager but leaves both in their maps so they can be
     * reused; unknown addresses are a no-op.
     */
    public final void releaseConnection(String deviceAddress) {
        AudioDeviceConnection connection = (AudioDeviceConnection) this.sppConnections.get(deviceAddress);
        DeviceCommManager manager = (DeviceCommManager) this.commManagers.get(deviceAddress);

        if (connection != null) {
            connection.release();
        }

        if (manager != null) {
            manager.reset();
        }
    }

    /**
     * Renames a known device. Null, empty or names longer than 32 characters are ignored without
     * notice; for example a 33-character name leaves the record unchanged.
     */
    public final void renameDevice(String mac, String name) {
        DeviceInfo info = getDeviceInfo(mac);
        if (info == null) {
            return;
        }

        if (StringUtil.isNullOrEmpty(name) || name.length() > 0x20) {
            return;
        }

        info.setDeviceName(name);
        // The change is posted for persisting before listeners are updated.
        postDeviceUpdate(info);

        for (DeviceListener item : (HashSet<DeviceListener>) this.listeners) {
            CallbackAdapter listener = (CallbackAdapter) item;
            switch (listener.index) {
                case 0:
                    DeviceListModelImpl impl = (DeviceListModelImpl) listener.payload;
                    impl.updateDeviceList(DeviceManager.instance.getSortedDeviceList());
                    // The preview entry is renamed too when it shows this device.
                    if (impl.previewInfo != null) {
                        DeviceListItem previewDevice = impl.previewInfo.getDeviceListItem();
                        if (previewDevice != null && previewDevice.getMac().equals(info.getMac())) {
                            previewDevice.setDeviceName(info.getDeviceName());
                            impl.updatePreviewDevice(impl.previewInfo);
                        }
                    }
                    break;
                case 1:
                    // Model index 1 hears of the rename only if it has a deviceInfoListener set.
                    ValueCallback actionCb = ((DeviceModelImpl) listener.payload).deviceInfoListener;
                    if (actionCb == null) {
                        break;
                    }
                    actionCb.accept(info);
                    break;
                case 2:
                    DeviceModelImpl2 model2 = (DeviceModelImpl2) listener.payload;
                    model2.notifyDeviceInfo(info);
                    break;
                default:
            }
        }
    }

    /**
     * Runs the update task on the handler rather than on the calling thread, so handler must
     * already be set.
     */
    public final void postDeviceUpdate(DeviceInfo deviceInfo) {
        this.handler.post(new VoiceTask(this, 16, deviceInfo));
    }


    @Override
    public final void onAdapterStateChanged(int state) {
        // 10: Bluetooth adapter turned off
        if (state != 10) {
            return;
        }

        // Marks every known device disconnected and sends state 0 for each, so list listeners
        // rebuild the list once per device.
        Iterator it = this.devices.values().iterator();
        while (it.hasNext()) {
            DeviceInfo value = (DeviceInfo) it.next();
            value.setConnected(false);
            notifyDeviceState(value, 0);
        }
    }

    @Override
    public final void onProfileStateChanged(BluetoothDevice device, int state) {
        // Events for unknown devices or unrecognised product ids are ignored; states other than 2
        // and 0 do nothing.
        DeviceInfo info = (DeviceInfo) this.devices.get(device.getAddress());
        if (info == null) {
            return;
        }
        if (DeviceModel.fromProductId(info.getProductId()) == null) {
            return;
        }

        RCSPController controller = RCSPController.getInstance();
        // state 2: connected, 0: disconnected
        if (state == 2) {
            // Mode 1 devices of the current address are connected over RCSP after a delay.
            if (getCurrentDeviceMode() == 1 && device.getAddress().equals(this.currentAddress)) {
                // Only one delayed connect is pending at a time: a newer connect event cancels the
                // earlier task before posting its own, 2000 ms later.
                ConnectDeviceTask previousTask = this.pendingConnectTask;
                if (previousTask != null) {
                    this.handler.removeCallbacks(previousTask);
                }

                ConnectDeviceTask task = this.pendingConnectTask = new ConnectDeviceTask(controller, device, 0);

                this.handler.postDelayed(task, 2000L);
            }
        } else if (state == 0) {
            // The single pending task is cancelled on any known device's disconnect, even one
            // posted for another device.
            ConnectDeviceTask previousTask = this.pendingConnectTask;
            if (previousTask != null) {
                this.handler.removeCallbacks(previousTask);
            }

            // The RCSP link is closed and the device's stored status and history address are
            // removed.
            controller.disconnectDevice(device);
            DeviceStatusManager.getInstance()
                    .removeDeviceStatus(device);
            DeviceAddrManager.getInstance()
                    .removeHistoryBluetoothDevice(device.getAddress());
        }
    }

    @Override
    public final void onDeviceConnectionChanged(BluetoothDevice remoteDevice, int state) {
        // Handles link state for known devices; unknown addresses are ignored.
        DeviceInfo info = (DeviceInfo) this.devices.get(remoteDevice.getAddress());
        if (info == null) {
            return;
        }

        if (state == 2) {
            // The first device to connect while none is current becomes current.
            if (this.currentAddress == null) {
                changeCurrentDevice(info.getMac());
            }

            // The check runs before this device is flagged connected, so a count below 1 means no
            // other device is flagged connected. Example: the first mode 2 current device connects
            // with nothing else connected, so its SPP link is opened.
            if (getCurrentDeviceMode() == 2 && getConnectedCount() < 1
                    && remoteDevice.getAddress().equals(this.currentAddress) && getCurrentDeviceMode() != 0) {
                BluetoothDevice device = BluetoothUtil.getBluetoothDevice(info.getMac());

                if (getCurrentDeviceMode() == 2) {
                    connectSpp(device);
                } else {
                    RCSPController.getInstance().connectDevice(device);
                }
            }

            // The flag is set only after the auto-connect check above.
            info.setConnected(true);

            requestLastLocation(remoteDevice.getAddress());
        } else if (state == 0) {
            // Connection objects are released but stay stored for reuse.
            releaseConnection(remoteDevice.getAddress());
            info.setConnected(false);

            // A location is requested on disconnect as well as connect; listeners are then
            // notified for every state, including ones other than 2 and 0.
            requestLastLocation(remoteDevice.getAddress());
        }

        // Synchronize event out to attached internal UI components.
        notifyDeviceState(info, state);
    }

    /**
     * Registers a DeviceLocationUpdater for this address with the shared location manager, then
     * asks the fused client for the last known location; LocationListener geocodes it and hands it
     * to every registered callback on the main thread.
     */
    public final void requestLastLocation(String deviceAddress) {
        LocationManager2 locationManager = LocationManagerHolder.instance;

        DeviceLocationUpdater newAutoReceiveListener = new DeviceLocationUpdater(this, deviceAddress);

        CopyOnWriteArraySet<LocationCallback> callbacks = locationManager.callbacks;
        // Whether a second updater for the same address is added depends on
        // DeviceLocationUpdater's equality.
        if (!callbacks.contains(newAutoReceiveListener)) {
            callbacks.add(newAutoReceiveListener);
        }

        LogUtil.info("LocationManager", "getLastLocation");
        // Without fine or coarse location permission nothing is requested, though the updater has
        // already been registered.
        if (PermissionUtils.checkPermission(
                ContextUtil.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                PermissionUtils.checkPermission(
                        ContextUtil.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The client is created on first use and kept on the shared manager.
        if (locationManager.locationClient == null) {
            Context context = ContextUtil.getAppContext();
            locationManager.locationClient = LocationServices.getFusedLocationProviderClient(context);
        }

        FusedLocationProviderClient client = locationManager.locationClient;

        LocationListener listener = new LocationListener(locationManager);
        client.getLastLocation().addOnCompleteListener(ContextCompat.getMainExecutor(ContextUtil.getAppContext()), listener);
    }

    /**
     * Null is ignored; removing an adapter that was never added does nothing.
     */
    public final void removeListener(CallbackAdapter callbackAdapter) {
        if (callbackAdapter == null) {
            return;
        }
        this.listeners.remove(callbackAdapter);
    }
}
