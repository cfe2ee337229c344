/*
 * Multi-purpose callback object whose int id, fixed at construction, selects the behaviour that
 * each interface method runs, so one class serves as consumer, function, HTTP logger, library
 * loader, codec scorer and more. Several methods switch on id, while apply(CornerSize), invoke,
 * onBleResult and release ignore it. The onResult path chains through the class itself: id 27
 * queues a repository task with a new id-28 instance as its callback, and id 28 only logs the
 * outcome. Passing an object of the wrong type for a given id fails at the cast with
 * ClassCastException.
 */
package app.audio2;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.TotalCaptureResult;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.work.impl.model.WorkSpec;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.JieLiLibLoader;
import com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import app.api.ChatGptApi;
import app.api.CommonApi;
import app.api.AiApi;
import api.IflyApi;
import app.api.IflySolApi;
import app.api.OriginalSoundApi;
import app.api.OriginalSoundApiHolder;
import app.camcore.CameraState;
import app.camcore.StateValue;
import app.core2.CameraConstants;
import app.codec.CodecScoreFunction;
import app.codec.CodecSelector;
import app.core3.LogUtil2;
import cameracore.EditPhoneClickListener;
import md.FileUtils2;
import okhttp3.logging.HttpLoggingInterceptor;
import camera.output.ImageOutputImpl;
import app.audio.FeatureLog;
import app.core.EntityQueryTask;
import app.core.RepositoryHolder;
import app.core.Listener;
import app.core.TranscriptRepository;
import app.shape.ClampedCorner;
import app.video.OutputEntry;
import app.viewmodel.LoggingCallback;

/**
 * Callers pick the behaviour through the id they construct an instance with; an id a method does
 * not list falls to that method's default branch.
 */
public final class LrcReadStartMessage implements Consumer, DrmSessionManager.DrmSessionReference, CodecScoreFunction,
        ShapeAppearanceModel.CornerSizeUnaryOperator, OnWriteDataCallback,
        JieLiLibLoader, CbBasicHelper.ICallbackHandler, com.jieli.jl_bt_ota.interfaces.JieLiLibLoader, HttpLoggingInterceptor.Logger,
        Listener, Function, ListenerSet.IterationFinishedEvent {
    /**
     * The same value means different things in different methods; 2 is a DRM keys-loaded event in
     * accept but a list check in apply.
     */
    public final int id;

    public LrcReadStartMessage(int id) {
        this.id = id;
    }

    /**
     * Ids 27 and the default remove a stored entity on the repository executor and delete its
     * file; id 28 logs a removal result.
     */
    @Override
    public final void onResult(Object object) {
        switch (this.id) {
            case 27: {
                CallTransInfoEntity callTransInfoEntity = (CallTransInfoEntity)object;
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                long entityId = callTransInfoEntity.id;
                // The removal runs later on the shared repository executor, and its completion
                // goes to this new id-28 instance, not to the current one.
                LrcReadStartMessage callback = new LrcReadStartMessage(28);
                EntityQueryTask task = new EntityQueryTask(transcriptRepository, entityId, callback, 5);
                executorService.execute(task);
                // The file is deleted at once on the calling thread and does not wait for the
                // queued task to finish.
                FileUtils2.delete(callTransInfoEntity.filePath);
                return;
            }
            case 28: {
                // Case 27 passes an id-28 instance as the task callback, so this branch expects a
                // Boolean and only logs it; nothing else happens on false.
                FeatureLog.logDebug("CallTransSummaryViewModel", "removeCallTransInfo result " + (Boolean)object);
                return;
            }
            // Any id other than 27 or 28 expects a RecordInfoEntity.
            default: {
                RecordInfoEntity recordInfoEntity = (RecordInfoEntity)object;
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                long entityId = recordInfoEntity.id;
                // Unlike case 27, the result goes to a LoggingCallback rather than an id-28
                // instance, and the task is built with 4 instead of 5.
                LoggingCallback callback = new LoggingCallback(0);
                EntityQueryTask task = new EntityQueryTask(transcriptRepository, entityId, callback, 4);
                executorService.execute(task);
                FileUtils2.delete(recordInfoEntity.filePath);
                return;
            }
        }
    }

    /**
     * Ids 2, 3 and 4 fire the keys-loaded, keys-removed and keys-restored events on a DRM event
     * dispatcher.
     */
    @Override
    public final void accept(Object object) {
        switch (this.id) {
            case 2: {
                ((DrmSessionEventListener.EventDispatcher)object).drmKeysLoaded();
                return;
            }
            case 3: {
                ((DrmSessionEventListener.EventDispatcher)object).drmKeysRemoved();
                return;
            }
            case 4: {
                ((DrmSessionEventListener.EventDispatcher)object).drmKeysRestored();
                return;
            }
            // Any id outside 2 to 4, including 0 and 1, lands here and treats the argument as an
            // OutputEntry whose resource is released.
            default: {
                ((OutputEntry)object).resource.release();
                return;
            }
        }
    }

    /**
     * Only ids 2, 10 and the default read their input; ids 0, 3 and 6 return a fixed value, and
     * their reads of static constants do not affect it.
     */
    public final Object apply(Object object) {
        ArrayList list = null;
        switch (this.id) {
            case 0: {
                Void unused = (Void)object;
                return Boolean.TRUE;
            }
            case 2: {
                // List.contains compares with equals, so [false, true] gives true and an empty
                // list gives false.
                return ((List)object).contains(Boolean.TRUE);
            }
            case 3: {
                TotalCaptureResult result = (TotalCaptureResult)object;
                int defaultType = CameraConstants.DEFAULT_TYPE;
                return Boolean.FALSE;
            }
            case 6: {
                List items = (List)object;
                StateValue defaultState = CameraState.DEFAULT_STATE;
                return null;
            }
            case 10: {
                // Each call wraps the incoming DynamicRange in a new ImageOutputImpl.
                return new ImageOutputImpl((DynamicRange)object);
            }
            default: {
                Iterable iterable = (List)object;
                long workSpecValue = WorkSpec.SCHEDULE_NOT_REQUESTED_YET;
                // A null list yields null, not an empty list; an empty list yields an empty
                // ArrayList.
                if (iterable != null) {
                    // The list is presized to the input, and each WorkInfoPojo is converted in
                    // iteration order, so two pojos give a two-element list in the same order.
                    list = new ArrayList<>(((List) iterable).size());
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        list.add(((WorkSpec.WorkInfoPojo) iterator.next()).toWorkInfo());
                    }
                }
                return list;
            }
        }
    }

    /**
     * Replaces an AbsoluteCornerSize with a ClampedCorner of the same size and returns every other
     * corner size unchanged, whatever the id.
     */
    @Override
    public final CornerSize apply(CornerSize corner) {
        int layoutValue = CornerFamily.ROUNDED;
        if (corner instanceof AbsoluteCornerSize) {
            AbsoluteCornerSize absoluteCorner = (AbsoluteCornerSize)corner;
            corner = new ClampedCorner(absoluteCorner.getCornerSize());
        }
        return corner;
    }

    /**
     * Hands the object to LogUtil2.throwIfNotNull; the flags are not used.
     */
    @Override
    public final void invoke(Object object, ExoFlags flags) {
        LogUtil2.throwIfNotNull(object);
    }

    @Override
    public final int score(Object object) {
        switch (this.id) {
            case 7: {
                MediaCodecInfo codec = (MediaCodecInfo)object;
                Pattern pattern = CodecSelector.CODEC_PATTERN;
                String name = codec.name;
                // For id 7, names starting with OMX.google or c2.android score 1, and
                // OMX.MTK.AUDIO.DECODER.RAW scores -1 below API 26 and 0 from 26 on. Anything else
                // scores 0; c2.android.aac.decoder scores 1.
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
            }
            default: {
                MediaCodecInfo codec = (MediaCodecInfo)object;
                Pattern pattern = CodecSelector.CODEC_PATTERN;
                // Only the OMX.google prefix counts here, so c2.android.aac.decoder scores 0 under
                // the default but 1 under id 7.
                return codec.name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    /**
     * Ids 22 to 25 choose the debug tag for the API whose HTTP traffic is logged; the local reads
     * of each API holder have no effect on the output.
     */
    @Override
    public final void log(String message) {
        switch (this.id) {
            case 22: {
                String baseUrl = ChatGptApi.BASE_URL;
                FeatureLog.logDebug("ChatGptAzureApi", message);
                return;
            }
            case 23: {
                CommonApi api = AiApi.INSTANCE;
                FeatureLog.logDebug("CommonApi", message);
                return;
            }
            case 24: {
                IflySolApi api = IflyApi.INSTANCE;
                FeatureLog.logDebug("IflySolApi", message);
                return;
            }
            case 25: {
                OriginalSoundApi api = OriginalSoundApiHolder.INSTANCE;
                FeatureLog.logDebug("OriginalSoundApi", message);
                return;
            }
            // Any other id logs under the same tag as id 25.
            default: {
                OriginalSoundApi api = OriginalSoundApiHolder.INSTANCE;
                FeatureLog.logDebug("OriginalSoundApi", message);
                return;
            }
        }
    }

    /**
     * Ids 7 and 8 check only attached; every other id also requires active.
     */
    public final boolean matches(EditPhoneClickListener editPhoneClickListener) {
        switch (this.id) {
            case 7: {
                return editPhoneClickListener.attached;
            }
            case 8: {
                return editPhoneClickListener.attached;
            }
            default: {
                // With attached true and active false, this branch returns false where ids 7 and 8
                // return true.
                return editPhoneClickListener.active && editPhoneClickListener.attached;
            }
        }
    }

    /**
     * Both branches do the same thing: System.loadLibrary maps the name to the platform's native
     * library file and throws UnsatisfiedLinkError if it cannot be found or loaded.
     */
    @Override
    public final void loadLibrary(String string) {
        switch (this.id) {
            case 18: {
                System.loadLibrary(string);
                return;
            }
            default: {
                System.loadLibrary(string);
                return;
            }
        }
    }

    /**
     * Forwards every argument unchanged to BluetoothOperationImpl.a, whatever the id.
     */
    @Override
    public final void onBleResult(BluetoothDevice bluetoothDevice, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data) {
        BluetoothOperationImpl.a(bluetoothDevice, serviceUuid, characteristicUuid, success, data);
    }

    /**
     * Id 19 signals a file-read start to a FileObserver; any other id signals an LRC-read start to
     * an LrcReadObserver.
     */
    @Override
    public final void onCallback(Object object) {
        switch (this.id) {
            case 19: {
                ((FileObserver)object).onFileReadStart();
                return;
            }
            default: {
                ((LrcReadObserver)object).onLrcReadStart();
                return;
            }
        }
    }

    /**
     * Holds nothing, so releasing a reference backed by this class has no effect.
     */
    @Override
    public final void release() {
    }
}
