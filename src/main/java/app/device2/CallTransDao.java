/*
 * Packs many unrelated helpers into one object: an int mode chosen by the constructor decides how
 * the untyped slots primary, secondary and tertiary are filled, and which interface methods can
 * work. The roles include a Room insert run inside a transaction, a current-device registry that
 * lists connected Bluetooth devices and updates home-screen views, and a metadata track writer
 * that re-declares its format when the timestamp offset changes. Others are a Glide header reader
 * over a rewindable stream, camera surface future callbacks, a Retrofit call adapter and a reader
 * that strips region borders from a bit matrix. Each method casts the slots to the types its
 * constructor stored. init must precede consume, and the bit-matrix constructor must precede
 * readPattern.
 */
package app.device2;

import com.google.common.util.concurrent.FutureCallback;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Surface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ActivityUtils;

import app.core.AppConfig;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import core.CallbackDispatcher;
import app.core.SettingFlags;
import app.core.ScanSubscriber;

import app.speech.BackgroundTask;

import statusbar.StatusBarUtils;

import retrofit2.CallAdapter;

import androidx.camera.core.CameraX;
import camera.core.ErrorWrapper;

import com.airbnb.lottie.h0_2;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.google.android.exoplayer2.Format;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.ui.CallbackHandler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.core.util.Consumer;

import app.camera.DelegatingTask;
import app.camera.ServiceTask;

import app.qr.QrVersion;

import app.device.DeviceListModelImpl;
import app.device.UpgradeCallback;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.devicelist.DeviceListFragment;

import app.callback.AIHomeActivityHolder;

import databinding.AiHomeBinding;


import imagereader.FeedbackBinding;
import java.io.InputStream;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

import app.audio.FeatureLog;

import model.DeviceModel;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import permission.PermissionUtils;

import app.bluetooth.DeviceManager;

import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;


import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import app.toast.ToastUtils;

import app.user.viewmodel.DeviceConnectViewModel;

/**
 * Implements several callback and binding interfaces at once; each instance only supports the
 * methods that match the slots its constructor filled.
 */
public class CallTransDao
        implements FutureCallback,
        inputcontent.ItemCallback,
        FeedbackBinding,
        SectionPayloadReader,
        androidx.viewbinding.ViewBinding,
        UpgradeCallback,
        CallAdapter {
    /**
     * Role selector set by every constructor; onFailure, releaseSurfaces, getRoot and getLayout
     * switch on it, and the other methods assume a mode through their casts.
     */
    public int mode;
    /**
     * The main object for the mode: the database, the cleaned bit matrix, the Format, the stream
     * rewinder, the current DeviceInfo, a surface, consumer or completer, or a reused
     * LottieFrameInfo.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Mode 13, the device registry: tertiary becomes the listener set read by notifyDeviceChange
     * and notifyConnectionState.
     */
    public CallTransDao() {
        this(13);
    }

    public CallTransDao(ConstraintLayout constraintLayout, Object obj, Object obj2, int i) {
        this.mode = i;
        this.primary = constraintLayout;
        this.tertiary = obj;
        this.secondary = obj2;
    }

    public CallTransDao(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.secondary = obj;
        this.primary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Mode 10 keeps the given array in primary and starts with an empty list in tertiary and an
     * empty map in secondary.
     */
    public CallTransDao(String[] strArr) {
        this.mode = 10;
        this.primary = strArr;
        this.tertiary = new ArrayList();
        this.secondary = new HashMap();
    }

    /**
     * Mode 0 is the DAO: insertCallInfo later casts tertiary to EntityInsertionAdapter and primary
     * to RoomDatabase.
     */
    public CallTransDao(FeatureAiDatabase featureAiDatabase) {
        this.mode = 0;
        this.primary = featureAiDatabase;
        this.tertiary = new DelegatingTask(this, featureAiDatabase, 9);
        this.secondary = new ServiceTask(this, featureAiDatabase, 1);
    }

    /**
     * Any mode other than 13 gets a fresh LottieFrameInfo that buildState refills on each call;
     * mode 13 instead gets the listener set and a ScanSubscriber tied to this object.
     */
    public CallTransDao(int i) {
        this.mode = i;
        if (i != 13) {
            this.primary = new LottieFrameInfo();
            this.secondary = null;
            return;
        }
        this.tertiary = new HashSet();
        this.secondary = new ScanSubscriber(this);
    }

    /**
     * Mode 11 checks the size and finds the matching version. It then builds a matrix of data
     * modules only, plus an equal-sized matrix in tertiary that getModuleBit uses to record
     * visited modules.
     */
    public CallTransDao(com.google.zxing.common.BitMatrix bitMatrix) throws com.google.zxing.FormatException {
        this.mode = 11;
        int i = bitMatrix.getHeight();
        // The height must be even and in 8..144; for example 10 passes, while 9 or 146 throws
        // FormatException.
        if (i < 8 || i > 144 || (i & 1) != 0) {
            throw com.google.zxing.FormatException.getFormatInstance();
        }
        int i2 = bitMatrix.getWidth();
        QrVersion[] qrVersionArr = QrVersion.VERSIONS;
        if ((i & 1) != 0 || (i2 & 1) != 0) {
            throw com.google.zxing.FormatException.getFormatInstance();
        }
        // A version matches when its width equals the matrix height and its height equals the
        // matrix width; if none matches, the loop falls through to the throw at the end.
        for (QrVersion qrVersion : qrVersionArr) {
            if (qrVersion.width == i && qrVersion.height == i2) {
                this.secondary = qrVersion;
                if (bitMatrix.getHeight() != qrVersion.width) {
                    throw new IllegalArgumentException(
                            "Dimension of bitMatrix must match the version size");
                }
                int i3 = qrVersion.alignWidth;
                int i4 = qrVersion.alignHeight;
                // Gives the number of data regions along each side; each region is alignWidth by
                // alignHeight and sits inside a one-module border, hence the +2 step below.
                int dimensionForVersion = qrVersion.width / i3;
                int dimensionForVersion2 = qrVersion.height / i4;
                com.google.zxing.common.BitMatrix bitMatrixCreate = new com.google.zxing.common.BitMatrix(dimensionForVersion2 * i4,
                        dimensionForVersion * i3);
                // Copies the data regions into one matrix, skipping the alignment borders.
                for (int i5 = 0; i5 < dimensionForVersion; i5++) {
                    int i6 = i5 * i3;
                    for (int i7 = 0; i7 < dimensionForVersion2; i7++) {
                        int i8 = i7 * i4;
                        for (int i9 = 0; i9 < i3; i9++) {
                            // The source index skips one border module before each region and two
                            // between regions; for example, alignWidth 8, region 1 and offset 0
                            // give source 1*10+1+0 = 11 and destination 8.
                            int i10 = (i5 * (i3 + 2)) + 1 + i9;
                            int i11 = i6 + i9;
                            for (int i12 = 0; i12 < i4; i12++) {
                                if (bitMatrix.get((i7 * (i4 + 2)) + 1 + i12, i10)) {
                                    bitMatrixCreate.set(i8 + i12, i11);
                                }
                            }
                        }
                    }
                }
                this.primary = bitMatrixCreate;
                this.tertiary = new com.google.zxing.common.BitMatrix(bitMatrixCreate.getWidth(), bitMatrixCreate.getHeight());
                return;
            }
        }
        throw com.google.zxing.FormatException.getFormatInstance();
    }

    /**
     * Mode 7: buildState writes into the new LottieFrameInfo, and buildResult hands back the
     * stored value.
     */
    public CallTransDao(h0_2 value) {
        this.mode = 7;
        this.primary = new LottieFrameInfo();
        this.secondary = value;
    }

    /**
     * Mode 9: this Format, which carries only the language, is declared to the track in init and
     * replaced in consume when the subsample offset changes.
     */
    public CallTransDao(String str) {
        this.mode = 9;
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setLanguage(str);
        this.primary = formatBuilder.build();
    }

    /**
     * Mode 8: the list and pool must be non-null; the stream is wrapped so that readData,
     * getImageType and decodeBitmap can each read it from the start.
     */
    public CallTransDao(ArrayPool arrayPool, InputStream checkedChangeListener,
            List list) {
        this.mode = 8;
        Preconditions.checkNotNull(arrayPool);
        this.tertiary = arrayPool;
        Preconditions.checkNotNull(list);
        this.secondary = list;
        this.primary = new InputStreamRewinder(checkedChangeListener, arrayPool);
    }

    /**
     * Mode 1: a null token throws before any field is set. Secondary is a synchronized set, and
     * the object in primary is chosen by SDK level, one class from 29 on and another below.
     */
    public CallTransDao(Context context, MediaSessionCompat.Token mediaSessionCompat$Token) {
        this.mode = 1;
        if (mediaSessionCompat$Token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        this.secondary = Collections
                .synchronizedSet(new HashSet());
        this.tertiary = mediaSessionCompat$Token;
        if (Build.VERSION.SDK_INT >= 29) {
            this.primary = new android.support.v4.media.session.j_2(context,
                    mediaSessionCompat$Token);
        } else {
            this.primary = new android.support.v4.media.session.i_2(context,
                    mediaSessionCompat$Token);
        }
    }

    /**
     * Delegates with the session's token, so a null token fails the same way.
     */
    public CallTransDao(Application application, MediaSessionCompat chatModel) {
        this(application,
                chatModel.getSessionToken());
    }

    /**
     * Builds the list of bonded devices that report as connected, each as a DeviceInfo with
     * connected set. The list is empty on SDK above 30 without BLUETOOTH_CONNECT granted
     * (checkPermission not 0), or when there is no adapter.
     */
    public static ArrayList getConnectedDevices() {
        BluetoothAdapter defaultAdapter;
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT > 30 && PermissionUtils.checkPermission(ToastUtils.context,
                "android.permission.BLUETOOTH_CONNECT") != 0) {
            return arrayList;
        }
        HashSet hashSet = new HashSet();
        BluetoothAdapter defaultAdapter2 = BluetoothAdapter.getDefaultAdapter();
        Iterator it = (defaultAdapter2 != null ? defaultAdapter2.getBondedDevices()
                : hashSet).iterator();
        while (true) {
            // These flags reset for every device, so a device whose address fails validation is
            // skipped as not connected.
            boolean zBooleanValue = false;
            boolean z = false;
            if (!it.hasNext()) {
                return arrayList;
            }
            BluetoothDevice bluetoothDevice = (BluetoothDevice) it.next();
            String address = bluetoothDevice.getAddress();
            if (StatusBarUtils.isValidAddress(address)) {
                BluetoothAdapter defaultAdapter3 = BluetoothAdapter.getDefaultAdapter();
                // The connection state APIs are hidden, so they are reached through reflection.
                try {
                    Method declaredMethod = BluetoothAdapter.class.getDeclaredMethod(
                            "getConnectionState", new Class[0]);
                    declaredMethod.setAccessible(true);
                    // 2 is the connected state; only then is the device's own connection flag
                    // checked.
                    if ((Integer) declaredMethod.invoke(defaultAdapter3, new Object[0]) == 2) {
                        BluetoothDevice remoteDevice = null;
                        if (StatusBarUtils.isValidAddress(address) && (defaultAdapter = BluetoothAdapter
                                .getDefaultAdapter()) != null) {
                            remoteDevice = defaultAdapter.getRemoteDevice(address);
                        }
                        if (remoteDevice != null) {
                            Method declaredMethod2 = BluetoothDevice.class.getDeclaredMethod(
                                    "isConnected", new Class[0]);
                            declaredMethod.setAccessible(true);
                            zBooleanValue = ((Boolean) declaredMethod2.invoke(remoteDevice, new Object[0]))
                                    .booleanValue();
                        }
                    }
                    z = zBooleanValue;
                } catch (Exception e) {
                    e.printStackTrace();
                    z = false;
                }
            }
            if (z) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setMac(bluetoothDevice.getAddress());
                deviceInfo.setDeviceName(bluetoothDevice.getName());
                deviceInfo.setConnected(true);
                arrayList.add(deviceInfo);
            }
        }
    }

    /**
     * Mode 2 treats failure as impossible and throws. Mode 3 requires an ErrorWrapper cause and
     * reports the surface with event code 1. Every other mode passes the error to the completer in
     * primary.
     */
    @Override
    public final void onFailure(Throwable th) {
        switch (this.mode) {
            case 2:
                throw new IllegalStateException(
                        "Future should never fail. Did it get completed by GC?", th);
            case 3:
                androidx.core.util.Preconditions.checkState(
                        th instanceof ErrorWrapper,
                        "Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                                +
                                th);
                ((Consumer) this.primary).accept(
                        new camera.SurfaceEvent(1, (Surface) this.tertiary));
                break;
            default:
                ((CallbackToFutureAdapter.Completer) this.primary).setException(th);
                break;
        }
    }

    /**
     * Must run before consume: it keeps the timestamp adjuster, takes a new track id, opens a type
     * 5 track and declares the initial Format on it.
     */
    @Override
    public final void init(TimestampAdjuster deviceClickListener,
            ExtractorOutput extractorOutput,
            TsPayloadReader.TrackIdGenerator eqSeekBarListener) {
        this.tertiary = deviceClickListener;
        eqSeekBarListener.generateNewId();
        TrackOutput
                actionListener2OuterTrack = extractorOutput.track(eqSeekBarListener.getTrackId(), 5);
        this.secondary = actionListener2OuterTrack;
        actionListener2OuterTrack.format((Format) this.primary);
    }

    /**
     * Requests the battery for the device item in primary, within the fragment in secondary. A
     * cached preview battery for the same MAC is delivered at once; otherwise a fetch starts and
     * the BackgroundTask runs 3 seconds later on the main thread.
     */
    @Override
    public final void onSuccess() {
        final DeviceConnectViewModel deviceViewModel = ((DeviceListFragment) this.secondary)
                .deviceViewModel;
        String mac = ((DeviceListItem) this.primary).getMac();
        CallbackHandler CallbackHandler = new CallbackHandler(14, this);
        deviceViewModel.getClass();
        LogUtil.info("DeviceListViewModel", "getDeviceBattery called for MAC: " + mac);
        PreviewDeviceInfo previewDeviceInfo = deviceViewModel.previewDevice;
        if (previewDeviceInfo != null) {
            DeviceListItem deviceListItem = previewDeviceInfo.getDeviceListItem();
            if (deviceListItem != null && deviceListItem.getMac().equals(mac)) {
                BatteryInfo batteryInfo = deviceViewModel.previewDevice.getBatteryInfo();
                if (batteryInfo != null) {
                    LogUtil.info("DeviceListViewModel",
                            "Found battery info in PreviewDeviceInfo: " + batteryInfo);
                    CallbackHandler.onBatteryInfo(batteryInfo);
                    return;
                }
            }
        }
        LogUtil.info("DeviceListViewModel",
                "Triggering battery fetch for device: " + mac);
        DeviceListModelImpl deviceListModelImpl = deviceViewModel.connection;
        deviceListModelImpl.getClass();
        DeviceModel deviceModelFindProduct = DeviceManager.instance
                .getProduct(mac);
        // Connect type 2 uses listenBattery and any other type uses fetchJlBattery; an unknown MAC
        // only logs, yet the delayed task below is still posted.
        if (deviceModelFindProduct == null) {
            LogUtil.info("DeviceListModelImpl",
                    "Product not found for MAC: " + mac);
        } else if (deviceModelFindProduct.getConnectType() == 2) {
            deviceListModelImpl.listenBattery(mac);
        } else {
            deviceListModelImpl.fetchJlBattery();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(
                deviceViewModel, mac, CallbackHandler, 5), 3000L);
    }

    /**
     * Both branches return the same ConstraintLayout from primary, so the mode does not change the
     * result.
     */
    @Override
    public final View getRoot() {
        switch (this.mode) {
            case 12:
                return getLayout();
        }
        return getLayout();
    }

    /**
     * init must run first, because it stores the listener in tertiary and the track in
     * secondary. A timestamp offset or last adjusted time equal to the ExoPlayer unset-time value,
     * Long.MIN_VALUE + 1, drops the sample without writing anything.
     */
    @Override
    public final void consume(ParsableByteArray decoderInputBuffer) {
        Assertions.checkStateNotNull((TimestampAdjuster) this.tertiary);
        int sdkInt = Util.SDK_INT;
        long positionUs = ((TimestampAdjuster) this.tertiary).getTimestampOffsetUs();
        long sampleTimeUs = ((TimestampAdjuster) this.tertiary).getLastAdjustedTimestampUs();
        if (positionUs == -9223372036854775807L || sampleTimeUs == -9223372036854775807L) {
            return;
        }
        Format format = (Format) this.primary;
        // The format is rebuilt and re-declared only when the offset differs, so the track sees a
        // new format once per change rather than once per sample.
        if (positionUs != format.subsampleOffsetUs) {
            format.getClass();
            Format.Builder formatBuilder = format.buildUpon();
            formatBuilder.setSubsampleOffsetUs(positionUs);
            Format format2 = formatBuilder.build();
            this.primary = format2;
            ((TrackOutput) this.secondary).format(
                    format2);
        }
        // The whole remaining buffer becomes one sample with flags 1, stamped with the adjuster's
        // last adjusted time.
        int i = decoderInputBuffer.bytesLeft();
        ((TrackOutput) this.secondary).sampleData(
                decoderInputBuffer, i);
        TrackOutput
                actionListener2 = (TrackOutput) this.secondary;
        TimestampAdjuster deviceClickListener = (TimestampAdjuster) this.tertiary;
        sampleTimeUs = deviceClickListener.getLastAdjustedTimestampUs();
        actionListener2.sampleMetadata(sampleTimeUs, 1, i, 0, null);
    }

    /**
     * Rewinds the stream before reading, so repeated header reads each start at byte 0; the
     * orientation comes from the parser list using the shared pool.
     */
    @Override
    public final int readData() throws IOException {
        List list = (List) this.secondary;
        InputStream recyclableStream = ((InputStreamRewinder) this.primary).rewindAndGet();
        return ImageHeaderParserUtils.getOrientation(list,
                recyclableStream, (ArrayPool) this.tertiary);
    }

    @Override
    public final Type responseType() {
        return (Type) this.primary;
    }

    /**
     * With no executor in tertiary the call is returned as is; otherwise it is wrapped in an
     * ExecutorCall on that executor.
     */
    @Override
    public final Object adapt(retrofit2.Call usbReceiver) {
        Executor executor = (Executor) this.tertiary;
        return executor != null ? new app.net.ExecutorCall(executor,
                usbReceiver) : usbReceiver;
    }

    /**
     * Decodes from the rewound start of the stream, so it can follow getImageType or readData on
     * the same object.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        InputStream recyclableStream = ((InputStreamRewinder) this.primary).rewindAndGet();
        return BitmapFactory.decodeStream(recyclableStream, null, options);
    }

    @Override
    public final void markReset() {
        ((InputStreamRewinder) this.primary).fixMarkLimits();
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        List list = (List) this.secondary;
        InputStream recyclableStream = ((InputStreamRewinder) this.primary).rewindAndGet();
        return ImageHeaderParserUtils.getType(list,
                recyclableStream, (ArrayPool) this.tertiary);
    }

    /**
     * Runs the insert inside a transaction. setTransactionSuccessful is reached only if the insert
     * returns, so an insert that throws ends the transaction without a commit. Returns the new row
     * id.
     */
    public final long insertCallInfo(CallTransInfoEntity callTransInfoEntity) {
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        ((RoomDatabase) this.primary).beginTransaction();
        try {
            long jInsertAndReturnId = ((EntityInsertionAdapter) this.tertiary).insertAndReturnId(callTransInfoEntity);
            ((RoomDatabase) this.primary).setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            ((RoomDatabase) this.primary).endTransaction();
        }
    }

    /**
     * Makes the device current, and its MAC becomes the auth device id. With debugLogging on, an
     * auth request gets the MAC without colons and lowercased; for example, AA:BB:CC:DD:EE:FF
     * gives aabbccddeeff. Listeners then get the device name only when flags.enabled is set.
     */
    public final void notifyDeviceChange(final DeviceInfo deviceInfo) {
        AuthManager authManager = AuthManagerHolder.authManager;
        authManager.setDeviceId(deviceInfo.getMac());
        final String string = deviceInfo.getMac();
        authManager.getClass();
        if (AppConfig.flags.debugLogging) {
            authManager.startAuth("39", "1", string.replace(":", "").toLowerCase(Locale.ROOT),
                    new CallbackDispatcher(0, authManager));
        }
        this.primary = deviceInfo;
        FeatureLog.logInfo("DeviceManager",
                "notifyCurrentDeviceChange = " + deviceInfo);
        Iterator it = ((Set) this.tertiary).iterator();
        while (it.hasNext()) {
            AIHomeActivityHolder actionListener = (AIHomeActivityHolder) it.next();
            actionListener.getClass();
            if (!AppConfig.flags.enabled) {
                continue;
            }
            int i = AIHomeActivity.INITIAL_STATE;
            ((AiHomeBinding) actionListener.activity.presenter).tvDeviceName
                    .setText(deviceInfo.getDeviceName());
        }
    }

    /**
     * Syncs the listeners with the Bluetooth state. With no connected device, their device row is
     * hidden and the current device is cleared. Otherwise the row is shown and, when the license
     * check fails, the first connected device is published.
     */
    public final void refreshConnectedDevice() {
        SettingFlags flags = AppConfig.flags;
        if (!flags.enabled) {
            return;
        }
        if (Build.VERSION.SDK_INT > 30 && PermissionUtils.checkPermission(ToastUtils.context,
                "android.permission.BLUETOOTH_CONNECT") != 0) {
            return;
        }
        if (getConnectedDevices().isEmpty()) {
            notifyConnectionState(false);
            this.primary = null;
        } else {
            notifyConnectionState(true);
            if (flags.enabled) {
                AuthManager authManager = AuthManagerHolder.authManager;
                // The whole condition holds only when the final checkLicense call returns false,
                // because the && requires it whatever the first part gives.
                if ((!authManager.deviceId.equals(
                        ActivityUtils.getDeviceId(ToastUtils.context))
                        || !authManager.checkLicense()) && !authManager.checkLicense()) {
                    // The device list is read again, so it may differ from the one checked above;
                    // an empty result leaves the current device unchanged.
                    ArrayList connectedDevices = getConnectedDevices();
                    if (!connectedDevices.isEmpty()) {
                        DeviceInfo deviceInfo = (DeviceInfo) connectedDevices.get(0);
                        FeatureLog.logDebug("DeviceManager",
                                "updateDeviceInfo deviceInfo = " + deviceInfo);
                        notifyDeviceChange(deviceInfo);
                    }
                }
            }
        }
    }

    public final ConstraintLayout getLayout() {
        switch (this.mode) {
            case 12:
                return (ConstraintLayout) this.primary;
        }
        return (ConstraintLayout) this.primary;
    }

    /**
     * Only logs the MAC of the item in primary.
     */
    @Override
    public final void onFail() {
        LogUtil.info("DeviceListFragment",
                "Device connection failed: " + ((DeviceListItem) this.primary).getMac());
    }

    /**
     * Every mode handles success the same way, through releaseSurfaces; the result is cast to
     * Void, so a non-null value of any other type throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 2: {
                Void result = (Void) obj;
                releaseSurfaces();
                return;
            }
            case 3: {
                Void result = (Void) obj;
                releaseSurfaces();
                return;
            }
            default: {
                Void result = (Void) obj;
                releaseSurfaces();
                return;
            }
        }
    }

    @Override
    public final Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final Uri getFallbackUri() {
        return (Uri) this.secondary;
    }

    /**
     * Returns secondary without looking at the frame info.
     */
    public Object buildResult(LottieFrameInfo stateHolder) {
        return this.secondary;
    }

    /**
     * Refills the single LottieFrameInfo in primary instead of making a new one, so anything
     * holding that info sees it overwritten on the next call.
     */
    public final Object buildState(float f, float f2, Object obj, Object obj2, float f3,
            float f4, float f5) {
        LottieFrameInfo stateHolder = (LottieFrameInfo) this.primary;
        stateHolder.set(f, f2, obj, obj2, f3, f4, f5);
        return buildResult(stateHolder);
    }

    /**
     * For each listener, shows the device row (visibility 0) when connected and hides it (8) when
     * not. Every listener is skipped while flags.enabled is off, and so is any listener where the
     * auth device id matches this device's id and the license check passes.
     */
    public final void notifyConnectionState(boolean z) {
        FeatureLog.logInfo("DeviceManager",
                "notifyHaveDeviceConnected = " + z);
        Iterator it = ((Set) this.tertiary).iterator();
        while (it.hasNext()) {
            AIHomeActivityHolder actionListener = (AIHomeActivityHolder) it.next();
            actionListener.getClass();
            if (!AppConfig.flags.enabled) {
                continue;
            }
            AuthManager authManager = AuthManagerHolder.authManager;
            if (authManager.deviceId.equals(ActivityUtils.getDeviceId(ToastUtils.context)) && authManager.checkLicense()) {
                continue;
            }
            int i = AIHomeActivity.INITIAL_STATE;
            ((AiHomeBinding) actionListener.activity.presenter).llDevice
                    .setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Mode 2 releases the surface and its texture. Mode 3 reports the surface in tertiary with
     * event code 0. Any other mode completes the future in primary with the CameraX in tertiary.
     */
    public final void releaseSurfaces() {
        switch (this.mode) {
            case 2:
                ((Surface) this.primary).release();
                ((SurfaceTexture) this.tertiary).release();
                return;
            case 3:
                ((Consumer) this.primary).accept(
                        new camera.SurfaceEvent(0, (Surface) this.tertiary));
                return;
            default:
                ((CallbackToFutureAdapter.Completer) this.primary).set((CameraX) this.tertiary);
                return;
        }
    }

    // Wraps positions that fall outside the symbol, marks the module as read and returns it.
    public final boolean getModuleBit(int i, int i2, int i3, int i4) {
        // A negative row wraps by i3 and shifts the column by 4 - ((i3 + 4) & 7); for example, i3
        // = 10 gives 14 & 7 = 6, so the column moves by -2.
        if (i < 0) {
            i += i3;
            i2 += 4 - ((i3 + 4) & 7);
        }
        // A negative column wraps the same way with i4 and shifts the row; the check after it
        // wraps a row that has reached i3.
        if (i2 < 0) {
            i2 += i4;
            i += 4 - ((i4 + 4) & 7);
        }
        if (i >= i3) {
            i -= i3;
        }
        ((com.google.zxing.common.BitMatrix) this.tertiary).set(i2, i);
        return ((com.google.zxing.common.BitMatrix) this.primary).get(i2, i);
    }

    // Packs the eight modules ending at (i, i2) into one value, first module in the highest bit.
    public final int readPattern(int i, int i2, int i3, int i4) {
        int i5;
        // Reads eight of the nine cells in rows i-2..i and columns i2-2..i2, all but (i-2, i2);
        // for example, if only the first and last are set the result is 10000001, which is 129.
        int i6 = i - 2;
        int i7 = i2 - 2;
        boolean zModuleBit = getModuleBit(i6, i7, i3, i4);
        int i8 = i2 - 1;
        int i9 = (zModuleBit ? 1 : 0) << 1;
        if (getModuleBit(i6, i8, i3, i4)) {
            i9 |= 1;
        }
        int i10 = i9 << 1;
        int i11 = i - 1;
        if (getModuleBit(i11, i7, i3, i4)) {
            i10 |= 1;
        }
        int i12 = i10 << 1;
        if (getModuleBit(i11, i8, i3, i4)) {
            i12 |= 1;
        }
        int i13 = i12 << 1;
        if (getModuleBit(i11, i2, i3, i4)) {
            i13 |= 1;
        }
        int i14 = i13 << 1;
        if (getModuleBit(i, i7, i3, i4)) {
            i14 |= 1;
        }
        int i15 = i14 << 1;
        if (getModuleBit(i, i8, i3, i4)) {
            i5 = i15 | 1;
        } else {
            i5 = i15;
        }
        int i16 = i5 << 1;
        return getModuleBit(i, i2, i3, i4) ? i16 | 1 : i16;
    }

    /**
     * Returns tertiary as stored at construction; getUri and getFallbackUri likewise return
     * primary and secondary.
     */
    @Override
    public final ClipDescription getClipDescription() {
        return (ClipDescription) this.tertiary;
    }

    /**
     * Always returns null, just as onEmpty does nothing.
     */
    @Override
    public final Object getEmpty() {
        return null;
    }
}
