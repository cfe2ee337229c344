/*
 * Holds several unrelated roles in one class. The `kind` field, set by each constructor, picks the
 * role, and `first` and `second` hold that role's state. The roles are: reading Camera2 capture
 * metadata, tracking camera use-case attach state by name, keeping a file with a ".bak" backup,
 * releasing reference-counted key locks, searching an MPEG program stream for a timestamp, ZXing
 * bit-matrix geometry, Glide fetch callbacks, location-listener registration over a binder, and
 * window-inset forwarding. Each method casts `first` and `second` to the types its own role
 * stores. A method called on an instance built for another kind therefore fails with
 * ClassCastException.
 */
package app.camera;

import android.app.AlertDialog;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.v0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.MutableLiveData;

import app.common.ActivityUtils;

import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.LocationRequest;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import loading.LiveDataObserver;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import app.audio2.LrcReadStartMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import locations.EditPhoneBinding;

import session.DialogCallback2;
import session.ExecutorCaptureCallback;

import androidx.core.util.Pools;


import com.google.android.exoplayer2.util.Util;
import media.PacketBuffer;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import java.io.FileOutputStream;

import bindings.EqItemBinding;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.SessionConfig;
import com.google.zxing.Binarizer;
import androidx.camera.core.impl.TagBundle;
import cameracore.EditPhoneClickListener;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.CameraStateRegistry;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import app.toast.ToastUtils;

import logging.NetworkUtil;

public class ObserverCallback implements cameracore.CaptureMetadata, futures.ResultCallback,
        com.bumptech.glide.load.data.d_2, formatting.ValueFormatter,
        extractor.TimestampSeeker, tasks.CompletionListener,
        remote.RemoteCall, OnApplyWindowInsetsListener,
        com.google.gson.internal.ObjectConstructor
{

    /**
     * Stores both objects exactly as given under an explicit kind. The CaptureResult constructor
     * calls this with kind 1, so `first` is the tag bundle and `second` the capture result.
     */
    public ObserverCallback(Object objectA, int deviceId, Object objectB) {
        this.kind = deviceId;
        this.first = objectA;
        this.second = objectB;
    }

    /**
     * Primary state of the current role; its runtime type depends on `kind`, and some constructors
     * leave it null.
     */
    public Object first;
    // Selects which of the merged roles this instance plays.
    public int kind;
    /**
     * Secondary state of the current role; its runtime type depends on `kind`, and some
     * constructors leave it null.
     */
    public Object second;

    /**
     * Kind 15 sets up an ordered list of names plus a map from each name to its list; getOrAddList
     * and getAssignableValues use these. Kind 20 creates a byte buffer with a 512-byte initial
     * capacity and a DataOutputStream that writes into it, so bytes written through `second` build
     * up in `first`. Any other kind creates the lock map and lock pool that releaseLock uses.
     */
    public ObserverCallback(int deviceId) {
        this.kind = deviceId;
        switch (deviceId) {
            case 15:
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
            case 20:
                this.first = new ByteArrayOutputStream(512);
                this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                return;
            default:
                this.first = new HashMap();
                this.second = new pools.SharedPool(4);
        }
    }

    /**
     * Writes the low 32 bits of v in big-endian order, one byte at a time. For v = 0x01020304 the
     * bytes are 01 02 03 04. Higher bits are dropped, so v = 0x100000001 writes 00 00 00 01.
     */
    public static void writeUint32(DataOutputStream out, long v) throws IOException {
        out.writeByte((int) ((v >>> 24) & 0xFF));
        out.writeByte((int) ((v >>> 16) & 0xFF));
        out.writeByte((int) ((v >>> 8) & 0xFF));
        out.writeByte((int) (v & 0xFF));
    }

    /**
     * Decodes through ImageDecoder, with a header listener built from the target size, downsample
     * setting and options. Any result that is not an AnimatedImageDrawable, such as a still image,
     * is rejected with an IOException rather than returned.
     */
    public static drawables.DrawableResource decodeAnimatedImage(ImageDecoder.Source source, int targetSize, int downsample, com.bumptech.glide.load.Options decodeFormat) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(targetSize, downsample, decodeFormat));
        if (!(decoded instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        AnimatedImageDrawable inputSource = (AnimatedImageDrawable) decoded;
        return new drawables.DrawableResource(2, inputSource);
    }

    /**
     * Checks the point against the bit matrix in `first`. x may be anywhere from 0 to width−1
     * inclusive, but y must be strictly above 0. In a 10×10 matrix, (0,5) and (9,9) are inside,
     * while (5,0) and (10,3) are outside.
     */
    public final boolean isInsideBounds(ResultPoint parserOptions) {
        float point = parserOptions.getX();
        if (point >= 0.0f) {
            BitMatrix outputBuilder = (BitMatrix) this.first;
            if (point <= outputBuilder.getWidth() - 1) {
                float line = parserOptions.getY();
                if (line > 0.0f && line <= outputBuilder.getHeight() - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void release(Throwable th2) {
        // Kind 4 closes `first` as an AutoCloseable. Every other kind requires the main thread,
        // disposes `first` and the binding's resource, then nulls that field. Any Throwable,
        // including the checked Exception from close(), leaves through rethrowUnchecked without
        // being wrapped.
        try {
            switch (this.kind) {
                case 4:
                    ((AutoCloseable) this.first).close();
                    break;
                default:
                    ToastUtils.checkMainThread();
                    app.core3.LogUtil2.dispose(this.first);
                    EqItemBinding equalizerManager = (EqItemBinding) this.second;
                    app.core3.LogUtil2.dispose(equalizerManager.resource);
                    equalizerManager.resource = null;
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
        return;
    }

    /**
     * Only names already tracked are updated; unknown names are ignored. The new entry copies the
     * old entry's attached and active flags, so swapping configs never changes attach state.
     */
    public final void updateUseCase(String str, SessionConfig sessionConfig, UseCaseConfig type) {
        if (!((Map) this.second).containsKey(str)) {
            return;
        }
        EditPhoneClickListener newUseCaseInfo = new EditPhoneClickListener(sessionConfig, type);
        newUseCaseInfo.attached = ((EditPhoneClickListener) ((Map) this.second).get(str)).attached;
        newUseCaseInfo.active = ((EditPhoneClickListener) ((Map) this.second).get(str)).active;
        ((Map) this.second).put(str, newUseCaseInfo);
    }

    @Override
    public final TagBundle getSessionConfig() {
        // For kind 1 this is the empty bundle supplied by the CaptureResult constructor.
        return (TagBundle) this.first;
    }

    @Override
    public final CaptureResult getCaptureResult() {
        return (CaptureResult) this.second;
    }

    @Override
    public final AwbState getAwbState() {
        // Maps the Camera2 AWB states 0–3 (inactive, searching, converged, locked) to the CameraX
        // enum. A missing key gives UNKNOWN silently; any other value is logged and also gives
        // UNKNOWN.
        Integer num = ((CaptureResult) this.second).get(CaptureResult.CONTROL_AWB_STATE);
        if (num == null) {
            return AwbState.UNKNOWN;
        }
        int intValue = num.intValue();
        if (intValue == 0) {
            return AwbState.INACTIVE;
        }
        if (intValue == 1) {
            return AwbState.METERING;
        }
        if (intValue == 2) {
            return AwbState.CONVERGED;
        }
        if (intValue == 3) {
            return AwbState.LOCKED;
        }
        NetworkUtil.warn("C2CameraCaptureResult", "Undefined awb state: " + num);
        return AwbState.UNKNOWN;
    }

    @Override
    public final AeState getAeState() {
        // Camera2 AE states 1 (searching) and 5 (precapture) both become SEARCHING. 0, 2, 3 and 4
        // map one-to-one. Missing values give UNKNOWN silently, and unexpected values are logged
        // first.
        Integer num = ((CaptureResult) this.second).get(CaptureResult.CONTROL_AE_STATE);
        if (num == null) {
            return AeState.UNKNOWN;
        }
        int intValue = num.intValue();
        if (intValue == 0) {
            return AeState.INACTIVE;
        }
        if (intValue == 1 || intValue == 5) {
            return AeState.SEARCHING;
        }
        if (intValue == 2) {
            return AeState.CONVERGED;
        }
        if (intValue == 3) {
            return AeState.LOCKED;
        }
        if (intValue == 4) {
            return AeState.FLASH_REQUIRED;
        }
        NetworkUtil.warn("C2CameraCaptureResult", "Undefined ae state: " + num);
        return AeState.UNKNOWN;
    }

    /**
     * Collapses the Camera2 AF mode into an int code. A missing key gives 1. AUTO(1) and MACRO(2)
     * give 3. CONTINUOUS_VIDEO(3) and CONTINUOUS_PICTURE(4) give 4. EDOF(5) and OFF(0) both give
     * 2. Anything else is logged and gives 1.
     */
    public final int getAfMode() {
        Integer num = ((CaptureResult) this.second).get(CaptureResult.CONTROL_AF_MODE);
        if (num == null) {
            return 1;
        }
        switch (num) {
            case 1:
            case 2:
                return 3;
            case 3:
            case 4:
                return 4;
            case 5:
                return 2;
            case 0:
                return 2;
            default:
                NetworkUtil.warn("C2CameraCaptureResult", "Undefined af mode: " + num);
                return 1;
        }
    }

    @Override
    public final AfState getAfState() {
        // Passive scan (1) and active scan (3) both become SCANNING. The focused and unfocused
        // states 2, 4, 5 and 6 each keep their own enum value. Missing or unknown values give
        // UNKNOWN, and only the unknown ones are logged.
        Integer num = ((CaptureResult) this.second).get(CaptureResult.CONTROL_AF_STATE);
        if (num == null) {
            return AfState.UNKNOWN;
        }
        switch (num) {
            case 0:
                return AfState.INACTIVE;
            case 1:
            case 3:
                return AfState.SCANNING;
            case 2:
                return AfState.PASSIVE_FOCUSED;
            case 4:
                return AfState.LOCKED_FOCUSED;
            case 5:
                return AfState.LOCKED_NOT_FOCUSED;
            case 6:
                return AfState.PASSIVE_NOT_FOCUSED;
            default:
                NetworkUtil.warn("C2CameraCaptureResult", "Undefined af state: " + num);
                return AfState.UNKNOWN;
        }
    }

    @Override
    public final long getSensorTimestamp() {
        // Returns −1 when the result carries no sensor timestamp, so callers must treat negative
        // values as absent.
        Long l = ((CaptureResult) this.second).get(CaptureResult.SENSOR_TIMESTAMP);
        return l == null ? -1L : l;
    }

    /**
     * Clears only the active flag. The entry is dropped from the map only if it is also not
     * attached, so an attached but inactive use case stays tracked. Unknown names do nothing.
     */
    public final void detachUseCase(String str) {
        if (!((Map) this.second).containsKey(str)) {
            return;
        }
        EditPhoneClickListener useCase = (EditPhoneClickListener) ((Map) this.second).get(str);
        useCase.active = false;
        if (!useCase.attached) {
            ((Map) this.second).remove(str);
        }
    }

    /**
     * Untracked names count as not attached.
     */
    public final boolean isAttached(String str) {
        if (!((Map) this.second).containsKey(str)) {
            return false;
        }
        return ((EditPhoneClickListener) ((Map) this.second).get(str)).attached;
    }

    /**
     * Kind 2. The live data starts with a StateEvent of code 5. Because postValue is used, the
     * value is set later on the main thread, not during construction.
     */
    public ObserverCallback(CameraStateRegistry registry) {
        this.kind = 2;
        this.first = registry;
        MutableLiveData stateData = new MutableLiveData();
        this.second = stateData;
        stateData.postValue(new surface.StateEvent(5, null));
    }

    @Override
    public final void requestLocationUpdates(Object client, Object result) {
        tasks.TaskSource taskSource = (tasks.TaskSource) result;
        locations.LocationClient locationClient = (locations.LocationClient) client;
        com.bumptech.glide.l_2 holder = (com.bumptech.glide.l_2) this.first;
        LocationRequest request = (LocationRequest) this.second;
        locationClient.getClass();
        remote.ListenerRecord record;
        // The holder's record can be swapped by another call, as the reuse branch below does, so
        // it is read under the holder's lock.
        synchronized (holder) {
            record = (remote.ListenerRecord) holder.c;
        }
        remote.ListenerKey key = record.key;
        Objects.requireNonNull(key);
        boolean supported = locationClient.supportsFeature(NetworkUtil.locationFeature);
        // Lookup, replacement and the binder transaction all happen under the listeners lock, so
        // two calls for the same key cannot interleave.
        synchronized (locationClient.listeners) {
            locations.LocationListenerStub existing = (locations.LocationListenerStub) locationClient.listeners.getOrDefault(key, null);
            locations.LocationListenerStub listener;
            // Example: with no stub stored for the key, a new stub is always created and stored.
            // With a stored stub and no feature support, the stored stub is kept and `existing` is
            // set to null.
            if (existing == null || supported) {
                listener = new locations.LocationListenerStub(holder);
                locationClient.listeners.put(key, listener);
            } else {
                com.bumptech.glide.l_2 existingHolder = existing.holder;
                synchronized (existingHolder) {
                    remote.ListenerRecord current = (remote.ListenerRecord) existingHolder.c;
                    // The old record's listener and key are cleared before the holder points at
                    // the new record, so the replaced record no longer refers to this
                    // registration.
                    if (current != record) {
                        current.listener = null;
                        current.key = null;
                        existingHolder.c = record;
                    }
                    listener = existing;
                    existing = null;
                }
            }
            // In the feature path, `existing` is still the stub that was replaced, or null, and it
            // is passed alongside the new listener in the registration.
            if (supported) {
                binder.BaseProxy proxy = (EditPhoneBinding) locationClient.getService();
                String str = key.toTag();
                zzee registration = new zzee(2, existing == null ? null : existing, listener, null, str);
                locations.StatusCallback statusCallback = new locations.StatusCallback(null, taskSource);
                Parcel parcel = proxy.obtainParcel();
                locations.ParcelWriter.writeParcelable(parcel, registration);
                locations.ParcelWriter.writeParcelable(parcel, request);
                parcel.writeStrongBinder(statusCallback);
                proxy.transact(parcel, 88);
            } else {
                binder.BaseProxy proxy = (EditPhoneBinding) locationClient.getService();
                zzeg requestInternal = new zzeg(request, null, false, false, false, false, Long.MAX_VALUE);
                locations.UpdatesCallback updatesCallback = new locations.UpdatesCallback(taskSource, listener);
                String str = key.toTag();
                zzei update = new zzei(1, requestInternal, null, listener, null, updatesCallback, str);
                Parcel parcel = proxy.obtainParcel();
                locations.ParcelWriter.writeParcelable(parcel, update);
                proxy.transact(parcel, 59);
            }
        }
    }

    @Override
    public final void removeListener(tasks.PendingTask task) {
        ((registry.ListenerRegistry) this.second).listeners.remove((tasks.TaskSource) this.first);
    }

    @Override
    public final boolean equals(Object obj) {
        // Kind 10 behaves as a value pair: it equals any androidx Pair whose components are equal,
        // with nulls matching nulls. All other kinds keep identity equality.
        switch (this.kind) {
            case 10:
                if (!(obj instanceof androidx.core.util.Pair)) {
                    return false;
                }
                androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
                return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        // Kind 10 hashes as the XOR of the component hashes, counting null as 0, so it agrees with
        // equals. For hashes 6 and 3 the result is 5.
        switch (this.kind) {
            case 10:
                int hash = this.first == null ? 0 : this.first.hashCode();
                return hash ^ (this.second == null ? 0 : this.second.hashCode());
            default:
                return super.hashCode();
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise the left value's equals decides.
     */
    private boolean objectsEqual(Object o2, Object o22) {
        return o2 == o22 || (o2 != null && o2.equals(o22));
    }

    @Override
    public final String toString() {
        // Kind 10 prints "Pair{a b}". Kind 28 prints the binarized matrix, which also caches it in
        // `second`, and returns an empty string when binarization throws NotFoundException.
        switch (this.kind) {
            case 10:
                return "Pair{" + this.first + " " + this.second + "}";
            default:
                if (this.kind != 28) {
                    return super.toString();
                }
                try {
                    if (false) {
                        throw (NotFoundException) null;
                    }
                    return getOrCreateParams().toString();
                } catch (NotFoundException e) {
                    return "";
                }
        }
    }

    @Override
    public final String formatValue(Object obj) {
        // Kind 16 delegates to the label table. Other kinds pad values below 10 with a leading
        // zero: 7 becomes "07", while 12 and 100 are unchanged.
        switch (this.kind) {
            case 16:
                return ((labels.ValueLabels) this.first).label((Integer) obj);
            default:
                int intValue = ((Integer) obj).intValue();
                ((pools.SharedPool) ((labels.TwoDigitFormatter) this.first)).getClass();
                return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
        }
    }

    @Override
    public final void flushBuffer() {
        // Rewraps the packet buffer around the shared zero-length array, so its limit becomes 0
        // and it stops referencing the larger search data.
        PacketBuffer buffer = (PacketBuffer) this.second;
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        buffer.getClass();
        buffer.wrap(empty.length, empty);
    }

    @Override
    public final Object construct() {
        // Never returns an object; every call throws JsonIOException with the message stored in
        // `first`.
        throw new com.google.gson.JsonIOException((String) this.first);
    }

    @Override
    public final void c(Exception exc) {
        // Failures are forwarded only while the load this callback was made for (`first`) is still
        // the observer's current load. Callbacks from an older, replaced load are dropped.
        boolean isCurrentLoad = ((LiveDataObserver) this.second).loadData != null && ((LiveDataObserver) this.second).loadData == this.first;
        if (isCurrentLoad) {
            ((LiveDataObserver) this.second).callback.onFetchFailed(((LiveDataObserver) this.second).originalKey, exc, ((LiveDataObserver) this.second).loadData.fetcher, ((LiveDataObserver) this.second).loadData.fetcher.getDataSource());
        }
    }

    @Override
    public final void g(Object obj) {
        LiveDataObserver observer = (LiveDataObserver) this.second;
        ModelLoader.LoadData loadData = (ModelLoader.LoadData) this.first;
        // Results from a load that is no longer current are ignored, the same way as in the
        // failure callback.
        boolean isCurrentLoad = observer.loadData != null && observer.loadData == loadData;
        if (isCurrentLoad) {
            LiveDataObserver current = (LiveDataObserver) this.second;
            ModelLoader.LoadData currentLoad = (ModelLoader.LoadData) this.first;
            DiskCacheStrategy strategy = current.helper.cacheStrategy;
            // Non-null data whose source the cache strategy accepts is stored in dataToCache, and
            // the job is rescheduled so caching happens on a later pass. Null data, or data the
            // strategy will not cache, goes straight to onFetchReady under the source key.
            if (obj != null && strategy.isDataCacheable(currentLoad.fetcher.getDataSource())) {
                current.dataToCache = obj;
                current.callback.reschedule();
            } else {
                current.callback.onFetchReady(currentLoad.sourceKey, obj, currentLoad.fetcher, currentLoad.fetcher.getDataSource(), current.originalKey);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Every kind ignores the result value.
        switch (this.kind) {
            case 4:
                Void ignored = (Void) obj;
                return;
            default:
                Void result = (Void) obj;
                return;
        }
    }

    /**
     * Kind 25. A lower bound above the upper bound throws IllegalArgumentException; equal bounds
     * are allowed.
     */
    public ObserverCallback(ranges.Bound lower, ranges.Bound upper) {
        this.kind = 25;
        androidx.core.util.Preconditions.checkArgument(lower.value <= upper.value);
        this.first = lower;
        this.second = upper;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // A fresh copy of the stored padding is passed on each dispatch, so the listener can
        // change it without altering the starting padding used by later dispatches.
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener listener = (com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener) this.first;
        com.google.android.material.internal.ViewUtils.RelativePadding padding = new com.google.android.material.internal.ViewUtils.RelativePadding((com.google.android.material.internal.ViewUtils.RelativePadding) this.second);
        return listener.onApplyWindowInsets(view, windowInsets, padding);
    }

    /**
     * Kind 7. `first` is the camera id used in log output. The LinkedHashMap keeps use cases in
     * insertion order, so listings come out in the order names were added.
     */
    public ObserverCallback(String str) {
        this.kind = 7;
        this.second = new LinkedHashMap();
        this.first = str;
    }

    public final void postAction(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
        synchronized (counters) {
        }
        // Without a handler the counters are not dispatched at all.
        if (((Handler) this.first) != null) {
            ((Handler) this.first).post(new widgets.DispatchTask(this, counters, 0));
        }
    }

    /**
     * Kind 21. The backup path is the base path plus ".bak"; for example "/data/x.db" pairs with
     * "/data/x.db.bak".
     */
    public ObserverCallback(File file) {
        this.kind = 21;
        this.first = file;
        this.second = new File(String.valueOf(file.getPath()).concat(".bak"));
    }

    /**
     * True when either file exists, because openRestoredStream can recover the base file from the
     * backup alone.
     */
    public final boolean hasBackupFile() {
        return ((File) this.first).exists() || ((File) this.second).exists();
    }

    /**
     * Returns the point 1/(i+1) of the way from the first point toward the target. With i = 1,
     * (0,0) to (4,2) gives the midpoint (2,1). With i = 0 the result is the target itself.
     */
    public static ResultPoint interpolatePoint(ResultPoint parserOptions, ResultPoint target, int i) {
        float f = i + 1;
        float startX = parserOptions.getX();
        float f2 = target.getX();
        float startY = parserOptions.getY();
        float f3 = target.getY();
        return new ResultPoint(startX + ((f2 - startX) / f), startY + ((f3 - startY) / f));
    }

    /**
     * Moves the point one unit away from the reference (f5, f6) on each axis. A coordinate equal
     * to the reference moves +1. Example: (3,3) with reference (5,1) becomes (2,4).
     */
    public static ResultPoint extendAwayFrom(ResultPoint point, float f5, float f6) {
        return new ResultPoint(point.getX() < f5 ? point.getX() - 1.0f : point.getX() + 1.0f, point.getY() < f6 ? point.getY() - 1.0f : point.getY() + 1.0f);
    }

    // Walks the line between the two points and counts how often the bit value changes along it.
    public final int countLineCrossings(ResultPoint parserOptions, ResultPoint target) {
        int fromX = (int) parserOptions.getX();
        int fromY = (int) parserOptions.getY();
        int toX = (int) target.getX();
        // Only the end y is clamped to the last row. The x values and the start point are used
        // unchanged, so they must already lie inside the matrix.
        int toY = Math.min(((BitMatrix) this.first).getHeight() - 1, (int) target.getY());
        // For steep lines the axes are swapped, so the loop always steps along the longer axis and
        // samples one cell per step.
        int steep = Math.abs(toY - fromY) > Math.abs(toX - fromX) ? 1 : 0;
        if (steep != 0) {
            int i = fromX;
            fromX = fromY;
            fromY = i;
            int i2 = toX;
            toX = toY;
            toY = i2;
        }
        int dx = Math.abs(toX - fromX);
        // Starting the error at −dx/2 centres the rounding. Example from (0,0) to (4,1): the cells
        // sampled are (0,0), (1,0), (2,0) and (3,1); y steps up once the error rises above 0 at x
        // = 2.
        int error = -(dx / 2);
        int dy = Math.abs(toY - fromY);
        int xStep = fromX < toX ? 1 : -1;
        int yStep = fromY < toY ? 1 : -1;
        int transitions = 0;
        // The coordinates are swapped back for steep lines, so the matrix is always read as (x,
        // y).
        boolean previous = ((BitMatrix) this.first).get(steep != 0 ? fromY : fromX, steep != 0 ? fromX : fromY);
        // The end cell itself is never sampled, because the loop stops once x reaches its end
        // value.
        while (fromX != toX) {
            boolean current = ((BitMatrix) this.first).get(steep != 0 ? fromY : fromX, steep != 0 ? fromX : fromY);
            if (current != previous) {
                transitions++;
                previous = current;
            }
            error += dy;
            if (error > 0) {
                // Stops early rather than stepping the minor axis past its end value.
                if (fromY == toY) {
                    break;
                }
                fromY += yStep;
                error -= dx;
            }
            fromX += xStep;
        }
        return transitions;
    }

    /**
     * Binarizes once and caches the matrix in `second`. If NotFoundException is thrown, `second`
     * stays null and the next call tries again.
     */
    public final BitMatrix getOrCreateParams() throws NotFoundException {
        if ((BitMatrix) this.second == null) {
            this.second = ((Binarizer) this.first).getBlackMatrix();
        }
        return (BitMatrix) this.second;
    }

    /**
     * Kind 29. The white-rectangle detector is built at once, so a NotFoundException from its
     * constructor leaves this constructor.
     */
    public ObserverCallback(BitMatrix grid) throws NotFoundException {
        kind = 29;
        first = grid;
        second = new com.google.zxing.common.detector.WhiteRectangleDetector(grid);
    }

    public ObserverCallback(CameraCaptureSession captureSession, DialogCallback2 callbackHandler) {
        this.kind = 3;
        // Calling getClass makes a null session fail here with NullPointerException.
        captureSession.getClass();
        this.first = captureSession;
        this.second = callbackHandler;
    }

    /**
     * The callback is wrapped so that its events run on the given executor. The session still gets
     * the handler held in `second`. The session's sequence id is returned.
     */
    public int setRepeatingRequest2(CaptureRequest captureRequest, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return ((CameraCaptureSession) this.first).setRepeatingRequest(captureRequest, new ExecutorCaptureCallback(executor, captureCallback), ((DialogCallback2) this.second).handler);
    }

    /**
     * Same wrapping as the repeating request, applied to a burst of requests.
     */
    public int captureBurst2(ArrayList arrayList, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        return ((CameraCaptureSession) this.first).captureBurst(arrayList, new ExecutorCaptureCallback(executor, callback), ((DialogCallback2) this.second).handler);
    }

    public final FileInputStream openRestoredStream() throws FileNotFoundException {
        // A backup that still exists is treated as the last good copy: the base file is deleted
        // and the backup is renamed over it before reading.
        if (((File) this.second).exists()) {
            ((File) this.first).delete();
            ((File) this.second).renameTo((File) this.first);
        }
        return new FileInputStream((File) this.first);
    }

    /**
     * Holder counts change under this instance's monitor. Example: holders 2 becomes 1 and the
     * lock stays mapped; holders 1 becomes 0, the lock is removed, checked to be the same object,
     * and returned to the pool if the pool holds fewer than 10. A name with no lock fails the null
     * check, and a lock with no holders throws IllegalStateException.
     */
    public final void releaseLock(String str) {
        locks.KeyLock keyLock;
        synchronized (this) {
            locks.KeyLock found = (locks.KeyLock) ((Map) this.first).get(str);
            com.bumptech.glide.util.Preconditions.checkNotNull(found);
            keyLock = found;
            if (keyLock.holders >= 1) {
                int i = keyLock.holders - 1;
                keyLock.holders = i;
                if (i == 0) {
                    locks.KeyLock removed = (locks.KeyLock) ((Map) this.first).remove(str);
                    if (!removed.equals(keyLock)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock + ", but actually removed: " + removed + ", safeKey: " + str);
                    }
                    pools.SharedPool pool = (pools.SharedPool) this.second;
                    synchronized (((Queue) pool.queue)) {
                        if (((Queue) pool.queue).size() < 10) {
                            ((Queue) pool.queue).offer(removed);
                        }
                    }
                }
            } else {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + keyLock.holders);
            }
        }
        // The underlying lock is released after leaving the monitor, so this instance's monitor is
        // never held while unlocking.
        keyLock.lock.unlock();
    }

    // Keeps the current file as a backup before opening it for writing.
    public final FileOutputStream openAtomicFile() throws IOException {
        // If a backup already exists, the current file may be a half-finished write, so it is
        // deleted and the backup is kept. Otherwise the current file becomes the backup. A failed
        // rename is only logged, and opening continues.
        if (((File) this.first).exists()) {
            if (((File) this.second).exists()) {
                ((File) this.first).delete();
            } else if (!((File) this.first).renameTo((File) this.second)) {
                String valueOf = String.valueOf((File) this.first);
                String valueOf2 = String.valueOf((File) this.second);
                Log.w("AtomicFile", new StringBuilder(valueOf2.length() + valueOf.length() + 37).append("Couldn't rename file ").append(valueOf).append(" to backup file ").append(valueOf2).toString());
            }
        }
        // If opening fails, the parent directories are created and opening is retried once. When
        // there is no parent, or mkdirs returns false (which includes a parent that already
        // exists), an IOException wraps the original error.
        try {
            return new FileOutputStream((File) this.first);
        } catch (FileNotFoundException e) {
            File parentFile = ((File) this.first).getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                String valueOf3 = String.valueOf((File) this.first);
                throw new IOException(new StringBuilder(valueOf3.length() + 16).append("Couldn't create ").append(valueOf3).toString(), e);
            }
            try {
                return new FileOutputStream((File) this.first);
            } catch (FileNotFoundException e2) {
                String valueOf4 = String.valueOf((File) this.first);
                throw new IOException(new StringBuilder(valueOf4.length() + 16).append("Couldn't create ").append(valueOf4).toString(), e2);
            }
        }
    }

    public final void fail() {
        ((remote.RemoteHandler) ((android.support.v4.media.g_2) this.second).c).getClass();
        throw null;
    }

    /**
     * Adds the session config of every attached entry to a validating builder, in map order, and
     * logs their names with the camera id held in `first`.
     */
    public final SessionConfig.ValidatingBuilder getActiveUseCases() {
        SessionConfig.ValidatingBuilder builder = new SessionConfig.ValidatingBuilder();
        ArrayList attachedNames = new ArrayList();
        for (Map.Entry<String, EditPhoneClickListener> entry : ((Map<String, EditPhoneClickListener>) this.second).entrySet()) {
            EditPhoneClickListener useCase = (EditPhoneClickListener) entry.getValue();
            if (useCase.attached) {
                builder.add(useCase.sessionConfig);
                attachedNames.add(entry.getKey());
            }
        }
        NetworkUtil.debug("UseCaseAttachState", "All use case: " + attachedNames + " for camera: " + ((String) this.first));
        return builder;
    }

    /**
     * Gathers the session configs of every entry that the filter accepts, in map order.
     */
    public final ArrayList filterValues(LrcReadStartMessage filter) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<?, EditPhoneClickListener> entry : ((Map<?, EditPhoneClickListener>) this.second).entrySet()) {
            if (filter.matches(entry.getValue())) {
                arrayList.add(entry.getValue().sessionConfig);
            }
        }
        return arrayList;
    }

    public final Collection getActiveUseCaseNames() {
        // Filter variant 8 selects the entries, and their use-case configs are returned as an
        // unmodifiable collection.
        LrcReadStartMessage filter = new LrcReadStartMessage(8);
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, EditPhoneClickListener> entry : ((Map<String, EditPhoneClickListener>) this.second).entrySet()) {
            if (filter.matches(entry.getValue())) {
                arrayList.add(entry.getValue().useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    public final Collection getAllValues() {
        // Filter variant 7 selects the entries; their session configs are returned in an
        // unmodifiable wrapper.
        return Collections.unmodifiableCollection(filterValues(new LrcReadStartMessage(7)));
    }

    /**
     * Each name is recorded once in the ordered list, and its mutable list is created on first
     * use. Repeat calls return the same list instance.
     */
    public final synchronized List getOrAddList(String str) {
        if (!((List) this.first).contains(str)) {
            ((List) this.first).add(str);
        }
        List arrayList = (List) ((Map) this.second).get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
            ((Map) this.second).put(str, arrayList);
        }
        return arrayList;
    }

    /**
     * Walks the names in the order they were first added and keeps each mapping whose source type
     * is a supertype of modelClass and whose target is a subtype of assignableValues. Duplicate
     * targets are dropped, so the first occurrence decides the order. Example: an Object→String
     * mapping with an Integer model and CharSequence wanted adds String.
     */
    public final synchronized ArrayList getAssignableValues(Class modelClass, Class assignableValues) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (List<String>) this.first) {
            List<registries.TypeMapping> list = (List) ((Map) this.second).get(str);
            if (list != null) {
                for (registries.TypeMapping mapping : list) {
                    if (mapping.sourceClass.isAssignableFrom(modelClass) && assignableValues.isAssignableFrom(mapping.targetClass) && !arrayList.contains(mapping.targetClass)) {
                        arrayList.add(mapping.targetClass);
                    }
                }
            }
        }
        return arrayList;
    }

    // Scans the peeked bytes start code by start code for the position of the target timestamp.
    @Override
    public final v0_2 searchTimestamp(extractor.InputReader input, long targetTimestamp) throws EOFException, InterruptedIOException, registry.ReadException, decoder.DecodeException, upstream.SourceException {
        long startPosition = input.getPosition();
        // Peeks at most 20000 bytes from the current position, so the input is not consumed.
        // Example: at position 1000 of a 5000-byte input, 4000 bytes are searched.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
        ((PacketBuffer) this.second).reset(bytesToSearch);
        input.peek(0, bytesToSearch, ((PacketBuffer) this.second).data);
        PacketBuffer buffer = (PacketBuffer) this.second;
        int lastPacketEnd = -1;
        int lastTimestampPosition = -1;
        // −9223372036854775807 is the unset-time sentinel, meaning no pack timestamp has been seen
        // yet.
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            int remaining = buffer.limit - buffer.position;
            // At the end of the window, the last timestamp seen is returned with the end of its
            // pack, so the search can continue from there. If no timestamp was seen, the shared
            // no-result value is returned.
            if (remaining < 4) {
                if (lastTimestamp != -9223372036854775807L) {
                    return new v0_2(lastTimestamp, startPosition + lastPacketEnd, -2);
                }
                return v0_2.e;
            }
            // 442 is the MPEG program-stream pack start code 0x000001BA. Anything else slides the
            // window by one byte to resynchronise.
            if (bytes.ByteReader.readInt(buffer.position, buffer.data) != 442) {
                buffer.skip(1);
            } else {
                buffer.skip(4);
                long scr = timestamps.PackHeaderReader.readTimestamp(buffer);
                if (scr != -9223372036854775807L) {
                    long adjusted = ((TimestampAdjuster) this.first).adjustTsTimestamp(scr);
                    // Overshooting the target on the first pack returns that timestamp at the
                    // window start. Later overshoots return the position of the previous pack's
                    // timestamp.
                    if (adjusted > targetTimestamp) {
                        return lastTimestamp == -9223372036854775807L ? new v0_2(adjusted, startPosition, -1) : v0_2.b(startPosition + lastTimestampPosition);
                    }
                    // Adjusted times are in microseconds, so a pack less than 0.1 s before the
                    // target is close enough. Example: target 5,000,000 and pack 4,950,000 gives
                    // 5,050,000, which is above the target, so this position is returned.
                    if (100000 + adjusted > targetTimestamp) {
                        return v0_2.b(startPosition + buffer.position);
                    }
                    lastTimestampPosition = buffer.position;
                    lastTimestamp = adjusted;
                }
                int limit = buffer.limit;
                // After the start code, 10 header bytes remain; the low three bits of the last one
                // give the stuffing length. Any truncated header jumps straight to the end of the
                // window.
                if (limit - buffer.position < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skip(9);
                    int stuffing = buffer.readUnsignedByte() & 7;
                    if (buffer.limit - buffer.position < stuffing) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skip(stuffing);
                        if (buffer.limit - buffer.position >= 4) {
                            // 443 is the optional system header start code 0x000001BB, whose
                            // 16-bit length field is skipped over.
                            if (bytes.ByteReader.readInt(buffer.position, buffer.data) == 443) {
                                buffer.skip(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.limit - buffer.position < headerLength) {
                                    buffer.setPosition(limit);
                                } else {
                                    buffer.skip(headerLength);
                                }
                            }
                            // Skips the PES packets in this pack. The loop stops at the next pack
                            // (442), the program end code (441 = 0x000001B9), any bytes without
                            // the 0x000001 prefix, or the end of the data. Packet lengths are
                            // clamped to the buffer limit.
                            while (true) {
                                int end = buffer.limit;
                                int position = buffer.position;
                                if (end - position < 4) {
                                    break;
                                }
                                int startCode = bytes.ByteReader.readInt(position, buffer.data);
                                if (startCode == 442 || startCode == 441) {
                                    break;
                                }
                                if ((startCode >>> 8) != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.limit - buffer.position < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                } else {
                                    int packetLength = buffer.readUnsignedShort();
                                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                                }
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
                // Marks where this pack ends, so the search can resume there if no better position
                // is found.
                lastPacketEnd = buffer.position;
            }
        }
    }

    /**
     * Because the generic cast is erased, any Throwable, including a checked one, is thrown as it
     * is. The declared return type lets callers write `throw rethrowUnchecked(...)`.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Kind 28. `second` stays null until getOrCreateParams first binarizes.
     */
    public ObserverCallback(Binarizer deviceModel) {
        this.kind = 28;
        if (deviceModel != null) {
            this.first = deviceModel;
            return;
        }
        throw new IllegalArgumentException("Binarizer must be non-null.");
    }

    /**
     * Kind 8 with three values at positions 0, 0.5 and 1.
     */
    public ObserverCallback(int i3, int i5, int i6) {
        this.kind = 8;
        this.first = new int[]{i3, i5, i6};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 8 with two values at positions 0 and 1.
     */
    public ObserverCallback(int i3, int i5) {
        this.kind = 8;
        this.first = new int[]{i3, i5};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * The first list sets the size, so the second must be at least as long. Each element is
     * unboxed, so a null element throws NullPointerException.
     */
    public ObserverCallback(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 8;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i3 = 0; i3 < size; i3++) {
            ((int[]) this.first)[i3] = ((Integer) arrayList.get(i3)).intValue();
            ((float[]) this.second)[i3] = ((Float) arrayList2.get(i3)).floatValue();
        }
    }

    /**
     * Sets up kind 1, the capture-metadata role, with an empty tag bundle.
     */
    public ObserverCallback(CaptureResult captureResult) {
        this(TagBundle.emptyBundle(), 1, captureResult);
    }

    /**
     * Kind 13. The given factory goes in `first`.
     */
    public ObserverCallback(MultiModelLoaderFactory receiver) {
        this.kind = 13;
        this.second = new b0_2(2);
        this.first = receiver;
    }

    /**
     * Wraps the pool in a new MultiModelLoaderFactory and then builds kind 13.
     */
    public ObserverCallback(Pools.Pool modelProvider) {
        this(new MultiModelLoaderFactory(modelProvider));
    }

    /**
     * Kind 9 keeps an identity-based set, so elements are told apart by reference, not by equals.
     * Every other kind builds a DatabaseAdapter that refers back to this instance.
     */
    public ObserverCallback(androidx.room.RoomDatabase database, int i2) {
        this.kind = i2;
        if (i2 != 9) {
            this.first = database;
            this.second = new DatabaseAdapter(this, database, 3);
            return;
        }
        ActivityUtils.checkParameter(database, "database");
        this.first = database;
        Set<Object> newIdentityHashSet = Collections.newSetFromMap(new IdentityHashMap<>());
        ActivityUtils.checkExpression(newIdentityHashSet, "newSetFromMap(IdentityHashMap())");
        this.second = newIdentityHashSet;
    }

    /**
     * Kind 19 pairs the adjuster with its own packet buffer for searchTimestamp.
     */
    public ObserverCallback(TimestampAdjuster adjuster) {
        this.kind = 19;
        this.first = adjuster;
        this.second = new PacketBuffer();
    }

    /**
     * The int argument is ignored.
     */
    public ObserverCallback(TimestampAdjuster adjuster, int i2) {
        this(adjuster);
    }

    /**
     * The argument order is reversed compared with the first constructor: `obj` goes into `second`
     * and `value` into `first`.
     */
    public ObserverCallback(Object obj, Object value, int i3) {
        this.kind = i3;
        this.second = obj;
        this.first = value;
    }

    /**
     * Kind 23. The owner goes in `second` and the dialog in `first`.
     */
    public ObserverCallback(android.support.v4.media.g_2 owner, AlertDialog alertDialog) {
        this.kind = 23;
        this.second = owner;
        this.first = alertDialog;
    }

    /**
     * Kind 18. The handler may be null, and postAction then does nothing.
     */
    public ObserverCallback(Handler handler, AudioRendererEventListener viewerActivity) {
        this.kind = 18;
        this.first = handler;
        this.second = viewerActivity;
    }

    /**
     * Only the kind is set; `first` and `second` stay null.
     */
    public ObserverCallback(int deviceId, Object ignored) {
        this.kind = deviceId;
    }
}
