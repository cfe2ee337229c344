/*
 * Sets up the prompt tone screen. When a current device exists, the melody and voice option
 * backgrounds are picked by device type. initData then creates a DeviceViewModel, observes its
 * device-info LiveData and starts its primarySource. Clicks on the arrow, voice row and melody row
 * each go to a PromptToneClickListener built with its own index: 0, 1 or 2.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import databinding.PromptToneBinding;
import app.bluetooth.DeviceManager;
import app.devicedialog.CommonDialogFragment;
import model.DeviceModel;
import app.user.viewmodel.DeviceViewModel;

/**
 * 提示音设置
 */
public class PromptToneActivity extends BaseActivity<PromptToneBinding> {
    public static final int DEFAULT_CODE = 0;
    public DeviceViewModel viewModel;
    private CommonDialogFragment usageInstructionsDialog = new CommonDialogFragment();

    @Override
    public final ViewBinding createBinding() {
        return PromptToneBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        DeviceModel deviceModel = DeviceManager.INSTANCE.getCurrentProduct();
        // With no current device, both option backgrounds keep what the layout inflated, and the
        // switch below is skipped.
        if (deviceModel == null) return;
        // Device types 0 and 3 use their own check backgrounds; others keep the layout default
        switch (deviceModel.getDeviceType().ordinal()) {
            case 0:
                binding.viewMelody.setBackground(getDrawable(R.drawable.selector_check_vivan));
                binding.viewVoice.setBackground(getDrawable(R.drawable.selector_check_vivan));
                break;
            case 3:
                binding.viewMelody.setBackground(getDrawable(R.drawable.selector_check_robot));
                binding.viewVoice.setBackground(getDrawable(R.drawable.selector_check_robot));
                break;

        }
    }

    @Override
    public final void initData() {
        // ViewModelProvider scopes the model to this activity, so it outlives configuration
        // changes. It must be assigned here before getDeviceInfo is observed and primarySource is
        // started.
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        viewModel.getDeviceInfo().observe(this, new UiCallbackDispatcher(13, this));
        viewModel.primarySource.start();
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new PromptToneClickListener(this, 0));
        binding.llVoice.setOnClickListener(new PromptToneClickListener(this, 1));
        binding.llMelody.setOnClickListener(new PromptToneClickListener(this, 2));
    }

}
