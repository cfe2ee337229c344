/*
 * Runs one of many unrelated callbacks, chosen by an integer selector, against three untyped
 * arguments fixed at construction. The actions include registering a camera capture callback,
 * applying or rejecting a zoom change, swapping a LiveData observer and answering a preview
 * surface request. Others pass media, DRM, Bluetooth and file-browse events on to their listeners,
 * insert transcript rows and report the new id, finish a text-to-speech item, or start speech
 * recognition. Each case casts the arguments to its own classes, so the selector and the argument
 * types must agree, or run() throws ClassCastException.
 */
package camera;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;
import android.view.Surface;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.google.android.exoplayer2.Format;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.ble.BleCharacteristic;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.BluetoothBle;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.handler.RcspDataHandler;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.bean.SDCardBean;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import analytics.AnalyticsCollector;
import analytics.PeriodTracker;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import androidx.camera.core.CameraControl.OperationCanceledException;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import cameraimpl.CaptureControl;
import camera.impl.ObserverWrapper;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.ImmutableList;
import common.AudioEvents;
import common.GenerationalId;
import app.camera.ListenerUnregister;
import common.VideoEvents;
import com.google.common.util.concurrent.ListenableFuture;
import dao.SimulInterpDao;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import emoji.EmojiFontLoader;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import handlers.EntryHandler;
import app.core2.DebugLog;
import app.core3.LogUtil2;
import androidx.camera.core.Logger;
import app.core.TranscriptRepository;
import app.core.Listener;
import app.qr.DeleteConfirmAction;
import app.core.TtsResultCallback;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import app.speech.FreeTalkAsrCallbacks;
import app.speech.FreeTalkModel;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;
import player.PlayerImpl;
import preview.SurfaceRequestCallback;
import preview.SurfaceViewPreview;
import reactive.ReactiveSource;
import session.SessionCallbacks;
import session.SessionStateCallback;
import support.ConditionalRunner;
import support.EntryTarget;
import support.ReleaseListener;
import com.selviro.lib.util.LogUtil;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import work.ExecutionListener;
import work.WorkProcessor;
import work.WorkRunner;
import workids.WorkIds;
import androidx.camera.core.internal.ImmutableZoomState;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 2 and 4 to 28 have their own cases, while 3 or any other
     * value falls through to the default branch, which starts speech recognition.
     */
    public final int kind;
    /**
     * The three arguments have no fixed type, and their meaning depends entirely on kind; a
     * mismatch only shows up as a ClassCastException when run() executes, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three arguments come first and the selector comes last, which is a different order from
     * the field declarations.
     */
    public CallbackRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Registers a capture callback together with the executor it is to be invoked
                    // on.
                    CaptureControl control = (CaptureControl) first;
                    Executor executor = (Executor) second;
                    CameraCaptureCallback callback = (CameraCaptureCallback) third;
                    // The set and the map both belong to the control's shared callback collection.
                    // The map is keyed by callback, so registering the same callback again keeps
                    // one entry and replaces its executor with the newer one.
                    SessionCallbackSet callbackSet = control.sessionCallbacks;
                    ((Set) callbackSet.callbacks).add(callback);
                    ((Map) callbackSet.executors).put(callback, executor);
                    return;
                }
            case 1:
                {
                    ZoomController zoomController = (ZoomController) first;
                    Completer completer = (Completer) second;
                    ZoomState zoomValue = (ZoomState) third;
                    // An inactive camera cannot apply zoom, so the ratio is reset to 1.0, that
                    // reset is published, and the caller's future fails with
                    // OperationCanceledException. When the camera is active, the requested ratio
                    // and the completer are handed to the zoom implementation, and the session
                    // config is refreshed afterwards.
                    if (!zoomController.active) {
                        ZoomState snapshot;
                        // The write and the snapshot happen under the holder's lock, so the
                        // published copy matches the value just written even if another thread
                        // uses the holder.
                        synchronized ((ZoomStateHolder) zoomController.zoomState) {
                            ((ZoomStateHolder) zoomController.zoomState).setRatio(1.0F);
                            snapshot = ImmutableZoomState.create((ZoomStateHolder) zoomController.zoomState);
                        }
                        // Publishing uses the immutable snapshot and happens after the lock is
                        // released.
                        zoomController.publishState(snapshot);
                        completer.setException(new OperationCanceledException("Camera is not active."));
                    } else {
                        ((ZoomImpl) zoomController.zoomImpl).applyRatio(zoomValue.getZoomRatio(), completer);
                        ((CaptureControl) zoomController.captureControl).updateSessionConfig();
                    }
                    return;
                }
            case 2:
                {
                    SessionStateCallback stateCallback = (SessionStateCallback) first;
                    CameraCaptureSession session = (CameraCaptureSession) second;
                    Surface surface = (Surface) third;
                    // Forwards the surface-prepared event for this session and surface to the
                    // wrapped callback.
                    SessionCallbacks.onSurfacePrepared(stateCallback.callback, session, surface);
                    return;
                }
            case 4:
                {
                    ListenerUnregister observable = (ListenerUnregister) first;
                    ObserverWrapper oldObserver = (ObserverWrapper) second;
                    ObserverWrapper newObserver = (ObserverWrapper) third;
                    // Any previous observer is detached before the new one is attached, so both
                    // are never registered together; a null old observer makes this a plain
                    // registration. LiveData's observeForever must be called on the main thread,
                    // so this task has to run there.
                    if (oldObserver != null) {
                        ((androidx.lifecycle.MutableLiveData) observable.liveData).removeObserver(oldObserver);
                    }
                    ((androidx.lifecycle.MutableLiveData) observable.liveData).observeForever(newObserver);
                    return;
                }
            case 5:
                {
                    ConditionalRunner conditionalRunner = (ConditionalRunner) first;
                    Runnable runnable = (Runnable) second;
                    Runnable runnable2 = (Runnable) third;
                    // The flag is read when the task executes, not when it was created, so a
                    // change made in between decides which of the two runnables runs.
                    if (conditionalRunner.condition) {
                        runnable.run();
                    } else {
                        runnable2.run();
                    }
                    return;
                }
            case 6:
                LogUtil2.throwIfNotNull(((ReactiveSource) first).value);
                throw null;
            case 7:
                ((EntryHandler) first).handleEntry((EntryTarget) second, (Map.Entry) third);
                return;
            case 8:
                {
                    SurfaceViewPreview preview = (SurfaceViewPreview) first;
                    SurfaceRequest surfaceRequest = (SurfaceRequest) second;
                    ReleaseListener releaseListener = (ReleaseListener) third;
                    SurfaceRequestCallback requestCallback = preview.requestCallback;
                    requestCallback.cancelPending();
                    // When a reset is pending, the flag is consumed and this request is
                    // invalidated without being stored.
                    if (requestCallback.resetPending) {
                        requestCallback.resetPending = false;
                        surfaceRequest.invalidate();
                    } else {
                        // Otherwise the request, its release listener and its resolution are
                        // remembered. surfaceProvided is cleared so that the completion attempt
                        // treats this as a new request.
                        requestCallback.request = surfaceRequest;
                        requestCallback.releaseListener = releaseListener;
                        Size size = surfaceRequest.getResolution();
                        requestCallback.targetSize = size;
                        requestCallback.surfaceProvided = false;
                        // If completion cannot happen yet, the holder is fixed to the requested
                        // resolution, for example 1920 by 1080. The SurfaceView then creates a
                        // Surface of that size, and completion waits for it.
                        if (!requestCallback.tryToComplete()) {
                            Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                            requestCallback.preview.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                        }
                    }
                    return;
                }
            case 9:
                {
                    EmojiFontLoader fontLoader = (EmojiFontLoader) first;
                    com.bumptech.glide.d_2 loadCallback = (com.bumptech.glide.d_2) second;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                    fontLoader.getClass();
                    // Any failure during setup, including the missing-provider case just below,
                    // ends in the catch block. That block passes the throwable to loadCallback and
                    // shuts the thread pool down.
                    try {
                        androidx.emoji2.text.h_2 config = com.bumptech.glide.e_2.x(fontLoader.context);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.w_2 metadataLoader = (androidx.emoji2.text.w_2) config.a;
                        // The pool is stored under the loader's lock before loading is started, so
                        // it is in place when the load begins.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        config.a.b(new androidx.emoji2.text.n_2(loadCallback, threadPoolExecutor));
                    } catch (Throwable th) {
                        loadCallback.l(th);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
            case 10:
                LogUtil2.throwIfNotNull(first);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 11:
                {
                    WorkProcessor processor = (WorkProcessor) first;
                    Future future = (ListenableFuture) second;
                    WorkRunner runner = (WorkRunner) third;
                    String tag = WorkProcessor.TAG;
                    processor.getClass();
                    boolean reschedule = true;
                    // reschedule starts as true and stays true when the wait is interrupted or the
                    // future failed. Only a completed future supplies the value; for example, a
                    // future that completed with false reports reschedule = false.
                    try {
                        reschedule = (Boolean) future.get();
                    } catch (InterruptedException | ExecutionException ignored) {
                    }
                    // Runner removal and listener notification both happen while the processor
                    // lock is held.
                    synchronized (processor.lock) {
                        GenerationalId generationalId = WorkIds.generationalId(runner.spec);
                        String workSpecId = generationalId.workSpecId;
                        // The entry is removed only while it still maps to this runner, so a newer
                        // runner registered under the same work spec id is left in place.
                        if (processor.getRunner(workSpecId) == runner) {
                            processor.removeRunner(workSpecId);
                        }
                        androidx.work.Logger.get()
                                .debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                        // Each registered listener receives the generational id and the reschedule
                        // flag, in list order.
                        for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.listeners) {
                            listener.onExecuted(generationalId, reschedule);
                        }
                    }
                    return;
                }
            case 12:
                DeviceCommManager.sendRequestNow((DeviceCommManager) first, (Request) second, (DeviceCommManager.RequestCallback) third);
                return;
            case 13:
                DeviceCommManager.deliverResponse((DeviceCommManager.RequestCallback) first, (Request) second, third);
                return;
            case 14:
                {
                    PlayerImpl playerImpl = (PlayerImpl) first;
                    ImmutableList.Builder listBuilder = (ImmutableList.Builder) second;
                    MediaPeriodId readingPeriod = (MediaPeriodId) third;
                    playerImpl.getClass();
                    // Builds the new queue of media periods; its first entry is treated as the
                    // playing period.
                    ImmutableList queue = listBuilder.build();
                    AnalyticsCollector analyticsCollector = playerImpl.analytics;
                    Player player = analyticsCollector.player;
                    // Calling getClass() here and on the other locals is only a null check: a null
                    // value throws NullPointerException before the tracker is changed.
                    player.getClass();
                    PeriodTracker periodTracker = analyticsCollector.periodTracker;
                    periodTracker.getClass();
                    periodTracker.queue = ImmutableList.copyOf(queue);
                    // With an empty queue, the playing and reading periods keep their earlier
                    // values. Otherwise the queue head becomes the playing period and the given
                    // reading period, which must be non-null, is stored.
                    if (!queue.isEmpty()) {
                        periodTracker.playingPeriod = (MediaPeriodId) queue.get(0);
                        readingPeriod.getClass();
                        periodTracker.readingPeriod = readingPeriod;
                    }
                    // The current period is computed only when none is set yet, from the player,
                    // the new queue, the playing period and the tracker's period.
                    if (periodTracker.currentPeriod == null) {
                        periodTracker.currentPeriod = PeriodTracker.findCurrent(player, periodTracker.queue, periodTracker.playingPeriod, periodTracker.period);
                    }
                    // The tracker is refreshed against the player's current timeline once the
                    // queue and periods are in place.
                    periodTracker.update(player.getCurrentTimeline());
                    return;
                }
            case 15:
                {
                    AudioEvents audioEvents = (AudioEvents) first;
                    Format format = (Format) second;
                    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) third;
                    AudioRendererEventListener audioListener = (AudioRendererEventListener) audioEvents.listener;
                    int sdkInt = Util.SDK_INT;
                    // A null listener throws here before the audio format change is delivered
                    // together with its decoder reuse evaluation.
                    audioListener.getClass();
                    ((AudioRendererEventListener) audioEvents.listener).onAudioInputFormatChanged(format, evaluation);
                    return;
                }
            case 16:
                {
                    DrmSessionEventListener.EventDispatcher drmEvents = (DrmSessionEventListener.EventDispatcher) first;
                    DrmSessionEventListener drmListener = (DrmSessionEventListener) second;
                    Exception exception = (Exception) third;
                    // The error is tagged with the dispatcher's window index and media period id,
                    // so the listener knows which period it concerns.
                    drmListener.onDrmSessionManagerError(drmEvents.windowIndex, drmEvents.mediaPeriodId, exception);
                    return;
                }
            case 17:
                {
                    MediaSourceEventListener.EventDispatcher sourceEvents = (MediaSourceEventListener.EventDispatcher) first;
                    MediaSourceEventListener sourceListener = (MediaSourceEventListener) second;
                    MediaLoadData loadData = (MediaLoadData) third;
                    // The format change is delivered with the window index and media period id
                    // that the dispatcher holds.
                    sourceListener.onDownstreamFormatChanged(sourceEvents.windowIndex, (MediaPeriodId) sourceEvents.mediaPeriodId, loadData);
                    return;
                }
            case 18:
                {
                    VideoEvents videoEvents = (VideoEvents) first;
                    Format format = (Format) second;
                    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) third;
                    VideoRendererEventListener videoListener = (VideoRendererEventListener) videoEvents.listener;
                    int sdkInt = Util.SDK_INT;
                    // As in the audio case, a null listener throws before the video format change
                    // is delivered.
                    videoListener.getClass();
                    ((VideoRendererEventListener) videoEvents.listener).onVideoInputFormatChanged(format, evaluation);
                    return;
                }
            // Cases 19 to 24 only unpack their arguments and call the named methods on the thread
            // running this task.
            case 19:
                ((BluetoothBle) first).a((BluetoothDevice) second, (BleCharacteristic) third);
                return;
            case 20:
                RcspOpImpl.a((RcspCommandCallback) first, (BluetoothDevice) second, (BaseError) third);
                return;
            case 21:
                ((DataHandler) first).notifyError((SendDataInfo) second, (BaseError) third);
                return;
            case 22:
                ((DeviceReConnectManager) first).notifyReconnectFailed((HistoryBluetoothDevice) second, (BaseError) third);
                return;
            case 23:
                ((RcspDataHandler) first).notifyError((SendDataInfo) second, (BaseError) third);
                return;
            case 24:
                ((FileBrowseManager) first).a((PathData) second, (SDCardBean) third);
                return;
            case 25:
                {
                    TranscriptRepository repository = (TranscriptRepository) first;
                    Listener idCallback = (Listener) second;
                    SimulInterpInfoEntity entity = (SimulInterpInfoEntity) third;
                    // The insert runs inside an explicit Room transaction on the thread executing
                    // this task, after checking that no suspending transaction is active.
                    SimulInterpDao simulInterpDao = repository.database.getSimulInterpDao();
                    ((RoomDatabase) simulInterpDao.database).assertNotSuspendingTransaction();
                    ((RoomDatabase) simulInterpDao.database).beginTransaction();
                    long insertAndReturnId;
                    try {
                        // setTransactionSuccessful is reached only if the insert returns, and the
                        // finally block ends the transaction either way, rolling it back when the
                        // insert threw. In that case idCallback is never called, and the exception
                        // leaves run().
                        insertAndReturnId = ((EntityInsertionAdapter) simulInterpDao.insertionAdapter).insertAndReturnId(entity);
                        ((RoomDatabase) simulInterpDao.database).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) simulInterpDao.database).endTransaction();
                    }
                    idCallback.onResult(insertAndReturnId);
                    return;
                }
            case 26:
                {
                    TranscriptRepository repository = (TranscriptRepository) first;
                    Listener idCallback = (Listener) second;
                    CallTransInfoEntity entity = (CallTransInfoEntity) third;
                    // The DAO's own insert is called here without an explicit transaction in this
                    // method, and its return value goes straight to the callback.
                    idCallback.onResult(repository.database.getCallTransDao().insert(entity));
                    return;
                }
            case 27:
                {
                    TranscriptRepository repository = (TranscriptRepository) first;
                    Listener idCallback = (Listener) second;
                    RecordInfoEntity entity = (RecordInfoEntity) third;
                    // Same pattern for a recording entry.
                    idCallback.onResult(repository.database.getRecordDao().insert(entity));
                    return;
                }
            case 28:
                {
                    TtsResultCallback ttsManager = (TtsResultCallback) first;
                    TTS tts = (OnlineTTS) second;
                    String text = (String) third;
                    ttsManager.getClass();
                    // Ends playback of one text in a fixed order. The engine is stopped, the end
                    // of that text is reported, the player is reset and the playing flag is
                    // cleared, and only then is playNext called.
                    tts.stop();
                    ttsManager.manager.notifyPlayEnd(text);
                    LogUtil.i("TTSManager", "TTS end normal");
                    ttsManager.manager.player.reset();
                    ttsManager.manager.playing = false;
                    ttsManager.manager.playNext();
                    return;
                }
            default:
                {
                    FreeTalkModel freeTalk = (FreeTalkModel) first;
                    String source = (String) second;
                    String target = (String) third;
                    freeTalk.getClass();
                    // Each run builds a fresh recognizer and stores it on the model, replacing any
                    // earlier one. Its callbacks receive the source and target strings given here.
                    ASR asr = new ASR("mul_cn", "slm", "mandarin");
                    freeTalk.asr = asr;
                    asr.registerCallbacks(new FreeTalkAsrCallbacks(freeTalk, source, target));
                    AudioAttributes audioAttributes = new AudioAttributes();
                    freeTalk.asr.vgap(1000);
                    freeTalk.asr.vadEos(60000);
                    // A start result of 0 is treated as success; any other value is reported as an
                    // error that carries that code.
                    int start = freeTalk.asr.start(audioAttributes, "FreeTalkModelImplIf");
                    DebugLog.logValue("asr.arun ret:", start, "FreeTalkModelImplIf");
                    if (start == 0) {
                        // The buffer's listener is set and the timer is scheduled before recording
                        // starts, so captured audio already has a receiver.
                        freeTalk.buffer.listener = new DeleteConfirmAction(12, freeTalk);
                        System.currentTimeMillis();
                        freeTalk.getClass();
                        freeTalk.scheduleTimer();
                        freeTalk.buffer.startRecording();
                    } else {
                        // On failure the running flag is cleared and an error naming the return
                        // code is sent through notifyError; no recording is started.
                        freeTalk.running = false;
                        freeTalk.notifyError(new ErrorMsg("FreeTalkModelImplIf", 0, LogUtil2.concat("run error:", start)));
                    }
                    return;
                }
        }
    }
}
