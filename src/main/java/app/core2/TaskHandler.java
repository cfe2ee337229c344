/*
 * Packs many small deferred actions into one class, where caseId picks the action and target and
 * payload are its two operands. As a CallbackToFutureAdapter resolver, attachCompleter hands the
 * future's completer to camera-side work and returns the future's debug tag. That work covers
 * still capture, zoom, CameraX init, surface recreation, image processing, provider init and
 * surface provision. As a callback handler, onCallback forwards one stored Bluetooth event to one
 * listener. Both paths read the same caseId, so an instance must be built with an id that matches
 * the entry point it is handed to.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;

import app.camera.ListenerUnregister;
import camera.CallbackRunnable;
import app.core3.LogUtil2;
import app.device2.CallTransDao;

import cameracore.CameraRuntime;
import camera.ZoomController;
import camera.core.ViewHolderFactory;
import androidx.camera.core.ZoomState;
import cameradevice.InitTask;
import cameraimpl.CaptureControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import executor.ResultHolder;
import androidx.camera.core.impl.utils.futures.FutureChain;
import app.future.ResultTransform;
import imaging.ViewModelProvider;
import messaging.MessageSource;
import preview.CompleterCallback;
import preview.FeedbackBinding;
import androidx.camera.core.SurfaceRequest;
import tasks.ResultCallback;
import tasks.ResultObserver;

import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

import device.DeviceUtils;
import androidx.camera.core.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskHandler implements CallbackToFutureAdapter.Resolver, ResultCallback, BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {

    /**
     * Picks the branch in both attachCompleter and onCallback and stays fixed for the instance's
     * lifetime.
     */
    public final int caseId;
    /**
     * target and payload have no fixed type: each branch casts them, so they must match what the
     * chosen caseId expects or the cast throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public TaskHandler(Object target, int caseId, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer commandResult) {
        switch (this.caseId) {
            case 0:
                TimeoutConstants timeouts = (TimeoutConstants) this.target;
                CaptureControl cameraControl = (CaptureControl) this.payload;
                // The completer is reachable only through the CheckedChangeListener registered
                // here, which holds both the timeouts object and the completer.
                cameraControl.addCaptureListener(new CheckedChangeListener(timeouts, commandResult));
                return "submitStillCapture";
            case 1:
                ZoomController zoomController = (ZoomController) this.target;
                ZoomState zoomStateSynchronizer = (ZoomState) this.payload;
                // The completer travels inside the runnable, whose last argument 1 selects its
                // behaviour; nothing settles the future until the zoom controller's executor runs
                // it.
                CallbackRunnable task = new CallbackRunnable(zoomController, commandResult, zoomStateSynchronizer, 1);
                zoomController.executor.execute(task);
                return "setZoomRatio";
            case 3:
                CameraRuntime cameraRuntime = (CameraRuntime) this.target;
                Context context = (Context) this.payload;
                Executor initExecutor = cameraRuntime.initExecutor;
                // The start time is taken on the calling thread before queueing, so InitTask
                // receives the submission time rather than the time it starts running.
                long startUptimeMs = SystemClock.elapsedRealtime();
                initExecutor.execute(new InitTask(cameraRuntime, context, initExecutor, commandResult, startUptimeMs, 1));
                return "CameraX initInternal";
            case 4:
                ViewHolderFactory surfaceHolder = (ViewHolderFactory)this.target;
                AtomicReference<CallbackToFutureAdapter.Completer> recreation = (AtomicReference<CallbackToFutureAdapter.Completer>) this.payload;
                int i = ViewHolderFactory.sequence;
                // getClass() throws NullPointerException for a null target before the completer is
                // stored.
                surfaceHolder.getClass();
                // The completer is parked in the shared reference instead of being completed,
                // leaving whoever holds that reference to settle the future; a holder with
                // hashCode 12345 yields the tag SurfaceRequest-surface-recreation(12345).
                recreation.set(commandResult);
                return "SurfaceRequest-surface-recreation(" + surfaceHolder.hashCode() + ")";
            case 5:
                ViewModelProvider processor = (ViewModelProvider) this.target;
                androidx.appcompat.app.i_2 imageProxy = (androidx.appcompat.app.i_2) this.payload;
                Executor executor = (Executor) processor.executor;
                // Runs on the processor's own executor with mode 6; the runnable receives the
                // image object and the completer together.
                executor.execute(new CallbackRunnable(processor, imageProxy, commandResult, 6));
                return "InternalImageProcessor#process " + imageProxy.hashCode();
            case 6:
                androidx.camera.lifecycle.c_2 cameraProvider = (androidx.camera.lifecycle.c_2) this.target;
                androidx.camera.core.CameraX contextFuture = (androidx.camera.core.CameraX) this.payload;
                // The chain is built and its listener registered inside this synchronized block,
                // so both happen under one hold of the lock; returning from inside the block
                // releases it.
                synchronized (cameraProvider.a) {
                    FutureChain cameraXInitFuture = FutureChain.from(cameraProvider.c);
                    // transformAsync runs the next step on the main thread once the first future
                    // succeeds; a failure skips that step and passes straight through to
                    // initFuture.
                    FutureChain initFuture = (FutureChain) cameraXInitFuture
                            .transformAsync(new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(2, contextFuture), DeviceUtils.mainThreadExecutor());
                    CallTransDao callTransDao = new CallTransDao(cameraProvider, commandResult, contextFuture, 4);
                    ResultHolder resultHolder = DeviceUtils.mainThreadExecutor();
                    ResultTransform initFutureResult = new ResultTransform(initFuture, callTransDao);
                    // The listener runs on the main thread once initFuture finishes;
                    // ResultTransform pairs that future with callTransDao, which carries the
                    // provider, the completer and the CameraX object.
                    initFuture.addListener(initFutureResult, resultHolder);
                    return "ProcessCameraProvider-initializeCameraX";
                }
            // Every id without its own case, including 2 and anything from 7 up, falls here and
            // treats target as a FeedbackBinding.
            default:
                FeedbackBinding binding = (FeedbackBinding) this.target;
                Surface surface = (Surface) this.payload;
                binding.getClass();
                Logger.i("TextureViewImpl", "Surface set on Preview.");
                SurfaceRequest request = binding.surfaceRequest;
                Executor mainThreadExecutor = DeviceUtils.mainThreadExecutor();
                CompleterCallback runnable = new CompleterCallback(1, commandResult);
                // provideSurface gives the surface to the request; the CompleterCallback holding
                // the completer receives the request's result on the main thread once the surface
                // is released or will not be used.
                request.provideSurface(surface, mainThreadExecutor, runnable);
                return "provideSurface[request=" + binding.surfaceRequest + " surface=" + surface + "]";
        }
    }

    @Override
    public final void onResult(Object message, ResultObserver observer) {
        MessageSource messageEvent = (MessageSource) this.target;
        LogUtil2.throwIfNotNull(message);
        new ListenerUnregister(observer, messageEvent.key);
        throw null;
    }

    @Override
    public final void onCallback(Object callback) {
        int caseId = this.caseId;
        Object payload = this.payload;
        Object target = this.target;
        switch (caseId) {
            case 28:
                RcspEventListenerManager.notifyPlayModeChange((BluetoothDevice) target, (PlayModeInfo) payload, (IRcspEventListener) callback);
                return;
            case 27:
                RcspEventListenerManager.notifyPCSlavePlayStatusChange((BluetoothDevice) target, (PCSlavePlayStatusInfo) payload, (IRcspEventListener) callback);
                return;
            case 26:
                RcspEventListenerManager.notifyConnectedBtInfo((BluetoothDevice) target, (ConnectedBtInfo) payload, (IRcspEventListener) callback);
                return;
            case 25:
                RcspEventListenerManager.notifyHearingAssistInfo((BluetoothDevice) target, (HearingAssistInfo) payload, (IRcspEventListener) callback);
                return;
            case 24:
                RcspEventListenerManager.notifyMusicNameChange((BluetoothDevice) target, (MusicNameInfo) payload, (IRcspEventListener) callback);
                return;
            case 23:
                RcspEventListenerManager.notifyBatteryChange((BluetoothDevice) target, (BatteryInfo) payload, (IRcspEventListener) callback);
                return;
            case 22:
                RcspEventListenerManager.notifyFmStatusChange((BluetoothDevice) target, (FmStatusInfo) payload, (IRcspEventListener) callback);
                return;
            case 21:
                RcspEventListenerManager.notifyLightControlInfo((BluetoothDevice) target, (LightControlInfo) payload, (IRcspEventListener) callback);
                return;
            case 20:
                RcspEventListenerManager.notifyHearingChannelsStatus((BluetoothDevice) target, (HearingChannelsStatus) payload, (IRcspEventListener) callback);
                return;
            case 19:
                RcspEventListenerManager.notifyDevStorageInfoChange((BluetoothDevice) target, (DevStorageInfo) payload, (IRcspEventListener) callback);
                return;
            case 18:
                RcspEventListenerManager.notifyDoubleConnectionChange((BluetoothDevice) target, (DoubleConnectionState) payload, (IRcspEventListener) callback);
                return;
            case 17:
                RcspEventListenerManager.notifyVoiceFunctionChange((BluetoothDevice) target, (VoiceFunc) payload, (IRcspEventListener) callback);
                return;
            case 16:
                RcspEventListenerManager.notifyAlarmListChange((BluetoothDevice) target, (AlarmListInfo) payload, (IRcspEventListener) callback);
                return;
            case 15:
                RcspEventListenerManager.notifyDynamicLimiter((BluetoothDevice) target, (DynamicLimiterParam) payload, (IRcspEventListener) callback);
                return;
            case 14:
                RcspEventListenerManager.notifyVolumeChange((BluetoothDevice) target, (VolumeInfo) payload, (IRcspEventListener) callback);
                return;
            case 13:
                RcspEventListenerManager.notifySPDIFPlayStatusChange((BluetoothDevice) target, (SPDIFPlayStatusInfo) payload, (IRcspEventListener) callback);
                return;
            case 12:
                RcspEventListenerManager.notifyEqPresetChange((BluetoothDevice) target, (EqPresetInfo) payload, (IRcspEventListener) callback);
                return;
            case 11:
                RcspEventListenerManager.notifySPDIFAudioSourceInfoChange((BluetoothDevice) target, (SPDIFAudioSourceInfo) payload, (IRcspEventListener) callback);
                return;
            case 10:
                RcspEventListenerManager.notifyID3MusicInfo((BluetoothDevice) target, (ID3MusicInfo) payload, (IRcspEventListener) callback);
                return;
            case 9:
                // Id 9 is the only non-RCSP path: it passes the GATT handle and characteristic to
                // an OnBtBleListener instead of an IRcspEventListener.
                OnBtBleListenerHelper.a((BluetoothGatt) target,
                        (BluetoothGattCharacteristic) payload,
                        (OnBtBleListener)callback);
                return;
            // Ids without a case, including 0 through 8 and anything above 28, deliver a
            // music-status change, so the payload must then be a MusicStatusInfo.
            default:
                RcspEventListenerManager.notifyMusicStatusChange((BluetoothDevice) target, (MusicStatusInfo) payload, (IRcspEventListener) callback);
        }
    }
}
