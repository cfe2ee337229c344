/*
 * Device settings screen for the product currently held by DeviceManagerHolder. It shows or hides
 * rows according to what the product supports, requests product info from the API, and themes the
 * screen for the first device type. observeViewModel attaches lifecycle-bound observers to
 * DeviceViewModel and DeviceInfoViewModel, creating each shared LiveData and its device callback
 * only once, then asks the device for current values. showPromptToneDialog takes a battery reading
 * and the stored volumeLevel. On dual-ear connections it refuses to open when either side's
 * battery is out of range; otherwise it preselects an option from the volume.
 */
package com.selviro.velbevan.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import app.bluetooth.DeviceManagerHolder;
import databinding.MoreSettingsBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditTextDialogFragment;
import app.devicedialog.OptionPickerDialogFragment;
import listener.CheckedChangeListener;
import model.ConnectionType;
import model.DeviceModel;
import model.ExtendedDeviceModel;
import permission.PermissionUtils;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceViewModel;
import app.user.viewmodel.ValueDispatcher;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MoreSettingsActivity extends BaseActivity<MoreSettingsBinding> {
    public static final int NO_VALUE = 0;

    /**
     * The result and prompt-tone dialogs are created with the activity and reused; their show
     * methods check isAdded first, so one instance is never added twice.
     */
    public final EditTextDialogFragment loadingDialog = new EditTextDialogFragment();
    public final CommonDialogFragment resultDialog = new CommonDialogFragment();
    public final OptionPickerDialogFragment promptToneDialog = new OptionPickerDialogFragment();
    public DeviceViewModel deviceViewModel;
    /**
     * Display labels for low, normal and high, in index order 0 to 2, matching the selectedIndex
     * computed in showPromptToneDialog.
     */
    public List volumeLevels;
    public DeviceInfoViewModel promptToneViewModel;
    public boolean promptTonePending;
    /**
     * Last known prompt-tone volume, 0 until updated; showPromptToneDialog maps it to a picker
     * index using the thresholds 33 and 70.
     */
    public int volumeLevel = 0;


    @Override
    public final void initData() {
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        DeviceModel product = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // The prompt-tone row is visible only when a current product exists and supports prompt
        // tones; with no product it is hidden.
        binding.llPromptTone.setVisibility(product != null && product.isPromptToneSupported() ? View.VISIBLE : View.GONE);
        // Product info is requested only when a product is present. The id is sent as a string,
        // and the reply goes to a CallbackHandler bound to deviceViewModel rather than to the
        // activity.
        DeviceModel currentProduct = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        if (currentProduct != null) {
            ApiClient.getInstance().getProductInfo(String.valueOf(currentProduct.getProductId()))
                    .enqueue(new CallbackHandler(16, deviceViewModel));
        }
        // Fixed order low, normal, high, so a picked index 0 to 2 maps to these positions; the
        // wrapper makes the list unmodifiable.
        volumeLevels = Collections.unmodifiableList(Arrays.asList(
                getString(R.string.zln_low),
                getString(R.string.zln_normal),
                getString(R.string.zln_high)
        ));
        promptToneViewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        // observeViewModel uses both view models, so it runs last, after promptToneViewModel has
        // been assigned.
        observeViewModel();
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new MoreSettingsClickListener(this,0));
        binding.llModifyDeviceName.setOnClickListener(new MoreSettingsClickListener(this,1));
        binding.llFactoryDataReset.setOnClickListener(new MoreSettingsClickListener(this,2));
        // The dual-device switch is handled by the shared CheckedChangeListener class, not by
        // MoreSettingsClickListener.
        binding.swDualDevice.setOnCheckedChangeListener(new CheckedChangeListener(this, 7));

        binding.llPromptTone.setOnClickListener(new MoreSettingsClickListener(this,3));
        binding.llInstructions.setOnClickListener(new MoreSettingsClickListener(this,4));
        binding.llOta.setOnClickListener(new MoreSettingsClickListener(this,5));
    }

    @Override
    public final void initViews() {
        DeviceModel deviceModel = DeviceManagerHolder.INSTANCE.getCurrentProduct();


        //获取当前设备
        if (deviceModel == null) {
            // Without a current product every row keeps the layout's default visibility, and the
            // screen keeps its default theme.
            return;
        }
        //当前设备不支持时隐藏双设备连接布局
        if (!deviceModel.isPromptToneSupported()) {
            // This row is the dual-device switch: only the extended product, whose model
            // implements dual connection, supports prompt tones too.
            binding.llDualDevice.setVisibility(View.GONE);
        }
        //不是扩展设备时隐藏设备升级功能
        if (!(deviceModel instanceof ExtendedDeviceModel)) {
            binding.llOta.setVisibility(View.GONE);

        }
        // Depends on enum declaration order: only the type's first constant gets the custom
        // background, status-bar light mode turned off, and the light text color on the arrow and
        // title. Reordering the enum changes which devices are styled this way.
        if (deviceModel.getType().ordinal() == 0) {
            ThemeUtil.setStatusBarLightMode(getWindow(), false);
            //背景
            binding.getRoot().setBackground(PermissionUtils.loadDrawable(this, R.drawable.bg_vivan));
            //返回按钮色值
            binding.ivArrow.setImageTintList(ColorStateList.valueOf(getColor(R.color.light_text_color)));
            //"更多设置" 标题色值
            binding.tvTitle.setTextColor(getColor(R.color.light_text_color));
        }

    }

    @Override
    public final ViewBinding createBinding() {
        // Same check-then-bind pattern as the other screens. iv_ota, iv_settings and title_bar
        // must exist but are not bound, the first missing id throws a NullPointerException naming
        // it, and the root must be a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_more_settings, null, false);
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_ota;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_dual_device;
            LinearLayout llDualDevice = ViewBindings.findChildViewById(view, id);
            if (llDualDevice == null) {
                break missingId;
            }
            id = R.id.ll_factory_data_reset;
            LinearLayout llFactoryDataReset = ViewBindings.findChildViewById(view, id);
            if (llFactoryDataReset == null) {
                break missingId;
            }
            id = R.id.ll_instructions;
            ShapeLinearLayout llInstructions = ViewBindings.findChildViewById(view, id);
            if (llInstructions == null) {
                break missingId;
            }
            id = R.id.ll_modify_device_name;
            LinearLayout llModifyDeviceName = ViewBindings.findChildViewById(view, id);
            if (llModifyDeviceName == null) {
                break missingId;
            }
            id = R.id.ll_Ota;
            LinearLayout llOta = ViewBindings.findChildViewById(view, id);
            if (llOta == null) {
                break missingId;
            }
            id = R.id.ll_prompt_tone;
            LinearLayout llPromptTone = ViewBindings.findChildViewById(view, id);
            if (llPromptTone == null) {
                break missingId;
            }
            id = R.id.sw_dual_device;
            Switch swDualDevice = ViewBindings.findChildViewById(view, id);
            if (swDualDevice == null) {
                break missingId;
            }
            id = R.id.title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new MoreSettingsBinding((ConstraintLayout) view, ivArrow, llDualDevice, llFactoryDataReset,
                    llInstructions, llModifyDeviceName, llOta, llPromptTone, swDualDevice, tvTitle);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void observeViewModel() {
        // All observers here are bound to this activity's lifecycle, so they are removed when it
        // is destroyed; the connection flag goes to callback index 0.
        promptToneViewModel.getConnected().observe(this, new MoreSettingsCallback(this, 0));
        // 首次使用时创建连接信息数据并注册回调
        if (deviceViewModel.eqState == null) {
            deviceViewModel.eqState = new MutableLiveData<>();
            deviceViewModel.secondarySource.setMicStateCallback(new ValueDispatcher(deviceViewModel, 2));
        }
        deviceViewModel.eqState.observe(this, new MoreSettingsCallback(this, 1));
        // Requested after the observer is attached, so the device's answer updates this screen.
        deviceViewModel.secondarySource.requestDualConnectState();

        // 首次使用时创建EQ列表数据并注册回调
        if (deviceViewModel.volumeState == null) {
            deviceViewModel.volumeState = new MutableLiveData<>();
            deviceViewModel.secondarySource.observePromptToneVolume(new ValueDispatcher(deviceViewModel, 3));
        }
        deviceViewModel.volumeState.observe(this, new MoreSettingsCallback(this, 2));
        // The volume is queried every time initData runs, even when the LiveData already existed.
        deviceViewModel.secondarySource.queryPromptToneVolume();

        promptToneViewModel.getBatteryInfo().observe(this, new MoreSettingsCallback(this, 3));
        // The battery load is started after its observer is registered, so the reading reaches
        // callback index 3.
        promptToneViewModel.source.loadBattery();

    }
    /**
     * Only shown if not already added. Unlike ModifyPhoneActivity, there is no resumed check.
     */
    public final void showResultDialog(boolean isSuccess, String message, ConfirmListener onConfirmListener) {
        if (resultDialog.isAdded()) return;
        // The icon follows the success flag, and the cancel button and header are always turned
        // off; the callback may be null, as showPromptToneDialog passes.
        resultDialog.iconResId = isSuccess ? R.drawable.ml_ok : R.drawable.ml_error;
        resultDialog.showCancelButton = false;
        resultDialog.showHeader = false;
        resultDialog.message = message;
        resultDialog.callback = onConfirmListener;
        resultDialog.show(getSupportFragmentManager(), tag);
    }





    public final void showPromptToneDialog(BatteryInfo batteryInfo) {
        DeviceModel device = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        if (device != null) {
            // Battery is checked only for DOUBLE or ALL connection types; other types and a
            // missing product go straight to the picker.
            if (device.getConnectionType() == ConnectionType.DOUBLE ||
                    device.getConnectionType() == ConnectionType.ALL) {
                int leftBattery = batteryInfo.getLeftBattery();
                int rightBattery = batteryInfo.getRightBattery();
                // A side counts as valid only from 1 to 100. For example, left 80 and right 0
                // shows the dual-ear-required error and no picker.
                boolean isValidLeft = leftBattery > 0 && leftBattery <= 100;
                boolean isValidRight = rightBattery > 0 && rightBattery <= 100;
                boolean isDualBatteryValid = isValidLeft && isValidRight;
                if (!isDualBatteryValid) {
                    showResultDialog(false, getString(R.string.zln_prompt_tone_dual_ear_required), null);
                    return;
                }
            }
        }
        // A dialog that is already added is neither updated nor shown again.
        if (!promptToneDialog.isAdded()) {
            promptToneDialog.title = getString(R.string.zln_prompt_tone);
            // volumeLevels is null only before initData has run; in that case the dialog keeps
            // whatever items it already had.
            if (volumeLevels != null) {
                promptToneDialog.items = volumeLevels;
            }
            promptToneDialog.listener = new MoreSettingsCallback(this,4);
            // 33 or below gives 0 (low), 34 to 70 gives 1 (normal), and above 70 gives 2 (high);
            // for example 50 gives 1, 71 gives 2 and 0 gives 0.
            promptToneDialog.selectedIndex = volumeLevel <= 33 ? 0 : volumeLevel > 70 ? 2 : 1;
            promptToneDialog.show(getSupportFragmentManager(), tag);



        }
    }

}
