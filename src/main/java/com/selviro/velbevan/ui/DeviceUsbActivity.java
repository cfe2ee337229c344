/*
 * Shows the USB device picked by vendor and product id from the launching intent, reads its
 * current five-band EQ through hidManager and labels it with the matching preset or saved custom
 * EQ name. initData fills in the name and image and calls refreshDeviceState. That method needs
 * the usbManager set in initViews and runs a chain of early-return checks: ids, attached devices,
 * match, permission, open, HID setup and EQ read. At the first failure it writes a status string
 * to tvEqAdjust. Receivers registered in onStart and removed in onStop listen for the permission
 * broadcast sent by requestUsbPermission and for device detach. onDestroy releases the connection
 * and calls hidManager.e().
 */
package com.selviro.velbevan.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.l_2;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import app.drawable.EqConstants;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.ActivityUsbDeviceBinding;
import model.DeviceModel;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditTextDialogFragment;
import battery.BatteryDisplayHelper;
import app.device2.EqProfile;
import permission.PermissionUtils;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

import java.util.HashMap;

/**
* [USB设备界面]
* <p>
* 主要功能：
* 1. 显示已连接 USB 设备的名称和图片。
* 2. 申请 Android 系统的 USB 访问权限。
* 3. 通过 HID 读取设备当前的 EQ 参数，并显示匹配的预设或自定义 EQ 名称。
*
*/
public class DeviceUsbActivity extends BaseActivity<ActivityUsbDeviceBinding> {
    /**
     * Stays null until initViews; refreshDeviceState then reports USB as unavailable and
     * requestUsbPermission does nothing.
     */
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    /**
     * -1 marks an id the intent did not supply, and refreshDeviceState treats any negative id as
     * no matched device.
     */
    public int vendorId = -1;
    public int productId = -1;
    /**
     * Opened only after permission is confirmed; onDestroy closes it and sets it back to null.
     */
    public UsbDeviceConnection usbConnection;
    public final l_2 hidManager = new l_2();
    /**
     * Set to 1 only after the setup call on hidManager succeeds, then passed to the EQ read.
     */
    public int hidInterfaceState = 0;
    public String deviceName;
    /**
     * Shared singleton whose eqMode gets 0 to 5 for a matched preset and 6 or 7 for the custom
     * cases.
     */
    public final BatteryDisplayHelper eqSettings = BatteryDisplayHelper.INSTANCE;
    /**
     * Each EQ read resets this flag and presetIndex before matching, and presetIndex follows the
     * order the presets are checked.
     */
    public boolean isPresetMatched = false;
    public int presetIndex = -1;  // 0: original_sound_usb, 1: clear_vocals, 2: transparent_treble, 3: balanced_mode, 4: original_sound, 5: dynamic_boost
    /**
     * customIndex is 0 or 1 for the first or second saved custom profile, and stays -1 when
     * neither matches.
     */
    public boolean isCustomMatched = false;
    public int customIndex = -1;  // 0: custom1, 1: custom2
    public static final int DEFAULT_INDEX = 0;
    /**
     * first holds the gains as float[], second the frequencies as int[] and third the Q values as
     * float[], as matchesEqProfile casts them.
     */
    public EqProfile currentEqProfile;
    
    /**
     * A field initializer registers the launcher during construction, which AndroidX requires to
     * happen before the activity starts.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UiCallbackDispatcher(2, this));
    public final CommonDialogFragment messageDialog = new CommonDialogFragment();
    public final EditTextDialogFragment loadingDialog = new EditTextDialogFragment();
    /**
     * These flags stop onStart from registering a receiver twice and onStop from unregistering one
     * that is not registered.
     */
    public boolean isDetachReceiverRegistered = false;
    public boolean isPermissionReceiverRegistered = false;
    /**
     * Two instances of the same receiver type, told apart by the second argument; onStart gives
     * the first the detach action and the second the permission action.
     */
    public final DeviceUsbReceiver detachReceiver = new DeviceUsbReceiver(this, 0);
    public final DeviceUsbReceiver permissionReceiver = new DeviceUsbReceiver(this, 1);

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent; the root must be a ConstraintLayout because it is cast to one
        // for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_usb_device, null, false);
        // id always holds the view being looked up, so the exception names the first missing one;
        // if iv_battery is absent, id is still iv_battery when the chain falls through.
        int id = R.id.cl_battery;
        // cl_battery, iv_battery, iv_device_state, ll_eq_current and title_bar are only checked
        // for presence and are not passed to the binding.
        if ((LinearLayout) ViewFinder.findChildView(view, R.id.cl_battery) != null) {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildView(view, R.id.iv_arrow);
            if (ivArrow != null) {
                id = R.id.iv_battery;
                if ((ImageView) ViewFinder.findChildView(view, R.id.iv_battery) != null) {
                    id = R.id.iv_device_image;
                    ImageView ivDeviceImage = (ImageView) ViewFinder.findChildView(view, R.id.iv_device_image);
                    if (ivDeviceImage != null) {
                        id = R.id.iv_device_name;
                        ImageView ivDeviceName = (ImageView) ViewFinder.findChildView(view, R.id.iv_device_name);
                        if (ivDeviceName != null) {
                            id = R.id.iv_device_state;
                            if ((TextView) ViewFinder.findChildView(view, R.id.iv_device_state) != null) {
                                id = R.id.ll_custom_eq;
                                LinearLayout llCustomEq = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_custom_eq);
                                if (llCustomEq != null) {
                                    id = R.id.ll_eq_current;
                                    if ((LinearLayout) ViewFinder.findChildView(view, R.id.ll_eq_current) != null) {
                                        id = R.id.ll_eq_preinstall;
                                        LinearLayout llEqPreinstall = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_eq_preinstall);
                                        if (llEqPreinstall != null) {
                                            id = R.id.ll_game_eq;
                                            LinearLayout llGameEq = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_game_eq);
                                            if (llGameEq != null) {
                                                id = R.id.ll_square_eq;
                                                LinearLayout llSquareEq = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_square_eq);
                                                if (llSquareEq != null) {
                                                    id = R.id.title_bar;
                                                    if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.title_bar) != null) {
                                                        id = R.id.tv_device_name;
                                                        TextView tvDeviceName = (TextView) ViewFinder.findChildView(view, R.id.tv_device_name);
                                                        if (tvDeviceName != null) {
                                                            id = R.id.tv_eq_adjust;
                                                            TextView tvEqAdjust = (TextView) ViewFinder.findChildView(view, R.id.tv_eq_adjust);
                                                            if (tvEqAdjust != null) {
                                                                return new ActivityUsbDeviceBinding((ConstraintLayout) view, ivArrow,
                                                                        ivDeviceImage, ivDeviceName, llCustomEq, llEqPreinstall, llGameEq,
                                                                        llSquareEq, tvDeviceName, tvEqAdjust);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        usbManager = (UsbManager) getSystemService(USB_SERVICE);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Defaults of -1 make a missing extra fail the id check in refreshDeviceState.
        vendorId = intent.getIntExtra("extra_usb_vid", -1);
        productId = intent.getIntExtra("extra_usb_pid", -1);
        deviceName = intent.getStringExtra("extra_usb_device_name");
        // Key built from both ids, for example vendor 4660 and product 22136 give
        // "usb_device_name_4660_22136".
        String vid = "usb_device_name_" + vendorId + "_" + productId;
        // Mode 0 is Context.MODE_PRIVATE; a missing key returns "", so the label falls back to the
        // intent's device name.
        String nameFromMap = getSharedPreferences("DeviceUtil", 0).getString(vid, "");
        if (nameFromMap != null && !nameFromMap.isEmpty()) {
            binding.tvDeviceName.setText(nameFromMap);
        } else if (deviceName != null && !deviceName.isEmpty()) {
            binding.tvDeviceName.setText(deviceName);
        }
        // Chooses the device picture from the product id alone.
        DeviceModel model = DeviceModel.fromProductId(productId);
        binding.ivDeviceImage.setImageResource(model.getImageResId());
        // Can overwrite the name set above with the product name read from the attached device.
        refreshDeviceState();
    }

    @Override
    public final void initListeners() {
        // All six views share one listener class, and each passes its own index.
        binding.ivArrow.setOnClickListener(new DeviceClickListener(this, 0));
        binding.ivDeviceName.setOnClickListener(new DeviceClickListener(this, 1));
        binding.llEqPreinstall.setOnClickListener(new DeviceClickListener(this, 2));
        binding.llGameEq.setOnClickListener(new DeviceClickListener(this, 3));
        binding.llSquareEq.setOnClickListener(new DeviceClickListener(this, 4));
        binding.llCustomEq.setOnClickListener(new DeviceClickListener(this, 5));
    }

    public final void refreshDeviceState() {
        UsbManager manager = usbManager;
        if (manager == null) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_unavailable));
            return;
        }
        if (vendorId < 0 || productId < 0) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_no_matched_device));
            return;
        }
        // Map of the currently attached devices, keyed by device name.
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        if (deviceList == null || deviceList.isEmpty()) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_no_device));
            return;
        }
        // Cleared first, so a device found on an earlier pass is not reused after it is gone.
        usbDevice = null;
        // The first device whose vendor and product ids both match is used.
        for (UsbDevice device : deviceList.values()) {
            if (device != null && device.getVendorId() == vendorId && device.getProductId() == productId) {
                usbDevice = device;
                break;
            }
        }
        if (usbDevice == null) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_no_matched_device));
            return;
        }
        String productName = usbDevice.getProductName();
        if (productName == null || productName.isEmpty()) {
            // Falls back to the system's device path name when the device reports no product name.
            productName = usbDevice.getDeviceName();
        }
        if (productName != null && !productName.isEmpty()) {
            binding.tvDeviceName.setText(productName);
        }
        // openDevice needs permission, and the request answers asynchronously, so this pass stops
        // here without reading the EQ.
        if (!usbManager.hasPermission(usbDevice)) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_no_permission));
            requestUsbPermission(usbDevice);
            return;
        }
        // openDevice returns null when the device cannot be opened.
        usbConnection = usbManager.openDevice(usbDevice);
        if (usbConnection == null) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_open_failed));
            return;
        }
        // hidManager.k receives both the device and the connection; a false result stops here with
        // the HID-unsupported message.
        if (!hidManager.k(usbDevice, usbConnection)) {
            binding.tvEqAdjust.setText(getString(R.string.zln_usb_hid_unsupported));
            return;
        }
        hidInterfaceState = 1;
        // A null profile shows the generic custom label and returns before the reset below, so the
        // flags, indices and eqMode keep their earlier values.
        currentEqProfile = hidManager.n(hidInterfaceState);
        if (currentEqProfile == null) {
            binding.tvEqAdjust.setText(getString(R.string.zln_eq_custom));
            return;
        }
        // Reset before matching, so a match from an earlier pass does not survive a changed EQ.
        isPresetMatched = false;
        presetIndex = -1;
        isCustomMatched = false;
        customIndex = -1;
        // All six comparisons run first, then the if chain takes the first true one; if two
        // presets both match within tolerance, the lower index wins.
        boolean matchOriginal = matchesEqProfile(currentEqProfile, EqConstants.ORIGINAL_SOUND_USB_GAINS, EqConstants.ORIGINAL_SOUND_USB_FREQS, EqConstants.ORIGINAL_SOUND_USB_QS);
        boolean matchVocals = matchesEqProfile(currentEqProfile, EqConstants.CLEAR_VOCALS_GAINS, EqConstants.CLEAR_VOCALS_FREQS, EqConstants.CLEAR_VOCALS_QS);
        boolean matchTreble = matchesEqProfile(currentEqProfile, EqConstants.TRANSPARENT_TREBLE_GAINS, EqConstants.TRANSPARENT_TREBLE_FREQS, EqConstants.TRANSPARENT_TREBLE_QS);
        boolean matchBalanced = matchesEqProfile(currentEqProfile, EqConstants.BALANCED_MODE_GAINS, EqConstants.BALANCED_MODE_FREQS, EqConstants.BALANCED_MODE_QS);
        boolean matchOriginalSound = matchesEqProfile(currentEqProfile, EqConstants.ORIGINAL_SOUND_GAINS, EqConstants.ORIGINAL_SOUND_FREQS, EqConstants.ORIGINAL_SOUND_QS);
        boolean matchDynamic = matchesEqProfile(currentEqProfile, EqConstants.DYNAMIC_BOOST_GAINS, EqConstants.DYNAMIC_BOOST_FREQS, EqConstants.DYNAMIC_BOOST_QS);
        if (matchOriginal) {
            binding.tvEqAdjust.setText(getString(R.string.ml_original_sound_usb));
            eqSettings.eqMode = 0;
            isPresetMatched = true;
            presetIndex = 0;
        } else if (matchVocals) {
            binding.tvEqAdjust.setText(getString(R.string.ml_clear_vocals));
            eqSettings.eqMode = 1;
            isPresetMatched = true;
            presetIndex = 1;
        } else if (matchTreble) {
            binding.tvEqAdjust.setText(getString(R.string.ml_transparent_treble));
            eqSettings.eqMode = 2;
            isPresetMatched = true;
            presetIndex = 2;
        } else if (matchBalanced) {
            binding.tvEqAdjust.setText(getString(R.string.ml_balanced_mode));
            eqSettings.eqMode = 3;
            isPresetMatched = true;
            presetIndex = 3;
        } else if (matchOriginalSound) {
            binding.tvEqAdjust.setText(getString(R.string.ml_original_sound));
            eqSettings.eqMode = 4;
            isPresetMatched = true;
            presetIndex = 4;
        } else if (matchDynamic) {
            binding.tvEqAdjust.setText(getString(R.string.ml_dynamic_boost));
            eqSettings.eqMode = 5;
            isPresetMatched = true;
            presetIndex = 5;
        } else {
            // Saved custom profiles are checked only when no preset matched, and either one may be
            // null.
            EqProfile custom1Profile = BatteryDisplayHelper.getCustomProfile(this, 0);
            EqProfile custom2Profile = BatteryDisplayHelper.getCustomProfile(this, 1);
            // The null check short-circuits, so matchesEqProfile never runs on a missing custom
            // profile.
            boolean mbCustom1 = custom1Profile != null && matchesEqProfile(currentEqProfile, (float[]) custom1Profile.first, (int[]) custom1Profile.second, (float[]) custom1Profile.third);
            boolean mbCustom2 = custom2Profile != null && matchesEqProfile(currentEqProfile, (float[]) custom2Profile.first, (int[]) custom2Profile.second, (float[]) custom2Profile.third);
            if (mbCustom1) {
                // Custom names are looked up with keys "3" and "4", and the eqMode values are 6
                // and 7.
                String text = BatteryDisplayHelper.getCustomEqName(this, "3");
                binding.tvEqAdjust.setText(text);
                eqSettings.eqMode = 6;
                isCustomMatched = true;
                customIndex = 0;
            } else if (mbCustom2) {
                String text = BatteryDisplayHelper.getCustomEqName(this, "4");
                binding.tvEqAdjust.setText(text);
                eqSettings.eqMode = 7;
                isCustomMatched = true;
                customIndex = 1;
            } else {
                // Neither custom profile matched: generic label, eqMode 6, both match flags false
                // and both indices -1.
                binding.tvEqAdjust.setText(getString(R.string.zln_eq_custom));
                eqSettings.eqMode = 6;
            }
        }
    }

    // 五段 EQ 的增益、频率和 Q 值都在容差范围内时视为相同
    public static boolean matchesEqProfile(EqProfile profile, float[] gains, int[] freqs, float[] qs) {
        // A null or shorter-than-five array counts as no match rather than an error, and entries
        // past the fifth are ignored; the profile's own arrays are not length-checked.
        if (profile == null || gains == null || freqs == null || qs == null || gains.length < 5 || freqs.length < 5 || qs.length < 5) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            // Gain tolerance is 0.11: 3.0 against 3.1 passes (difference about 0.1), while 3.0
            // against 3.2 fails.
            float gDiff = Math.abs(((float[]) profile.first)[i] - gains[i]);
            if (gDiff > 0.11f) {
                return false;
            }
            // Frequencies may differ by at most 1: 1000 against 1001 passes, 1000 against 1002
            // fails.
            int fDiff = Math.abs(((int[]) profile.second)[i] - freqs[i]);
            if (fDiff > 1) {
                return false;
            }
            // Q tolerance is 0.02; the loop returns false at the first value out of tolerance in
            // any band.
            float qDiff = Math.abs(((float[]) profile.third)[i] - qs[i]);
            if (qDiff > 0.02f) {
                return false;
            }
        }
        return true;
    }

    private void requestUsbPermission(UsbDevice device) {
        if (usbManager == null || device == null) {
            return;
        }
        try {
            // The caller chain goes into the log so it shows which code path triggered the
            // request.
            String stackTrace = getCallerTrace();
            Log.d("DeviceUsbActivity", "requestUsbPermission source=DeviceUsbActivity, vid=" + device.getVendorId() + ", pid=" + device.getProductId() + ", stack=" + stackTrace);
            // FLAG_MUTABLE: the system adds the device and the user's answer to the intent.
            // FLAG_UPDATE_CURRENT makes repeated requests reuse one PendingIntent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            Intent permissionIntent = new Intent("com.selviro.velbevan.USB_PERMISSION");
            // setPackage limits the broadcast to this app, where onStart registers
            // permissionReceiver for the same action.
            permissionIntent.setPackage(getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, permissionIntent, flags);
            usbManager.requestPermission(device, pendingIntent);
        } catch (Exception e) {
            // Any exception is handed to a0_2.r with a message and tag, and the activity keeps
            // running.
            com.umeng.analytics.pro.a0_2.r("requestUsbPermission failed: ", e, "DeviceUsbActivity");
        }
    }

    // 返回最多 4 个调用位置，跳过 Thread 和本类自身的栈帧
    public static String getCallerTrace() {
        // The array starts with the Thread.getStackTrace frame, which the java.lang.Thread filter
        // below drops.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className.contains("java.lang.Thread")) {
                continue;
            }
            // Skips every class name containing DeviceUsbActivity, nested classes included, so
            // only outside callers are listed.
            if (className.contains("DeviceUsbActivity")) {
                continue;
            }
            // The separator goes only between entries, giving for example "A.b:10 <- C.d:20".
            if (count > 0) {
                sb.append(" <- ");
            }
            sb.append(element.getClassName()).append(".").append(element.getMethodName()).append(":").append(element.getLineNumber());
            count++;
            // Stops after four entries, however deep the stack is.
            if (count >= 4) {
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 关闭 USB 连接并释放 HID 资源
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (usbConnection != null) {
            try {
                // Errors on close are ignored, and the field is nulled so the connection is never
                // closed twice.
                usbConnection.close();
            } catch (Exception ignored) {
            }
            usbConnection = null;
        }
        // Runs whether or not a connection was ever opened.
        hidManager.e();
    }

    public final void showErrorDialog(boolean success, String message, ConfirmListener listener) {
        // Returns without showing anything while the dialog is already added, so repeated errors
        // do not stack dialogs.
        if (messageDialog.isAdded()) {
            return;
        }
        // The dialog fields are set before show(), always with the error icon and no header or
        // cancel button.
        messageDialog.iconResId = R.drawable.ml_error;
        messageDialog.showHeader = false;
        messageDialog.showCancelButton = false;
        messageDialog.message = message;
        messageDialog.callback = listener;
        messageDialog.show(getSupportFragmentManager(), "DeviceUsbActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!isDetachReceiverRegistered) {
            // From API 33 registration goes through PermissionUtils.registerExported; older
            // versions use the plain two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
                PermissionUtils.registerExported(this, detachReceiver, filter);
            } else {
                registerReceiver(detachReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED"));
            }
            isDetachReceiverRegistered = true;
        }
        if (!isPermissionReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Same action string as the PendingIntent built in requestUsbPermission, so this
                // receiver gets the system's reply.
                IntentFilter filter = new IntentFilter("com.selviro.velbevan.USB_PERMISSION");
                PermissionUtils.registerExported(this, permissionReceiver, filter);
            } else {
                registerReceiver(permissionReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION"));
            }
            isPermissionReceiverRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        // Receivers are removed before super.onStop() and their flags reset, so the next onStart
        // registers them again; nothing is received between onStop and onStart.
        if (isDetachReceiverRegistered) {
            try {
                unregisterReceiver(detachReceiver);
            } catch (Exception ignored) {
            }
            isDetachReceiverRegistered = false;
        }
        if (isPermissionReceiverRegistered) {
            try {
                unregisterReceiver(permissionReceiver);
            } catch (Exception ignored) {
            }
            isPermissionReceiverRegistered = false;
        }
        super.onStop();
    }
}
