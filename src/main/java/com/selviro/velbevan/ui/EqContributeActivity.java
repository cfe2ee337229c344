/*
 * Holds the EQ parameters passed in by the launching intent and shows success or failure dialogs;
 * three clickable views share one listener class, each with its own index. initViews reads gains,
 * pid, frequencies, Q values and source type, and arrays that were not sent stay null while ints
 * default to 0. It also fixes needsUsbReceiver once, from whether DeviceManager has a current
 * device. onStart registers the USB detach receiver and onStop removes it, only when that flag is
 * set.
 */
package com.selviro.velbevan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.g0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.ActivityEqContributeBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.bluetooth.DeviceManager;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * [EQ参数贡献界面]
 * <p>
 * 主要功能：
 * <p>
 * 1. 从 Intent 读取 EQ 参数（增益、频率、Q 值）、pid 和来源类型。
 * 2. 以对话框显示操作成功或失败的结果。
 * 3. 没有当前连接的设备时，监听 USB 设备拔出广播。
 */
public class EqContributeActivity extends BaseActivity<ActivityEqContributeBinding> {
    /**
     * Serves both as the default for the int extras and as the first listener index.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Gain values from the intent; null when the extra is missing.
     */
    public float[] eqValues;
    public int pid;
    public int[] usbFrequencies;
    public float[] usbQs;
    public int sourceType;
    public final CommonDialogFragment messageDialog = new CommonDialogFragment();
    /**
     * Tracks registration so onStart does not register usbReceiver twice and onStop does not
     * remove it when it is absent.
     */
    public boolean isReceiverRegistered = false;
    public boolean needsUsbReceiver = false;
    /**
     * Created once with the activity; onStart registers it only for the detach action.
     */
    public final g0_2 usbReceiver = new g0_2(7, this);

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq_contribute, null, false);
        // Same pattern as other bindings: id names the view being looked up; ll_content, title_bar
        // and tv_device_name are only checked for presence and not bound.
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildView(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.ll_content;
            if ((LinearLayout) ViewFinder.findChildView(view, R.id.ll_content) != null) {
                id = R.id.title_bar;
                if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.title_bar) != null) {
                    id = R.id.tv_contribute;
                    TextView tvContribute = (TextView) ViewFinder.findChildView(view, R.id.tv_contribute);
                    if (tvContribute != null) {
                        id = R.id.tv_device_name;
                        if ((TextView) ViewFinder.findChildView(view, R.id.tv_device_name) != null) {
                            id = R.id.tv_msg;
                            EditText tvMsg = (EditText) ViewFinder.findChildView(view, R.id.tv_msg);
                            if (tvMsg != null) {
                                id = R.id.tv_name;
                                EditText tvName = (EditText) ViewFinder.findChildView(view, R.id.tv_name);
                                if (tvName != null) {
                                    id = R.id.tv_reset;
                                    TextView tvReset = (TextView) ViewFinder.findChildView(view, R.id.tv_reset);
                                    if (tvReset != null) {
                                        return new ActivityEqContributeBinding((ConstraintLayout) view, ivArrow, tvContribute, tvMsg, tvName, tvReset);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Indices 0, 1 and 2 belong to the back arrow, reset and contribute views.
        binding.ivArrow.setOnClickListener(new EqContributeClickListener(this, DEFAULT_INDEX));
        binding.tvReset.setOnClickListener(new EqContributeClickListener(this, 1));
        binding.tvContribute.setOnClickListener(new EqContributeClickListener(this, 2));
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        eqValues = intent.getFloatArrayExtra("eq_values");
        // pid and sourceType become 0 when their extras are missing.
        pid = intent.getIntExtra("pid", DEFAULT_INDEX);
        usbFrequencies = intent.getIntArrayExtra("eq_usb_freqs");
        usbQs = intent.getFloatArrayExtra("eq_usb_qs");
        sourceType = intent.getIntExtra("eq_source_type", DEFAULT_INDEX);
        // Decided only once here, so a device that connects later does not change whether the
        // receiver is used.
        if (DeviceManager.INSTANCE.getCurrentDeviceInfo() != null) {
            needsUsbReceiver = false;
        } else {
            needsUsbReceiver = true;
        }
    }

    @Override
    public final void initListeners() {
    }

    public final void showResultDialog(boolean success, String message, ConfirmListener listener) {
        // Returns while the dialog is already showing, so overlapping results do not open a second
        // one.
        if (messageDialog.isAdded()) {
            return;
        }
        messageDialog.iconResId = success ? R.drawable.ml_ok : R.drawable.ml_error;
        messageDialog.showHeader = false;
        messageDialog.showCancelButton = false;
        messageDialog.message = message;
        // A null listener leaves the callback from any earlier call in place instead of clearing
        // it.
        if (listener != null) {
            messageDialog.callback = listener;
        }
        messageDialog.show(getSupportFragmentManager(), "EqContributeActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver is registered only when no device was current in initViews.
        if (needsUsbReceiver && !isReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
                registerReceiver(usbReceiver, filter, Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
            } else {
                registerReceiver(usbReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED"));
            }
            isReceiverRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        // isReceiverRegistered is cleared after unregistering, so the next onStart registers
        // again.
        if (needsUsbReceiver && isReceiverRegistered) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception ignored) {
            }
            isReceiverRegistered = false;
        }
        super.onStop();
    }
}
