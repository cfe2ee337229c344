/*
 * Shows a list of EQ sound entries and links the screen to one USB device, picked by the vendor
 * and product id passed in the launching intent. initViews gets the UsbManager and the ids, and
 * must run before initData, because ensureDeviceConnected returns false while usbManager is null.
 * initData finds, opens and hands over the device, loads an EQ profile into the adapter, and then
 * asks the API for the sound list. connectDevice, ensureDeviceConnected, closeConnection and
 * onDestroy share the usbDevice and usbConnection fields. The permission flags allow only one USB
 * permission request at a time, and the three broadcast receivers are active only between onStart
 * and onStop.
 */
package com.selviro.velbevan.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bc.EqGameBinding;
import com.selviro.velbevan.data.response.SoundListItem;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import adapter.EqSoundAdapter;
import app.device2.EqProfile;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.LoadingDialogFragment;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;
import permission.PermissionUtils;
import api.ApiClient;

import java.util.ArrayList;

public class EqGameActivity extends BaseActivity<EqGameBinding> {

    public static final int DEFAULT_STATE = 0;

    public final LoadingDialogFragment eqSettings = new LoadingDialogFragment();
    public final CommonDialogFragment filterDialog = new CommonDialogFragment();
    public final EqSoundAdapter adapter = new EqSoundAdapter();
    public final com.bumptech.glide.l_2 usbHelper = new com.bumptech.glide.l_2();

    /**
     * Unfiltered source list. filterByGain copies the matching entries into adapter.items and
     * leaves this list unchanged.
     */
    public final ArrayList<SoundListItem> items = new ArrayList<>();

    /**
     * A default of -1 matches no device, because USB vendor and product ids are 16-bit values, so
     * without the intent extras ensureDeviceConnected finds nothing.
     */
    public int vendorId = -1;
    public int productId = -1;
    public int filterType = 1;
    public int gainFilter = 1;
    public long timestamp;
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    public UsbDeviceConnection usbConnection;
    public boolean permissionPending = false;
    public boolean permissionRequested = false;

    /**
     * The int argument (0, 1, 2) tells the three receivers apart. onStart registers them for
     * detach, attach and the app's own permission action.
     */
    public final UsbEventReceiver detachReceiver = new UsbEventReceiver(this, 0);
    public final UsbEventReceiver attachReceiver = new UsbEventReceiver(this, 1);
    public final UsbEventReceiver permissionReceiver = new UsbEventReceiver(this, 2);
    /**
     * Registration flags, so onStart and onStop each register or unregister a receiver at most
     * once.
     */
    public boolean detachReceiverRegistered = false;
    public boolean attachReceiverRegistered = false;
    public boolean permissionReceiverRegistered = false;
    public boolean permissionInFlight = false;

    /**
     * 关闭旧连接后，若已有权限则打开指定设备并交给 USB 辅助类
     */
    public static void connectDevice(EqGameActivity activity, UsbDevice device) {
        // Does nothing when there is no manager or no device.
        if (activity.usbManager != null && device != null) {
            activity.closeConnection();
            // The device is stored even without permission, and no permission request is made
            // here.
            activity.usbDevice = device;
            if (activity.usbManager.hasPermission(device)) {
                UsbDeviceConnection connection = activity.usbManager.openDevice(device);
                activity.usbConnection = connection;
                // A null result from openDevice leaves usbConnection null. A false result from k
                // closes the new connection again.
                if (connection != null && !activity.usbHelper.k(device, connection)) {
                    activity.closeConnection();
                }
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq_game, null, false);
        int id;
        // Labeled block: the first view that is missing breaks out to the exception below, and id
        // still holds that view's id.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivArrow == null) break missingId;
            // Views such as iv_search and the filter and title views are only checked to exist.
            // They are not passed to the binding.
            id = R.id.iv_search;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_filter_dropdown;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_tabs;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.rv_eq_list;
            RecyclerView rvEqList = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvEqList == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.title_search;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_device_name;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_empty_data;
            TextView tvEmptyData = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvEmptyData == null) break missingId;
            id = R.id.tv_filter_latest;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_filter_most_downloads;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_filter_most_liked;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_msg;
            EditText tvMsg = (EditText) ViewFinder.findChildViewById(view, id);
            if (tvMsg == null) break missingId;
            id = R.id.tv_pc;
            TextView tvPc = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvPc == null) break missingId;
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvPhone == null) break missingId;
            id = R.id.tv_switch;
            TextView tvSwitch = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvSwitch == null) break missingId;
            return new EqGameBinding((ConstraintLayout) view, ivArrow, rvEqList, tvCancel, tvEmptyData,
                    tvMsg, tvPc, tvPhone, tvSwitch);
        }
        // Example: if tv_pc is missing, id is R.id.tv_pc at the break, and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // Intent extras choose which attached device ensureDeviceConnected will match.
        vendorId = getIntent().getIntExtra("extra_usb_vid", -1);
        productId = getIntent().getIntExtra("extra_usb_pid", -1);
        filterType = 1;
        com.umeng.analytics.pro.a0_2.o(binding.rvEqList);
        binding.rvEqList.setAdapter(adapter);
        // Click listener index 0 belongs to the arrow. initListeners uses 1 to 4 for the tabs and
        // the cancel button.
        binding.ivArrow.setOnClickListener(new EqGameClickListener(this, 0));
        // The phone tab starts selected.
        selectTab(binding.tvPhone);
    }

    @Override
    public final void initListeners() {
        binding.tvPhone.setOnClickListener(new EqGameClickListener(this, 1));
        binding.tvPc.setOnClickListener(new EqGameClickListener(this, 2));
        binding.tvSwitch.setOnClickListener(new EqGameClickListener(this, 3));
        binding.tvCancel.setOnClickListener(new EqGameClickListener(this, 4));
        // EqSoundAdapter 的点击监听
        UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(3, this);
        // The adapter reports item events through this dispatcher.
        adapter.listener = dispatcher;
    }

    @Override
    public final void initData() {
        // The profile is read only when a device connection exists. filterType (1 after initViews)
        // chooses which profile n returns.
        if (ensureDeviceConnected()) {
            EqProfile eqProfile = usbHelper.n(filterType);
            if (eqProfile != null) {
                // The adapter's three arrays are replaced together from the profile's first,
                // second and third values, cast to float[], int[] and float[].
                adapter.soundValues = (float[]) eqProfile.first;
                adapter.freqValues = (int[]) eqProfile.second;
                adapter.qValues = (float[]) eqProfile.third;
                adapter.notifyDataSetChanged();
            }
        }
        // The sound list is requested whether or not the device connected, with an empty string
        // argument.
        ApiClient.getInstance().requestSoundList("").enqueue(new CallbackHandler(9, this));
    }

    /**
     * 确保设备已连接
     */
    public final boolean ensureDeviceConnected() {
        // Fast path: an existing device and connection are reused without rediscovery.
        if (usbDevice != null && usbConnection != null) {
            return true;
        }
        if (usbManager == null) return false;

        // Any stale connection is released before searching again. usbDevice itself is not cleared
        // here.
        closeConnection();

        // The first device whose vendor and product ids both match wins.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device != null && device.getVendorId() == vendorId && device.getProductId() == productId) {
                usbDevice = device;
                break;
            }
        }

        if (usbDevice == null) return false;

        // Without permission this asks for it and returns false, so the connection can be opened
        // only on a later call after the user agrees.
        if (!usbManager.hasPermission(usbDevice)) {
            requestPermission(usbDevice);
            return false;
        }

        usbConnection = usbManager.openDevice(usbDevice);
        if (usbConnection == null) return false;

        // If k rejects the connection, it is closed and false is returned, but usbDevice is kept.
        boolean ok = usbHelper.k(usbDevice, usbConnection);
        if (!ok) closeConnection();
        return ok;
    }

    /**
     * 按 gainFilter 过滤数据
     */
    public final void filterByGain() {
        ArrayList<SoundListItem> filtered = new ArrayList<>();
        for (SoundListItem item : items) {
            // Null entries are skipped.
            if (item == null) continue;
            String gainStr = item.getGain();
            int v = 0;
            try {
                // A null or non-numeric gain makes parseInt throw, so v stays 0. With gainFilter
                // 1, "1" is kept, while "abc" becomes 0 and is dropped.
                v = Integer.parseInt(gainStr);
            } catch (Exception ignored) {
            }
            if (v == gainFilter) filtered.add(item);
        }

        // The adapter's own list is refilled in place, then the whole list is redrawn.
        ArrayList data = adapter.items;
        data.clear();
        data.addAll(filtered);
        adapter.notifyDataSetChanged();
        // An empty result shows the placeholder text and hides the list, and a non-empty result
        // does the reverse.
        binding.tvEmptyData.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvEqList.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void closeConnection() {
        // e is called on every close, even when no connection is open.
        usbHelper.e();
        if (usbConnection != null) {
            try {
                usbConnection.close();
            } catch (Exception ignored) {
            }
            // Clearing the field makes ensureDeviceConnected's fast path fail, so the next call
            // searches again. usbDevice is kept.
            usbConnection = null;
        }
    }

    /**
     * All three tabs are cleared first, so only the passed view stays selected.
     */
    public final void selectTab(TextView tv) {
        binding.tvPhone.setSelected(false);
        binding.tvPc.setSelected(false);
        binding.tvSwitch.setSelected(false);
        tv.setSelected(true);
    }


    public final void showErrorDialog(boolean isCancels, String msg, ConfirmListener listener) {
        // If the dialog is already showing, a second error is dropped.
        if (filterDialog.isAdded()) return;
        // Error style: error icon, no cancel button, no header.
        filterDialog.iconResId = R.drawable.ml_error;
        filterDialog.showCancelButton = false;
        filterDialog.showHeader = false;
        filterDialog.message = msg;
        filterDialog.callback = listener;
        filterDialog.show(getSupportFragmentManager(), "EqGameActivity");
    }


    /**
     * 请求 USB 权限
     */
    public final void requestPermission(UsbDevice device) {
        // Returns with no request when permissionPending is set or the manager or device is
        // missing.
        if (permissionPending || usbManager == null || device == null) return;

        // Only one request is made until permissionRequested is cleared, either on failure below
        // or in onDestroy.
        if (permissionRequested) return;
        try {
            permissionInFlight = true;
            permissionRequested = true;

            // The action must match the filter registered for permissionReceiver in onStart.
            // setPackage limits delivery to this app.
            Intent intent = new Intent("com.selviro.velbevan.USB_PERMISSION.EQ_GAME").setPackage(getPackageName());
            // Apps targeting API 31 or higher must give a PendingIntent either FLAG_IMMUTABLE or
            // FLAG_MUTABLE; FLAG_MUTABLE lets the system add the device and the user's answer.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // updates its extras.
            PendingIntent permissionPendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    flags
            );
            usbManager.requestPermission(device, permissionPendingIntent);
        } catch (Exception e) {
            // On any failure both flags are cleared so a later call can try again.
            permissionInFlight = false;
            permissionRequested = false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The screen is going away, so the permission flags are cleared, the connection is closed
        // and the device reference is dropped.
        permissionInFlight = false;
        permissionRequested = false;
        closeConnection();
        usbDevice = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag stops a second registration if onStart runs again before onStop.
        if (!detachReceiverRegistered) {
            // API 33 及以上通过辅助方法注册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiver(this, detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            } else {
                registerReceiver(detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            }
            detachReceiverRegistered = true;
        }

        if (!attachReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiver(this, attachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            } else {
                registerReceiver(attachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            }
            attachReceiverRegistered = true;
        }

        if (!permissionReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiver(this, permissionReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_GAME"));
            } else {
                registerReceiver(permissionReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_GAME"));
            }
            permissionReceiverRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        // Errors from unregisterReceiver are ignored. Each flag is reset so the next onStart
        // registers the receiver again.
        if (detachReceiverRegistered) {
            try {
                unregisterReceiver(detachReceiver);
            } catch (Exception ignored) {
            }
            detachReceiverRegistered = false;
        }
        if (attachReceiverRegistered) {
            try {
                unregisterReceiver(attachReceiver);
            } catch (Exception ignored) {
            }
            attachReceiverRegistered = false;
        }
        if (permissionReceiverRegistered) {
            try {
                unregisterReceiver(permissionReceiver);
            } catch (Exception ignored) {
            }
            permissionReceiverRegistered = false;
        }
        // The receivers are removed before the superclass stop runs.
        super.onStop();
    }
}
