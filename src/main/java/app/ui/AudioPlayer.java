/*
 * Bundles many unrelated helpers into one class: the int kind set by the constructor decides what
 * the four untyped slots first, second, third and fourth hold, and each method casts those slots
 * to the types its own kind stored. The media-player kind drives a MediaPlayer, with a main-looper
 * Handler re-posting a progress runnable. The media-source kinds rewrite the window index and
 * period id of each load or DRM event, then forward it through cached dispatchers. The camera
 * kinds track a zoom crop rectangle and complete a pending future once a capture result reports
 * that crop. The permission kind checks a requested list against manifest and platform rules
 * before asking for it. Each method should be called only on an instance built by the matching
 * constructor, since the casts assume that kind's slot layout.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ManifestApplication;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.b0_2;

import app.audio.FeatureLog;
import app.audio.PlaybackCompletionListener;
import app.audio.PlayerCallback;
import app.audio.PlayerErrorListener;
import app.audio.PlayerSeekListener;
import app.base.DirectExecutor;
import app.base.StringHelper;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import com.google.common.util.concurrent.ListenableFuture;
import app.config.ConfigProvider;
import app.core2.MenuItemView;
import device.DeviceUtils;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import app.toast.ToastUtils;
import app.audio2.HandlerExecutor;
import app.font.GlyphMetadataList;
import app.future.NodeProcessor;
import com.google.common.util.concurrent.FutureCallback;
import app.future.ResultTransform;
import app.handler.MessageCallback;
import app.interceptor.DefaultInterceptor;
import app.launcher.ContextStarter;
import app.manifest.ManifestChecker;
import com.google.android.exoplayer2.source.LoadEventInfo;
import app.media.MaskingTimeline;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import app.media.MediaSourceHolder;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenuItem;
import app.net.DefaultHolder;
import app.net2.TypedWrapper;
import app.network.NetworkUtil;
import permission.PictureInPictureActivity;
import app.permission.PermissionResultCallback;
import app.permission.PermissionChecker;
import permission.LocationPermissionInfo;
import app.permission.PermissionInterceptor;
import app.permission.PermissionNames;
import app.permission.PermissionRequester;
import permission.PermissionUtils;
import permission.NotificationService;
import app.pool.ObjectPool;
import androidx.constraintlayout.core.SolverVariable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.source.ActivityClickListener;
import app.starter.ActivityStarter;
import app.state.SourceState;
import app.task.ProgressRunnable;
import com.google.android.exoplayer2.util.Util;
import camera.config.CaptureConfigBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.DynamicRange;
import camera.core.ErrorWrapper;
import camera.core.ViewHolderFactory;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import camera.output.DialogCallback2;
import androidx.camera.core.processing.SurfaceProcessorInternal;
import camera.output.ImageOutputImpl;
import camera.output.OutputSpec;
import camera.output.SurfaceLinkTask;
import camera.output.SurfaceOutputKey;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.appcompat.widget.ManifestInfo;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.selviro.velbevan.ui.WhiteNoisePreparedListener;
import com.velbevan.audio.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioPlayer implements ChangeCallback, MenuItemView, FutureCallback, MediaSourceEventListener, DrmSessionEventListener, ViewBinding {
    public static AudioPlayer instance;
    /**
     * Shared interceptor created on the first request() that finds no interceptor of its own, then
     * reused by every later instance.
     */
    public static DefaultInterceptor defaultInterceptor;
    /**
     * Cached result of the application-flags test in request(); null until the first request, then
     * reused so the flags are read once per class load.
     */
    public static Boolean debuggable;
    /**
     * Tag chosen by the constructor; switches on it pick the branch (for example 10 against the
     * other media-source kind, or 4 against the media-player release), and it fixes what the four
     * slots hold.
     */
    public int kind;
    /**
     * The four slots are untyped and depend on kind; with kind 23, for example, first is the
     * MediaPlayer, second an optional PlayerCallback, third a main-looper Handler and fourth the
     * progress Runnable.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Stores the values exactly as given; inflate uses this form with kind 21, keeping the
     * ConstraintLayout root in first and the three child views in the other slots.
     */
    public AudioPlayer(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 13 keeps the provider in first and two empty HashMaps in second and third; the provider
     * is passed through ToastUtils.checkNotNull before it is stored.
     */
    public AudioPlayer(ConfigProvider provider) {
        this.kind = 13;
        this.second = new HashMap<>();
        this.third = new HashMap<>();
        ToastUtils.checkNotNull(provider);
        this.first = provider;
    }

    /**
     * Camera zoom kind: first holds the characteristics that the zoom methods read. second (the
     * current crop) and fourth (the crop awaited from a capture result) start null, so
     * getCropRegion returns the full active array until setZoomRatio runs.
     */
    public AudioPlayer(CameraCharacteristicsCompat characteristics) {
        this.kind = 1;
        this.second = null;
        this.fourth = null;
        this.first = characteristics;
    }

    /**
     * Kind 7 sizes the char buffer in second at two chars per metadata entry, so entry i writes
     * its code point from index 2*i. A supplementary code point fills both chars and a BMP one
     * fills only the first; three entries give a six-char buffer. Each entry is then added to the
     * object in third over the range 0 to metadata.b() minus one, after a check that metadata.b()
     * is positive.
     */
    public AudioPlayer(Typeface typeface, GlyphMetadataList metadataList) {
        this.kind = 7;
        this.fourth = typeface;
        this.first = metadataList;
        this.third = new androidx.emoji2.text.y_2(1024);
        this.second = new char[((GlyphMetadataList) this.first).count() * 2];
        int count = ((GlyphMetadataList) this.first).count();
        for (int i = 0; i < count; i++) {
            b0_2 metadata = new b0_2(this, i);
            Character.toChars(metadata.c(), (char[]) this.second, i * 2);
            com.bumptech.glide.c_2.e("invalid metadata codepoint length", metadata.b() > 0);
            ((androidx.emoji2.text.y_2) this.third).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * Allocates the containers for the kinds that need nothing but a tag; any other kind value
     * leaves all four slots null.
     */
    public AudioPlayer(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 5 gets three pools built with 256 and 0, plus a 32-element SolverVariable array
            // in fourth.
            case 5:
                first = new ObjectPool(256, 0);
                second = new ObjectPool(256, 0);
                third = new ObjectPool(256, 0);
                fourth = new SolverVariable[32];
                return;
            // Kind 6 backs topologicalVisit: fourth maps each node to its list of dependencies.
            case 6:
                first = new ObjectPool(10, 1);
                fourth = new SimpleArrayMap();
                third = new ArrayList<>();
                second = new HashSet<>();
                return;
            case 8:
                first = new ArrayMap();
                second = new SparseArray<>();
                third = new LongSparseArray();
                fourth = new ArrayMap();
                return;
            // Kind 23 attaches the prepared, completion, error and seek listeners before any data
            // source is set, so loadData's first asynchronous prepare already reports through
            // them.
            case 23:
                MediaPlayer player = new MediaPlayer();
                first = player;
                player.setOnPreparedListener(new WhiteNoisePreparedListener(3, this));
                ((MediaPlayer) first).setOnCompletionListener(new PlaybackCompletionListener(1, this));
                ((MediaPlayer) first).setOnErrorListener(new PlayerErrorListener(this));
                ((MediaPlayer) first).setOnSeekCompleteListener(new PlayerSeekListener(this));
                // The Handler is bound to the main looper, so the progress runnable in fourth
                // always runs on the UI thread, whichever thread calls startPlayback.
                third = new Handler(Looper.getMainLooper());
                fourth = new ProgressRunnable(10, this);
                return;
            // Kind 14 backs addAnimator: third collects the holders and fourth is the listener
            // attached to every added animator.
            case 14:
                third = new ArrayList<>();
                first = null;
                second = null;
                fourth = new androidx.appcompat.widget.d_2(6, this);
                return;
            // Kind 15 keeps a fresh Object in first and a main-looper Handler in second, whose
            // messages go to a MessageCallback tied to this instance.
            case 15:
                first = new Object();
                second = new Handler(Looper.getMainLooper(), new MessageCallback(1, this));
                return;
            default:
                return;
        }
    }

    /**
     * Permission-builder kind: addPermissions fills the list in first and request reads the
     * context in second. third (interceptor) and fourth (check mode) stay null until request fills
     * in defaults.
     */
    public AudioPlayer(Context context) {
        this.kind = 16;
        this.first = new ArrayList<>();
        this.second = context;
    }

    /**
     * Copies the four builder fields so that build() can later check that the required ones are
     * present.
     */
    public AudioPlayer(CaptureConfigBuilder config) {
        this.kind = 3;
        this.first = config.resolution;
        this.second = config.dynamicRange;
        this.third = config.expectedFrameRateRange;
        this.fourth = config.outputConfig;
    }

    /**
     * The int argument is not read; the result is the same as with the one-argument form.
     */
    public AudioPlayer(CaptureConfigBuilder config, int variant) {
        this(config);
    }

    /**
     * Kind 4 keeps the effect in second, which linkConsumer hands on, and the output in first,
     * which release closes.
     */
    public AudioPlayer(CameraInternal effect, SurfaceProcessorInternal imageOutputHolder) {
        this.kind = 4;
        this.second = effect;
        this.first = imageOutputHolder;
    }

    /**
     * Action-mode kind: first is the framework callback and second the Context. third caches one
     * ActionListener per mode and fourth maps each MenuBuilder to its wrapper, so repeated
     * callbacks get the same wrapper objects.
     */
    public AudioPlayer(Context context, ActionMode.Callback callback) {
        this.kind = 0;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList<>();
        this.fourth = new SimpleArrayMap();
    }

    /**
     * Starts with dispatchers set to window 0 and no period; updateSelection replaces them only
     * when an event names a different window or period.
     */
    public AudioPlayer(MediaSourceHolder holder) {
        this.kind = 11;
        this.fourth = holder;
        this.second = holder.eventDispatcher.withParameters(0, null, 0);
        this.third = holder.drmEventDispatcher.withParameters(0, null);
        this.first = null;
    }

    /**
     * Future-callback kind: first is the watched future, second the completer to settle, third the
     * tag used in the cancellation message and fourth the request.
     */
    public AudioPlayer(ViewHolderFactory request, ListenableFuture future, CallbackToFutureAdapter.Completer completer, String tag) {
        this.kind = 2;
        fourth = request;
        first = future;
        second = completer;
        third = tag;
    }

    /**
     * Kind 10 starts from the source state's own dispatchers and keeps the holder in first, whose
     * active period ids and first window index updateSelection reads.
     */
    public AudioPlayer(SourceState sourceState, ActivityClickListener holder) {
        this.kind = 10;
        this.fourth = sourceState;
        this.second = (MediaSourceEventListener.EventDispatcher) sourceState.eventDispatcher;
        this.third = (DrmSessionEventListener.EventDispatcher) sourceState.drmEventDispatcher;
        this.first = holder;
    }

    /**
     * Allocates two boolean arrays with one slot per track group; Java starts them all false.
     */
    public AudioPlayer(TrackGroupArray trackGroups, boolean[] selected) {
        this.kind = 12;
        this.first = trackGroups;
        this.second = selected;
        int length = trackGroups.length;
        this.third = new boolean[length];
        this.fourth = new boolean[length];
    }

    /**
     * Binds the chat-item layout. id is advanced before each lookup, so when a child is missing
     * the exception names exactly that view. For example, if iv_role is found but ll_content is
     * not, the message names ll_content.
     */
    public static AudioPlayer inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        int id = R.id.iv_role;
        ImageView roleView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_role);
        if (roleView != null) {
            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);
            if (contentLayout != null) {
                id = R.id.tv_src;
                TextView sourceView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_src);
                if (sourceView != null) {
                    return new AudioPlayer((ConstraintLayout) view, roleView, contentLayout, sourceView, 21);
                }
            }
        }
        // Reached only when one of the three required children is missing; the resource name is
        // looked up purely to build the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Converts the varargs to a list and asks PermissionChecker whether all of them are granted.
     */
    public static boolean hasPermissions(Context context, String... strArr) {
        return PermissionChecker.isGranted(context, PermissionUtils.asArrayList(strArr));
    }

    /**
     * Opens the settings screen for the given permissions, preferring the Activity found behind
     * the context.
     */
    public static void launchPermissionRequest(Context context, ArrayList arrayList) {
        Activity activity = PermissionUtils.findActivity(context);
        // With an Activity, the intent goes through ActivityStarter together with the value 1025;
        // without one, it goes through ContextStarter instead.
        if (activity != null) {
            Intent intent = PermissionUtils.getSettingsIntent(activity, arrayList);
            com.bumptech.glide.e_2.i0(new ActivityStarter(activity), intent, 1025);
            return;
        }
        Intent intent = PermissionUtils.getSettingsIntent(context, arrayList);
        // A launch flag is added only for a non-Activity context, because the intent is then
        // started from a plain Context.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        com.bumptech.glide.e_2.h0(new ContextStarter(context), intent);
    }

    /**
     * Kind 2. A cancelled future settles the completer with an ErrorWrapper whose message is the
     * tag plus " cancelled." (a tag of "Preview" gives "Preview cancelled."), and the boolean from
     * setException goes to a check helper with a null message. Any other failure settles the
     * completer with null rather than an exception.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            com.bumptech.glide.c_2.m(null,
                    ((CallbackToFutureAdapter.Completer) second).setException(new ErrorWrapper(StringHelper.appendAll(new StringBuilder(), (String) third, " cancelled."), throwable)));
        } else {
            ((CallbackToFutureAdapter.Completer) second).set(null);
        }
    }

    /**
     * Rewrites an incoming event's window index and period id into this source's terms, rebuilding
     * the cached dispatchers only when either value changes, so repeated events for one period
     * reuse them. A false result tells the event handlers to drop the event.
     */
    public final boolean updateSelection(int i, MediaPeriodId pvVar) {
        MediaPeriodId pvVar2 = null;
        switch (this.kind) {
            case 10: {
                // A null period id means a window-level event: pvVar2 stays null and no matching
                // is needed.
                if (pvVar != null) {
                    ActivityClickListener holder = (ActivityClickListener) first;
                    // The period must be one of the holder's active periods, matched by
                    // windowSequenceNumber; its uid is then wrapped as a pair of the holder uid
                    // and the original period uid.
                    for (int i2 = 0; i2 < holder.activePeriodIds.size(); i2++) {
                        if (((MediaPeriodId) holder.activePeriodIds.get(i2)).windowSequenceNumber == pvVar.windowSequenceNumber) {
                            pvVar2 = pvVar.copyWithPeriodUid(Pair.create(holder.uid, pvVar.periodUid));
                            break;
                        }
                    }
                    // No active period matched, so the event does not belong to this child and is
                    // not forwarded.
                    if (pvVar2 == null) {
                        return false;
                    }
                }
                // Child window indices are shifted by the holder's first window index; child
                // window 2 with firstWindowIndex 5 is reported as window 7.
                int i3 = i + ((ActivityClickListener) first).firstWindowIndex;
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) second;
                if (dispatcher.windowIndex != i3 || !Util.areEqual((MediaPeriodId) dispatcher.mediaPeriodId, pvVar2)) {
                    MediaSourceEventListener.EventDispatcher parent = (MediaSourceEventListener.EventDispatcher) ((SourceState) fourth).eventDispatcher;
                    second = parent.withParameters(i3, pvVar2, 0);
                }
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) third;
                if (drmDispatcher.windowIndex != i3 || !Util.areEqual(drmDispatcher.mediaPeriodId, pvVar2)) {
                    DrmSessionEventListener.EventDispatcher parentDrm = (DrmSessionEventListener.EventDispatcher) ((SourceState) fourth).drmEventDispatcher;
                    third = parentDrm.withParameters(i3, pvVar2);
                }
                return true;
            }
            default: {
                // In this branch, a period uid equal to the masking timeline's replaced uid is
                // reported as the placeholder uid, and any other uid passes through unchanged.
                if (pvVar != null) {
                    MediaSourceHolder holder = (MediaSourceHolder) fourth;
                    Object replacedUid = holder.maskingTimeline.replacedPeriodUid;
                    Object periodUid = pvVar.periodUid;
                    pvVar2 = pvVar.copyWithPeriodUid(replacedUid != null && replacedUid.equals(periodUid)
                            ? MaskingTimeline.PLACEHOLDER_PERIOD_UID : periodUid);
                }
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) second;
                // Unlike kind 10, the window index passes through without any offset.
                if (dispatcher.windowIndex != i || !Util.areEqual((MediaPeriodId) dispatcher.mediaPeriodId, pvVar2)) {
                    MediaSourceEventListener.EventDispatcher parent = ((MediaSourceHolder) fourth).eventDispatcher;
                    second = parent.withParameters(i, pvVar2, 0);
                }
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) third;
                if (drmDispatcher.windowIndex != i || !Util.areEqual(drmDispatcher.mediaPeriodId, pvVar2)) {
                    DrmSessionEventListener.EventDispatcher parentDrm = ((MediaSourceHolder) fourth).drmEventDispatcher;
                    third = parentDrm.withParameters(i, pvVar2);
                }
                return true;
            }
        }
    }

    /**
     * Returns the given MediaLoadData when its start and end times equal j and j2. Otherwise it
     * builds a copy that keeps every other field and carries those times. The default-kind media
     * events pass their load data through here.
     */
    public final MediaLoadData withAdjustedWindow(MediaLoadData broVar) {
        long j = broVar.mediaStartTimeMs;
        long j2 = broVar.mediaEndTimeMs;
        return (j == broVar.mediaStartTimeMs && j2 == broVar.mediaEndTimeMs) ? broVar : new MediaLoadData(broVar.dataType, broVar.trackType, broVar.trackFormat, broVar.trackSelectionReason, broVar.trackSelectionData, j, j2);
    }

    /**
     * Does nothing unless a player exists and is playing, so onPause fires only on a real
     * transition from playing.
     */
    public final void pausePlayback() {
        if (((MediaPlayer) this.first) != null && ((MediaPlayer) this.first).isPlaying()) {
            ((MediaPlayer) this.first).pause();
            if (((PlayerCallback) this.second) != null) {
                ((PlayerCallback) this.second).onPause();
            }
        }
    }

    /**
     * Adds each name only if containsPermission does not already find it in the list, so
     * duplicates are skipped and the first-seen order is kept; empty input changes nothing.
     */
    public final void addPermissions(String... strArr) {
        ArrayList<String> permissions = PermissionUtils.asArrayList(strArr);
        if (!permissions.isEmpty()) {
            for (String str : permissions) {
                if (!PermissionUtils.containsPermission((List) first, str)) {
                    ((List<String>) (List) first).add(str);
                }
            }
        }
    }

    /**
     * Kind 4 closes the output and posts follow-up work; every other kind releases the
     * MediaPlayer.
     */
    public final void release() {
        switch (this.kind) {
            case 4: {
                ImageOutputImpl output = (ImageOutputImpl) first;
                // getAndSet makes the close idempotent: only the first release schedules the close
                // on the GL thread, though the main-executor step below runs on every call.
                if (!output.closed.getAndSet(true)) {
                    output.runOnGlThread(new androidx.activity.d_2(16, output), new DirectExecutor(3));
                }
                DeviceUtils.mainExecutor().execute(new androidx.activity.d_2(19, this));
                return;
            }
            default: {
                MediaPlayer mediaPlayer = (MediaPlayer) first;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Clearing first makes later start, pause, stop and seek calls skip their
                    // work. loadData then fails inside its try block and reports onError.
                    first = null;
                }
                return;
            }
        }
    }

    /**
     * Validates the built permission list, adds the companion permissions older platforms need,
     * and then either reports an immediate grant or starts a request. In check mode,
     * misconfigurations throw; otherwise they end the request silently without calling the
     * callback.
     */
    public final void request(PermissionResultCallback callback) {
        Context context = (Context) this.second;
        // With no context there is nothing to check or request against, so the callback is never
        // invoked.
        if (context == null) {
            return;
        }
        if ((PermissionInterceptor) this.third == null) {
            if (AudioPlayer.defaultInterceptor == null) {
                AudioPlayer.defaultInterceptor = new DefaultInterceptor(5);
            }
            this.third = AudioPlayer.defaultInterceptor;
        }
        PermissionInterceptor interceptor = (PermissionInterceptor) this.third;
        List requested = (List) first;
        // Works on a copy, so the compatibility permissions added below never change the builder's
        // own list and a repeated request starts from the same input.
        ArrayList list = new ArrayList<>(requested);
        // Check mode defaults to whether bit value 2 is set in the application flags. The result
        // is cached statically and stored per instance, so later requests skip the lookup.
        if ((Boolean) this.fourth == null) {
            if (debuggable == null) {
                debuggable = (context.getApplicationInfo().flags & 2) != 0;
            }
            this.fourth = debuggable;
        }
        boolean checkMode = (Boolean) this.fourth;
        // The request needs a live Activity: a missing, finishing or destroyed one throws in check
        // mode and otherwise ends the request.
        Activity activity = PermissionUtils.findActivity(context);
        boolean activityValid;
        if (activity == null) {
            if (checkMode) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            activityValid = false;
        } else if (activity.isFinishing()) {
            if (checkMode) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            activityValid = false;
        } else if (!activity.isDestroyed()) {
            activityValid = true;
        } else {
            if (checkMode) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            activityValid = false;
        }
        if (!activityValid) {
            return;
        }
        boolean permissionsValid;
        if (list.isEmpty()) {
            if (checkMode) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            permissionsValid = false;
        } else {
            // On SDK 33 or lower in check mode, every requested name must equal some String
            // constant declared on PermissionNames, read through reflection. Fields that cannot be
            // read are logged and skipped, and a class with no fields skips the check.
            if (Build.VERSION.SDK_INT <= 33 && checkMode) {
                ArrayList knownPermissions = new ArrayList<>();
                Field[] declaredFields = PermissionNames.class.getDeclaredFields();
                if (declaredFields.length != 0) {
                    for (Field field : declaredFields) {
                        if (String.class.equals(field.getType())) {
                            try {
                                knownPermissions.add((String) field.get(null));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    for (String s : (ArrayList<String>) list) {
                        if (!PermissionUtils.containsPermission(knownPermissions, s)) {
                            String message = StringHelper.join("The ", s,
                                    " is not a dangerous permission or special permission, please do not request dynamically");
                            throw new IllegalArgumentException(message);
                        }
                    }
                }
            }
            permissionsValid = true;
        }
        if (!permissionsValid) {
            return;
        }
        // The manifest checks below run only in check mode; manifest may be null, and the checks
        // that need it are then skipped.
        if (checkMode) {
            ManifestInfo manifest = PermissionUtils.parseManifest(context);
            // Media location may be requested only alongside storage permissions, and it also
            // needs the read permission for the target SDK. On target 33 and up that is
            // READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE; below 33 it is READ_EXTERNAL_STORAGE
            // or MANAGE_EXTERNAL_STORAGE.
            if (PermissionUtils.containsPermission(list, "android.permission.ACCESS_MEDIA_LOCATION")) {
                for (String s : (ArrayList<String>) list) {
                    if (!PermissionUtils.equalsPermission(s, "android.permission.ACCESS_MEDIA_LOCATION")
                            && !PermissionUtils.equalsPermission(s, "android.permission.READ_MEDIA_IMAGES")
                            && !PermissionUtils.equalsPermission(s, "android.permission.READ_EXTERNAL_STORAGE")
                            && !PermissionUtils.equalsPermission(s, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && !PermissionUtils.equalsPermission(s, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                if (context.getApplicationInfo().targetSdkVersion >= 33) {
                    if (!PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_IMAGES")
                            && !PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                } else if (!PermissionUtils.containsPermission(list, "android.permission.READ_EXTERNAL_STORAGE")
                        && !PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                }
            }
            if (PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_AUDIO")
                    || PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(list, "android.permission.READ_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(list, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (context.getApplicationInfo().targetSdkVersion >= 33
                        && PermissionUtils.containsPermission(list, "android.permission.READ_EXTERNAL_STORAGE")) {
                    throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                }
                // The legacy and scoped storage rules apply only when none of the granular media
                // permissions or media location are present.
                if (!PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_IMAGES")
                        && !PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_VIDEO")
                        && !PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_AUDIO")
                        && !PermissionUtils.containsPermission(list, "android.permission.ACCESS_MEDIA_LOCATION") && manifest != null) {
                    ManifestApplication application = manifest.application;
                    if (application != null) {
                        boolean scopedStorage;
                        try {
                            // ScopedStorage is read from the application's meta-data; a missing
                            // key, missing meta-data or an unknown package all count as false.
                            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                            if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                scopedStorage = metaData.getBoolean("ScopedStorage");
                            } else {
                                scopedStorage = false;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            scopedStorage = false;
                        }
                        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                        boolean legacyStorage = application.requestLegacyExternalStorage;
                        // For example, target 30 without requestLegacyExternalStorage,
                        // ScopedStorage true and a list of just READ_EXTERNAL_STORAGE passes both
                        // rules. The same list with ScopedStorage false throws here.
                        if (targetSdkVersion >= 29 && !legacyStorage
                                && (PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                            throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                        }
                        if (targetSdkVersion >= 30 && !PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                            throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                        }
                    }
                }
            }
            // Background body sensors needs BODY_SENSORS in the same list and cannot be combined
            // with background or media location.
            if (PermissionUtils.containsPermission(list, "android.permission.BODY_SENSORS_BACKGROUND")) {
                if (PermissionUtils.containsPermission(list, "android.permission.BODY_SENSORS_BACKGROUND")
                        && !PermissionUtils.containsPermission(list, "android.permission.BODY_SENSORS")) {
                    throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                }
                for (String s : (ArrayList<String>) list) {
                    if (PermissionUtils.equalsPermission(s, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                    }
                    if (PermissionUtils.equalsPermission(s, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                    }
                }
            }
            // Only coarse without fine is rejected, so fine alone with background location passes.
            // Any non-location permission in the list throws.
            if (PermissionUtils.containsPermission(list, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (PermissionUtils.containsPermission(list, "android.permission.ACCESS_COARSE_LOCATION")
                        && !PermissionUtils.containsPermission(list, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                }
                for (String s : (ArrayList<String>) list) {
                    if (!PermissionUtils.equalsPermission(s, "android.permission.ACCESS_FINE_LOCATION")
                            && !PermissionUtils.equalsPermission(s, "android.permission.ACCESS_COARSE_LOCATION")
                            && !PermissionUtils.equalsPermission(s, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                    }
                }
            }
            // At least one manifest activity must support picture-in-picture. The message strips
            // the package from the current activity's class name, so com.example.app.MainActivity
            // with package com.example.app is shown as .MainActivity.
            if (PermissionUtils.containsPermission(list, "android.permission.PICTURE_IN_PICTURE") && manifest != null) {
                List activities = (List) manifest.activities;
                int index = 0;
                while (true) {
                    if (index >= activities.size()) {
                        String message = StringHelper.join("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"",
                                activity.getClass().getName().replace(activity.getPackageName(), ""),
                                "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                        throw new IllegalArgumentException(message);
                    }
                    if (((PictureInPictureActivity) activities.get(index)).supportsPictureInPicture) {
                        break;
                    }
                    index++;
                }
            }
            if (PermissionUtils.containsPermission(list, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifest != null) {
                List services = (List) manifest.services;
                int index = 0;
                while (true) {
                    if (index >= services.size()) {
                        throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                    }
                    if (TextUtils.equals(((NotificationService) services.get(index)).permission,
                            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                        break;
                    }
                    index++;
                }
            }
            // Without fine location, any manifest entry for BLUETOOTH_SCAN or NEARBY_WIFI_DEVICES
            // that lacks the neverForLocation bit throws. The suggested manifest text includes a
            // maxSdkVersion attribute only when the entry's value is not Integer.MAX_VALUE.
            if ((PermissionUtils.containsPermission(list, "android.permission.BLUETOOTH_SCAN")
                    || PermissionUtils.containsPermission(list, "android.permission.NEARBY_WIFI_DEVICES"))
                    && !PermissionUtils.containsPermission(list, "android.permission.ACCESS_FINE_LOCATION") && manifest != null) {
                for (LocationPermissionInfo entry : (List<LocationPermissionInfo>) (List) manifest.permissions) {
                    if (!PermissionUtils.equalsPermission(entry.name, "android.permission.BLUETOOTH_SCAN")
                            && !PermissionUtils.equalsPermission(entry.name, "android.permission.NEARBY_WIFI_DEVICES")
                            || (entry.usesPermissionFlags & LocationPermissionInfo.NEVER_FOR_LOCATION) != 0) {
                        continue;
                    }
                    String maxSdkAttribute;
                    if (entry.maxSdkVersion != Integer.MAX_VALUE) {
                        maxSdkAttribute = com.umeng.analytics.pro.a0_2.j(new StringBuilder("android:maxSdkVersion=\""), entry.maxSdkVersion, "\" ");
                    } else {
                        maxSdkAttribute = "";
                    }
                    StringBuilder builder = new StringBuilder("If your app doesn't use ");
                    builder.append(entry.name);
                    builder.append(" to get physical location, please change the <uses-permission android:name=\"");
                    StringHelper.append(builder, entry.name, "\" ", maxSdkAttribute, "/> node in the manifest file to <uses-permission android:name=\"");
                    StringHelper.append(builder, entry.name, "\" android:usesPermissionFlags=\"neverForLocation\" ", maxSdkAttribute,
                            "/> node, if your app need use ");
                    String message = StringHelper.appendAll(builder, entry.name,
                            " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions");
                    throw new IllegalArgumentException(message);
                }
            }
            if (PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    && !PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_VIDEO")) {
                throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
            }
            // Each permission needs a minimum targetSdkVersion: 33 for
            // READ_MEDIA_VISUAL_USER_SELECTED and PermissionNames.getIntroducedSdk for the rest.
            // Target 32 requesting the visual-selected permission throws.
            for (String s : (ArrayList<String>) list) {
                int requiredSdk = PermissionUtils.equalsPermission(s, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") ? 33 : PermissionNames.getIntroducedSdk(s);
                if (context.getApplicationInfo().targetSdkVersion < requiredSdk) {
                    String message = "Request " + s + " permission, The targetSdkVersion SDK must be " + requiredSdk
                            + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission";
                    throw new IllegalStateException(message);
                }
            }
            // An empty registered list throws at once. After that, each ordinary permission must
            // be registered itself, along with the older companion permissions it relies on.
            if (manifest != null) {
                List registered = (List) manifest.permissions;
                if (registered.isEmpty()) {
                    throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                }
                int minSdkVersion = context.getApplicationInfo().minSdkVersion;
                for (String s : (ArrayList<String>) list) {
                    // Special permissions are not declared with <uses-permission>
                    if (!PermissionUtils.equalsPermission(s, "android.permission.NOTIFICATION_SERVICE")
                            && !PermissionUtils.equalsPermission(s, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                            && !PermissionUtils.equalsPermission(s, "android.permission.BIND_VPN_SERVICE")
                            && !PermissionUtils.equalsPermission(s, "android.permission.PICTURE_IN_PICTURE")) {
                        ManifestChecker.checkRegistered(Integer.MAX_VALUE, s, registered);
                        if (PermissionUtils.equalsPermission(s, "android.permission.BODY_SENSORS_BACKGROUND")) {
                            ManifestChecker.checkRegistered(Integer.MAX_VALUE, "android.permission.BODY_SENSORS", registered);
                        } else if (PermissionUtils.equalsPermission(s, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            if (context.getApplicationInfo().targetSdkVersion >= 31) {
                                ManifestChecker.checkRegistered(30, "android.permission.ACCESS_FINE_LOCATION", registered);
                                ManifestChecker.checkRegistered(Integer.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", registered);
                            } else {
                                ManifestChecker.checkRegistered(Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", registered);
                            }
                        } else if (PermissionUtils.equalsPermission(s, "com.android.permission.GET_INSTALLED_APPS")) {
                            ManifestChecker.checkRegistered(Integer.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", registered);
                        } else {
                            // When minSdkVersion already reaches the level the permission appeared
                            // at, no companion check is needed and the whole loop ends here, so
                            // the permissions after it in the list are not examined.
                            if (minSdkVersion >= PermissionNames.getIntroducedSdk(s)) {
                                break;
                            }
                            if (!PermissionUtils.equalsPermission(s, "android.permission.READ_MEDIA_IMAGES")
                                    && !PermissionUtils.equalsPermission(s, "android.permission.READ_MEDIA_VIDEO")
                                    && !PermissionUtils.equalsPermission(s, "android.permission.READ_MEDIA_AUDIO")) {
                                if (PermissionUtils.equalsPermission(s, "android.permission.NEARBY_WIFI_DEVICES")) {
                                    ManifestChecker.checkRegistered(32, "android.permission.ACCESS_FINE_LOCATION", registered);
                                } else if (PermissionUtils.equalsPermission(s, "android.permission.BLUETOOTH_SCAN")) {
                                    ManifestChecker.checkRegistered(30, "android.permission.BLUETOOTH_ADMIN", registered);
                                    ManifestChecker.checkRegistered(30, "android.permission.ACCESS_FINE_LOCATION", registered);
                                } else if (PermissionUtils.equalsPermission(s, "android.permission.BLUETOOTH_CONNECT")) {
                                    ManifestChecker.checkRegistered(30, "android.permission.BLUETOOTH", registered);
                                } else if (PermissionUtils.equalsPermission(s, "android.permission.BLUETOOTH_ADVERTISE")) {
                                    ManifestChecker.checkRegistered(30, "android.permission.BLUETOOTH_ADMIN", registered);
                                } else if (PermissionUtils.equalsPermission(s, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    ManifestChecker.checkRegistered(29, "android.permission.READ_EXTERNAL_STORAGE", registered);
                                    ManifestChecker.checkRegistered(29, "android.permission.WRITE_EXTERNAL_STORAGE", registered);
                                } else if (PermissionUtils.equalsPermission(s, "android.permission.READ_PHONE_NUMBERS")) {
                                    ManifestChecker.checkRegistered(25, "android.permission.READ_PHONE_STATE", registered);
                                }
                            } else {
                                ManifestChecker.checkRegistered(32, "android.permission.READ_EXTERNAL_STORAGE", registered);
                            }
                        }
                    }
                }
            }
        }
        // When NetworkUtil.isApi33() is false, the newer permissions are paired with older ones,
        // so the request also asks for what the running platform actually checks.
        if (!NetworkUtil.isApi33()) {
            if (PermissionUtils.containsPermission(list, "android.permission.POST_NOTIFICATIONS")
                    && !PermissionUtils.containsPermission(list, "android.permission.NOTIFICATION_SERVICE")) {
                list.add("android.permission.NOTIFICATION_SERVICE");
            }
            if (PermissionUtils.containsPermission(list, "android.permission.NEARBY_WIFI_DEVICES")
                    && !PermissionUtils.containsPermission(list, "android.permission.ACCESS_FINE_LOCATION")) {
                list.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if ((PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(list, "android.permission.READ_MEDIA_AUDIO"))
                    && !PermissionUtils.containsPermission(list, "android.permission.READ_EXTERNAL_STORAGE")) {
                list.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
        // On SDK below 31, a Bluetooth scan request also asks for fine location.
        if (Build.VERSION.SDK_INT < 31 && PermissionUtils.containsPermission(list, "android.permission.BLUETOOTH_SCAN")
                && !PermissionUtils.containsPermission(list, "android.permission.ACCESS_FINE_LOCATION")) {
            list.add("android.permission.ACCESS_FINE_LOCATION");
        }
        // MANAGE_EXTERNAL_STORAGE cannot be mixed with the read and write permissions. When
        // NetworkUtil.isApi30() is false, those two are added automatically instead.
        if (PermissionUtils.containsPermission(list, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (PermissionUtils.containsPermission(list, "android.permission.READ_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(list, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            }
            if (!NetworkUtil.isApi30()) {
                list.add("android.permission.READ_EXTERNAL_STORAGE");
                list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if (!NetworkUtil.isApi29() && PermissionUtils.containsPermission(list, "android.permission.ACTIVITY_RECOGNITION")
                && !PermissionUtils.containsPermission(list, "android.permission.BODY_SENSORS")) {
            list.add("android.permission.BODY_SENSORS");
        }
        // If everything, including the added permissions, is already granted, the callback is told
        // directly and no request is made.
        if (PermissionChecker.isGranted(context, list)) {
            PermissionInterceptor.dispatchGranted(list, true, callback);
            return;
        }
        PermissionRequester.request(activity, list, interceptor, callback);
    }

    /**
     * Converts a 0 to 100 percentage into milliseconds; with a duration of 200000 ms and i = 25,
     * position is 50000. Nothing happens when no player exists.
     */
    public final void seekToPercent(int i) {
        if (((MediaPlayer) this.first) != null) {
            int position = (int) (((MediaPlayer) this.first).getDuration() * i * 0.01);
            FeatureLog.logDebug("MediaPlayerUtil", "seekToPercent " + i + " " + position);
            ((MediaPlayer) this.first).seekTo(position);
        }
    }

    /**
     * Treats url as a local file path. reset comes first so the player can take a new source from
     * any state, and prepareAsync returns at once, leaving the prepared listener set in the
     * constructor to report readiness. Any failure, including a released player, is logged and
     * reported through onError.
     */
    public final void loadData(String url) {
        try {
            ((MediaPlayer) this.first).reset();
            ((MediaPlayer) this.first).setDataSource(new FileInputStream(url).getFD());
            ((MediaPlayer) this.first).prepareAsync();
        } catch (Exception e) {
            FeatureLog.logError("MediaPlayerUtil", "Error setting data source: " + e.getMessage());
            if (((PlayerCallback) this.second) != null) {
                ((PlayerCallback) this.second).onError();
            }
        }
    }

    /**
     * Existing callbacks are removed before posting, so at most one progress runnable is queued
     * even when playback restarts.
     */
    public final void startPlayback() {
        if (((MediaPlayer) this.first) != null && !((MediaPlayer) this.first).isPlaying()) {
            ((MediaPlayer) this.first).start();
            ((Handler) this.third).removeCallbacks((Runnable) this.fourth);
            ((Handler) this.third).post((Runnable) this.fourth);
            if (((PlayerCallback) this.second) != null) {
                ((PlayerCallback) this.second).onStart();
            }
        }
    }

    /**
     * Stops playback and cancels the pending progress runnable. loadData's reset and prepare must
     * run again before the player can start.
     */
    public final void stopPlayback() {
        if (((MediaPlayer) this.first) != null) {
            ((MediaPlayer) this.first).stop();
            ((Handler) this.third).removeCallbacks((Runnable) this.fourth);
            if (((PlayerCallback) this.second) != null) {
                ((PlayerCallback) this.second).onStop();
            }
        }
    }

    /**
     * Every DRM and load handler below follows this shape: updateSelection may drop the event for
     * kind 10 or refresh the dispatchers, then the event is forwarded through the matching
     * dispatcher.
     */
    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId pvVar, int i2) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionAcquired(i2);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionAcquired(i2);
                }
                return;
        }
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId pvVar) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysRestored();
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysRestored();
                }
                return;
        }
    }

    /**
     * The default kind passes load data through withAdjustedWindow before forwarding it; kind 10
     * forwards it unchanged.
     */
    @Override
    public final void onLoadStarted(int i, MediaPeriodId pvVar, LoadEventInfo broVar, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadStarted(broVar, mediaLoadData);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadStarted(broVar, withAdjustedWindow(mediaLoadData));
                }
                return;
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId pvVar, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).downstreamFormatChanged(mediaLoadData);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).downstreamFormatChanged(withAdjustedWindow(mediaLoadData));
                }
                return;
        }
    }

    /**
     * Completes the pending zoom future once a capture result's request carries the exact crop
     * that setZoomRatio set. It then clears both slots, so a later result cannot complete the same
     * future again. A request without a crop region yields null and never matches.
     */
    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if (((CallbackToFutureAdapter.Completer) third) != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Rect rect = null;
            if (request != null) {
                rect = (Rect) request.get(CaptureRequest.SCALER_CROP_REGION);
            }
            if (((Rect) fourth) != null && ((Rect) fourth).equals(rect)) {
                ((CallbackToFutureAdapter.Completer) third).set(null);
                third = null;
                fourth = null;
            }
        }
    }

    /**
     * Clamps the reported maximum to at least 1.0; a missing value also gives 1.0, matching
     * getMinZoomRatio.
     */
    @Override
    public final float getMaxZoomRatio() {
        Float f = (Float) ((CameraCharacteristicsCompat) first).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        if (f.floatValue() < 1.0f) {
            return 1.0f;
        }
        return f.floatValue();
    }

    /**
     * Kind 20 keeps a LinearLayout root; every other kind goes through getConstraintView.
     */
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 20:
                return (LinearLayout) this.first;
            default:
                return getConstraintView();
        }
    }

    /**
     * Centres a crop of the active array shrunk by ratio. A 4000x3000 array at ratio 2 gives a
     * 2000x1500 crop at left 1000 and top 750, so the Rect is (1000, 750, 3000, 2250). The Rect is
     * stored both as the current crop and as the crop awaited by onCaptureCompleted.
     */
    @Override
    public final void setZoomRatio(float ratio, CallbackToFutureAdapter.Completer completer) {
        Rect rect = (Rect) ((CameraCharacteristicsCompat) first).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        float cropWidth = rect.width() / ratio;
        float cropHeight = rect.height() / ratio;
        float left = (rect.width() - cropWidth) / 2.0F;
        float top = (rect.height() - cropHeight) / 2.0F;
        this.second = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        // Only one zoom request is tracked at a time: an earlier pending completer is handed to a
        // helper with a message before the new one replaces it.
        CallbackToFutureAdapter.Completer previous = (CallbackToFutureAdapter.Completer) this.third;
        if (previous != null) {
            com.umeng.analytics.pro.a0_2.t("There is a new zoomRatio being set", previous);
        }
        this.fourth = (Rect) this.second;
        this.third = completer;
    }

    /**
     * The action-mode callbacks wrap the mode and menu through the caches, so the framework
     * callback receives the same wrapper objects on every call.
     */
    @Override
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder iVar) {
        return ((ActionMode.Callback) this.first).onPrepareActionMode(getMenuWrapper(mode), getMenu(iVar));
    }

    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId pvVar, Exception exc) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionManagerError(exc);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionManagerError(exc);
                }
                return;
        }
    }

    @Override
    public final float getMinZoomRatio() {
        return 1.0f;
    }

    @Override
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.first).onActionItemClicked(getMenuWrapper(mode), new MenuItemWrapperICS((Context) this.second, (SupportMenuItem) menuItem));
    }

    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder iVar) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(getMenuWrapper(mode), getMenu(iVar));
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId pvVar, LoadEventInfo broVar, MediaLoadData mediaLoadData, IOException iOException, boolean z2) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadError(broVar, mediaLoadData, iOException, z2);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadError(broVar, withAdjustedWindow(mediaLoadData), iOException, z2);
                }
                return;
        }
    }

    /**
     * Falls back to the full active array until a zoom has been set, or after reset2 clears it.
     */
    @Override
    public final Rect getCropRegion() {
        Rect rect = (Rect) this.second;
        if (rect == null) {
            rect = (Rect) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Objects.requireNonNull(rect);
        }
        return rect;
    }

    /**
     * Adds the crop option only after a zoom has been set; otherwise the request keeps its default
     * crop.
     */
    @Override
    public final void addCropRegion(Camera2ImplConfig.Builder builder) {
        Rect rect = (Rect) this.second;
        if (rect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId pvVar) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionReleased();
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmSessionReleased();
                }
                return;
        }
    }

    @Override
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(getMenuWrapper(mode));
    }

    /**
     * Clears the crop state. A pending zoom completer is handed to a helper with the message
     * "Camera is not active." and dropped, so onCaptureCompleted cannot complete it later.
     */
    @Override
    public final void reset2() {
        fourth = null;
        second = null;
        if (((CallbackToFutureAdapter.Completer) third) != null) {
            com.umeng.analytics.pro.a0_2.t("Camera is not active.", (CallbackToFutureAdapter.Completer) third);
            third = null;
        }
    }

    /**
     * Hands the future in first, the completer in second, the value true and a direct executor to
     * NetworkUtil.propagate.
     */
    @Override
    public final void onSuccess(Object obj) {
        NetworkUtil.propagate(true, (ListenableFuture) first, (CallbackToFutureAdapter.Completer) second, DeviceUtils.directExecutor());
    }

    /**
     * Pairs the state array with its animator and registers the shared listener from fourth on
     * that animator; third collects the pairs in insertion order.
     */
    public final void addAnimator(int[] iArr, ValueAnimator valueAnimator) {
        DefaultHolder holder = new DefaultHolder(iArr, valueAnimator);
        valueAnimator.addListener((Animator.AnimatorListener) this.fourth);
        ((ArrayList) third).add(holder);
    }

    @Override
    public final void onDrmKeysLoaded(int i, MediaPeriodId pvVar) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysLoaded();
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysLoaded();
                }
                return;
        }
    }

    /**
     * Collects the name of every missing required field, so one exception lists them all; the
     * output config in fourth may be null. With resolution and dynamicRange both missing, the
     * message reads "Missing required properties: resolution dynamicRange".
     */
    public final CaptureConfigBuilder build() {
        String str = "";
        if (((Size) first) == null) {
            str = str + " resolution";
        }
        if (((DynamicRange) second) == null) {
            str = str + " dynamicRange";
        }
        if (((Range) third) == null) {
            str = com.umeng.analytics.pro.a0_2.h(str, " expectedFrameRateRange");
        }
        if (str.isEmpty()) {
            return new CaptureConfigBuilder((Size) first, (DynamicRange) second, (Range) third, (Config) fourth);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId pvVar, LoadEventInfo broVar, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadCanceled(broVar, mediaLoadData);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadCanceled(broVar, withAdjustedWindow(mediaLoadData));
                }
                return;
        }
    }

    /**
     * Links the consumer in the entry's value using the entry key's format, crop, rotation and
     * mirroring, and the resolution from the given stream spec. The effect is passed on only when
     * useEffect is set.
     */
    public final void linkConsumer(DialogCallback2 h1Var, Map.Entry entry) {
        DialogCallback2 h1Var2 = (DialogCallback2) entry.getValue();
        Size size = h1Var.streamSpec.resolution;
        int i = ((SurfaceOutputKey) entry.getKey()).format;
        Rect rect = ((SurfaceOutputKey) entry.getKey()).cropRect;
        int i2 = ((SurfaceOutputKey) entry.getKey()).rotationDegrees;
        boolean z2 = ((SurfaceOutputKey) entry.getKey()).mirroring;
        CameraInternal effect = h1Var.useEffect ? (CameraInternal) this.second : null;
        // The linked flag is checked and set here, before any asynchronous work starts, so a
        // second link attempt on the same consumer fails the check immediately.
        ToastUtils.checkMainThread();
        h1Var2.checkNotClosed();
        com.bumptech.glide.c_2.m("Consumer can only be linked once.", !h1Var2.linked);
        h1Var2.linked = true;
        OutputSpec jVar = h1Var2.outputSpec;
        ListenableFuture c2 = jVar.getSurfaceFuture();
        SurfaceLinkTask task = new SurfaceLinkTask(h1Var2, jVar, i, size, rect, i2, z2, effect);
        HandlerExecutor executor = DeviceUtils.mainExecutor();
        // When the surface future resolves, NodeProcessor runs the link task on the main executor.
        // Its result then reaches the TypedWrapper callback through ResultTransform, also on the
        // main executor.
        NodeProcessor videoNodeImpl = new NodeProcessor(task, c2);
        c2.addListener(videoNodeImpl, executor);
        TypedWrapper callback = new TypedWrapper(21, this);
        HandlerExecutor executor2 = DeviceUtils.mainExecutor();
        videoNodeImpl.addListener(new ResultTransform(videoNodeImpl, callback), executor2);
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodId pvVar) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysRemoved();
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((DrmSessionEventListener.EventDispatcher) third).drmKeysRemoved();
                }
                return;
        }
    }

    /**
     * Depth-first post-order walk over the dependency map in fourth: dependencies are appended
     * before their dependents, and nodes already in the result are skipped. With a depending on b
     * and b on c, visiting a appends c, b, a.
     */
    public final void topologicalVisit(Object result, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(result)) {
            // hashSet holds the nodes on the current path, so meeting one of them again means a
            // cycle; a depending on b and b on a throws on the second visit to a.
            if (hashSet.contains(result)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            hashSet.add(result);
            ArrayList orDefault = (ArrayList) ((SimpleArrayMap) fourth).getOrDefault(result, null);
            if (orDefault != null) {
                int size = orDefault.size();
                for (int i = 0; i < size; i++) {
                    topologicalVisit(orDefault.get(i), arrayList, hashSet);
                }
            }
            // The node leaves the path set before it is appended, so other branches may still
            // reach it; it is then skipped as already placed.
            hashSet.remove(result);
            arrayList.add(result);
        }
    }

    /**
     * Searches the cached wrappers by identity of the mode, creating and caching a new one on the
     * first miss. The cache is a list, so each lookup is linear in the number of modes seen.
     */
    public final ActionListener getMenuWrapper(androidx.appcompat.view.ActionMode mode) {
        int size = ((ArrayList) third).size();
        for (int i = 0; i < size; i++) {
            ActionListener lVar = (ActionListener) ((ArrayList) third).get(i);
            if (lVar != null && lVar.actionMode == mode) {
                return lVar;
            }
        }
        ActionListener lVar2 = new ActionListener((Context) second, mode);
        ((ArrayList) third).add(lVar2);
        return lVar2;
    }

    /**
     * Caches one MenuWrapperICS per MenuBuilder, keyed by the builder, so later callbacks for the
     * same menu reuse its wrapper.
     */
    public final Menu getMenu(MenuBuilder iVar) {
        Menu orDefault = (Menu) ((SimpleArrayMap) fourth).getOrDefault(iVar, null);
        if (orDefault == null) {
            orDefault = new MenuWrapperICS((Context) second, iVar);
            ((SimpleArrayMap) fourth).put(iVar, orDefault);
        }
        return orDefault;
    }

    /**
     * Every view-binding kind keeps its ConstraintLayout root in first, so all branches return the
     * same slot.
     */
    public final ConstraintLayout getConstraintView() {
        switch (this.kind) {
            case 17:
                return (ConstraintLayout) this.first;
            case 18:
                return (ConstraintLayout) this.first;
            case 19:
                return (ConstraintLayout) this.first;
            case 21:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId pvVar, LoadEventInfo broVar, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 10:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadCompleted(broVar, mediaLoadData);
                }
                return;
            default:
                if (updateSelection(i, pvVar)) {
                    ((MediaSourceEventListener.EventDispatcher) second).loadCompleted(broVar, withAdjustedWindow(mediaLoadData));
                }
                return;
        }
    }
}
