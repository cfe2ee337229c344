/*
 * Shows a list of EQ presets loaded through EqListViewModel. When started with the custom-type
 * extra, it also keeps a USB connection to the device whose vendor and product IDs arrive in the
 * intent. initViews builds the RecyclerView and adapter, initListeners wires clicks and the
 * adapter's picker callbacks, and initData reads the intent, attaches LiveData observers and
 * starts the first load; the last two use the adapter, so they need setupRecyclerView to have run.
 * connectDevice, ensureUsbConnection and closeUsbConnection share usbManager, usbDevice and
 * usbConnection. onStart and onStop register and unregister the three USB receivers for the custom
 * type only, with a flag for each.
 */
package com.selviro.velbevan.ui;

import android.app.PendingIntent;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adapter.EqSquareAdapter;
import app.viewmodel.LoggingCallback;
import databinding.ActivityEqSquareBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.LoadingDialogFragment;
import permission.PermissionUtils;
import app.user.viewmodel.CommandViewModel;
import app.user.viewmodel.EqListViewModel;
import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

public class EqSquareActivity extends BaseActivity<ActivityEqSquareBinding> {
    public static final int DEFAULT_PAGE = 0;
    public EqSquareAdapter adapter;
    public EqListViewModel viewModel;
    public CommandViewModel accountViewModel;
    public final LoadingDialogFragment eqStore = new LoadingDialogFragment();
    public int tabIndex = 0;
    /**
     * Cleared by hideDropdown together with hiding llFilterDropdown, so the flag and the view's
     * visibility move together.
     */
    public boolean isDropdownShown = false;
    public boolean isCustomType = false;
    /**
     * Stays -1 until initData reads the extras. A missing extra also leaves -1, which matches no
     * USB device because vendor and product IDs are never negative.
     */
    public int usbVendorId = -1;
    public int usbProductId = -1;
    public UsbDevice usbDevice;
    public UsbManager usbManager;
    public UsbDeviceConnection usbConnection;
    // 3 = 下载最多, 4 = 最新, 5 = 最多点赞
    public int sortOrder = 3;
    /**
     * initData resets this to 1 each time it runs.
     */
    public int page = 1;
    public boolean isCurrentEqCustom = false;
    /**
     * currentGains, currentFreqs and currentQs come from intent extras and may each be null. They
     * reach the adapter only when all three are present and the current EQ is custom.
     */
    public float[] currentGains;
    public int[] currentFreqs;
    public float[] currentQs;
    public long updatedAt;
    public final com.bumptech.glide.l_2 usbTransport = new com.bumptech.glide.l_2();
    /**
     * While true, requestUsbPermission returns at once without asking the system.
     */
    public boolean isPermissionGuarded = false;
    /**
     * Set when a permission request is sent and cleared on failure or in onDestroy, so repeated
     * calls do not stack system permission prompts.
     */
    public boolean isPermissionInFlight = false;
    /**
     * These three flags make onStart and onStop idempotent, so a receiver is never registered
     * twice or unregistered when it is not registered.
     */
    public boolean isDetachReceiverRegistered = false;
    public boolean isAttachReceiverRegistered = false;
    public boolean isPermissionReceiverRegistered = false;
    public boolean isPermissionRequestActive = false;

    /**
     * One dialog instance is shared by confirmDelete and showResultDialog. Each checks isAdded
     * first, so at most one of them is on screen.
     */
    public CommonDialogFragment confirmDialog = new CommonDialogFragment();
    /**
     * The integer picks the receiver's behaviour; onStart registers each one for a single action:
     * detach, attach, or this screen's permission action.
     */
    public final EqSquareUsbReceiver detachReceiver = new EqSquareUsbReceiver(this, 0);
    public final EqSquareUsbReceiver attachReceiver = new EqSquareUsbReceiver(this, 1);
    public final EqSquareUsbReceiver permissionReceiver = new EqSquareUsbReceiver(this, 2);

    /**
     * Example: with usbVendorId still -1, this returns false for every device. It also returns
     * false for a null device.
     */
    public static boolean matchesDevice(EqSquareActivity activity, UsbDevice dev) {
        return dev != null && dev.getVendorId() == activity.usbVendorId && dev.getProductId() == activity.usbProductId;
    }

    /**
     * Any earlier connection is closed first, so at most one stays open. Without permission, the
     * device is remembered but not opened and no permission request is made here.
     */
    public static void connectDevice(EqSquareActivity activity, UsbDevice dev) {
        if (activity.usbManager == null || dev == null) return;
        activity.closeUsbConnection();
        activity.usbDevice = dev;

        if (activity.usbManager.hasPermission(dev)) {
            activity.usbConnection = activity.usbManager.openDevice(dev);
            // A connection that opens but is refused by the transport's k call is closed again,
            // leaving usbConnection null.
            if (activity.usbConnection != null && !activity.usbTransport.k(dev, activity.usbConnection)) {
                activity.closeUsbConnection();
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq_square, null, false);
        // id always holds the last ID looked up, so after a break out of the block it names the
        // view that was missing.
        int id;
        // 逐个查找必需控件，缺失时抛出异常
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(view, id);
            if (ivSearch == null) break missingId;
            id = R.id.iv_sortord;
            ImageView ivSortord = ViewBindings.findChildViewById(view, id);
            if (ivSortord == null) break missingId;
            id = R.id.ll_filter_dropdown;
            LinearLayout llFilterDropdown = ViewBindings.findChildViewById(view, id);
            if (llFilterDropdown == null) break missingId;
            id = R.id.ll_sortord;
            LinearLayout llSortord = ViewBindings.findChildViewById(view, id);
            if (llSortord == null) break missingId;
            id = R.id.ll_tabs;
            LinearLayout llTabs = ViewBindings.findChildViewById(view, id);
            if (llTabs == null) break missingId;
            id = R.id.rv_eq_list;
            RecyclerView rvEqList = ViewBindings.findChildViewById(view, id);
            if (rvEqList == null) break missingId;
            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) break missingId;
            id = R.id.title_search;
            ConstraintLayout titleSearch = ViewBindings.findChildViewById(view, id);
            if (titleSearch == null) break missingId;
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_choiceness;
            TextView tvChoiceness = ViewBindings.findChildViewById(view, id);
            if (tvChoiceness == null) break missingId;
            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(view, id);
            if (tvDeviceName == null) break missingId;
            id = R.id.tv_empty_data;
            TextView tvEmptyData = ViewBindings.findChildViewById(view, id);
            if (tvEmptyData == null) break missingId;
            id = R.id.tv_filter_latest;
            TextView tvFilterLatest = ViewBindings.findChildViewById(view, id);
            if (tvFilterLatest == null) break missingId;
            id = R.id.tv_filter_most_downloads;
            TextView tvFilterMostDownloads = ViewBindings.findChildViewById(view, id);
            if (tvFilterMostDownloads == null) break missingId;
            id = R.id.tv_filter_most_liked;
            TextView tvFilterMostLiked = ViewBindings.findChildViewById(view, id);
            if (tvFilterMostLiked == null) break missingId;
            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(view, id);
            if (tvHistory == null) break missingId;
            id = R.id.tv_msg;
            EditText tvMsg = ViewBindings.findChildViewById(view, id);
            if (tvMsg == null) break missingId;
            id = R.id.tv_my;
            TextView tvMy = ViewBindings.findChildViewById(view, id);
            if (tvMy == null) break missingId;
            id = R.id.tv_sortord;
            TextView tvSortord = ViewBindings.findChildViewById(view, id);
            if (tvSortord == null) break missingId;
            // The inflated root is cast to ConstraintLayout, so the layout's top-level element
            // must be one.
            return new ActivityEqSquareBinding((ConstraintLayout) view, ivArrow, llFilterDropdown, llSortord,
                    rvEqList, tvCancel, tvChoiceness, tvEmptyData, tvFilterLatest, tvFilterMostDownloads,
                    tvFilterMostLiked, tvHistory, tvMsg, tvMy, tvSortord);
        }
        // Example: if tv_cancel is absent from the layout, the thrown message ends with that
        // view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // This flag decides both the USB handling below and whether onStart and onStop touch
        // receivers.
        isCustomType = getIntent().getBooleanExtra("extra_eq_square_type_c", false);

        usbVendorId = getIntent().getIntExtra("extra_usb_vid", -1);
        usbProductId = getIntent().getIntExtra("extra_usb_pid", -1);
        page = 1;
        isCurrentEqCustom = getIntent().getBooleanExtra("extra_usb_current_eq_is_custom", false);
        // Any of these array extras may be null when the caller left it out; the check below
        // handles that.
        currentGains = getIntent().getFloatArrayExtra("extra_usb_current_gains");
        currentFreqs = getIntent().getIntArrayExtra("extra_usb_current_freqs");
        currentQs = getIntent().getFloatArrayExtra("extra_usb_current_qs");

        usbManager = (UsbManager) getSystemService(USB_SERVICE);

        viewModel = new ViewModelProvider(this).get(EqListViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(CommandViewModel.class);


        viewModel.getEqItems().observe(this, new EqSquareObserver(this, 0));
        if (isCustomType) {
            // The reference curve needs all three arrays. Otherwise every reference field is
            // cleared, so the adapter never sees a partial set.
            if (isCurrentEqCustom && currentGains != null && currentFreqs != null && currentQs != null) {
                adapter.refSound = currentGains;
                adapter.refFreq = currentFreqs;
                adapter.refQ = currentQs;
                adapter.baseSound = null;
            } else {
                adapter.refSound = null;
                adapter.refFreq = null;
                adapter.refQ = null;
                adapter.baseSound = null;
            }
            // Rows already bound are redrawn against the new reference values; with zero items
            // there is nothing to notify.
            int count = adapter.getItemCount();
            if (count > 0) adapter.notifyItemRangeChanged(0, count);
        } else {
            // For the non-custom type, device info is observed in place of setting reference
            // arrays.
            accountViewModel.getDeviceInfo().observe(this, new EqSquareObserver(this, 1));
        }

        viewModel.getEmptyState().observe(this, new EqSquareObserver(this, 2));
        viewModel.getLoading().observe(this, new LoggingCallback(2));
        viewModel.getErrorMessage().observe(this, new EqSquareObserver(this, 3));
        viewModel.getHasMore().observe(this, new LoggingCallback(3));

        // The scroll listener is attached once, before the first load.
        binding.rvEqList.addOnScrollListener(new androidx.recyclerview.widget.v_2(2, this));

        // Index 0 with user 0 and an empty query makes loadEqList request id 0.
        loadEqList(0, 0, "");
    }

    private void setupRecyclerView() {
        binding.rvEqList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EqSquareAdapter();
        binding.rvEqList.setAdapter(adapter);

        // 默认选中精选
        updateTabSelection(0);
        // 3 matches the default of sortOrder, so the label agrees with the initial sort.
        updateSortLabel(3);
    }

    public final void loadEqList(int index, int userId, String query) {
        // Index 0 sends userId. Any other index is sent as is, so index 2 sends 2 whatever userId
        // is.
        int id = index == 0 ? userId : index;
        // The custom type always sends device ID 1; other types send null.
        Integer deviceId = isCustomType ? Integer.valueOf(1) : null;
        viewModel.loadEqList(id, query, deviceId, true);
    }


    @Override
    public final void initViews() {
        binding.ivArrow.setOnClickListener(new EqSquareClickListener(this, 0));
        // setupRecyclerView creates the adapter that initListeners and initData write to, so it
        // has to run before them.
        setupRecyclerView();
    }

    @Override
    public final void initListeners() {
        binding.tvMsg.addTextChangedListener(new androidx.appcompat.widget.i2_2(this, 9));

        binding.tvCancel.setOnClickListener(new EqSquareClickListener(this, 1));
        binding.tvChoiceness.setOnClickListener(new EqSquareClickListener(this, 3));
        binding.tvMy.setOnClickListener(new EqSquareClickListener(this, 4));
        binding.tvHistory.setOnClickListener(new EqSquareClickListener(this, 5));

        binding.llSortord.setOnClickListener(new EqSquareClickListener(this, 6));

        binding.tvFilterMostDownloads.setOnClickListener(new EqSquareClickListener(this, 7));
        binding.tvFilterLatest.setOnClickListener(new EqSquareClickListener(this, 8));
        binding.tvFilterMostLiked.setOnClickListener(new EqSquareClickListener(this, 9));

        // Each of the adapter's four picker callbacks gets an observer with its own code, routing
        // events back to this activity.
        adapter.eqPresetPicker = new EqSquareObserver(this, 6);
        adapter.eqSoundPicker = new EqSquareObserver(this, 7);
        adapter.eqFreqPicker = new EqSquareObserver(this, 4);
        adapter.eqQPicker = new EqSquareObserver(this, 5);

        // A click on the root view goes to listener code 2.
        binding.getRoot().setOnClickListener(new EqSquareClickListener(this, 2));
    }


    public final void updateSortLabel(int order) {
        // Any order other than 3, 4 or 5 leaves the label empty.
        String label = "";
        if (order == 3)
            label = getString(R.string.zln_most_downloads);
        else if (order == 4)
            label = getString(R.string.zln_latest);
        else if (order == 5)
            label = getString(R.string.zln_most_liked);

        binding.tvSortord.setText(label);
    }

    public final void updateTabSelection(int index) {
        // Exactly one of the three tabs is selected for index 0 to 2; any other index deselects
        // all of them.
        binding.tvChoiceness.setSelected(index == 0);
        binding.tvMy.setSelected(index == 1);
        binding.tvHistory.setSelected(index == 2);
    }


    public final boolean ensureUsbConnection() {
        // An existing device and connection are reused without rescanning or asking again.
        if (usbDevice != null && usbConnection != null) return true;
        if (usbManager == null) return false;

        // Closing first means a half-open state from earlier never survives the rescan.
        closeUsbConnection();
        for (UsbDevice dev : usbManager.getDeviceList().values()) {
            if (dev == null) continue;
            // The first device matching both vendor and product ID wins; later matches are
            // ignored.
            if (dev.getVendorId() == usbVendorId && dev.getProductId() == usbProductId) {
                usbDevice = dev;
                break;
            }
        }

        if (usbDevice == null) return false;


        // Without permission it asks and returns false, so the caller must try again after the
        // permission broadcast arrives.
        if (!usbManager.hasPermission(usbDevice)) {
            requestUsbPermission(usbDevice);
            return false;
        }

        usbConnection = usbManager.openDevice(usbDevice);
        if (usbConnection == null) return false;

        // A connection the transport refuses is closed, so success always leaves both usbDevice
        // and usbConnection set.
        boolean ok = usbTransport.k(usbDevice, usbConnection);
        if (!ok) closeUsbConnection();
        return ok;
    }

    public final void closeUsbConnection() {
        // The transport's e call runs even when there is no connection. usbDevice is left as it
        // is.
        usbTransport.e();
        if (usbConnection != null) {
            try {
                // A failing close is ignored so that usbConnection is still cleared below.
                usbConnection.close();
            } catch (Exception ignored) {
            }
            usbConnection = null;
        }
    }

    public final void requestUsbPermission(UsbDevice device) {
        // The guard flag, a missing manager or device, and a request already in flight each stop a
        // new request.
        if (isPermissionGuarded) return;
        if (usbManager == null || device == null) return;
        if (isPermissionInFlight) return;
        try {
            // Both flags are set before the system call, so a throw below resets them through the
            // catch.
            isPermissionRequestActive = true;
            isPermissionInFlight = true;
            // setPackage makes the intent explicit, so only this app receives the broadcast, which
            // the mutable PendingIntent needs.
            Intent i = new Intent("com.selviro.velbevan.USB_PERMISSION.EQ_SQUARE").setPackage(getPackageName());
            // FLAG_MUTABLE: the system adds the device and the user's answer to the intent.
            // FLAG_UPDATE_CURRENT reuses the one request code 0 for every call instead of creating
            // a new PendingIntent each time.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, i, flags);
            usbManager.requestPermission(device, broadcast);
        } catch (Exception e) {
            isPermissionRequestActive = false;
            isPermissionInFlight = false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The flags are reset and the connection closed after super.onDestroy, and usbDevice is
        // dropped so nothing points at the device afterward.
        isPermissionRequestActive = false;
        isPermissionInFlight = false;
        closeUsbConnection();
        usbDevice = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Receivers are only needed for the custom type, which talks to a USB device.
        if (!isCustomType) return;

        // 拔出
        if (!isDetachReceiverRegistered) {
            // From API 33 registration goes through registerReceiverCompat; older releases use the
            // plain registerReceiver call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiverCompat(this, detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            } else {
                registerReceiver(detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            }
            // The flag is set only after registration, matching the check that onStop makes.
            isDetachReceiverRegistered = true;
        }

        // 连接
        if (!isAttachReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiverCompat(this, attachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            } else {
                registerReceiver(attachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            }
            isAttachReceiverRegistered = true;
        }

        // 权限申请
        if (!isPermissionReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.registerReceiverCompat(this, permissionReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_SQUARE"));
            } else {
                registerReceiver(permissionReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_SQUARE"));
            }
            isPermissionReceiverRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        // This mirrors onStart, so only receivers that were registered get unregistered.
        if (isCustomType) {
            if (isDetachReceiverRegistered) {
                try {
                    // A failing unregister is ignored so the flag below still resets and the next
                    // onStart registers again.
                    unregisterReceiver(detachReceiver);
                } catch (Exception ignored) {
                }
                isDetachReceiverRegistered = false;
            }
            if (isAttachReceiverRegistered) {
                try {
                    unregisterReceiver(attachReceiver);
                } catch (Exception ignored) {
                }
                isAttachReceiverRegistered = false;
            }
            if (isPermissionReceiverRegistered) {
                try {
                    unregisterReceiver(permissionReceiver);
                } catch (Exception ignored) {
                }
                isPermissionReceiverRegistered = false;
            }
        }
        // super.onStop runs after the receivers are removed.
        super.onStop();
    }

    public final void confirmDelete(final EqListItem item, final boolean isApplyAfterDelete) {
        // An item that is null or has a null or empty ID is skipped, so nothing can ask to delete
        // it.
        if (item == null || item.getId() == null || item.getId().isEmpty()) return;
        // If the shared dialog is already added, this call does nothing instead of showing it
        // twice.
        if (confirmDialog.isAdded()) return;
        confirmDialog.iconResId = 0;
        confirmDialog.title = getString(R.string.zln_delete_eq);
        confirmDialog.message = getString(R.string.zln_delete_eq_msg);
        confirmDialog.showCancelButton = true;
        confirmDialog.showHeader = true;
        // The listener keeps the item and the apply flag, so the delete goes ahead only after the
        // user confirms.
        confirmDialog.callback = new EqDeleteConfirmListener(this, item, isApplyAfterDelete);
        confirmDialog.show(getSupportFragmentManager(), "EqSquareActivity");
    }


    /**
     * The shared dialog is recreated if it is null and skipped if it is already showing. Nothing
     * is shown when the activity is not in the foreground, which avoids showing a fragment after
     * state is saved.
     */
    public final void showResultDialog(boolean isSuccess, String msg, ConfirmListener listener) {
        if (confirmDialog == null) confirmDialog = new CommonDialogFragment();

        if (confirmDialog.isAdded()) {
            return;
        }
        if (resumed) {
            // The icon shows whether the result was success or error.
            confirmDialog.iconResId = isSuccess ? R.drawable.ml_ok : R.drawable.ml_error;
            // Cancel button and header are turned off because confirmDelete may have turned them
            // on for the same shared instance.
            confirmDialog.showCancelButton = false;
            confirmDialog.showHeader = false;
            confirmDialog.message = msg;
            confirmDialog.callback = listener;
            confirmDialog.show(getSupportFragmentManager(), "EqSquareActivity");
        }
    }

    public final void hideDropdown() {
        // Only the dropdown panel is hidden; the chosen sort order is left as it is.
        isDropdownShown = false;
        binding.llFilterDropdown.setVisibility(View.GONE);
    }

}
