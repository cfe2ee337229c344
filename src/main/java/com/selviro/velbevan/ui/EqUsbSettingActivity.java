/*
 * Lets the user pick a factory or custom five-band EQ for a USB audio device and write it to the
 * device. initViews reads mode and slot from the intent, fills the gain, frequency and Q arrays
 * from EqConstants tables or a stored custom slot, and builds the selection grid; initData opens
 * the device by vid and pid. pushEqToDevice clamps the arrays, saves custom ones and hands them to
 * mEqStorage, or flags a pending push that reconnectHidAfterReenumeration replays.
 * refreshBandViews mirrors the arrays into the curve and labels, while onStart, onStop and
 * onResume pair receivers and reconnections.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.EqListItem2;
import adapter.SelectionAdapter;
import databinding.EqUsbViewBinding;
import decoration.SpaceItemDecoration;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditTextDialogFragment;
import app.devicedialog.LoadingDialogFragment;
import app.drawable.EqConstants;
import app.task.ScanTimeoutTask;
import app.device2.EqProfile;
import battery.BatteryDisplayHelper;
import app.music.ActivityRunnable;
import permission.PermissionUtils;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.selviro.velbevan.ui.view.EqUsbCurveView;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * USB手机端均衡设置页面，支持预安装/自定义EQ，hid读写，曲线可视化
 */
public class EqUsbSettingActivity extends BaseActivity<EqUsbViewBinding> {


    /**
     * Looked up again on every connectHidIfPossible call; pushEqToDevice treats null as no usable
     * connection.
     */
    public UsbManager mUsbManager;
    /**
     * The first attached device whose vendor and product ids equal the requested pair;
     * connectHidIfPossible clears it before searching, so it is null when no such device is
     * attached, and it stays set even when permission is missing or openDevice fails.
     */
    public UsbDevice mUsbDevice;
    /**
     * Non-null only after permission was granted and openDevice succeeded; closeUsbConnection
     * closes and nulls it, and pushEqToDevice refuses to write while it is null.
     */
    public UsbDeviceConnection mUsbConnection;
    /**
     * Reused for every status message; showStatusDialog sets its icon, text and listener just
     * before showing it.
     */
    public final CommonDialogFragment mEqStatusDialog = new CommonDialogFragment();
    /**
     * Reused by showProgressDialog, which leaves it untouched while it is already added.
     */
    public final EditTextDialogFragment mProgressDialogFrag = new EditTextDialogFragment();
    public final CommonDialogFragment resetDialog = new CommonDialogFragment();
    public final EditTextDialogFragment nameDialog = new EditTextDialogFragment();
    /** The band being edited and what is edited (1 frequency, 2 Q, 3 gain; 0 none). */
    public int editingBandIndex = -1;
    public int editType = 0;
    public int pendingPresetIndex = -1;
    public int pendingBandIndex = -1;
    /**
     * Returns early while the dialog is on screen, so a second call keeps the first title and
     * hint; otherwise the fields are filled in before show and a fresh EqUsbEditDialogCallback is
     * attached each time.
     */
    public final void showProgressDialog(String title, String hint) {
        if (mProgressDialogFrag.isAdded()) return;
        mProgressDialogFrag.title = title;
        mProgressDialogFrag.hint = hint;
        mProgressDialogFrag.setCancelable(true);
        mProgressDialogFrag.callback = new EqUsbEditDialogCallback(this, 1);
        mProgressDialogFrag.show(getSupportFragmentManager(), "EqUsbSettingActivity");
    }
    /**
     * Start value of the band loop in initListeners.
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * Shown by showReconnectDialog when USB permission is missing and after a successful write;
     * reconnectHidAfterReenumeration removes it through dismissReconnectDialog.
     */
    public final LoadingDialogFragment mReconnectDialog = new LoadingDialogFragment();
    /**
     * Set by onStop unless mLeaving is true; onResume clears it and reconnects with permission
     * prompting enabled.
     */
    public boolean mReconnectPending;
    /**
     * True while a write is waiting for a usable connection; pushEqToDevice sets it when the
     * connection is missing and clears it after either outcome of a write, and
     * reconnectHidAfterReenumeration pushes again while it is set.
     */
    public boolean mPendingPushAfterReconnect = false;
    // 专业/自定义均衡器相关变量
    public int mEqMode = 1;
    /**
     * Per-band values for bands 0 to 4, shared by the loaders, refreshBandViews and
     * pushEqToDevice; pushEqToDevice clamps gain to -12..12 dB, frequency to 20..20000 Hz and Q to
     * 0.2..10 in place before writing.
     */
    public final float[] mBandGains = new float[5];
    public final int[] mBandFrequencies = new int[5];
    public final float[] mBandQualities = new float[5];
    public int mFactoryPresetId = -1;
    /**
     * When true, onStop no longer marks a reconnect and requestUsbPermission does nothing.
     */
    public boolean mLeaving = false;
    /**
     * Assigned at the start of initViews; loadPresetBands, saveCustomSlot, setupSoundSelection in
     * custom mode and pushEqToDevice in mode 2 all need it to be set.
     */
    public BatteryDisplayHelper mSettingsStore;
    /**
     * Blocks a second permission request while one is outstanding; it is set just before
     * UsbManager.requestPermission and reset here only when that call throws.
     */
    public boolean mUsbPermissionRequestInFlight = false;
    public boolean mEqWritten = false;
    /**
     * When true, onResume reschedules the reboot reconnect check; a successful write and
     * reconnectHidAfterReenumeration both clear it, together with mRebootCheckRetryCount.
     */
    public boolean mWaitingForReboot = false;
    public int mRebootCheckRetryCount = 0;
    /**
     * Posted on the binding's root view with a 300 ms delay by scheduleRebootReconnectCheck and
     * removed again by stopPolling and onDestroy.
     */
    public final ActivityRunnable mRebootCheckRunnable = new ActivityRunnable(12, this);
    /**
     * Intent extras read in both initViews and initData; a preset slot is used only in 0..5 and a
     * custom slot only in 0..1.
     */
    public boolean mFromPreset;
    public boolean mFromCustom;
    public int mPresetSlotIndex = -1;
    public int mCustomSlotIndex = -1;
    /**
     * The pid from the intent as read in initData.
     */
    public int mInitialPid = 0;
    public int mReservedState;
    /**
     * Each flag is set when onStart registers the matching receiver and cleared by onStop, so
     * neither method registers or unregisters the same receiver twice.
     */
    public boolean mDetachReceiverRegistered = false;
    public boolean mAttachReceiverRegistered = false;
    public boolean mPermReceiverRegistered = false;

    /**
     * The three receivers differ only in their mode argument; onStart binds 0 to USB detach, 1 to
     * USB attach and 2 to the permission action built in requestUsbPermission.
     */
    public final EqUsbReceiver mDetachReceiver = new EqUsbReceiver(this, 0);
    public final EqUsbReceiver mAttachReceiver = new EqUsbReceiver(this, 1);
    public final EqUsbReceiver mPermReceiver = new EqUsbReceiver(this, 2);
    /**
     * Whether the device matches the target vid/pid.
     */
    public static boolean isSameDevice(EqUsbSettingActivity activity, UsbDevice device) {
        // Null gives false; otherwise both ids must equal the activity's current mVid and mPid.
        return device != null && device.getVendorId() == activity.mVid
                && device.getProductId() == activity.mPid;
    }

    /**
     * Reconnect HID after device re-enumeration and handle push logic.
     */
    public static void reconnectHidAfterReenumeration(EqUsbSettingActivity activity) {
        // Reconnects without prompting for permission, clears the reboot wait state and its retry
        // count, removes the reconnect dialog, and only then replays a pending push. That push
        // checks the connection again: if it is still unusable it sets the pending flag anew and
        // retries with permission prompting, and if the write succeeds it shows the reconnect
        // dialog once more.
        Log.d("EqUsbSettingActivity", "reconnectHidAfterReenumeration pendingPushAfterReconnect=" + activity.mPendingPushAfterReconnect);
        activity.connectHidIfPossible(activity.mVid, activity.mPid, false);
        activity.mWaitingForReboot = false;
        activity.mRebootCheckRetryCount = 0;
        activity.dismissReconnectDialog();
        if (activity.mPendingPushAfterReconnect) {
            activity.pushEqToDevice();
        }
    }

    /**
     * Parse frequency value from text representation.
     */
    public static int parseFrequency(String text) {
        // Trims and lower-cases with Locale.US, so "2.5K " becomes "2.5k". A trailing "k"
        // multiplies by 1000 and rounds, giving 2500; a plain number is only rounded, so "99.6"
        // gives 100. A trailing "khz" is stripped before the plain parse. Null turns into an empty
        // string, and that or any other suffix, such as "hz", makes Float.parseFloat throw
        // NumberFormatException.
        String cleaned = text == null ? "" : text.trim().toLowerCase(Locale.US);
        if (cleaned.endsWith("khz")) {
            cleaned = cleaned.substring(0, cleaned.length() - 3).trim();
        } else if (cleaned.endsWith("k")) {
            float kValue = Float.parseFloat(cleaned.substring(0, cleaned.length() - 1).trim());
            return Math.round(kValue * 1000f);
        }
        return Math.round(Float.parseFloat(cleaned));
    }
    // 用户选择的音效位置
    public int selectedSoundPosition;

    // 音效列表数据
    public ArrayList<EqListItem2> soundSelectionList;

    // EQ存储服务
    public final com.bumptech.glide.l_2 mEqStorage = new com.bumptech.glide.l_2();
    /**
     * Forced to 1 in initData and passed as the index to mEqStorage.n and mEqStorage.s.
     */
    public int mEqIndex = 1;

    // 自定义均衡器相关变量
    public int mCustomSlotId = 0;

    // USB相关变量
    public int mVid = -1;
    public int mPid = -1;

    @Override
    public final void onStop() {
        if (mDetachReceiverRegistered) {
            try {
                unregisterReceiver(mDetachReceiver);
            } catch (Exception ignore) {
            }
            mDetachReceiverRegistered = false;
        }
        if (mAttachReceiverRegistered) {
            try {
                unregisterReceiver(mAttachReceiver);
            } catch (Exception ignore) {
            }
            mAttachReceiverRegistered = false;
        }
        if (mPermReceiverRegistered) {
            try {
                unregisterReceiver(mPermReceiver);
            } catch (Exception ignore) {
            }
            mPermReceiverRegistered = false;
        }
        mReconnectPending = !mLeaving;
        super.onStop();
    }

    /**
     * Show loading dialog for USB reconnection.
     */
    public final void showReconnectDialog() {
        // The isAdded check keeps a second call from adding the same fragment again while it is
        // already showing.
        if (mReconnectDialog.isAdded()) {
            return;
        }
        mReconnectDialog.show(getSupportFragmentManager(), "EqUsbSettingActivity");
    }

    /**
     * Dismiss the reconnection loading dialog.
     */
    public final void dismissReconnectDialog() {
        // Does nothing once the activity is finishing or destroyed, or when the dialog is not
        // added; dismissAllowingStateLoss lets it run even after state was saved, and any
        // exception from the dismissal is ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!mReconnectDialog.isAdded()) {
            return;
        }
        try {
            mReconnectDialog.dismissAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Show status dialog with icon and message.
     */
    public final void showStatusDialog(boolean success, String message, ConfirmListener listener) {
        // The whole request is dropped while the dialog is already added or the activity is not
        // resumed, so an error reported in the background is not shown later. success only picks
        // the ok or error icon; listener may be null.
        if (mEqStatusDialog.isAdded() || !resumed) {
            return;
        }
        mEqStatusDialog.iconResId = success ? R.drawable.ml_ok : R.drawable.ml_error;
        mEqStatusDialog.showCancelButton = false;
        mEqStatusDialog.showHeader = false;
        mEqStatusDialog.message = message;
        mEqStatusDialog.callback = listener;
        mEqStatusDialog.show(getSupportFragmentManager(), "EqUsbSettingActivity");
    }

    @Override
    public final EqUsbViewBinding createBinding() {
        return EqUsbViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        // Reads the vid/pid extras and opens the device, which may request permission. The stored
        // profile for mEqIndex then replaces the band arrays unless mEqMode is 1 and the activity
        // came from a preset, so an applied factory preset is kept. mEqMode holds 1 by default and
        // the intent value once initViews has run. Each profile array must hold at least five
        // values.
        Intent EqUsbSettingData = getIntent();
        // Always use EQ index 1
        mEqIndex = 1;

        // Get preset configuration from intent
        mFromPreset = EqUsbSettingData.getBooleanExtra("extra_usb_eq_from_preset", false);
        mFromCustom = EqUsbSettingData.getBooleanExtra("extra_usb_eq_from_custom", false);
        mPresetSlotIndex = EqUsbSettingData.getIntExtra("extra_usb_eq_preset_index", -1);
        mCustomSlotIndex = EqUsbSettingData.getIntExtra("extra_usb_eq_custom_slot", -1);

        // Get USB device information and connect
        int extraVid = EqUsbSettingData.getIntExtra("extra_usb_vid", -1);
        int extraPid = EqUsbSettingData.getIntExtra("extra_usb_pid", -1);
        mInitialPid = extraPid;
        mPid = extraPid;
        mVid = extraVid;
        connectHidIfPossible(extraVid, extraPid, true);

        // Apply saved configuration
        if (mEqMode != 1 || !mFromPreset) {
            // Load saved EQ configuration
            EqProfile loadedProfile = mEqStorage.n(mEqIndex);
            // A null profile returns before refreshBandViews, so the arrays and views keep what
            // the earlier loaders set.
            if (loadedProfile == null) return;

            System.arraycopy((float[]) loadedProfile.first, 0, mBandGains, 0, 5);
            System.arraycopy((int[]) loadedProfile.second, 0, mBandFrequencies, 0, 5);
            System.arraycopy((float[]) loadedProfile.third, 0, mBandQualities, 0, 5);
            refreshBandViews();
        }

    }

    @Override
    public final void initListeners() {
        // Binds the four header controls with action codes 0 to 3. In custom mode each of the
        // fifteen band labels also gets a listener carrying its band and a kind of 0 for
        // frequency, 1 for Q and 2 for gain; factory preset mode binds none of them, and
        // setupSoundSelection hides those rows.
        binding.ivArrow.setOnClickListener(new EqUsbClickListener(this, 0));
        binding.tvReset.setOnClickListener(new EqUsbClickListener(this, 1));
        binding.tvAmendNeme.setOnClickListener(new EqUsbClickListener(this, 2));
        binding.tvContribute.setOnClickListener(new EqUsbClickListener(this, 3));
        if (mEqMode != 1) {
            TextView[] freqTvs = {
                    binding.tvFreq1, binding.tvFreq2, binding.tvFreq3,
                    binding.tvFreq4, binding.tvFreq5
            };
            TextView[] qTvs = {
                    binding.tvQv1, binding.tvQv2, binding.tvQv3,
                    binding.tvQv4, binding.tvQv5
            };
            TextView[] gainTvs = {
                    binding.tvGain1, binding.tvGain2, binding.tvGain3,
                    binding.tvGain4, binding.tvGain5
            };
            int i = DEFAULT_ZERO;
            while (i < 5) {
                freqTvs[i].setOnClickListener(new EqUsbSliderClickListener(i, 0, this));
                qTvs[i].setOnClickListener(new EqUsbSliderClickListener(i, 1, this));
                gainTvs[i].setOnClickListener(new EqUsbSliderClickListener(i, 2, this));
                i++;
            }
        }
    }

    @Override
    public final void initViews() {
        // Custom EQ settings store
        mSettingsStore = BatteryDisplayHelper.INSTANCE;

        Intent EqUsbSettingData = getIntent();

        // Get EQ mode and configuration from intent
        mEqMode = EqUsbSettingData.getIntExtra("eq_mode", 1);
        mFromPreset = EqUsbSettingData.getBooleanExtra("extra_usb_eq_from_preset", false);
        mFromCustom = EqUsbSettingData.getBooleanExtra("extra_usb_eq_from_custom", false);
        mPresetSlotIndex = EqUsbSettingData.getIntExtra("extra_usb_eq_preset_index", -1);
        mCustomSlotIndex = EqUsbSettingData.getIntExtra("extra_usb_eq_custom_slot", -1);

        // Set title text
        binding.tvTitle.setText(mEqMode == 1 ? R.string.zln_eq_preinstall : R.string.zln_eq_custom);

        // Initialize sound selection list
        binding.rvSoundSelection.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvSoundSelection.addItemDecoration(new SpaceItemDecoration(25, 0));


        // Load configuration based on mode
        int selectedIndex = -1;
        if (mEqMode == 1) {
            // Factory preset mode
            if (mFromPreset && mPresetSlotIndex >= 0 && mPresetSlotIndex <= 5) {
                selectedIndex = mPresetSlotIndex;
                applyFactoryPreset(selectedIndex);
            }
        } else {
            // Custom mode
            if (mFromCustom && mCustomSlotIndex >= 0 && mCustomSlotIndex <= 1) {
                selectedIndex = mCustomSlotIndex;
                loadPresetBands(mCustomSlotIndex);
            } else if (!mFromPreset) {
                loadPresetBands(0);
                selectedIndex = 0;
            }
        }

        // Setup sound selection list
        setupSoundSelection(selectedIndex);
    }

    /**
     * Load EQ bands for specified custom slot
     */
    public final void loadPresetBands(int slotId) {
        // A missing profile is filled with the EqConstants defaults and saved at once, so the next
        // read of this slot finds it. The values are copied into the band arrays, and the bands
        // are only displayed here, not pushed.
        this.mCustomSlotId = slotId;
        EqProfile profile = mSettingsStore.getCustomProfile(this, mCustomSlotId);
        if (profile != null) {
            System.arraycopy((float[]) profile.first, 0, mBandGains, 0, 5);
            System.arraycopy((int[]) profile.second, 0, mBandFrequencies, 0, 5);
            System.arraycopy((float[]) profile.third, 0, mBandQualities, 0, 5);
        } else {
            System.arraycopy(EqConstants.DEFAULT_GAINS, 0, mBandGains, 0, 5);
            System.arraycopy(EqConstants.DEFAULT_FREQS, 0, mBandFrequencies, 0, 5);
            System.arraycopy(EqConstants.DEFAULT_QS, 0, mBandQualities, 0, 5);
            mSettingsStore.saveCustomProfile(this, mCustomSlotId, mBandGains, mBandFrequencies, mBandQualities);
        }
        refreshBandViews();
    }

    /**
     * Apply factory preset configuration
     */
    public final void applyFactoryPreset(int presetIndex) {
        // Index 0 and any index outside 1..5, negative ones included, use the _0 tables. The
        // tables are copied into the band arrays, so the in-place clamping in pushEqToDevice never
        // alters them; the view is refreshed first and then the preset is pushed.
        float[] gains = EqConstants.PRESET_GAINS_0;
        int[] freqs = EqConstants.PRESET_FREQS_0;
        float[] qs = EqConstants.PRESET_QS_0;

        switch (presetIndex) {
            case 1:
                gains = EqConstants.PRESET_GAINS_1;
                freqs = EqConstants.PRESET_FREQS_1;
                qs = EqConstants.PRESET_QS_1;
                break;
            case 2:
                gains = EqConstants.PRESET_GAINS_2;
                freqs = EqConstants.PRESET_FREQS_2;
                qs = EqConstants.PRESET_QS_2;
                break;
            case 3:
                gains = EqConstants.PRESET_GAINS_3;
                freqs = EqConstants.PRESET_FREQS_3;
                qs = EqConstants.PRESET_QS_3;
                break;
            case 4:
                gains = EqConstants.PRESET_GAINS_4;
                freqs = EqConstants.PRESET_FREQS_4;
                qs = EqConstants.PRESET_QS_4;
                break;
            case 5:
                gains = EqConstants.PRESET_GAINS_5;
                freqs = EqConstants.PRESET_FREQS_5;
                qs = EqConstants.PRESET_QS_5;
                break;
            default:
        }

        // Apply configuration
        System.arraycopy(gains, 0, mBandGains, 0, 5);
        System.arraycopy(freqs, 0, mBandFrequencies, 0, 5);
        System.arraycopy(qs, 0, mBandQualities, 0, 5);

        refreshBandViews();
        pushEqToDevice();
    }

    public final void connectHidIfPossible(int vid, int pid, boolean autoRequestPermission) {
        // Negative ids or a missing UsbManager return before anything is closed. Otherwise the old
        // connection is closed and the device cleared, then the first attached device with both
        // ids is taken. Without permission it may request it and shows the reconnect dialog,
        // leaving mUsbConnection null; a failed openDevice returns silently; and a false result
        // from mEqStorage.k shows the USB error dialog.
        Log.d("EqUsbSettingActivity", "connectHidIfPossible begin, vid=" + vid + ", pid=" + pid
                + ", allowRequestPermission=" + autoRequestPermission
                + ", usbPermissionRequestInFlight=" + mUsbPermissionRequestInFlight);
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (mUsbManager == null) {
            return;
        }
        if (vid < 0 || pid < 0) {
            return;
        }
        closeUsbConnection();
        mUsbDevice = null;
        java.util.HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            if (device == null) {
                continue;
            }
            if (device.getVendorId() == vid && device.getProductId() == pid) {
                mUsbDevice = device;
                break;
            }
        }
        if (mUsbDevice == null) {
            return;
        }
        if (!mUsbManager.hasPermission(mUsbDevice)) {
            Log.d("EqUsbSettingActivity", "connectHidIfPossible no permission");
            if (autoRequestPermission) {
                requestUsbPermission(mUsbDevice);
            }
            showReconnectDialog();
            return;
        }
        mUsbConnection = mUsbManager.openDevice(mUsbDevice);
        if (mUsbConnection == null) {
            Log.d("EqUsbSettingActivity", "connectHidIfPossible openDevice failed");
            return;
        }
        boolean initOk = mEqStorage.k(mUsbDevice, mUsbConnection);
        Log.d("EqUsbSettingActivity", "connectHidIfPossible hid init result=" + initOk);
        if (!initOk) {
            showStatusDialog(false, getString(R.string.zln_usb_error_amend), null);
        }
    }

    public final void closeUsbConnection() {
        // mEqStorage.e runs on every call, even with no open connection; close exceptions are
        // ignored and the field is nulled either way.
        mEqStorage.e();
        if (mUsbConnection != null) {
            try {
                mUsbConnection.close();
            } catch (Exception ignore) {
            }
            mUsbConnection = null;
        }
    }

    public final void requestUsbPermission(UsbDevice device) {
        // Skipped while leaving, without a manager or device, or while another request is
        // outstanding. The intent carries the action that mPermReceiver listens for and is limited
        // to this package; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // calls. The in-flight flag is rolled back only if building or sending the request throws.
        if (mLeaving) {
            return;
        }
        if (mUsbManager == null || device == null) {
            return;
        }
        if (mUsbPermissionRequestInFlight) {
            Log.d("EqUsbSettingActivity", "requestUsbPermission skipped, already in flight");
            return;
        }
        try {
            mUsbPermissionRequestInFlight = true;
            Log.d("EqUsbSettingActivity", "requestUsbPermission, vid=" + device.getVendorId() + ", pid=" + device.getProductId());
            Intent intent = new Intent("com.selviro.velbevan.USB_PERMISSION.EQ_SETTING");
            intent.setPackage(getPackageName());
            // Mutable, so the system can add the device and the user's answer to the intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mUsbManager.requestPermission(device, pendingIntent);
        } catch (Exception e) {
            mUsbPermissionRequestInFlight = false;
        }
    }

    public final void saveCustomSlot(int slotId) {
        // Accepts only slots 0 and 1 and resets that slot: removes key "6" or "7", stores the
        // EqConstants defaults and sets name key "3" or "4" to the default text, which
        // setupSoundSelection treats as having no custom name. The band arrays in memory are not
        // changed.
        if (slotId < 0 || slotId > 1) {
            return;
        }
        BatteryDisplayHelper.remove(this, String.valueOf(6 + slotId));

        mSettingsStore.saveCustomProfile(this, slotId, EqConstants.DEFAULT_GAINS, EqConstants.DEFAULT_FREQS,
                EqConstants.DEFAULT_QS);
        if (slotId == 0) {
            mSettingsStore.savePresetName(this, "3", "自定义");
        } else {
            mSettingsStore.savePresetName(this, "4", "自定义");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before reconnecting so one stop leads to one reconnect attempt, and
        // that attempt may prompt for permission. A pending reboot wait restarts its delayed
        // check, since scheduleRebootReconnectCheck first removes any earlier post.
        if (mReconnectPending && mVid >= 0 && mPid >= 0) {
            mReconnectPending = false;
            connectHidIfPossible(mVid, mPid, true);
        }
        if (mWaitingForReboot) {
            scheduleRebootReconnectCheck();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the delayed check so it cannot run after destroy, then closes the connection,
        // which also calls mEqStorage.e.
        binding.getRoot().removeCallbacks(mRebootCheckRunnable);
        closeUsbConnection();
        mUsbDevice = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each receiver is registered only if its flag is clear; API 33 and later go through
        // PermissionUtils.registerExportedReceiver, older versions call registerReceiver directly.
        // The permission action string must equal the one built in requestUsbPermission.
        if (!mDetachReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils.registerExportedReceiver(this, mDetachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            } else {
                registerReceiver(mDetachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            }
            mDetachReceiverRegistered = true;
        }
        if (!mAttachReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils.registerExportedReceiver(this, mAttachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            } else {
                registerReceiver(mAttachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
            }
            mAttachReceiverRegistered = true;
        }
        if (!mPermReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils.registerExportedReceiver(this, mPermReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_SETTING"));
            } else {
                registerReceiver(mPermReceiver, new IntentFilter("com.selviro.velbevan.USB_PERMISSION.EQ_SETTING"));
            }
            mPermReceiverRegistered = true;
        }
    }


    /**
     * Setup sound selection list with appropriate items based on mode
     */
    public final void setupSoundSelection(int selectedIndex) {
        // Factory mode lists four preset names and hides the band controls; custom mode lists two
        // slots, shows the controls, and replaces each slot name with its stored name unless that
        // equals the default text. The item at selectedIndex gets the on icon and the rest the off
        // icon: with selectedIndex 1 in custom mode item 1 is lit and item 0 is not; -1 or an
        // index past the last item lights none.
        selectedSoundPosition = selectedIndex;

        int[] selectedIcons = {R.drawable.zln_eq_on};
        int[] unselectedIcons = {R.drawable.zln_eq_off};

        String[] itemNames;
        int itemCount;

        if (mEqMode == 1) {
            // Factory preset mode - show all preset names
            itemCount = 4;
            itemNames = new String[itemCount];
            itemNames[0] = getString(R.string.ml_original_sound_usb);
            itemNames[1] = getString(R.string.ml_clear_vocals);
            itemNames[2] = getString(R.string.ml_transparent_treble);
            itemNames[3] = getString(R.string.ml_balanced_mode);

            binding.bottomControls.setVisibility(View.INVISIBLE);
            binding.llFreq.setVisibility(View.GONE);
            binding.llQv.setVisibility(View.GONE);
            binding.llGain.setVisibility(View.GONE);
        } else {
            // Custom mode - show user-defined slots
            itemCount = 2;
            itemNames = new String[itemCount];
            itemNames[0] = getString(R.string.ml_custom1_eq);
            itemNames[1] = getString(R.string.ml_custom2_eq);

            // Use custom slot names if available
            String customSlot1 = mSettingsStore.getCustomEqName(this, "3");
            // getCustomEqName must not return null here. A name equal to the default text keeps the
            // localized resource string instead.
            if (!customSlot1.equals("自定义")) {
                itemNames[0] = mSettingsStore.getCustomEqName(this, "3");
            }
            String customSlot2 = mSettingsStore.getCustomEqName(this, "4");
            if (!customSlot2.equals("自定义")) {
                itemNames[1] = mSettingsStore.getCustomEqName(this, "4");
            }

            binding.bottomControls.setVisibility(View.VISIBLE);
            binding.llFreq.setVisibility(View.VISIBLE);
            binding.llQv.setVisibility(View.VISIBLE);
            binding.llGain.setVisibility(View.VISIBLE);
        }

        // Build list items
        soundSelectionList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            if (selectedIndex >= 0 && i == selectedIndex) {
                soundSelectionList.add(new EqListItem2(selectedIcons[0], itemNames[selectedIndex], selectedIcons[0]));
            } else {
                soundSelectionList.add(new EqListItem2(unselectedIcons[0], itemNames[i], unselectedIcons[0]));
            }
        }

        SelectionAdapter adapter = new SelectionAdapter(soundSelectionList, 0);
        adapter.setSelectedPosition(selectedIndex);
        binding.rvSoundSelection.setAdapter(adapter);

        adapter.tag = new UiCallbackDispatcher(4, this);
    }


    /**
     * Push EQ configuration to USB device
     */
    public final void pushEqToDevice() {
        // Validate USB connection
        if (mUsbDevice == null || mUsbManager == null || !mUsbManager.hasPermission(mUsbDevice) || mUsbConnection == null) {
            // Without a device, a manager, permission or a connection, marks the push pending and
            // tries to connect, prompting for permission; if that makes the connection usable it
            // calls itself once more and reaches the write, otherwise the push waits for
            // reconnectHidAfterReenumeration.
            mPendingPushAfterReconnect = true;
            connectHidIfPossible(mVid, mPid, true);
            if (mUsbDevice != null && mUsbManager != null && mUsbManager.hasPermission(mUsbDevice) && mUsbConnection != null) {
                pushEqToDevice();
            }
            return;
        }

        // Validate and clamp EQ values
        for (int i = 0; i < 5; i++) {
            // Clamped in place, so the stored and written values change too: gain 15 becomes 12,
            // frequency 10 becomes 20 and Q 0.1 becomes 0.2.
            if (mBandGains[i] < -12f) mBandGains[i] = -12f;
            if (mBandGains[i] > 12f) mBandGains[i] = 12f;
            if (mBandFrequencies[i] < 20) mBandFrequencies[i] = 20;
            if (mBandFrequencies[i] > 20000) mBandFrequencies[i] = 20000;
            if (mBandQualities[i] < 0.2f) mBandQualities[i] = 0.2f;
            if (mBandQualities[i] > 10f) mBandQualities[i] = 10f;
        }

        // Save custom configuration if in custom mode
        if (mEqMode == 2) {
            // Saved before the write, so the custom profile is kept even when the write fails.
            mSettingsStore.saveCustomProfile(this, mCustomSlotId,
                    mBandGains, mBandFrequencies, mBandQualities);
        }

        // Write EQ data to device
        boolean success = mEqStorage.s(mEqIndex, mBandGains,
                mBandFrequencies, mBandQualities);

        Log.d("EqUsbSettingActivity", "pushUsbEqToDevice writeEqBands result=" + success
                + ", eqIndex=" + mEqIndex);

        if (!success) {
            // A failed write drops the pending push rather than keeping it for a later reconnect,
            // and reports the USB error.
            mPendingPushAfterReconnect = false;
            showStatusDialog(false, getString(R.string.zln_usb_error_amend), null);
            return;
        }

        // On success these flags are reset and the reconnect dialog is shown;
        // reconnectHidAfterReenumeration dismisses that dialog.
        mEqWritten = true;
        mWaitingForReboot = false;
        mRebootCheckRetryCount = 0;
        mPendingPushAfterReconnect = false;
        showReconnectDialog();

    }


    /** Stops the pending reboot reconnect check. */
    public final void stopPolling() {
        binding.getRoot().removeCallbacks(mRebootCheckRunnable);
    }

    public final void scheduleRebootReconnectCheck() {
        // Removing before posting keeps at most one copy of the runnable queued; it runs 300 ms
        // later on the UI thread.
        binding.getRoot().removeCallbacks(mRebootCheckRunnable);
        Log.d("EqUsbSettingActivity", "scheduleEqRebootReconnectCheck retry=" + mRebootCheckRetryCount);
        binding.getRoot().postDelayed(mRebootCheckRunnable, 300L);
    }

    /**
     * Refresh EQ curve view and band labels with current values
     */
    public final void refreshBandViews() {
        // Convert gain values (-12..12 dB) to percentage for curve view
        float[] percentages = new float[5];
        // Gains are clamped to -12..12 dB only for display and mapped linearly to 0..100, so -12
        // gives 0, 0 gives 50 and 6 gives 75.
        for (int i = 0; i < 5; i++) {
            float gain = mBandGains[i];
            if (gain < -12f) gain = -12f;
            else if (gain > 12f) gain = 12f;
            percentages[i] = (gain - (-12f)) / 24f * 100f;
        }

        EqUsbCurveView curveView = binding.eqUsbCurveView;
        // The curve view's eqValues and freqHz arrays must hold at least five entries each.
        System.arraycopy(percentages, 0, curveView.eqValues, 0, 5);
        int[] frequencies = mBandFrequencies;
        if (frequencies != null && frequencies.length == 5) {
            System.arraycopy(frequencies, 0, curveView.freqHz, 0, 5);
            curveView.logScale = true;
        } else {
            curveView.logScale = false;
        }
        // Recompute points now if laid out, otherwise once layout is done
        if (curveView.getWidth() > 0 && curveView.getHeight() > 0) {
            if (curveView.logScale) {
                curveView.setLogPositions(curveView.getWidth());
            } else {
                curveView.setLinearPositions(curveView.getWidth());
            }
            curveView.invalidate();
        } else {
            curveView.post(new ScanTimeoutTask(8, curveView));
        }

        // Update band labels
        TextView[] freqTvs = {
                binding.tvFreq1, binding.tvFreq2, binding.tvFreq3,
                binding.tvFreq4, binding.tvFreq5
        };
        TextView[] qTvs = {
                binding.tvQv1, binding.tvQv2, binding.tvQv3,
                binding.tvQv4, binding.tvQv5
        };
        TextView[] gainTvs = {
                binding.tvGain1, binding.tvGain2, binding.tvGain3,
                binding.tvGain4, binding.tvGain5
        };

        // Frequencies of 10 kHz and up show whole kHz when exact, else one decimal: 12000 shows
        // "12k", 12500 "12.5k"; from 1 kHz one decimal, so 1000 shows "1.0k"; below that plain Hz,
        // 800 as "800". Q uses two decimals, 0.707 as "0.71"; a gain within 0.001 of a whole
        // number shows as that integer, 3.0 as "3", otherwise one decimal, 2.5 as "2.5".
        for (int i = 0; i < 5; i++) {
            // Format frequency display
            int freq = frequencies[i];
            String freqText;
            if (freq >= 10000) {
                int k = freq / 1000;
                freqText = (k * 1000 == freq) ? (k + "k") : String.format(Locale.US, "%.1fk", freq / 1000f);
            } else if (freq >= 1000) {
                freqText = String.format(Locale.US, "%.1fk", freq / 1000f);
            } else {
                freqText = String.valueOf(freq);
            }
            freqTvs[i].setText(freqText);

            // Format Q value display
            qTvs[i].setText(String.format(Locale.US, "%.2f", mBandQualities[i]));

            // Format gain display
            float gain = mBandGains[i];
            String gainText = (Math.abs(gain - Math.round(gain)) < 0.001f)
                    ? String.valueOf(Math.round(gain))
                    : String.format(Locale.US, "%.1f", gain);
            gainTvs[i].setText(gainText);
        }
    }
}
