/*
 * Merges several unrelated roles into one class, and the `kind` field chosen by each constructor
 * decides which methods make sense. The three untyped fields `target`, `source` and `value` are
 * filled differently per constructor. Each method then casts them back to the types its role
 * needs. The roles include a view binding for the empty-scan dialog, a Room tag query, lifecycle
 * event dispatch through a Handler, a Glide drawable transcoder, a CameraX future resolver, a
 * one-shot device power observer, and a kind-7 diagnostic text report. The report combines two
 * maps, cached ROM details, build fields and the app version.
 */
package app.device2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.core.widget.j_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;
import app.camera.DelegatingTask;
import app.camera.HandlerTask;
import app.camera.ListenerUnregister;
import app.camera.LiveDataObserver2;
import app.camera.ServiceTask;
import app.common.ActivityUtils;
import app.core2.LifecycleRunnable;
import app.core3.LogUtil2;
import app.device.DeviceListModelImpl;

import arrays.ArrayHolder;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.DevicePower;
import com.google.gson.internal.ObjectConstructor;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.velbevan.audio.R;

import config.ConfigTag;

import md.FileUtils2;

import frame.FrameBuffer;
import frame.FrameSource;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import model.DeviceModel;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import pool.ConfigSource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.util.StringUtils;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Methods trust that the constructor matching their role was used; calling one on another kind
 * ends in a ClassCastException or NullPointerException from the casts on the shared fields.
 */
public final class CustomEqProfile implements j_2, CallbackToFutureAdapter.Resolver, LiveDataObserver2, ResourceTranscoder, ObjectConstructor, ViewBinding, Observer {
   // Selects which of the merged roles this instance plays.
   public final int kind;
   /**
    * Meaning depends on kind: a second view, a Handler, a Callable, a transcoder, a header map or
    * a device address, among others.
    */
   public Object target;
   /**
    * Holds, depending on kind, a completer reference, a pending lifecycle runnable, a GIF
    * transcoder, a device list model or the map that `dumpMap` prints.
    */
   public Object source;
   /**
    * Holds, depending on kind, the root view, a LifecycleRegistry, a RoomDatabase, a BitmapPool, a
    * FrameBuffer or the label used in the kind-7 header.
    */
   public Object value;

   public CustomEqProfile(int kind) {
      this.kind = kind;
      // Only kind 15 allocates the three five-slot arrays; any other kind leaves all three fields
      // null.
      if (kind != 15) {
         return;
      }
      this.value = new float[5];
      this.target = new int[5];
      this.source = new float[5];
   }

   /**
    * Stores the arguments as source, value, target; the overload below differs only by the unused
    * marker and stores them as value, target, source instead.
    */
   public CustomEqProfile(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.source = first;
      this.value = second;
      this.target = third;
   }

   /**
    * `inflate` uses this overload so the root layout lands in `value`, where `getRootView` reads
    * it.
    */
   public CustomEqProfile(Object first, Object second, Object third, int kind, int marker) {
      this.kind = kind;
      this.value = first;
      this.target = second;
      this.source = third;
   }

   /**
    * The no-argument Handler binds to the calling thread's Looper, so this must be built on a
    * thread that has one, normally the main thread.
    */
   public CustomEqProfile(LifecycleOwner provider) {
      this.kind = 5;
      ActivityUtils.checkParameterNotNull(provider, "provider");
      this.value = new LifecycleRegistry(provider);
      this.target = new Handler();
   }

   public CustomEqProfile(FrameSource first, FrameSource second) {
      this.kind = 4;
      this.source = first;
      this.target = second;
   }

   public CustomEqProfile(String name, ConfigTag tag, ConfigSource configSource) {
      this.kind = 9;
      this.source = name;
      this.value = tag;
      this.target = configSource;
   }

   /**
    * Both branches keep the database in `value` for `queryTags`; kind 6 pairs it with a
    * HandlerTask, every other kind with a ServiceTask.
    */
   public CustomEqProfile(RoomDatabase database, int kind) {
      this.kind = kind;
      switch (this.kind) {
         default:
            this.value = database;
            this.target = new DelegatingTask(this, database, 11);
            this.source = new ServiceTask(this, database, 3);
            break;
         case 6:
            this.value = database;
            this.target = new DelegatingTask(this, database, 6);
            this.source = new HandlerTask(this, database, 2);
      }
   }

   /**
    * Needs an array of at least three holders; a shorter one throws
    * ArrayIndexOutOfBoundsException.
    */
   public CustomEqProfile(ArrayHolder[] holders) {
      this.kind = 11;
      this.value = holders[0];
      this.target = holders[1];
      this.source = holders[2];
   }

   /**
    * Kind 7 setup: `target` is the map printed near the top of the report, `source` the map
    * printed by `dumpMap`, and `value` the label shown in the header and footer lines.
    */
   public CustomEqProfile() {
      this.kind = 7;
      this.target = new LinkedHashMap();
      this.source = new LinkedHashMap();
      this.value = "Log";
   }

   /**
    * Requires both buttons to be present and the root to be a LinearLayout; the result is a
    * kind-13 binding.
    */
   public static CustomEqProfile inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.dialog_scan_empty, parent, false);
      // `missingId` tracks the view being looked up, so the exception names the first view that
      // was not found: cancel if it is absent, otherwise retry.
      int missingId = R.id.btn_cancel;
      TextView cancelButton = (TextView) ViewFinder.findChildView(root, R.id.btn_cancel);
      if (cancelButton != null) {
         missingId = R.id.btn_retry;
         TextView retryButton = (TextView) ViewFinder.findChildView(root, R.id.btn_retry);
         if (retryButton != null) {
            return new CustomEqProfile((LinearLayout) root, cancelButton, retryButton, 13, 0);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   /**
    * Registers the cancellation listener on the direct executor, so it runs on whichever thread
    * cancels the future. It then stores the completer in the shared AtomicReference so other code
    * can complete it. The returned string is only a debug label built from the Callable's
    * toString.
    */
   @Override
   public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
      i_2 listener = new i_2(5, this);
      Executor holder = CameraXExecutors.directExecutor();
      completer.addCancellationListener(listener, holder);

      ((AtomicReference) this.source).set(completer);
      return "HandlerScheduledFuture-" + ((Callable) this.target).toString();
   }

   /**
    * A BitmapDrawable is unwrapped to its Bitmap, wrapped as a BitmapResource using the pool in
    * `value`, and passed to the `target` transcoder. A GifDrawable resource goes unchanged to the
    * `source` transcoder. Any other drawable yields null.
    */
   @Override
   public final Resource transcode(Resource resource, Options size) {
      Drawable drawable = (Drawable) resource.get();
      if (drawable instanceof BitmapDrawable) {
         return ((ResourceTranscoder) this.target).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.value), size);
      } else {
         return drawable instanceof GifDrawable ? ((ResourceTranscoder) this.source).transcode(resource, size) : null;
      }
   }

   /**
    * Walks the `source` map in insertion order and writes one "key: value" line per entry. The
    * inner loop skips null entries. An empty map returns an empty string.
    */
   public final String dumpMap() {
      StringBuilder builder = new StringBuilder();
      Iterator<Map.Entry<String, String>> entries = ((LinkedHashMap<String, String>) this.source).entrySet().iterator();

      while (true) {
         Map.Entry<String, String> entry;
         do {
            if (!entries.hasNext()) {
               return builder.toString();
            }

            entry = entries.next();
         } while (entry == null);

         builder.append((String) entry.getKey());
         builder.append(": ");
         builder.append((String) entry.getValue());
         builder.append("\n");
      }
   }

   /**
    * Both branches return `value`, so any instance whose `value` is not a LinearLayout fails here
    * with a ClassCastException.
    */
   public final LinearLayout getRootView() {
      switch (this.kind) {
         default:
            return (LinearLayout) this.value;
         case 12:
            return (LinearLayout) this.value;
      }
   }

   @Override
   public final View getRoot() {
      switch (this.kind) {
         default:
            return this.getRootView();
         case 12:
            return this.getRootView();
      }
   }

   /**
    * Returns each distinct tag for the given work spec id in cursor order, including null tags as
    * null elements. With a null id the parameter is bound to NULL, and since SQL `= NULL` is never
    * true the list comes back empty.
    */
   public final ArrayList queryTags(String workSpecId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
      if (workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }

      ((RoomDatabase) this.value).assertNotSuspendingTransaction();
      Cursor cursor = androidx.room.util.DBUtil.query((RoomDatabase) this.value, query, false, null);

      ArrayList tags;
      try {
         // Sizing the list from the cursor count avoids regrowth; DISTINCT already removes
         // duplicate tags.
         tags = new ArrayList(cursor.getCount());

         while (true) {
            if (!cursor.moveToNext()) {
               break;
            }

            String tag;
            if (cursor.isNull(0)) {
               tag = null;
            } else {
               tag = cursor.getString(0);
            }

            tags.add(tag);
         }
      } finally {
         // Closing the cursor and releasing the query in `finally` returns the query object to
         // Room's pool even when reading throws.
         cursor.close();
         query.release();
      }

      return tags;
   }

   public final void observeLifecycle(Lifecycle.Event event) {
      // Any runnable still stored from the previous call is run directly first. This delivers the
      // earlier event before the new one, so for example ON_START is seen before ON_RESUME.
      if (this.source != null) {
         ((LifecycleRunnable) this.source).run();
      }

      this.source = new LifecycleRunnable((LifecycleRegistry) this.value, event);
      ((Handler) this.target).postAtFrontOfQueue((LifecycleRunnable) this.source);
   }

   /**
    * Handles one power update for the device address in `target` and then stops listening.
    */
   @Override
   public final void onChanged(Object update) {
      DevicePower power = (DevicePower) update;
      ((DefaultDeviceCommManager) this.value).getDevicePower().removeObserver(this);
      DeviceListModelImpl model = (DeviceListModelImpl) this.source;
      String mac = (String) this.target;
      if (power != null) {
         BatteryInfo battery = new BatteryInfo();
         // Each side and the case are optional; a missing one leaves its battery fields at the
         // BatteryInfo defaults.
         if (power.getLeftSidePower() != null) {
            battery.setLeftBattery(power.getLeftSidePower().getPowerLevel());
            battery.setLeftCharging(power.getLeftSidePower().isCharging());
         }

         if (power.getRightSidePower() != null) {
            battery.setRightBattery(power.getRightSidePower().getPowerLevel());
            battery.setRightCharging(power.getRightSidePower().isCharging());
         }

         if (power.getCasePower() != null) {
            battery.setCaseBattery(power.getCasePower().getPowerLevel());
            battery.setCaseCharging(power.getCasePower().isCharging());
         }

         DeviceManager2 manager = DeviceManager.instance;
         DeviceInfo deviceInfo = manager.getDeviceInfo(mac);
         DeviceModel product = manager.getProduct(mac);
         if (product != null) {
            battery.setBatteryType(product.getBatteryType());
         }

         // Without stored device info no list item can be built, so the update is only logged and
         // the model keeps its previous preview.
         if (deviceInfo == null) {
            LogUtil.info("DeviceListModelImpl", "Device info is null for mac: " + mac + ", cannot create DeviceListItem");
         } else {
            DeviceListItem item = new DeviceListItem(deviceInfo);
            PreviewDeviceInfo preview = new PreviewDeviceInfo(item, battery);
            // The model field is set before `updatePreviewDevice` runs, so code reached from that
            // call already sees the new preview.
            model.previewInfo = preview;
            model.updatePreviewDevice(preview);
         }
      }
   }

   @Override
   public final Object construct() {
      LogUtil2.throwIfNotNull(this.value);
      throw null;
   }

   @Override
   public final String toString() {
      // Kind 4 prints the frame buffer values, kind 7 builds the diagnostic report, and every
      // other kind falls back to Object.toString.
      switch (this.kind) {
         case 4: {
            String row = "[ ";
            String result = "[ ";
            // With a null buffer the loop is skipped, and the text is just the opening bracket, "]
            // " and the appended buffer.
            if (((FrameBuffer) this.value) != null) {
               byte index = 0;

               while (true) {
                  // Copying `row` at the top of each pass leaves `result` holding all nine values
                  // when index reaches 9. For example, values 1 through 9 give "[ 1 2 3 4 5 6 7 8
                  // 9 " before "] " is added. The buffer's `values` must have at least nine
                  // entries.
                  result = row;
                  if (index >= 9) {
                     break;
                  }

                  StringBuilder builder = LogUtil2.newBuilder(row);
                  builder.append(((FrameBuffer) this.value).values[index]);
                  builder.append(" ");
                  row = builder.toString();
                  index++;
               }
            }

            return com.umeng.analytics.pro.a0_2.l(result, "] ").append((FrameBuffer) this.value).toString();
         }
         case 7: {
            StringBuilder builder = new StringBuilder();
            String header = "************* " + (String) this.value + " Head ****************\n";
            builder.append(header);
            Iterator<Map.Entry<String, String>> entries = ((LinkedHashMap<String, String>) this.target).entrySet().iterator();
            while (entries.hasNext()) {
               Map.Entry<String, String> entry = entries.next();
               builder.append(entry.getKey());
               builder.append(": ");
               builder.append(entry.getValue());
               builder.append("\n");
            }

            builder.append("Rom Info           : ");
            // The ROM details are kept in a static field and built only on the first report; the
            // field is assigned before detection and read back afterwards.
            ListenerUnregister romInfo = com.bumptech.glide.d_2.v;
            // The ROM name and version are detected once and cached.
            if (romInfo == null) {
               com.bumptech.glide.d_2.v = new ListenerUnregister(11, 0);

               String brand;
               try {
                  String rawBrand = Build.BRAND;
                  // Brand and manufacturer are lowercased before matching, and an empty value or
                  // any thrown error gives "unknown".
                  if (!TextUtils.isEmpty(rawBrand)) {
                     brand = rawBrand.toLowerCase();
                  } else {
                     brand = "unknown";
                  }
               } catch (Throwable e) {
                  brand = "unknown";
               }

               String manufacturer = "unknown";
               try {
                  String rawManufacturer = Build.MANUFACTURER;
                  if (!TextUtils.isEmpty(rawManufacturer)) {
                     manufacturer = rawManufacturer.toLowerCase();
                  }
               } catch (Throwable e) {
               }

               String romVersion;
               // The checks run in this fixed order, and the first one that passes sets the name
               // to element 0 of the array it tested. An earlier branch therefore wins when
               // several would pass.
               if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.b)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.b[0];
                  String emuiVersion = com.bumptech.glide.d_2.i("ro.build.version.emui");
                  // Keeps only the text between the first and second underscores, so "X_9.1" gives
                  // "9.1". A value without an underscore is used whole.
                  String[] parts = emuiVersion.split("_");
                  if (parts.length > 1) {
                     com.bumptech.glide.d_2.v.version = parts[1];
                  } else {
                     com.bumptech.glide.d_2.v.version = emuiVersion;
                  }
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.c)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.c[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.vivo.os.build.display.id");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.d)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.d[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.build.version.incremental");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.e)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.e[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.build.version.opporom");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.f)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.f[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.letv.release.version");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.g)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.g[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.build.uiversion");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.h)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.h[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.build.MiFavor_version");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.i)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.i[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.rom.version");
               } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.j)) {
                  com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.j[0];
                  com.bumptech.glide.d_2.v.version = com.bumptech.glide.d_2.i("ro.build.rom.id");
               } else {
                  if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.k)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.k[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.l)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.l[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.m)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.m[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.n)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.n[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.o)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.o[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.p)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.p[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.q)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.q[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.r)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.r[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.s)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.s[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.t)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.t[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else if (com.bumptech.glide.d_2.k(brand, manufacturer, com.bumptech.glide.d_2.u)) {
                     com.bumptech.glide.d_2.v.name = com.bumptech.glide.d_2.u[0];
                     romVersion = com.bumptech.glide.d_2.i("");
                  } else {
                     // When no check passes, the stored name is the lowercased manufacturer, or
                     // "unknown".
                     com.bumptech.glide.d_2.v.name = manufacturer;
                     romVersion = com.bumptech.glide.d_2.i("");
                  }

                  // One assignment stores the version for every branch of this inner chain.
                  com.bumptech.glide.d_2.v.version = romVersion;
               }

               romInfo = com.bumptech.glide.d_2.v;
            }

            // The cached ROM object is written through its own toString.
            builder.append(romInfo).append("\n");
            builder.append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            builder.append("Device Model       : ").append(Build.MODEL).append("\n");
            builder.append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n");
            builder.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n");
            builder.append("App VersionName    : ");
            // Stays empty when the package name is blank or not found. A null `versionName` from
            // PackageInfo is written as "null" by StringBuilder.
            String versionName = "";
            String packageName = StringUtils.getContext().getPackageName();
            if (!FileUtils2.isBlank(packageName)) {
               try {
                  PackageInfo packageInfo = StringUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
                  if (packageInfo != null) {
                     versionName = packageInfo.versionName;
                  }
               } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
            }

            builder.append(versionName).append("\n").append("App VersionCode    : ");
            // -1 marks a version code that could not be read; the package is looked up a second
            // time, independently of the name lookup above.
            int versionCode = -1;
            String codePackageName = StringUtils.getContext().getPackageName();
            if (!FileUtils2.isBlank(codePackageName)) {
               try {
                  PackageInfo packageInfo = StringUtils.getContext().getPackageManager().getPackageInfo(codePackageName, 0);
                  if (packageInfo != null) {
                     versionCode = packageInfo.versionCode;
                  }
               } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
            }

            // Appends the `dumpMap` lines, then repeats the header line as a closing footer
            // followed by a blank line.
            return builder.append(versionCode).append("\n").append(this.dumpMap()).append(header).append("\n").toString();
         }
         default:
            return super.toString();
      }
   }
}
