/*
 * Lets the user choose which function each earbud gesture triggers (one to five taps, or a long
 * press) on the left or right side. initData hooks observers to the side, state and battery
 * LiveData, selects the left side and asks for battery levels. initViews themes the screen from
 * the current product and shows its images. initListeners opens the picker for a gesture, or
 * switches sides and re-requests settings. The picker takes its options and current choice from
 * the side state, and a FunctionSelectListener gets the option list, side and gesture so a picked
 * index maps back to a function.
 */
package com.selviro.velbevan.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.bluetooth.DeviceManager;
import app.core2.FunctionSelectListener;
import databinding.KeySettingBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.OptionPickerDialogFragment;
import device.headset.ClickFunction;
import device.headset.ClickType;
import model.DefaultDeviceModel;
import model.DeviceModel;
import permission.PermissionUtils;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceSideViewModel;

import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.data.UiInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

public class KeySettingActivity extends BaseActivity<KeySettingBinding> {

    /**
     * Its side field is the one piece of state shared by the tab handlers, which write it, and
     * showFunctionDialog, which reads it before building the picker.
     */
    public DeviceSideViewModel keySettingViewModel;
    public DeviceInfoViewModel batteryViewModel;
    /**
     * Assigned only in initViews. While it is null, the DefaultDeviceModel test in
     * showFunctionDialog is false, so the battery check still applies.
     */
    public DeviceModel currentModel;
    /**
     * One picker instance is reused for every gesture; showFunctionDialog refills its fields each
     * time and skips showing while it is already added.
     */
    public final OptionPickerDialogFragment functionDialog = new OptionPickerDialogFragment();
    public final CommonDialogFragment errorDialog = new CommonDialogFragment();

    public static final int DEFAULT_VALUE = 0x00;

    @Override
    public final ViewBinding createBinding() {
        return KeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        // ViewModelProvider(this) ties both view-models to this activity, so they are kept across
        // configuration changes.
        keySettingViewModel = new ViewModelProvider(this).get(DeviceSideViewModel.class);
        // 监听UI状态的变化
        keySettingViewModel.getBatteryState().observe(this, new KeySettingInfoObserver(this, 0));
        keySettingViewModel.getSideState().observe(this, new KeySettingInfoObserver(this, 1));
        // 默认选中左耳
        keySettingViewModel.side = DeviceSide.LEFT;
        batteryViewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        batteryViewModel.getBatteryInfo().observe(this, new KeySettingInfoObserver(this, 2));
        // The battery reply comes back through the LiveData observed just above, and
        // showFunctionDialog reads its latest value to decide whether the chosen ear may be
        // configured.
        batteryViewModel.source.loadBattery();
    }

    @Override
    public final void initViews() {
        currentModel = DeviceManager.INSTANCE.getCurrentProduct();
        // With no current product, theming, device images, tip animations and the initial tab
        // styling are all skipped.
        if (currentModel == null) return;
        // Theme types other than these two keep the colours and icons from the layout.
        switch (currentModel.getThemeType()) {
            case VIVAN:
                // 状态栏使用浅色字体
                ThemeUtil.setStatusBarLightMode(getWindow(), false);
                binding.getRoot().setBackground(PermissionUtils.getDrawable(this, R.drawable.bg_vivan));
                binding.ivArrow.setImageTintList(ColorStateList.valueOf(getColor(R.color.light_text_color)));
                binding.tvTitle.setTextColor(getColor(R.color.light_text_color));
                binding.ivClick.setImageResource(R.drawable.ic_click_vivan);
                binding.ivDoubleClick.setImageResource(R.drawable.ic_double_click_vivan);
                binding.ivThreeClick.setImageResource(R.drawable.ic_three_click_vivan);
                binding.ivLongPress.setImageResource(R.drawable.ic_long_press_vivan);
                binding.svLeftTip.getShapeDrawableBuilder().setSolidColor(getColor(R.color.vivan_primary_color)).intoBackground();
                binding.svRightTip.getShapeDrawableBuilder().setSolidColor(getColor(R.color.vivan_primary_color)).intoBackground();
                binding.slSideTab.getShapeDrawableBuilder().setSolidColor(getColor(R.color.vivan_second_color)).intoBackground();
                break;
            case LE_ROBOT:
                binding.ivClick.setImageResource(R.drawable.ic_click);
                binding.ivDoubleClick.setImageResource(R.drawable.ic_double_click);
                binding.ivThreeClick.setImageResource(R.drawable.ic_three_click);
                binding.ivLongPress.setImageResource(R.drawable.ic_long_press);
                binding.svLeftTip.getShapeDrawableBuilder().setSolidColor(getColor(R.color.robot_primary_color)).intoBackground();
                binding.svRightTip.getShapeDrawableBuilder().setSolidColor(getColor(R.color.robot_primary_color)).intoBackground();
                binding.slSideTab.getShapeDrawableBuilder().setSolidColor(getColor(R.color.robot_second_color)).intoBackground();
                break;
            default:
                break;
        }

        // 设置默认的图片
        if (currentModel instanceof DefaultDeviceModel) {
            binding.clLeft.setVisibility(View.GONE);
            binding.clRight.setVisibility(View.GONE);
            binding.clCase.setVisibility(View.VISIBLE);
            binding.slSideTab.setVisibility(View.GONE);
            binding.ivDeviceCase.setImageResource(currentModel.getImageResId());
        }
        binding.ivDeviceLeft.setImageResource(currentModel.getLeftImageResId());
        binding.ivDeviceRight.setImageResource(currentModel.getRightImageResId());
        // Both tips are animated, and updateSideTabs then leaves only the tip for the selected
        // side visible.
        AnimUtil.startAlphaAnimation(binding.svLeftTip, 2000L);
        AnimUtil.startAlphaAnimation(binding.svRightTip, 2000L);
        // 默认选中左耳
        updateSideTabs(DeviceSide.LEFT);
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(view -> {
            finish();
        });

        binding.llOneClick.setOnClickListener(view -> {
            showFunctionDialog(ClickType.CLICK);
        });
        binding.llDoubleClick.setOnClickListener(view -> {
            showFunctionDialog(ClickType.DOUBLE_CLICK);
        });
        binding.llThreeClick.setOnClickListener(view -> {
            showFunctionDialog(ClickType.TRIPLE_HIT);
        });
        binding.llFourClick.setOnClickListener(view -> {
            showFunctionDialog(ClickType.FOUR_HIT);
        });
        binding.llFiveClick.setOnClickListener(view -> {
            showFunctionDialog(ClickType.FIVE_HIT);
        });
        binding.llLongPress.setOnClickListener(view -> {
            showFunctionDialog(ClickType.LONG_PRESS);
        });

        binding.tvLeft.setOnClickListener(view -> {
            // The side is stored before the settings request, so the view-model already holds the
            // new side when it is asked for that side's keys.
            keySettingViewModel.side = DeviceSide.LEFT;
            keySettingViewModel.sideSource.requestKeySettings();
            updateSideTabs(DeviceSide.LEFT);
        });
        binding.tvRight.setOnClickListener(view -> {
            keySettingViewModel.side = DeviceSide.RIGHT;
            keySettingViewModel.sideSource.requestKeySettings();
            updateSideTabs(DeviceSide.RIGHT);
        });
    }

    /**
     * Reads the current product again rather than using the field. The primary colour falls back
     * to bg_button_color_1 for other themes. The selected tab is filled with it and uses light
     * text; the other tab turns white with primary-coloured text. A side other than LEFT or RIGHT
     * changes nothing.
     */
    public final void updateSideTabs(DeviceSide side) {
        DeviceModel currentModel = DeviceManager.INSTANCE.getCurrentProduct();
        if (currentModel == null) return;
        int primaryColor = getColor(R.color.bg_button_color_1);
        switch (currentModel.getThemeType()) {
            case VIVAN:
                primaryColor = getColor(R.color.vivan_primary_color);
                break;
            case LE_ROBOT:
                primaryColor = getColor(R.color.robot_primary_color);
                break;
            default:
                break;
        }
        if (side == DeviceSide.LEFT) {
            binding.svLeftTip.setVisibility(View.VISIBLE);
            binding.svRightTip.setVisibility(View.INVISIBLE);

            binding.tvLeft.getShapeDrawableBuilder().setSolidColor(primaryColor).intoBackground();
            binding.tvRight.setTextColor(primaryColor);
            binding.tvRight.getShapeDrawableBuilder().setSolidColor(Color.WHITE).intoBackground();
            binding.tvLeft.setTextColor(getColor(R.color.light_text_color));
        } else if (side == DeviceSide.RIGHT) {
            binding.svLeftTip.setVisibility(View.INVISIBLE);
            binding.svRightTip.setVisibility(View.VISIBLE);

            binding.tvRight.getShapeDrawableBuilder().setSolidColor(primaryColor).intoBackground();
            binding.tvLeft.setTextColor(primaryColor);
            binding.tvLeft.getShapeDrawableBuilder().setSolidColor(Color.WHITE).intoBackground();
            binding.tvRight.setTextColor(getColor(R.color.light_text_color));
        }
    }

    public final void showFunctionDialog(ClickType type) {
        DeviceSide side = keySettingViewModel.side;
        // No side selected means no picker and no battery check.
        if (side == null) return;
        if (batteryViewModel != null) {
            BatteryInfo batteryInfo = (BatteryInfo) batteryViewModel.getBatteryInfo().getValue();
            // The check runs only when a battery reading exists and the product is not a default
            // model. Example: side RIGHT with right battery 0 shows the right-ear error and
            // returns without opening the picker; left battery 0 does not block the right side.
            if (batteryInfo != null && !(currentModel instanceof DefaultDeviceModel)) {
                //左边电量小于等于0的话,不允许设置
                if (side == DeviceSide.LEFT && batteryInfo.getLeftBattery() <= 0) {
                    showErrorDialog(
                            false,
                            getString(R.string.zln_key_setting_left_ear_required),
                            null
                    );
                    return;
                }
                //右边电量小于等于0的话,不允许设置
                if (side == DeviceSide.RIGHT && batteryInfo.getRightBattery() <= 0) {
                    showErrorDialog(
                            false,
                            getString(R.string.zln_key_setting_right_ear_required),
                            null
                    );
                    return;
                }
            }
        }
        // 单按, 双按, 三按, 四按, 五按, 长按
        if (functionDialog.isAdded() || !resumed || isDestroyed()) return;
        UiInfo uiInfo = (UiInfo) keySettingViewModel.getSideState().getValue();
        DeviceSide deviceSide = keySettingViewModel.side;
        // Without a side state from the device there are no options to offer, so nothing opens.
        if (uiInfo == null || deviceSide == null) return;
        List<ClickFunction> optionList = uiInfo.getUiFunctionList();
        if (optionList == null || optionList.isEmpty()) return;
        // NONE stays selected only if the gesture matches no case below.
        ClickFunction selectValue = ClickFunction.NONE;
        if (deviceSide == DeviceSide.LEFT) {
            switch (type) {
                case CLICK:
                    selectValue = uiInfo.getLeftOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectValue = uiInfo.getLeftTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectValue = uiInfo.getLeftThreeClickFunction();
                    break;
                case FOUR_HIT:
                    selectValue = uiInfo.getLeftFourClickFunction();
                    break;
                case FIVE_HIT:
                    selectValue = uiInfo.getLeftFiveClickFunction();
                    break;
                case LONG_PRESS:
                    selectValue = uiInfo.getLeftLongClickFunction();
                    break;
            }
        } else {
            // A side that is neither LEFT nor RIGHT opens no picker.
            if (deviceSide != DeviceSide.RIGHT) return;
            switch (type) {
                case CLICK:
                    selectValue = uiInfo.getRightOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectValue = uiInfo.getRightTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectValue = uiInfo.getRightThreeClickFunction();
                    break;
                case FOUR_HIT:
                    selectValue = uiInfo.getRightFourClickFunction();
                    break;
                case FIVE_HIT:
                    selectValue = uiInfo.getRightFiveClickFunction();
                    break;
                case LONG_PRESS:
                    selectValue = uiInfo.getRightLongClickFunction();
                    break;
            }
        }
        // indexOf gives -1 when the current function is not among the options, and that value goes
        // to the dialog unchanged. Example: options [PLAY_OR_PAUSE, NEXT_SONG] with the current
        // function NEXT_SONG gives index 1.
        int selectedIndex = optionList.indexOf(selectValue);
        List<String> functionStrArr = new ArrayList<>();
        // Labels are built in the order of optionList, so label i names optionList.get(i). The
        // listener receives the same list, so a picked index maps back to its function.
        for (ClickFunction function : optionList) {
            int functionNameRes = getFunctionNameRes(function);
            functionStrArr.add(getString(functionNameRes));
        }
        functionDialog.title = getString(R.string.zln_key);
        functionDialog.items = functionStrArr;
        // Side and gesture are captured now, so a later tab switch does not change which slot this
        // selection applies to.
        functionDialog.listener = new FunctionSelectListener(this, optionList, deviceSide, type);
        functionDialog.selectedIndex = selectedIndex;
        functionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * The dialog shows the title as its message; isLongClick has no effect on it.
     */
    public final void showErrorDialog(boolean isLongClick, String title, ConfirmListener listener) {
        // 防重复显示：已经显示就直接返回
        if (errorDialog.isAdded()) return;
        // The shared error dialog is refilled on every call. It has no header and no cancel
        // button, and its callback may be null, which is what both callers here pass.
        errorDialog.iconResId = R.drawable.ml_error;
        errorDialog.showCancelButton = false;
        errorDialog.showHeader = false;
        errorDialog.message = title;
        errorDialog.callback = listener;
        errorDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Static mapping from a function to its label. Null, NONE and any value not listed all fall
     * back to R.string.none. CALLBACK maps to the recall string.
     */
    public static int getFunctionNameRes(ClickFunction function) {
        if (function == null) return R.string.none;
        switch (function) {
            case NONE:
            default:
                return R.string.none;
            case PREVIOUS_SONG:
                return R.string.previous_song;
            case NEXT_SONG:
                return R.string.next_song;
            case PLAY_OR_PAUSE:
                return R.string.play_or_pause;
            case ANSWER:
                return R.string.answer;
            case HANG_UP:
                return R.string.hang_up;
            case CALLBACK:
                return R.string.recall;
            case INCREASE_VOLUME:
                return R.string.increase_volume;
            case DECREASE_VOLUME:
                return R.string.decrease_volume;
            case TAKE_PHOTO:
                return R.string.take_photo;
            case VOICE_ASSISTANT:
                return R.string.voice_assistant;
            case GAME_MODE:
                return R.string.game_mode;
            case TF_BLUETOOTH:
                return R.string.tf_bluetooth;
            case LIGHTING_MODE:
                return R.string.lighting_mode;
            case ANC_SWITCH:
                return R.string.anc_switch;
        }
    }

}
