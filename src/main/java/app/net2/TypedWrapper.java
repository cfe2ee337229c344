/*
 * Adapts a single wrapped object to many callback interfaces from Android, AndroidX, OkHttp and
 * Guava. Each constructor fixes a value and a numeric kind, and each callback casts value back to
 * the type it works on. Only some methods branch on kind; the rest assume the wrapper was built
 * with the value they expect, so one instance serves only the callbacks that match how it was
 * made. The static cacheFileName and fromCameraCharacteristics need no instance. writeToCache
 * names a file with cacheFileName, places it in the directory cacheDir prepares and copies a
 * stream into it.
 */
package app.net2;

import a0.l_2;

import androidx.camera.core.Logger;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.airbnb.lottie.network.FileExtension;

import androidx.appcompat.app.u0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.t0_2;
import androidx.coordinatorlayout.widget.CoordinatorInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.umeng.analytics.pro.a0_2;

import e1.p_2;

import app.menu.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import m1.e0_2;
import m1.f0_2;

import app.core2.c1_2;
import app.core2.d2_2;
import app.core2.h2_2;
import app.core2.u_2;
import app.core2.z0_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import r.c0_2;
import r.o_2;

import com.google.common.util.concurrent.FutureCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import androidx.camera.core.ResolutionInfo;
import androidx.camera.core.SurfaceOutput;

import androidx.camera.core.impl.LensFacingCameraFilter;

import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams;

import app.ui.AudioPlayer;
import camera.output.ImageOutputImpl;

// Wraps one of several objects; kind selects which behaviour each method applies.
public class TypedWrapper implements Callback, MenuBuilder.Callback, MenuItemHoverListener, MenuPresenter.Callback, t0_2, FutureCallback, CallbackToFutureAdapter.Resolver, OnApplyWindowInsetsListener, p_2 {
    /**
     * Holds the wrapped object, whose type is set by the constructor; methods cast it back without
     * checking, so a non-null value of another type fails at the cast with ClassCastException.
     */
    public final Object value;
    /**
     * Read only by the methods that switch on it; the other methods rely on value's type alone.
     * Constructors that take no kind set a fixed one, for example 17 for a copied set or 18 for
     * resolution info.
     */
    public int kind;

    /**
     * Builds value from kind alone: 4 gives an empty ArrayDeque, 29 an n1.k_2 given this wrapper,
     * 15 and 16 the result of DeviceQuirks.get for c0_2 and o_2, 17 an empty LinkedHashSet for
     * addLensFacing, and every other kind an empty Bundle, the type putString and putBitmap cast
     * to. For example, new TypedWrapper(0) is ready for putString.
     */
    public TypedWrapper(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 29) {
                switch (kind) {
                    case 15:
                        value = (c0_2) DeviceQuirks.get(c0_2.class);
                        break;
                    case 16:
                        value = (o_2) DeviceQuirks.get(o_2.class);
                        break;
                    case 17:
                        value = new LinkedHashSet<>();
                        break;
                    default:
                        value = new Bundle();
                }
            }else{
                value = new n1.k_2(this);
            }
        }else{
            value = new ArrayDeque();
        }
    }

    public TypedWrapper(n.c_2 connection) {
        this.kind = 19;
        value = new a.b_2(connection, 17);
    }

    public TypedWrapper(Size size, Rect rect, int rotationDegrees) {
        this.kind = 18;
        kb.c_2 builder = new kb.c_2(2);
        builder.b = size;
        builder.c = rect;
        builder.d = rotationDegrees;
        // Each missing property adds its name to concat: a null size and a null rect give the list
        // resolution cropRect, and the message becomes Missing required properties: resolution
        // cropRect. rotationDegrees arrives as an int, so once boxed it is never null and its
        // check never adds a name.
        String concat = ((Size) builder.b) == null ? " resolution" : "";
        if (((Rect) builder.c) == null) {
            concat = concat.concat(" cropRect");
        }
        if (((Integer) builder.d) == null) {
            concat = a0_2.h(concat, " rotationDegrees");
        }
        if (!concat.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(concat));
        }
        value = new ResolutionInfo((Size) builder.b, (Rect) builder.c, (Integer) builder.d);
    }

    public TypedWrapper(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this(context, onGestureListener, 0);
    }
    public TypedWrapper(Context context, GestureDetector.OnGestureListener onGestureListener, int flags) {
        this.kind = 27;
        // A null Handler makes GestureDetector use the Looper of the constructing thread, so this
        // must run on a thread that has one.
        value = new GestureDetector(context, onGestureListener, null);
    }

    public TypedWrapper(LinkedHashSet linkedHashSet) {
        this.kind = 17;
        // Copies the set, keeping its order, so later addLensFacing calls leave the caller's set
        // unchanged.
        value = new LinkedHashSet(linkedHashSet);
    }

    public TypedWrapper(ClipData clip, int source) {
        this.kind = 26;
        // API 31 and up gets m1.d_2, earlier releases m1.f_2, each built from the same clip and
        // source.
        if (Build.VERSION.SDK_INT >= 31) {
            value = new m1.d_2(clip, source);
        }else{
            value = new m1.f_2(clip, source);
        }
    }

    public TypedWrapper(int kind, Object object) {
        this.kind = kind;
        this.value = object;
    }

    public TypedWrapper(y.f_2 wrapped) {
        kind = 23;
        value = wrapped;
    }

    public TypedWrapper(WindowInsetsController windowInsetsController) {
        this.kind = 28;
        value = new f0_2(windowInsetsController);
    }

    public TypedWrapper(View view) {
        this.kind = 28;
        if (Build.VERSION.SDK_INT >= 30) {
            value = new f0_2(view);
        }else{
            value = new e0_2(view);
        }
    }

    /**
     * The name depends only on str, the extension and temp, so the same key maps to the same cache
     * entry on every call; for temp, u_2.c combines .temp with the extension.
     */
    public static String cacheFileName(String str, FileExtension cacheKeyPair, boolean temp) {
        String suffix = cacheKeyPair.extension;
        if (temp) {
            suffix = u_2.c(".temp", suffix);
        }
        String sanitized = str.replaceAll("\\W+","");
        // The cap leaves room for the suffix within 242 characters: a 5-character suffix allows
        // 237 characters for the key.
        int maxLen = 242 - suffix.length();
        if (sanitized.length() > maxLen) {
            // Names that are too long are replaced by their MD5 hex digest.
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("MD5");
            }catch (NoSuchAlgorithmException e) {
                // Without MD5 the key is cut to maxLen characters instead, so keys that share
                // their first maxLen characters map to the same name.
                sanitized = sanitized.substring(0, maxLen);
                return a.a_2.k("lottie_cache_", sanitized, suffix);
            }
            byte[] digest = instance.digest(sanitized.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte valueOf : digest) {
                // %02x on a Byte prints two lowercase hex digits and treats negatives as unsigned,
                // so -1 becomes ff; the 16 MD5 bytes give a 32-character name.
                sb.append(String.format("%02x", new Object[]{Byte.valueOf(valueOf)}));
            }
            sanitized = sb.toString();
        }
        return a.a_2.k("lottie_cache_", sanitized, suffix);
    }

    public static TypedWrapper fromCameraCharacteristics(CameraCharacteristicsCompat characteristics) {
        TypedWrapper dynamicRanges = null;
        if (Build.VERSION.SDK_INT >= 33) {
            // This key was added in API 33, hence the outer version check; a camera that reports
            // no profiles leaves dynamicRanges null.
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                boolean supported = false;
                if (Build.VERSION.SDK_INT >= 33) {
                    supported = true;
                }
                com.bumptech.glide.c_2.m("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", supported);
                dynamicRanges = new TypedWrapper(14, new q.c_2(dynamicRangeProfiles));
            }
        }
        // Without profiles, the static q.d_2.a wrapper is returned rather than a new one, so such
        // callers all share that one object.
        return dynamicRanges == null ? q.d_2.a : dynamicRanges;
    }

    public final void addLensFacing(int lensFacing) {
        boolean valid = true;
        // -1 is the only value that makes the condition passed with the invalid-lens message
        // false; any other int is wrapped in a LensFacingCameraFilter and added to the kind-17
        // set, so value must be a LinkedHashSet.
        if (lensFacing == -1) {
            valid = false;
        }
        com.bumptech.glide.c_2.m("The specified lens facing is invalid.", valid);
        ((LinkedHashSet) this.value).add(new LensFacingCameraFilter(lensFacing));
    }

    public final File cacheDir() {
        com.airbnb.lottie.c_2 cacheProvider = (com.airbnb.lottie.c_2) this.value;
        // getClass dereferences the provider, so a null value fails here with NullPointerException
        // before any file work.
        cacheProvider.getClass();
        File file = new File(cacheProvider.b.getCacheDir(), "lottie_network_cache");
        // A plain file left at the directory's path is deleted so that mkdirs can create the
        // directory, with any missing parents, in its place.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            boolean unused = file.mkdirs();
        }
        return file;
    }

    @Override
    public void b(int position){

    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu with false. The event is then passed on to
        // the callback held in e, when one is set.
        boolean isSubMenu = menuBuilder instanceof SubMenuBuilder;
        if (isSubMenu) {
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((n_2) this.value).e;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        boolean opened = false;
        // This is a reference comparison: the menu held in c is never handled as a submenu. Any
        // other menu is cast to SubMenuBuilder, and its item id is kept in y before the callback
        // decides; with no callback the result is false.
        if (menuBuilder == ((n_2) this.value).c) {
            return false;
        }
        ((n_2) this.value).y = ((SubMenuBuilder) menuBuilder).getItem().getItemId();
        MenuPresenter.Callback callback = ((n_2) this.value).e;
        if (callback != null) {
            opened = callback.onOpenSubMenu(menuBuilder);
        }
        return opened;
    }

    @Override
    public void e(int position){

    }

    @Override
    public final boolean equals(Object obj) {
        // Kind 18 compares the resolution, crop rect and rotation of the two ResolutionInfo
        // values; ResolutionInfo.equals itself only matches its internal value.
        switch (this.kind) {
            case 18: {
                // Only another kind-18 wrapper can match; kind 18 compared with any other object,
                // wrapper or not, is false, while other kinds keep identity equality.
                if (!(obj instanceof TypedWrapper) || ((TypedWrapper) obj).kind != 18) return false;
                ResolutionInfo info = (ResolutionInfo) this.value;
                ResolutionInfo other = (ResolutionInfo) ((TypedWrapper) obj).value;
                return info.getResolution().equals(other.getResolution())
                        && info.getCropRect().equals(other.getCropRect())
                        && info.getRotationDegrees() == other.getRotationDegrees();
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public void f(int position, float positionOffset){

    }

    public AccessibilityNodeInfoCompat findItem(int id) {
        return null;
    }

    /**
     * Cancels only the delayed task that onItemHoverEnter posted with this menu as its token;
     * tasks tagged with other menus stay queued.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((i_2) this.value).g.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 18:
                return ((ResolutionInfo) this.value).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 18:
                return ((ResolutionInfo) this.value).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        // Equal insets, such as a repeat of the previous call, return at once without storing or
        // relayout; Objects.equals also handles the case where no insets were stored yet.
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), windowInsets)) {
            // The last insets and the draw flag are private to CoordinatorLayout; its own
            // setWindowInsets stores them.
            CoordinatorInsets.store(coordinatorLayout, windowInsets);
            // The layout is drawn only when there is a top inset or a background: a top of 0 with
            // no background sets willNotDraw to true, while a top of 24 sets it to false.
            boolean hasInsets = windowInsets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat consumed = windowInsets;
            if (!consumed.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (childAt.getFitsSystemWindows() && ((LayoutParams)childAt.getLayoutParams()).getBehavior() != null && consumed.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
            return windowInsets;
        }
        return windowInsets;
    }

    public boolean onActionSelected(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        // A failure before any response reaches the listener as -1, unlike onResponse, which
        // passes the HTTP status. For enqueued calls, OkHttp runs both callbacks on a background
        // thread, not the main thread.
        Object[] contents = {"Request failed " + iOException.getMessage()};
        md.s_2.s("");
        com.blankj.utilcode.util.LogUtils.log(6, "", contents);
        wb.a_2 listener = (wb.a_2) this.value;
        if (listener != null) {
            iOException.getMessage();
            ((u8.f_2) listener).L(-1);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // isSuccessful covers codes 200 to 299; any other code, for example 404, is passed to the
        // listener's L as is.
        boolean successful = response.isSuccessful();
        Object obj = this.value;
        if (!successful) {
            Object[] contents = {"Request failed " + response.code() + "_" + response.message()};
            md.s_2.s("");
            com.blankj.utilcode.util.LogUtils.log(6, "", contents);
            wb.a_2 listener = (wb.a_2) obj;
            if (listener != null) {
                ((u8.f_2) listener).L(response.code());
            }
        } else {
            try {
                // string() reads the whole body and closes it; any exception while reading or
                // handling it is caught below and reported as -1.
                a.a_2.x(com.blankj.utilcode.util.c_2.a(response.body().string()));
                Object[] contents = {"Request", null};
                md.s_2.s("");
                com.blankj.utilcode.util.LogUtils.log(3, "", contents);
                throw null;
            }catch (Exception e2){
                wb.a_2 listener = (wb.a_2) obj;
                if (listener != null) {
                    e2.getMessage();
                    ((u8.f_2) listener).L(-1);
                }
            }
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 12:
                // The z0_2's field a is the lock for this whole block, so stopping e.b, reading
                // the state and calling b() form one step for other holders of that lock.
                synchronized (((z0_2) this.value).a) {
                    ((h2_2) ((z0_2) this.value).e.b).stop();

                    int state = u_2.h(((z0_2) this.value).l);
                    // Only states 3, 5 and 6 from u_2.h lead to b(). A CancellationException still
                    // stops e.b but is neither logged nor followed by b().
                    if ((state == 3 || state == 5 || state == 6) && !(throwable instanceof CancellationException)) {
                        Logger.w("CaptureSession", "Opening session with fail ".concat(u_2.j(((z0_2) this.value).l)), throwable);
                        ((z0_2) this.value).b();
                    }
                }
                return;
            case 13:
                d2_2 session = (d2_2) this.value;
                // Kind 13 runs o() on the session, hands the session to the c1_2's method b, and
                // removes it from set e while holding that c1_2's field b as the lock.
                session.o();
                c1_2 repository = session.b;
                repository.b(session);
                Object obj = repository.b;
                synchronized (obj) {
                    ((Set) repository.e).remove(session);
                }
                return;
            default:
                Logger.w("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 12:
                Void unused = (Void) obj;
                return;
            case 13:
                Void unused2 = (Void) obj;
                return;
            default:
                // Kinds 12 and 13 ignore the result. Every other kind expects a SurfaceOutput
                // result and an AudioPlayer value whose first is the ImageOutputImpl; getClass
                // makes a null result throw at once.
                SurfaceOutput image = (SurfaceOutput) obj;
                image.getClass();
                ImageOutputImpl output = (ImageOutputImpl) ((AudioPlayer) this.value).first;
                // When output.closed is set, the image is closed at once and not handed on.
                if(output.closed.get()){
                    image.close();
                }else{
                    output.runOnGlThread(new androidx.appcompat.app.q_2(output, 22, image), new androidx.activity.d_2(15, image));
                }
        }
    }

    public final void putBitmap(String key, Bitmap value){
        // value must be the Bundle of a default kind. A key that MediaMetadataCompat lists with
        // another type, such as METADATA_KEY_TITLE for a Bitmap, is rejected with the exception
        // below.
        if (keyTakes(key, 2)) {
            ((Bundle) this.value).putParcelable(key, value);
            return;
        }
        throw new IllegalArgumentException(a.a_2.k("The ", key, " key cannot be used to put a Bitmap"));
    }

    public final void putString(String key, String value) {
        // The string is stored as a CharSequence, so a key listed for bitmaps, such as
        // METADATA_KEY_ART, fails the text check.
        if (keyTakes(key, 1)) {
            ((Bundle) this.value).putCharSequence(key, value);
            return;
        }
        throw new IllegalArgumentException(a.a_2.k("The ", key, " key cannot be used to put a String"));
    }

    /**
     * The key type map of MediaMetadataCompat is package-private; its Builder checks a key against
     * it and throws IllegalArgumentException for a key of another type.
     */
    private static boolean keyTakes(String key, int type) {
        // The Builder rejects only keys it lists with another type, so keys it does not list pass.
        // Any type other than 2 is checked as text, and each call makes a fresh Builder.
        try {
            if (type == 2) {
                new MediaMetadataCompat.Builder().putBitmap(key, null);
            } else {
                new MediaMetadataCompat.Builder().putString(key, null);
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final int B(Object obj){
        return ((FontResourcesParserCompat.FontFileResourceEntry)obj).getWeight();
    }

    @Override
    public final boolean C(Object obj){
        return ((FontResourcesParserCompat.FontFileResourceEntry)obj).isItalic();
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem item) {
        i_2 popup = (i_2)this.value;
        // A null token removes every pending task on g, including one posted for another menu, so
        // at most one hover task stays scheduled.
        popup.g.removeCallbacksAndMessages(null);
        int indexOfCurrent = -1;
        int length = popup.i_3.size();
        for (int index = 0; index < length; index++) {
            if (menuBuilder == ((i.h_2) popup.i_3.get(index)).b) {
                indexOfCurrent = index;
                break;
            }
        }
        if (indexOfCurrent == -1) {
            return;
        }
        int indexOfNext = indexOfCurrent + 1;
        i.h_2 currentOrNext = null;
        // The last entry has no next one: with three entries and the current one at index 2,
        // indexOfNext is 3 and currentOrNext stays null.
        if (indexOfNext < popup.i_3.size()) {
            currentOrNext = (i.h_2) popup.i_3.get(indexOfNext);
        }
        i.g_2 runnable = new i.g_2(this, currentOrNext, item, menuBuilder, 0);
        // Runs 200 ms after the hover, tagged with menuBuilder so that onItemHoverExit for this
        // menu can cancel it first.
        popup.g.postAtTime(runnable, menuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        int kind = this.kind;
        boolean handled = false;
        switch (kind) {
            case 5:
                return false;
            default:
                // appcompat 1.3.1's Toolbar keeps its menu builder callback private, with no getter.
                MenuBuilder.Callback callback = null;
                if (callback != null && callback.onMenuItemSelected(menuBuilder, menuItem)) {
                    handled = true;
                }
                return handled;
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        int rp = 0;
        switch (this.kind) {
            case 5:
                u0_2 toolbarActionBar = (u0_2) this.value;
                // The toolbar's menu view and its presenter are private; the decor toolbar asks them.
                if (toolbarActionBar.a_5.isOverflowMenuShowing()) {
                    rp = 1;
                }
                Window.Callback callback = toolbarActionBar.b;
                // While the overflow menu shows, the window callback is told that panel 108
                // closed. Otherwise it is told panel 108 opened, but only if preparing panel 0
                // returns true.
                if (rp != 0) {
                    callback.onPanelClosed(108, menuBuilder);
                }else if (callback.onPreparePanel(0, null, menuBuilder)) {
                    callback.onMenuOpened(108, menuBuilder);
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.value;
                if (toolbar.isOverflowMenuShowing()) {
                    rp = 1;
                }
                // Menu providers would be told only when the overflow menu is not showing, but
                // appcompat 1.3.1's Toolbar has no menu host. Its menu builder callback, told either
                // way, is private with no getter.
                MenuBuilder.Callback menuCallback = null;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menuBuilder);
                }
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        l_2 future = (l_2) this.value;
        // The condition passed with the once-only message is that f is still null. The returned
        // label embeds this wrapper's toString, which for any kind but 18 is Object's class name
        // and hash.
        com.bumptech.glide.c_2.m("The result can only set once!", future.f == null);
        future.f = completer;
        return "ListFuture[" + this + "]";
    }

    public final File writeToCache(String str, InputStream inputStream, FileExtension cacheKeyPair) throws IOException {
        // Writes under the name cacheFileName gives with temp true, inside the directory cacheDir
        // prepares; an existing file of that name is truncated and overwritten by
        // FileOutputStream.
        String fileName = cacheFileName(str, cacheKeyPair, true);
        File file = new File(cacheDir(), fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }finally {
                outputStream.close();
            }
        }finally {
            // The nested finally blocks close the output before the input, and close the input
            // even when the file cannot be opened.
            inputStream.close();
        }
        return file;
    }

    public AccessibilityNodeInfoCompat peekItem(int index) {
        return null;
    }


}
