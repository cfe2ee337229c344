/*
 * Runs the device list screen. It builds and checks the layout, wires the list adapter and click
 * handlers, observes the activity-wide connection and scan view models, and listens for USB
 * attach, detach and permission broadcasts. A plugged-in USB device whose product ID maps to a
 * DeviceModel takes over the screen as a detail card. If that device already has permission,
 * Bluetooth scanning stops and the list is cleared; if not, the list is refreshed and a permission
 * guide may appear. onScanClicked and connectDevice send each failed Bluetooth, location or
 * permission check to one shared prompt dialog, while startScanIfReady returns silently. Static
 * fields debounce the USB guide across instances: a VID:PID key under a lock, and a suppress
 * deadline on the elapsed-realtime clock.
 */
package app.devicelist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.g0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DeviceListAdapter;

import base.BaseBindingFragment;

import battery.BatteryDisplayHelper;

import views.ViewFinder;

import app.bluetooth.BluetoothManager;
import app.bluetooth.DeviceManager;

import com.hjq.shape.view.ShapeTextView;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.ui.BrandActivity;
import com.selviro.velbevan.ui.DeviceActivity;
import com.selviro.velbevan.ui.DeviceScanActivity;
import com.selviro.velbevan.ui.HomeActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import databinding.DeviceListBinding;

import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.DevicePreviewBottomDialogFragment;
import app.devicedialog.LoadingDialogFragment;

import app.ui.AudioPlayer;

import model.DeviceModel;

import app.device.DeviceScanModelImpl;

import app.barcode.Prefs;

import permission.PermissionUtils;

import app.user.viewmodel.DeviceConnectHolder;
import app.user.viewmodel.DeviceConnectViewModel;
import app.user.viewmodel.DeviceScanViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceListFragment extends BaseBindingFragment<DeviceListBinding> {
    public static final String TAG = "DeviceListFragment";
    /**
     * This class only ever clears this list: when a permitted USB device is matched and in
     * onDestroyView.
     */
    public final ArrayList<DeviceListItem> devices = new ArrayList<>();

    /**
     * Both view models come from the activity's ViewModelProvider in bindViewModel, so they
     * outlive this fragment's view and every fragment of the same activity gets the same
     * instances.
     */
    public DeviceConnectViewModel deviceViewModel;
    public DeviceScanViewModel permissionViewModel;
    public DeviceListAdapter adapter;
    /**
     * It is set in bindViewModel only when the receiver branch runs, and nulled in onDestroyView.
     * While it is null, USB lookups return early or report no match.
     */
    public UsbManager usbManager;  // ✅ 在成员变量中声明，但不初始化
    /**
     * In the code this is set only on the has-permission branch of findAndHandleMatchedUsbDevice
     * and is null otherwise, so it is non-null only while matchedWithPermission is true.
     */
    public UsbDevice matchedDevice; // 已匹配但尚未请求权限的设备（用于 UI 显示）
    public boolean matchedWithPermission; // 是否已同时持有权限（可直接展示详情）
    public boolean receiverRegistered; // USB 广播是否已注册，避免重复注册
    public PreviewToggleRunnable recheckTask; // 延迟任务，Fragment 销毁时需移除
    /**
     * dismissPreview nulls this field, but it finds the dialog itself by the tag
     * DevicePreviewBottomDialog, not through this field.
     */
    public DevicePreviewBottomDialogFragment previewDialog;

    // 待候权限请求缓存（当 Fragment 不是 RESUMED 时）
    public UsbDevice pendingPermissionDevice;
    /**
     * Only showUsbPermissionGuide sets this true, when the fragment is not resumed or its state is
     * saved, and onResume consumes it. pendingPermissionDevice can also be set without this flag,
     * by the no-permission branch of findAndHandleMatchedUsbDevice.
     */
    public boolean pendingPermissionRequest;
    // 存在匹配的 USB 设备时跳过列表重置
    public boolean skipReset;

    // 弹窗显示相关状态
    public static volatile long suppressUntilMillis = 0L; // 权限抑制窗口结束时间（防止连续弹窗）
    /**
     * Used by extendSuppressWindow. A call at elapsedRealtime 10000 moves suppressUntilMillis to
     * 13000, so any prompt checked before 13000 is skipped.
     */
    private static final long SUPPRESS_DURATION_MS = 3000L; // 授权后抑制提示3秒

    // 弹窗相关
    public final LoadingDialogFragment connectingDialog = new LoadingDialogFragment();
    /**
     * One shared instance serves the error, Bluetooth, location and permission prompts. Each show
     * method returns early while it is added, so a second prompt is dropped, not queued, and icon,
     * title, message and callback are overwritten on every show.
     */
    public final CommonDialogFragment promptDialog = new CommonDialogFragment();

    public boolean hasMatchedDevice;
    public boolean scanRequested;
    public String selectedMac;

    // 已选/已处理的目标 VID:PID（用于防抖与去重）
    public static String lastVidPid;
    // 是否已触发过自动连接流程，避免重复走自动连接逻辑
    public static boolean autoConnectHandled;
    /**
     * Guards lastVidPid and autoConnectHandled together. Every reset and the compare-and-set of
     * lastVidPid in this class happen inside this lock.
     */
    public static final Object lock = new Object();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DeviceListFragment() {
        // 必须有一个公共的无参构造函数
        // 额外创建的对话框实例未被使用
        new CommonDialogFragment();
    }

    /**
     * Takes the fragment as an argument. It does nothing once the fragment is detached; otherwise
     * it dismisses the loading dialog that connectDevice shows.
     */
    public static void dismissConnectingDialog(DeviceListFragment fragment) {
        if (!fragment.isDetached()) {
            fragment.connectingDialog.dismiss();
        }
    }


    /**
     * 设备扫描广播接收器
     */
    public final g0_2 usbReceiver = new g0_2(8, this);

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // 创建绑定实例，缺少必需控件时抛出异常
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        int id;
        // Each required child is looked up in layout order, and the first null breaks out of this
        // labelled block with id still holding that view's ID. Ten of the views are only checked
        // for presence; the root and seven children go into the binding.
        missingId:
        {
            id = R.id.cl_device;
            ConstraintLayout clDevice = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clDevice == null) break missingId;
            id = R.id.cl_hint;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.fl_content;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_battery;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_device_img;
            ImageView ivDeviceImg = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDeviceImg == null) break missingId;
            id = R.id.iv_location;
            ImageView ivLocation = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivLocation == null) break missingId;
            id = R.id.ll_add_device;
            LinearLayout llAddDevice = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llAddDevice == null) break missingId;
            id = R.id.ll_battery;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvDeviceList == null) break missingId;
            id = R.id.sv_device_list;
            if ((NestedScrollView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.title_bottom;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_device_mac;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDeviceName == null) break missingId;
            id = R.id.tv_device_state;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_my_device;
            TextView tvMyDevice = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvMyDevice == null) break missingId;
            id = R.id.tv_title;
            if ((ShapeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            return new DeviceListBinding((ConstraintLayout) view, clDevice, ivDeviceImg, ivLocation,
                    llAddDevice, rvDeviceList, tvDeviceName, tvMyDevice);
        }
        // This point is reached only through a break, so id is the first missing view's ID, and
        // its resource name goes into the exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindViewModel() {
        // 当前页面生命周期不管,属于app级别的
        deviceViewModel = (DeviceConnectViewModel) new ViewModelProvider(requireActivity()).get(DeviceConnectViewModel.class);
        permissionViewModel = (DeviceScanViewModel) new ViewModelProvider(requireActivity()).get(DeviceScanViewModel.class);
        // 连接状态列表更新
        deviceViewModel.getConnectState().observe(this, new DeviceListObserver(this, 0));

        // 连接状态观察 - 处理连接反馈
        DeviceConnectViewModel viewModel = deviceViewModel;
        // connectingState is created lazily, and the connection's preview holder is attached only
        // on that first creation, so a later fragment on the same activity reuses both.
        if (viewModel.connectingState == null) {
            viewModel.connectingState = new MutableLiveData();
            viewModel.connection.previewViewModel = new DeviceConnectHolder(viewModel);
        }
        viewModel.connectingState.observe(this, new DeviceListObserver(this, 1));

        // 搜索请求观察
        DeviceScanViewModel scanViewModel = permissionViewModel;
        // Created lazily in the same way, so observers from any fragment of the activity share one
        // LiveData.
        if (scanViewModel.scanResults == null) {
            scanViewModel.scanResults = new MutableLiveData();
        }
        scanViewModel.scanResults.observe(this, new DeviceListObserver(this, 2));

        // 注册 USB 设备插拔与权限广播接收
        if (isAdded() && !receiverRegistered) {
            // This branch runs once per view: receiverRegistered stays true until onDestroyView
            // unregisters the receiver and clears the flag.
            usbManager = (UsbManager) requireContext().getSystemService(Context.USB_SERVICE);
            IntentFilter filter = new IntentFilter();
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // The third action is the app's own permission broadcast and is matched by this exact
            // string, so whatever sends it must use the same text.
            filter.addAction("com.selviro.velbevan.USB_PERMISSION.FRAGMENT");
            boolean registered = false;
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionUtils.registerReceiver(requireContext(), usbReceiver, filter);
                } else {
                    PermissionUtils.registerReceiver(requireContext(), usbReceiver, filter);
                }
                registered = true;
            } catch (Exception e1) {
                // 兜底：注册失败时再尝试一次
                try {
                    PermissionUtils.registerReceiver(requireContext(), usbReceiver, filter);
                    registered = true;
                } catch (Exception e2) {
                    LogUtil.error("DeviceListFragment", "register usbReceiver failed: " + e1 + " ; fallback: " + e2);
                }
            }
            // If the first attempt throws, the same call is retried once and both exceptions are
            // logged. The flag is true only if one attempt returned, so onDestroyView never tries
            // to unregister a receiver that failed to register.
            receiverRegistered = registered;
            // Fragment 启动后立即检查一次是否存在设备及权限
            findAndHandleMatchedUsbDevice(true);
        }
    }

    /**
     * 设置点击事件与适配器回调
     */
    @Override
    public final void setListeners() {
        // DeviceClickListener takes an index as its second argument; the four views here get 0, 1,
        // 2 and 3.
        binding.ivLocation.setOnClickListener(new DeviceClickListener(this, 0));

        binding.llAddDevice.setOnClickListener(new DeviceClickListener(this, 1));

        binding.clDevice.setOnClickListener(new DeviceClickListener(this, 2));

        // 适配器回调
        DeviceListAdapter listAdapter = adapter;
        // Must run after initView, because adapter is null before that.
        listAdapter.connectionListener = new LocationSettingsListener(this);
        // BluetoothSettingsListener is also the callback of showBluetoothDisabledDialog, and
        // LocationSettingsListener that of showLocationDisabledDialog, so the adapter reuses the
        // same handlers.
        listAdapter.selectionHandler = new DeviceListObserver(this, 3);
        listAdapter.callback = new BluetoothSettingsListener(this);

        binding.tvMyDevice.setOnClickListener(new DeviceClickListener(this, 3));
    }

    @Override
    public final void initView() {
        // 初始化适配器
        adapter = new DeviceListAdapter();
        binding.rvDeviceList.setAdapter(adapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvDeviceList.setHasFixedSize(false); // 允许适配器改变行的尺寸
        // The USB detail card starts hidden. showDeviceInfo shows it, and refreshDeviceList and
        // findAndHandleMatchedUsbDevice decide whether it stays.
        binding.clDevice.setVisibility(View.GONE);
    }

    /**
     * 更新 AIAssistant 菜单项可见性
     * 当前选择的设备已连接时显示，未连接时隐藏
     * @param connectedDevices 当前已连接的设备列表
     */
    public final void updateAiMenuItem(List<DeviceListItem> connectedDevices) {
        // 判断 Activity 是否是 HomeActivity
        if (!(getActivity() instanceof HomeActivity)) {
            // Only HomeActivity exposes the menu item calls below, so other hosts are left
            // untouched.
            return;
        }

        // 获取当前选择的设备 MAC
        String currentSelectedMac = DeviceManager.instance.currentAddress;

        // 如果没有选择设备，隐藏 AI 菜单项
        if (currentSelectedMac == null || connectedDevices == null) {
            LogUtil.info("DeviceListFragment", "没有当前设备，隐藏 AI 菜单项");
            ((HomeActivity) getActivity()).hideAiMenuItem();
            return;
        }

        // 检查当前选择的设备是否在已连接列表中
        DeviceListItem currentDevice = null;
        // The item is matched by MAC against DeviceManager's current address, and the first equal
        // MAC wins. Each item's getMac must be non-null, because equals is called on it.
        for (DeviceListItem device : connectedDevices) {
            if (device.getMac().equals(currentSelectedMac)) {
                currentDevice = device;
                break;
            }
        }

        if (currentDevice == null) {
            LogUtil.info("DeviceListFragment", "当前设备不在列表中，隐藏 AI 菜单项");
            ((HomeActivity) getActivity()).hideAiMenuItem();
            return;
        }

        // 检查当前设备是否已连接
        if (currentDevice.isConnected()) {
            LogUtil.info("DeviceListFragment", "当前设备已连接，显示 AI 菜单项");
            ((HomeActivity) getActivity()).showAiMenuItem();
        } else {
            LogUtil.info("DeviceListFragment", "当前设备未连接，隐藏 AI 菜单项");
            ((HomeActivity) getActivity()).hideAiMenuItem();
        }
    }

    /**
     * 列表搜索
     */
    public final void onScanClicked() {
        // Checks run in this order: Bluetooth switch, location switch, runtime permissions. The
        // first one that fails shows its prompt and ends the method.
        if (!BluetoothUtil.isBluetoothEnable()) {
            showBluetoothDisabledDialog();
            return;
        }
        //判断定位是否开启
        if (!LocationUtil.isLocationOpen(requireContext())) {
            showLocationDisabledDialog();
            return;
        }
        String[] permissions;
        boolean permissionsGranted;
        // Above Android 11 (API 30) SCAN_PERMISSIONS is checked, otherwise
        // LEGACY_SCAN_PERMISSIONS; startScanIfReady uses the same split.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissions = StringUtils.SCAN_PERMISSIONS;
            permissionsGranted = AudioPlayer.hasPermissions(requireContext(), permissions);
        } else {
            permissions = StringUtils.LEGACY_SCAN_PERMISSIONS;
            permissionsGranted = AudioPlayer.hasPermissions(requireContext(), permissions);
        }
        if (permissionsGranted) {
            // With first-run done, "1" makes openScreen start DeviceScanActivity.
            openScreen("1");
        } else {
            // The same permissions array checked above goes to the dialog's confirm callback.
            showPermissionDialog(getString(R.string.ml_scanning_permission_prompt), new com.google.gson.internal.d_2(this, 21, permissions));
        }
    }


    /**
     * 列表刷新
     */
    public final void refreshDeviceList(boolean isClicked) {
        // With skipReset set and a matching USB device still plugged in, the list and card are
        // left exactly as they are.
        if (skipReset) {
            if (hasMatchingUsbDevice()) {
                return;
            }
        }
        // The debounce key is cleared only by a user refresh, or by a
        // findAndHandleMatchedUsbDevice call that found no matching device. After that the
        // permission guide can show again for the same VID:PID.
        if (isClicked) {
            // 仅在用户主动刷新时清空自动连接/防抖状态
            synchronized (lock) {
                lastVidPid = null;
                autoConnectHandled = false;
            }
        }
        // 重置匹配缓存与UI
        matchedWithPermission = false;
        matchedDevice = null;
        // The USB detail card is hidden here, including the one findAndHandleMatchedUsbDevice just
        // showed for an unpermitted device.
        binding.clDevice.setVisibility(View.GONE);

        // 刷新设备列表
        List<DeviceListItem> deviceList = deviceViewModel != null ? (List<DeviceListItem>) deviceViewModel.getConnectState().getValue() : null;
        // 设备列表为空，显示提示，隐藏列表。有数据就显示设备列表,隐藏默认
        if (deviceList == null || deviceList.isEmpty()) {
            binding.llAddDevice.setVisibility(View.VISIBLE);
            binding.tvMyDevice.setVisibility(View.GONE);
            binding.rvDeviceList.setVisibility(View.GONE);
        } else {
            binding.llAddDevice.setVisibility(View.GONE);
            binding.tvMyDevice.setVisibility(View.VISIBLE);
            binding.rvDeviceList.setVisibility(View.VISIBLE);
        }

        // 更新 AIAssistant 菜单项可见性
        updateAiMenuItem(deviceList);

        // 开始蓝牙扫描
        if (allDisconnected(deviceList)) startScanIfReady();
    }

    /**
     * 设备连接
     */
    public final void connectDevice(String selectedMac) {
        // 检查蓝牙是否开启
        if (!BluetoothUtil.isBluetoothEnable()) {
            showBluetoothDisabledDialog();
            return;
        }
        // BLUETOOTH_CONNECT is a runtime permission only above Android 11, so older versions skip
        // this check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (!AudioPlayer.hasPermissions(requireContext(), "android.permission.BLUETOOTH_CONNECT")) {
                // The MAC is passed on to the confirm listener along with the fragment.
                showPermissionDialog(getString(R.string.connect_permission_prompt), new PermissionConfirmListener(this, selectedMac, 0));
                return;
            }
        }
        // 显示连接中弹窗
        LoadingDialogFragment dialog = connectingDialog;
        // The loading dialog is a single field instance, and showing a DialogFragment that is
        // already added would throw, hence the isAdded check.
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), TAG);
        }
        // 开始连接设备
        deviceViewModel.connectDevice(selectedMac, new Prefs(this, 16, selectedMac));
    }

    @Override
    public final void onDestroyView() {
        // The LE scan is stopped and the scan session removed from BluetoothManager's listeners,
        // the same steps taken when a permitted USB device is matched.
        DeviceScanModelImpl scanModel = permissionViewModel.scanSession;
        scanModel.scanFilter.stopLeScan();
        BluetoothManager.listeners.remove(scanModel);
        if (recheckTask != null) {
            mainHandler.removeCallbacks(recheckTask);
            recheckTask = null;
        }
        // Unregistering happens only if registration succeeded, and any exception from
        // unregisterReceiver is ignored.
        if (receiverRegistered) {
            try {
                requireContext().unregisterReceiver(usbReceiver);
            } catch (Exception ignored) {
            }
        }
        // Resetting these lets the next bindViewModel register the receiver again and start with
        // no match and no pending request.
        usbManager = null;
        matchedDevice = null;
        matchedWithPermission = false;
        receiverRegistered = false;
        pendingPermissionDevice = null;
        pendingPermissionRequest = false;
        skipReset = false;
        devices.clear();

        dismissPreview();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissPreview();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 读取开关：关闭则隐藏预览
        boolean enable = SpUtil.getInstance().getBoolean("window_mode", true);
        // The preview is also dismissed in onPause; this extra call covers resumes where the
        // window_mode preference is off.
        if (!enable) {
            dismissPreview();
        }
        // Callbacks are rebound and USB state is re-read without prompting, so on resume the only
        // guide that can appear is the deferred one below.
        deviceViewModel.bindCallbacks();
        findAndHandleMatchedUsbDevice(false);
        // 若之前因生命周期未就绪而缓存了权限请求，在此恢复
        if (pendingPermissionRequest && pendingPermissionDevice != null) {
            // 已有权限则无需再次请求
            if (usbManager != null && usbManager.hasPermission(pendingPermissionDevice)) {
                pendingPermissionRequest = false;
                pendingPermissionDevice = null;
                return;
            }
            // 若已过抑制窗口，补发一次权限引导
            boolean shouldSkip = SystemClock.elapsedRealtime() < suppressUntilMillis;
            if (!shouldSkip) {
                pendingPermissionRequest = false;
                showUsbPermissionGuide(pendingPermissionDevice);
            } else {
                // 授权刚完成，清理缓存，避免重复提示
                pendingPermissionRequest = false;
                pendingPermissionDevice = null;
            }
        }
    }

    public final void dismissPreview() {
        // The preview is found by tag in the child FragmentManager, so it closes even if
        // previewDialog was never assigned. dismissAllowingStateLoss lets this run from onPause
        // without a state-loss exception.
        Fragment f = getChildFragmentManager().findFragmentByTag("DevicePreviewBottomDialog");
        if (f instanceof DialogFragment) {
            ((DialogFragment) f).dismissAllowingStateLoss();
        }
        previewDialog = null;
    }

    /**
     * 在当前 Fragment 上下文中扫描已连接的 USB 设备（仅按 PID 匹配）。
     * 匹配成功：
     *  - 若已有权限：停止蓝牙扫描并直接显示详情；
     *  - 若无权限：显示详情，并按需弹出授权引导。
     */
    public final void findAndHandleMatchedUsbDevice(boolean shouldPrompt) {
        // Match state is cleared first. A call with no usbManager returns here and skips
        // refreshDeviceList entirely.
        matchedWithPermission = false;
        matchedDevice = null;
        if (usbManager == null) return;

        boolean found = false;
        // Only the first device whose product ID maps to a DeviceModel is handled, because both
        // branches end in break. Devices that map to no model are passed over.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device == null) continue;
            int vid = device.getVendorId();
            int pid = device.getProductId();
            DeviceModel model = DeviceModel.fromProductId(pid);
            if (model == null) continue;
            found = true;

            // 命中后检查是否已有权限
            if (usbManager.hasPermission(device)) {
                Log.d("DeviceListFragmentUsb", "findAndHandleMatchedUsbDevice matched + hasPermission, vidPid=" + vidPid(device));
                matchedWithPermission = true;
                matchedDevice = device;
                pendingPermissionDevice = null;
                pendingPermissionRequest = false;
                // 目标出现/已具备权限，清除自动连接防抖状态
                synchronized (lock) {
                    lastVidPid = null;
                    autoConnectHandled = false;
                }
                break;
            } else {
                Log.d("DeviceListFragmentUsb", "findAndHandleMatchedUsbDevice matched but NO permission, vidPid=" + vidPid(device));
                matchedWithPermission = false;
                matchedDevice = null;
                // Without permission the device is remembered and its card shown, but
                // matchedDevice stays null. The method then ends in refreshDeviceList, which hides
                // the card again unless skipReset is set.
                pendingPermissionDevice = device;
                // 即便未授权，也显示我们的自定义详情页（复用显示逻辑）
                showDeviceInfo(device);
            }

            // 需要提示且不在抑制窗口内时，弹出授权引导
            if (shouldPrompt) {
                // This point is reached only from the no-permission branch, because the permitted
                // branch has already broken out of the loop.
                boolean inSuppress = SystemClock.elapsedRealtime() < suppressUntilMillis;
                if (!inSuppress) {
                    // 封装为进程级：以 vidPid 为键防抖，仅新增时显示一次
                    String key = vidPid(device);
                    boolean first;
                    synchronized (lock) {
                        // Example: a device with vendor 1234 and product 5678 gives the key
                        // "1234:5678". It differs from a null lastVidPid, so it is stored and the
                        // guide shows once. Later calls with the same key are skipped until a
                        // refresh or a permitted match clears lastVidPid.
                        if (key != null && !key.isEmpty() && !key.equals(lastVidPid)) {
                            lastVidPid = key;
                            first = true;
                        } else {
                            first = false;
                        }
                    }
                    if (first) {
                        showUsbPermissionGuide(device);
                    }
                }
            }
            break;
        }

        // found is true whenever a device matched, with or without permission, so
        // refreshDeviceList(!found) clears the debounce key only when no matching device is
        // plugged in.
        if (matchedWithPermission) {
            // 已有权限：停止蓝牙扫描并显示详情
            DeviceScanModelImpl scanModel = permissionViewModel.scanSession;
            scanModel.scanFilter.stopLeScan();
            BluetoothManager.listeners.remove(scanModel);
            hasMatchedDevice = true;

            // 清空蓝牙设备列表
            devices.clear();

            dismissPreview();
            // 展示已授权设备详情
            showDeviceInfo(matchedDevice);
        } else {
            // 未命中时刷新设备列表并清空防抖状态
            refreshDeviceList(!found);
        }
    }

    /**
     * Uses the same product-ID test as findAndHandleMatchedUsbDevice but changes no state, and
     * returns false while usbManager is null.
     */
    public final boolean hasMatchingUsbDevice() {
        if (usbManager == null) return false;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device == null) continue;
            if (DeviceModel.fromProductId(device.getProductId()) != null) {
                return true;
            }
        }
        return false;
    }

    public final void showUsbPermissionGuide(UsbDevice device) {
        // Permission is checked again here because the guide may be requested from onResume, long
        // after the device was seen.
        if (device == null || !isAdded()) return;
        // 再次确认权限，避免在弹窗显示前状态已变化
        if (usbManager != null && usbManager.hasPermission(device)) {
            pendingPermissionDevice = null;
            pendingPermissionRequest = false;
            return;
        }
        // 仅在 RESUMED 且 FragmentManager 未进 saveInstanceState 时显示，避免 IllegalStateException
        if (!isResumed() || getChildFragmentManager().isStateSaved()) {
            // 缓存请求，等待 onResume 时再显示
            pendingPermissionDevice = device;
            pendingPermissionRequest = true;
            return;
        }
        String tag = "UsbPermissionGuideDialog";
        // A guide already showing under this tag blocks a second one, independent of the VID:PID
        // debounce, which guards only the call from findAndHandleMatchedUsbDevice.
        if (getChildFragmentManager().findFragmentByTag(tag) instanceof CommonDialogFragment) return;
        Log.d(TAG,"showUsbPermissionGuideDialog: 1");

        // 记录日志：便于追踪从哪条链路触发了引导弹窗
        Log.d("DeviceListFragmentUsb", "showUsbPermissionGuideDialog show, vidPid=" + vidPid(device) + ", stack=" + callerTrace());
        // 使用 CommonDialogFragment 展示授权引导
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.title = getString(R.string.zln_usb_permission_title);
        dialog.message = getString(R.string.zln_usb_permission_guide);
        // 开启取消按钮，允许用户放弃本次授权提示
        dialog.showCancelButton = true;
        // 显示标题栏
        dialog.showHeader = true;
        // 确认回调
        dialog.callback = new Prefs(this, 17, device);
        // A fresh instance is shown under its own tag, so it never clashes with promptDialog,
        // which the other prompts show under TAG.
        dialog.show(getChildFragmentManager(), tag);
    }

    /**
     * Formats vendor and product IDs in decimal, for example "1234:5678". A null device gives the
     * text "null", which is non-empty and so still works as a debounce key.
     */
    public static String vidPid(UsbDevice device) {
        if (device == null) return "null";
        return device.getVendorId() + ":" + device.getProductId();
    }
    /** 打印调用栈，辅助定位触发链路的来源方法。 */
    public static String callerTrace() {
        // Frames from Thread and from any class whose name contains this class's simple name,
        // inner classes included, are skipped. At most four frames are joined with " <- ": depth
        // is 1 after the first frame, and the loop breaks when it reaches 4.
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        for (StackTraceElement e : st) {
            String cn = e.getClassName();
            if (cn.contains("java.lang.Thread")) continue;
            if (cn.contains(DeviceListFragment.class.getSimpleName())) continue;
            if (depth++ > 0) sb.append(" <- ");
            sb.append(e.getClassName()).append('.').append(e.getMethodName()).append(':').append(e.getLineNumber());
            if (depth >= 4) break; // 限制深度，避免过长
        }
        return sb.toString();
    }

    /** 延长权限提示抑制窗口，避免连续弹窗 */
    public static void extendSuppressWindow() {
        // The deadline only moves forward: a later one already set is kept. Math.max clamps a
        // negative duration to zero.
        long now = SystemClock.elapsedRealtime();
        long until = Math.max(0L, SUPPRESS_DURATION_MS) + now;
        if (until > suppressUntilMillis) {
            suppressUntilMillis = until;
        }
    }

    /**
     * Called by the USB screens when they leave for the home screen after their device was
     * unplugged: opens the suppress window that the USB attach prompt checks, so the fragment
     * shown next does not pop the permission guide at once.
     */
    public static void suppressAutoPrompt() {
        extendSuppressWindow();
    }

    public final void openScreen(String title) {
        SpUtil sp = SpUtil.getInstance();
        // While is_first_open is true, which is also the default when it is unset, every call goes
        // to BrandActivity with the title extra, whatever the title is.
        boolean isFirst =sp.getBoolean("is_first_open",true);
        if (isFirst)
        {
            Intent intent = new Intent(requireContext(), BrandActivity.class);
            intent.putExtra("title", title);
            startActivity(intent);
            return;
        }
        // "1" is what onScanClicked passes; any other title opens DeviceActivity.
        if (title.equals("1"))
        {
            Intent intent = new Intent(requireContext(), DeviceScanActivity.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(requireContext(), DeviceActivity.class);
            startActivity(intent);
        }
    }


    public final void showErrorDialog(boolean isDeviceListNotEmpty, String msg, ConfirmListener confirmListener) {
        // The shared dialog's title is cleared and its header and cancel button turned off,
        // because the other prompts set them on the same instance.
        CommonDialogFragment dialog = promptDialog;
        if (dialog.isAdded()) return;
        dialog.iconResId = R.drawable.ml_error;
        dialog.title = null;
        dialog.callback = confirmListener;
        dialog.showCancelButton = false;
        dialog.showHeader = false;
        dialog.message = msg;
        dialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * 列表搜索蓝牙开关提示弹窗
     */
    public final void showBluetoothDisabledDialog() {
        CommonDialogFragment dialog = promptDialog;
        if (dialog.isAdded()) return;
        // This resets the error icon that showErrorDialog may have left on the shared instance.
        dialog.iconResId = 0;
        dialog.showCancelButton = true;
        dialog.showHeader = true;
        dialog.title = getString(R.string.ml_please_open_bluetooth);
        dialog.message = getString(R.string.ml_open_bluetooth_tip);
        dialog.callback = new BluetoothSettingsListener(this);
        dialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * 列表搜索定位开关提示弹窗
     */
    public final void showLocationDisabledDialog() {
        CommonDialogFragment dialog = promptDialog;
        if (dialog.isAdded()) return;
        dialog.iconResId = 0;
        dialog.showCancelButton = true;
        dialog.showHeader = true;
        dialog.title = getString(R.string.ml_location_disable);
        dialog.message = getString(R.string.ml_location_open_tip);
        dialog.callback = new LocationSettingsListener(this);
        dialog.show(getChildFragmentManager(), TAG);
    }


    /**
     * 列表搜索权限开关提示弹窗
     */
    public final void showPermissionDialog(String msg, ConfirmListener confirmListener) {
        CommonDialogFragment dialog = promptDialog;
        if (dialog.isAdded()) return;
        dialog.iconResId = 0;
        dialog.showCancelButton = true;
        dialog.showHeader = true;
        dialog.title = getString(R.string.ml_tips);
        dialog.message = msg;
        dialog.callback = confirmListener;
        dialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * 设备已经连接则放在列表前面
     */
    public static void sortConnectedFirst(ArrayList<DeviceListItem> list) {
        // Lists of zero or one item are left as they are.
        if (list.size() > 1) {
            int connectedCount = 0;
            for (DeviceListItem item : list) {
                if (item != null && item.isConnected()) {
                    connectedCount++;
                }
            }
            // With at most one connected device the comparator gets the current address; with two
            // or more, it gets null. For example, three items with one connected give
            // preferSelected true and DeviceManager's address.
            boolean preferSelected = connectedCount <= 1;
            String selectedMac = preferSelected ? DeviceManager.instance.currentAddress : null;
            Collections.sort(list, new DeviceComparator(preferSelected, selectedMac));
        }
    }

    /**
     * 判定是否全部断开（支持空或未回填 isConnected 的场景）
     */
    public static boolean allDisconnected(List<DeviceListItem> deviceList) {
        // A null or empty list counts as all disconnected, so refreshDeviceList starts a scan when
        // there are no devices.
        if (deviceList == null || deviceList.isEmpty()) return true;
        for (DeviceListItem item : deviceList) {
            // Items must be non-null here, unlike in sortConnectedFirst, which skips nulls.
            if (item.isConnected()) return false;
        }
        return true;
    }

    /**
     * Runs the same checks as onScanClicked, but a failed check returns silently with no prompt;
     * refreshDeviceList calls it automatically.
     */
    public final void startScanIfReady()
    {
        boolean b = BluetoothUtil.isBluetoothEnable();
        if (!b) return;
        //判断定位是否开启
        boolean isLocationOpen = LocationUtil.isLocationOpen(requireContext());
        if (!isLocationOpen) return;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
        {
            boolean hasPermission = AudioPlayer.hasPermissions(requireContext(), StringUtils.SCAN_PERMISSIONS);
            if (!hasPermission) return;
        }
        else {
            boolean hasPermission = AudioPlayer.hasPermissions(requireContext(), StringUtils.LEGACY_SCAN_PERMISSIONS);
            if (!hasPermission) return;
        }
        permissionViewModel.startScan();
    }

    /**
     * 显示设备信息
     */
    public final void showDeviceInfo(@Nullable UsbDevice device) {
        if (device == null) return;
        binding.rvDeviceList.setVisibility(View.GONE);
        binding.llAddDevice.setVisibility(View.GONE);
        binding.clDevice.setVisibility(View.VISIBLE);
        int VENDER_ID = device.getVendorId();
        int PRODUCT_ID = device.getProductId();
        DeviceModel model = DeviceModel.fromProductId(PRODUCT_ID);
        // connectPid is set before the model check, so an unknown product ID still updates it,
        // while the name and image keep whatever they showed before.
        BatteryDisplayHelper.INSTANCE.connectPid = PRODUCT_ID;
        if (model == null) return;
        // 显示设备名称
        binding.tvDeviceName.setText(device.getProductName());
        // 显示设备图片
        binding.ivDeviceImg.setImageResource(model.getImageRes());
    }
}
