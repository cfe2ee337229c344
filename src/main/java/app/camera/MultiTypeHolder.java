/*
 * Packs many small helpers into one class: the int kind set by the constructor decides which
 * interface methods mean anything, and the untyped slots primary and secondary hold that helper's
 * collaborators, cast inside each method. Depending on kind it runs Room dependency queries,
 * mirrors a work state into LiveData and a future, keys a bitmap pool by size and config,
 * delegates to an image reader, opens camera capture sessions, creates closed-caption tracks,
 * formats wheel items or builds a name=value description. Methods that read the slots cast them
 * without checks, so calling one meant for another kind can throw ClassCastException.
 */
package app.camera;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.view.Surface;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import com.bumptech.glide.manager.r_2;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.bitmappool.KeyPool;
import app.bitmappool.LruPoolStrategy;
import app.bitmappool.PoolKey;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import okio.Buffer;
import okio.ByteString;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.ApiCompat;
import app.camera2compat.CompatParams;
import app.camera2compat.StateCallbackExecutorWrapper;
import app.cameracore.ClosableResource;
import app.cameracore.ImageCaptureUseCase;
import androidx.camera.core.ImageProxy;
import app.cameracore.ListenerWrapper;
import androidx.camera.core.SurfaceRequest;
import app.capturepipeline.CaptureTask;
import androidx.core.util.Preconditions;
import androidx.work.impl.utils.futures.SettableFuture;
import app.core2.CameraController;
import app.core2.CaptureSession;
import app.core2.StateOrdinals;
import app.core3.LogUtil2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.drawable.CallbackTarget;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import app.encoding.ResourceEncoder;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import app.fontresult.TypefaceResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;
import app.imagereader.BaseKeyPool;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener;
import app.json.JsonEscapes;
import androidx.camera.core.Logger;
import app.mediaformat.PlaybackEventListener;
import app.orientation.OrientationReader;
import app.preview.SurfaceTextureCallback;
import app.preview.TextureViewPreview;
import androidx.camera.camera2.internal.compat.params.OutputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import app.tracks.TrackIdGenerator;
import app.wheelformat.WheelFormatter;
import app.wheelholder.LayoutHolder;
import app.wheelpicker.HourFormatter;
import app.wheelpicker.NumberFormatter;
import androidx.work.Operation.State.FAILURE;
import app.work.Operation;
import androidx.work.Operation.State.SUCCESS;
import androidx.work.Operation.State;

public class MultiTypeHolder implements FutureCallback, ImageReaderProxy, Operation, Encoder, LruPoolStrategy,
        ResourceEncoder, WheelFormatter, OrientationReader, com.google.gson.internal.ObjectConstructor {

    // Selects which of the merged behaviours this instance carries.
    public final int kind;
    /**
     * First collaborator slot, whose type depends on kind: for example the RoomDatabase for kind
     * 0, the MutableLiveData for kind 10 and the CameraDevice for kind 4.
     */
    public Object primary;
    /**
     * Second slot, paired with primary: the SettableFuture for kind 10, the TrackOutput array for
     * kind 22 and the CompatParams for kind 4.
     */
    public Object secondary;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 25 keeps the options and the tile provider read from them when the holder is built.
     */
    public MultiTypeHolder(TileOverlayOptions options) {
        this.kind = 25;
        this.secondary = options;
        this.primary = options.getTileProvider();
    }

    /**
     * Argument order tells this constructor apart from the next one: here the int sits in the
     * middle, and the first argument goes to secondary.
     */
    public MultiTypeHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Here the int comes last and the arguments fill primary and then secondary; of uses this form
     * with the copied names and the okio Options.
     */
    public MultiTypeHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 24 builds a description of target: add appends entries to the list in primary, and
     * toString prints them after the target's simple class name. A null target is rejected at
     * once.
     */
    public MultiTypeHolder(Object target) {
        this.kind = 24;
        Preconditions.checkNotNull(target);
        this.secondary = target;
        this.primary = new ArrayList<>();
    }

    /**
     * Kind 0 serves the dependency queries below; the adapter in secondary is built from this
     * holder and the same database.
     */
    public MultiTypeHolder(RoomDatabase database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new DependencyAdapter(this, database, 0);
    }

    /**
     * Kind 10 starts in IN_PROGRESS. The call has to come after both slots are set, because
     * setState writes to primary.
     */
    public MultiTypeHolder() {
        this.kind = 10;
        this.primary = new MutableLiveData();
        this.secondary = SettableFuture.create();
        setState(Operation.IN_PROGRESS);
    }

    /**
     * Kind 22 sets aside one TrackOutput slot per format, and createTracks fills them by matching
     * index. The list is kept by reference, so it must not shrink afterwards.
     */
    public MultiTypeHolder(List formats) {
        this.kind = 22;
        this.primary = formats;
        this.secondary = new TrackOutput[formats.size()];
    }

    /**
     * Kind 4 wraps a camera device for createCaptureSession, which takes its handler from params.
     */
    public MultiTypeHolder(CameraDevice device, CompatParams params) {
        this.kind = 4;
        Objects.requireNonNull(device);
        this.primary = device;
        this.secondary = params;
    }

    public MultiTypeHolder(r_2 requestManager) {
        this.kind = 6;
        this.primary = requestManager;
    }

    public MultiTypeHolder(Handler handler, PlaybackEventListener listener) {
        this.kind = 23;
        this.primary = handler;
        this.secondary = listener;
    }

    /**
     * Kind 1 wraps the binder in a Messenger so messages can be sent through it, and keeps the
     * extras beside it.
     */
    public MultiTypeHolder(IBinder binder, Bundle extras) {
        this.kind = 1;
        this.primary = new Messenger(binder);
        this.secondary = extras;
    }

    /**
     * Builds kind 11 from field names. Each name is escaped as a JSON string literal between quote
     * bytes (34) in an okio Buffer and then read back as a ByteString. The okio Options goes in
     * secondary and a copy of the names goes in primary.
     */
    public static MultiTypeHolder of(String... names) {
        try {
            // Keeps the IOException handler reachable.
            if (false) {
                throw (IOException) null;
            }
            ByteString[] byteStrings = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                // Copies unchanged runs in one write each and writes replacements only where
                // needed; last marks the start of the pending run.
                for (int j = 0; j < length; j++) {
                    char charAt = name.charAt(j);
                    String replacement;
                    // Below 0x80 the replacement table decides. Above it only U+2028 and U+2029
                    // are escaped, so other non-ASCII characters pass through as UTF-8.
                    if (charAt < '\u0080') {
                        replacement = replacements[charAt];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (charAt == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (charAt != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Flushes the untouched run before this character, then its replacement.
                    // Example: with one escape at j=2 in a five-character name, characters 0-1 are
                    // written, then the replacement, and last becomes 3.
                    if (last < j) {
                        buffer.writeUtf8(name, last, j);
                    }
                    buffer.writeUtf8(replacement);
                    last = j + 1;
                }
                // Copies what follows the last escape; a name with no escapes is written whole
                // here.
                if (last < length) {
                    buffer.writeUtf8(name, last, length);
                }
                buffer.writeByte(34);
                // Drops the leading quote, so each stored ByteString is the escaped name plus the
                // closing quote. readByteString empties the buffer for the next name.
                buffer.readByte();
                byteStrings[i] = buffer.readByteString();
            }
            // The clone keeps later writes to the caller's array out of primary.
            return new MultiTypeHolder((String[]) names.clone(), okio.Options.of(byteStrings), 11);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps each output's surface in list order; the capacity matches the input size.
     */
    public static ArrayList getSurfaces(List outputConfigurations) {
        ArrayList surfaces = new ArrayList<>(outputConfigurations.size());
        for (OutputConfigurationCompat output : (List<OutputConfigurationCompat>) outputConfigurations) {
            surfaces.add(output.getSurface());
        }
        return surfaces;
    }

    /**
     * Throws NullPointerException for a null device, config or state callback, and
     * IllegalArgumentException for missing outputs or executor. A non-empty physical camera id is
     * not rejected and only logs a warning.
     */
    public static void checkPreconditions(CameraDevice device, SessionConfigurationCompat config) {
        Objects.requireNonNull(device);
        Objects.requireNonNull(config);
        SessionConfigurationCompat impl = config;
        Objects.requireNonNull(impl.getStateCallback());
        List outputs = impl.getOutputConfigurations();
        if (outputs == null) {
            throw new IllegalArgumentException("Invalid output configurations");
        }
        if (impl.getExecutor() == null) {
            throw new IllegalArgumentException("Invalid executor");
        }
        String id = device.getId();
        for (OutputConfigurationCompat output : (List<OutputConfigurationCompat>) outputs) {
            String physicalId = output.getPhysicalCameraId();
            if (physicalId != null && !physicalId.isEmpty()) {
                Logger.w("CameraDeviceCompat",
                        "Camera " + id + ": Camera doesn't support physicalCameraId " + physicalId + ". Ignoring.");
            }
        }
    }

    /**
     * Shared by logBitmap and logBitmapSize, so both print width, height and config the same way.
     */
    public static String getBitmapString(int width, int height, Bitmap.Config config) {
        return LogUtil2.concat("[", width, "x", height, "], ").append(config).toString();
    }

    @Override
    public final void onFailure(Throwable error) {
        // Kind 2 ignores the failure and kind 5 closes the resource in primary. Kinds without a
        // case rethrow the error wrapped in IllegalStateException.
        switch (kind) {
            case 2:
                break;
            case 5:
                ((ClosableResource) primary).close();
                break;
            case 7:
                Objects.requireNonNull((CallbackTarget) primary);
                throw null;
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", error);
        }
    }

    public final boolean hasCompletedAllPrerequisites(String workSpecId) {
        // Counts the prerequisites of workSpecId whose workspec state is not 2. COUNT(*)=0 yields
        // 1 when there are none, which turns into true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        // A null id is bound as SQL NULL. work_spec_id=NULL matches no row, so the count is 0 and
        // the method returns true.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        ((RoomDatabase) primary).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) primary, query, false, null);
        try {
            // An empty cursor gives false; getInt(0) reads the 0-or-1 result of the comparison.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws, so the
            // query must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    /**
     * postValue hands every state to the LiveData for later delivery on the main thread. The
     * future completes only for SUCCESS (with that state) or FAILURE (with its throwable), and
     * IN_PROGRESS leaves it pending. A future completes once, so a later result leaves the first
     * in place.
     */
    public final void setState(State state) {
        ((MutableLiveData) primary).postValue(state);
        if (state instanceof SUCCESS) {
            ((SettableFuture) secondary).set((SUCCESS) state);
        } else if (state instanceof FAILURE) {
            FAILURE failure = (FAILURE) state;
            ((SettableFuture) secondary).setException(failure.getThrowable());
        }
    }

    /**
     * With no ArrayPool in secondary, each call allocates a fresh array; otherwise the array comes
     * from the pool.
     */
    public final byte[] obtainByteArray(int size) {
        ArrayPool pool = (ArrayPool) secondary;
        if (pool == null) {
            return new byte[size];
        }
        return (byte[]) pool.get(size, byte[].class);
    }

    public final void handleSuccess() {
        switch (kind) {
            case 2: {
                CameraController controller = (CameraController) secondary;
                // The finished session leaves the controller's releasing set, which
                // areSessionsReleased checks below.
                controller.releasingSessions.remove((CaptureSession) primary);
                int state = StateOrdinals.ordinal(controller.state);
                // Closes the device when the state ordinal is 5 or 7, or 6 with a nonzero
                // errorCode, and no session is still releasing. Example: ordinal 6 with errorCode
                // 0 leaves the device open.
                if ((state == 5 || (state != 6 ? state == 7 : controller.errorCode != 0))
                        && controller.areSessionsReleased()) {
                    CameraDevice device = controller.cameraDevice;
                    if (device != null) {
                        ApiCompat.Api21Impl.close(device);
                        // Clearing the field keeps a later pass from closing the same device
                        // again.
                        controller.cameraDevice = null;
                    }
                }
                return;
            }
            case 5:
                return;
            // Any kind other than 2 and 5 lands here, including kind 7 coming from onSuccess.
            default: {
                ImageCaptureUseCase useCase = (ImageCaptureUseCase) ((CaptureTask) secondary).owner.useCase;
                // getAndSet under the lock reads and clears the locked flash mode in one step. The
                // mode is reapplied only when that value is non-null and differs from the current
                // flash mode.
                synchronized (useCase.lockedFlashMode) {
                    Integer locked = (Integer) useCase.lockedFlashMode.getAndSet(null);
                    if (locked != null && locked.intValue() != useCase.getFlashMode()) {
                        useCase.applyFlashMode();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Status 0 posts the typeface to the callback through the handler; any other status posts the
     * status code instead. Either way the callback runs later from the handler's queue, not inside
     * this call.
     */
    public final void onTypefaceResult(TypefaceResult result) {
        int status = result.status;
        if (status == 0) {
            FontRequestCallback callback = (FontRequestCallback) primary;
            ((Handler) secondary).post(new android.support.v4.media.f_2(this, callback, result.typeface, 1));
        } else {
            FontRequestCallback callback = (FontRequestCallback) primary;
            ((Handler) secondary).post(new android.support.v4.media.f_2(this, callback, status, 2));
        }
    }

    @Override
    public final void put(Bitmap bitmap) {
        // The key comes from the key pool rather than a fresh allocation, and width, height and
        // config together form the map key.
        BaseKeyPool keyPool = (KeyPool) primary;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        PoolKey key = (PoolKey) keyPool.get();
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedLinkedMap) secondary).put(key, bitmap);
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        // Builds the key the same way as put, so the lookup matches on width, height and config.
        PoolKey key = (PoolKey) ((KeyPool) primary).get();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedLinkedMap) secondary).get(key);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        return ((ResourceEncoder) secondary).encode(
                new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) primary), file, options);
    }

    @Override
    public final void close() {
        ((ImageReaderProxy) primary).close();
    }

    @Override
    public final ImageProxy acquireLatestImage() {
        // Returns null when the wrapped reader has no image.
        if (((ImageReaderProxy) primary).acquireLatestImage() != null) {
            LogUtil2.checkNotNull(secondary);
            Preconditions.checkState(false, "Pending request should not be null");
            LogUtil2.checkNotNull(secondary);
            throw null;
        }
        return null;
    }

    @Override
    public final int getHeight() {
        return ((ImageReaderProxy) primary).getHeight();
    }

    @Override
    public final int getWidth() {
        return ((ImageReaderProxy) primary).getWidth();
    }

    @Override
    public final void clearOnImageAvailableListener() {
        ((ImageReaderProxy) primary).clearOnImageAvailableListener();
    }

    @Override
    public final int getImageFormat() {
        return ((ImageReaderProxy) primary).getImageFormat();
    }

    @Override
    public final void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        ((ImageReaderProxy) primary).setOnImageAvailableListener(new ListenerWrapper(this, listener, 1), executor);
    }

    @Override
    public final Surface getSurface() {
        return ((ImageReaderProxy) primary).getSurface();
    }

    @Override
    public final String logBitmapSize(int width, int height, Bitmap.Config config) {
        return getBitmapString(width, height, config);
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    /**
     * Kind 18 delegates to the number formatter. Otherwise, when the layout is in 12-hour mode, hours
     * map to 12-hour form: 0 gives 12, 13 gives 1, and 12 stays 12. Results are zero-padded to two
     * digits, so 15 becomes "03".
     */
    @Override
    public final String formatItem(Object item) {
        switch (kind) {
            case 18:
                return ((NumberFormatter) primary).format((Integer) item);
            default: {
                HourFormatter formatter = (HourFormatter) primary;
                int intValue = (Integer) item;
                if (((TimeWheelLayout) ((LayoutHolder) formatter).layout).isHour12Mode()) {
                    // Midnight becomes 24 first so that the subtraction below yields 12 rather
                    // than 0.
                    if (intValue == 0) {
                        intValue = 24;
                    }
                    if (intValue > 12) {
                        intValue -= 12;
                    }
                }
                return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
            }
        }
    }

    @Override
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        // The finally rewinds the shared buffer even when the parser throws, so the next reader
        // starts at position 0.
        try {
            return parser.getOrientation((ByteBuffer) primary, (ArrayPool) secondary);
        } finally {
            ByteBufferUtil.rewind((ByteBuffer) primary);
        }
    }

    @Override
    public final int getMaxImages() {
        return ((ImageReaderProxy) primary).getMaxImages();
    }

    @Override
    public final void onSuccess(Object result) {
        // Kinds 2, 5 and 7 all go to handleSuccess, where kind 7 takes the flash-mode branch.
        // Every other kind treats the result as a SurfaceRequest outcome.
        switch (kind) {
            case 2:
                handleSuccess();
                return;
            case 5:
                handleSuccess();
                return;
            case 7:
                handleSuccess();
                return;
            default: {
                // A result code of 3 throws before anything is released; other codes go on to
                // release the SurfaceTexture.
                Preconditions.checkState(((SurfaceRequest.Result) result).getResultCode() != 3,
                        "Unexpected result from SurfaceRequest. Surface was provided twice.");
                Logger.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) primary).release();
                TextureViewPreview preview = ((SurfaceTextureCallback) secondary).preview;
                // Clears any detached texture the preview still holds after the release.
                if (preview.detachedSurfaceTexture != null) {
                    preview.detachedSurfaceTexture = null;
                }
                return;
            }
        }
    }

    @Override
    public final String logBitmap(Bitmap bitmap) {
        return getBitmapString(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final ImageProxy acquireNextImage() {
        // Returns null when the wrapped reader has no next image.
        if (((ImageReaderProxy) primary).acquireNextImage() != null) {
            LogUtil2.checkNotNull(secondary);
            Preconditions.checkState(false, "Pending request should not be null");
            LogUtil2.checkNotNull(secondary);
            throw null;
        }
        return null;
    }

    @Override
    public final int getEncodeStrategy(Options options) {
        return ((ResourceEncoder) secondary).getEncodeStrategy(options);
    }

    @Override
    public final Bitmap removeLast() {
        return (Bitmap) ((GroupedLinkedMap) secondary).removeLast();
    }

    @Override
    public final Object construct() {
        // Each call throws JsonIOException with the message in primary, so this constructor never
        // yields an object.
        throw new com.google.gson.JsonIOException((String) primary);
    }

    public final void add(Object value, String name) {
        // String.valueOf turns a null value into the text null. Example: add(5, "w") appends w=5.
        String entry = name + "=" + String.valueOf(value);
        ((List) primary).add(entry);
    }

    @Override
    public final String toString() {
        // Kind 24 example: a target of class Foo after add(1, "a") and add(null, "b") prints
        // Foo{a=1, b=null}. Kind 14 prints the map under an AttributeStrategy header, and other
        // kinds use Object's default.
        switch (kind) {
            case 14:
                return "AttributeStrategy:\n  " + (GroupedLinkedMap) secondary;
            case 24: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) primary).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) primary).get(i));
                    // The separator goes only between entries, so an empty list prints Foo{}.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public final void release() {
        // Drops both references; later methods that read primary or secondary see null.
        primary = null;
        secondary = null;
    }

    /**
     * Checks the config, rejects an input configuration or session type 1, then opens a session
     * through the list-of-surfaces createCaptureSession.
     */
    public void createCaptureSession(SessionConfigurationCompat config) throws CameraAccessExceptionCompat {
        checkPreconditions((CameraDevice) primary, config);
        SessionConfigurationCompat impl = config;
        if (impl.getInputConfiguration() != null) {
            throw new IllegalArgumentException("Reprocessing sessions not supported until API 23");
        }
        if (impl.getSessionType() == 1) {
            throw new IllegalArgumentException("High speed capture sessions not supported until API 23");
        }
        // The state callback is wrapped with the config's executor because the platform call here
        // takes a handler, not an executor.
        StateCallbackExecutorWrapper callback = new StateCallbackExecutorWrapper(impl.getExecutor(), impl.getStateCallback());
        ArrayList surfaces = getSurfaces(impl.getOutputConfigurations());
        CompatParams params = (CompatParams) secondary;
        CameraDevice device = (CameraDevice) primary;
        Handler handler = params.handler;
        try {
            device.createCaptureSession(surfaces, callback, handler);
            return;
        } catch (CameraAccessException e) {
            // Converts the platform exception so callers need to catch only
            // CameraAccessExceptionCompat.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        // For each format a fresh track id is generated and a track opened on the extractor
        // output.
        for (int i = 0; i < ((TrackOutput[]) secondary).length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackOutput output = extractorOutput.track(idGenerator.trackId, 3);
            Format format = (Format) ((List) primary).get(i);
            String mimeType = format.sampleMimeType;
            // Only CEA-608 and CEA-708 mime types pass; anything else throws
            // IllegalArgumentException naming the type.
            boolean isClosedCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mimeTypeText = String.valueOf(mimeType);
            Preconditions.checkArgument(isClosedCaption, mimeTypeText.length() != 0
                    ? "Invalid closed caption mime type provided: ".concat(mimeTypeText)
                    : new String("Invalid closed caption mime type provided: "));
            String formatId = format.id;
            // When the source format has no id, the generator's format id is used instead.
            if (formatId == null) {
                idGenerator.checkInitialized();
                formatId = idGenerator.formatId;
            }
            // The built format copies only id, mime type, selection flags, language, accessibility
            // channel and initialization data.
            Format.Builder builder = new Format.Builder();
            builder.setId(formatId);
            builder.setSampleMimeType(mimeType);
            builder.setSelectionFlags(format.selectionFlags);
            builder.setLanguage(format.language);
            builder.setAccessibilityChannel(format.accessibilityChannel);
            builder.setInitializationData(format.initializationData);
            output.format(builder.build());
            ((TrackOutput[]) secondary)[i] = output;
        }
    }

    public final ArrayList getDependentWorkIds(String workSpecId) {
        // Returns the work_spec_id of each dependency row whose prerequisite is workSpecId, in
        // cursor order. A null argument is bound as NULL, matches nothing and gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        ((RoomDatabase) primary).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) primary, query, false, null);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column becomes a null entry instead of being skipped.
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }
}
