package app.audio2;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.TotalCaptureResult;

import androidx.work.impl.model.WorkSpec;

import com.google.android.material.carousel.MaskableFrameLayout;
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
import app.camcore.ImageSource;
import app.camcore.StateValue;
import app.core2.CameraConstants;
import app.camera2.CaptureResultFunction;
import app.codec.CodecDescriptor;
import app.codec.CodecScoreFunction;
import app.codec.CodecSelector;
import app.collections.CollectionUtils;
import app.core3.LogUtil2;
import app.device.EditPhoneClickListener;
import app.drm.DrmEventListener;
import app.drm.DrmListenerAction;
import md.FileUtils2;
import okhttp3.logging.HttpLoggingInterceptor;
import camera.output.ImageOutputImpl;
import app.audio.FeatureLog;
import app.mapping.Mapper;
import app.mediautil.EventCallback;
import app.mediautil.EventFlags;
import app.mediautil.IterationCallback;
import app.mediautil.Platform;
import app.playback.Releasable;
import app.core.EntityQueryTask;
import app.core.RepositoryHolder;
import app.repository.ResultCallback;
import app.core.TranscriptRepository;
import app.shape.AbsoluteCorner;
import app.shape.ClampedCorner;
import app.shape.CornerTransform;
import app.shape.CornerValue;
import app.stream.StreamCallback;
import app.video.OutputEntry;
import app.viewmodel.LoggingCallback;
import app.work.WorkFunction;

/**
 * One class serves many callback interfaces; id picks the behaviour in each method, and any id
 * without its own case takes the default branch.
 */
public final class LrcReadStartMessage implements EventCallback, DrmListenerAction, Releasable, CodecScoreFunction,
        StreamCallback, CornerTransform, com.google.android.material.textfield.w_2, OnWriteDataCallback,
        JieLiLibLoader, CbBasicHelper.ICallbackHandler, com.jieli.jl_bt_ota.interfaces.JieLiLibLoader, HttpLoggingInterceptor.Logger,
        ResultCallback, Mapper, CaptureResultFunction, WorkFunction, IterationCallback {
    public final int id;

    public LrcReadStartMessage(int id) {
        this.id = id;
    }

    @Override
    public final void onResult(Object object) {
        switch (this.id) {
            // Starts a repository task whose callback uses id 28. The file is deleted right after
            // queueing, without waiting for the task's result.
            case 27: {
                CallTransInfoEntity callTransInfoEntity = (CallTransInfoEntity)object;
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.instance;
                long entityId = callTransInfoEntity.id;
                LrcReadStartMessage callback = new LrcReadStartMessage(28);
                EntityQueryTask task = new EntityQueryTask(transcriptRepository, entityId, callback, 5);
                executorService.execute(task);
                FileUtils2.delete(callTransInfoEntity.filePath);
                return;
            }
            // Logs the Boolean result of the task queued by id 27.
            case 28: {
                FeatureLog.d("CallTransSummaryViewModel", "removeCallTransInfo result " + (Boolean)object);
                return;
            }
            // Any id other than 27 or 28 expects a RecordInfoEntity. The path deleted is the
            // entity's deviceInfo.
            default: {
                RecordInfoEntity recordInfoEntity = (RecordInfoEntity)object;
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.instance;
                long entityId = recordInfoEntity.id;
                LoggingCallback callback = new LoggingCallback(0);
                EntityQueryTask task = new EntityQueryTask(transcriptRepository, entityId, callback, 4);
                executorService.execute(task);
                FileUtils2.delete(recordInfoEntity.deviceInfo);
                return;
            }
        }
    }

    /**
     * Ids 2, 3 and 4 forward DRM key events; every other id releases the entry's resource.
     */
    @Override
    public final void accept(Object object) {
        switch (this.id) {
            case 2: {
                ((DrmEventListener)object).onDrmKeysLoaded();
                return;
            }
            case 3: {
                ((DrmEventListener)object).onDrmKeysRemoved();
                return;
            }
            case 4: {
                ((DrmEventListener)object).onDrmKeysRestored();
                return;
            }
            default: {
                ((OutputEntry)object).resource.release();
                return;
            }
        }
    }

    /**
     * The argument's type depends on id; a mismatched type throws ClassCastException.
     */
    public final Object apply(Object object) {
        ArrayList list = null;
        switch (this.id) {
            // Ignores its argument and always returns TRUE.
            case 0: {
                Void unused = (Void)object;
                return Boolean.TRUE;
            }
            case 2: {
                // True when any element is Boolean.TRUE.
                return ((List)object).contains(Boolean.TRUE);
            }
            case 3: {
                TotalCaptureResult result = (TotalCaptureResult)object;
                int defaultType = CameraConstants.DEFAULT_TYPE;
                // Always FALSE, whatever the capture result.
                return Boolean.FALSE;
            }
            case 6: {
                List items = (List)object;
                StateValue defaultState = CameraState.DEFAULT_STATE;
                // Always null.
                return null;
            }
            case 10: {
                return new ImageOutputImpl((ImageSource)object);
            }
            default: {
                Iterable iterable = (List)object;
                int workSpecValue = WorkSpec.x;
                // A null list returns null and an empty list returns an empty ArrayList.
                if (iterable != null) {
                    list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable));
                    Iterator iterator = iterable.iterator();
                    if (iterator.hasNext()) {
                        // Any element fails the conversion.
                        LogUtil2.throwIfNotNull(iterator.next());
                        throw null;
                    }
                }
                return list;
            }
        }
    }

    /**
     * Replaces an AbsoluteCorner with a ClampedCorner of the same size. Any other corner is
     * returned unchanged.
     */
    @Override
    public final CornerValue transform(CornerValue corner) {
        int layoutValue = MaskableFrameLayout.c;
        if (corner instanceof AbsoluteCorner) {
            AbsoluteCorner absoluteCorner = (AbsoluteCorner)corner;
            corner = new ClampedCorner(absoluteCorner.size);
        }
        return corner;
    }

    @Override
    public final void onIterationFinished(Object object, EventFlags flags) {
        LogUtil2.throwIfNotNull(object);
    }

    /**
     * A higher score ranks a codec first.
     */
    @Override
    public final int score(Object object) {
        switch (this.id) {
            // Names starting with "OMX.google" or "c2.android" score 1. The named MTK raw decoder
            // scores -1 below API 26, and everything else scores 0.
            case 7: {
                CodecDescriptor codec = (CodecDescriptor)object;
                Pattern pattern = CodecSelector.CODEC_PATTERN;
                String name = codec.name;
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? Platform.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
            }
            // Only the "OMX.google" prefix scores 1 here.
            default: {
                CodecDescriptor codec = (CodecDescriptor)object;
                Pattern pattern = CodecSelector.CODEC_PATTERN;
                return codec.name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    /**
     * Ids 22 to 25 each log under their own tag; any other id logs under the same tag as 25.
     */
    @Override
    public final void log(String message) {
        switch (this.id) {
            case 22: {
                String baseUrl = ChatGptApi.BASE_URL;
                FeatureLog.debug("ChatGptAzureApi", message);
                return;
            }
            case 23: {
                CommonApi api = AiApi.INSTANCE;
                FeatureLog.debug("CommonApi", message);
                return;
            }
            case 24: {
                IflySolApi api = IflyApi.INSTANCE;
                FeatureLog.debug("IflySolApi", message);
                return;
            }
            case 25: {
                OriginalSoundApi api = OriginalSoundApiHolder.INSTANCE;
                FeatureLog.debug("OriginalSoundApi", message);
                return;
            }
            default: {
                OriginalSoundApi api = OriginalSoundApiHolder.INSTANCE;
                FeatureLog.debug("OriginalSoundApi", message);
                return;
            }
        }
    }

    /**
     * Ids 7 and 8 check only supported; every other id also requires enabled.
     */
    public final boolean isEnabledFor(EditPhoneClickListener editPhoneClickListener) {
        switch (this.id) {
            case 7: {
                return editPhoneClickListener.supported;
            }
            case 8: {
                return editPhoneClickListener.supported;
            }
            default: {
                return editPhoneClickListener.enabled && editPhoneClickListener.supported;
            }
        }
    }

    /**
     * Both branches load the library the same way.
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

    @Override
    public final void onBleResult(BluetoothDevice bluetoothDevice, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data) {
        BluetoothOperationImpl.a(bluetoothDevice, serviceUuid, characteristicUuid, success, data);
    }

    /**
     * Id 19 reports a file read start; every other id reports an LRC read start.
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
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public final void release() {
    }
}
