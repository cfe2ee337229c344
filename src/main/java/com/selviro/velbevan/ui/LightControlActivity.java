/*
 * Controls the headset light. initData creates the view-model's volumeLevel LiveData once,
 * registers a dispatcher for light-pattern replies, observes the LiveData and then queries the
 * current pattern. The back arrow, the on/off switch and the three mode tabs are wired to listener
 * objects told apart by an integer index.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import databinding.LightControlBinding;
import listener.CheckedChangeListener;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceValueDispatcher;

import com.selviro.velbevan.ui.base.BaseActivity;

public class LightControlActivity extends BaseActivity<LightControlBinding> {

    public final static int DEFAULT_VALUE = 0;

    public DeviceInfoViewModel lightViewModel;

    @Override
    public final ViewBinding createBinding() {
        return LightControlBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        DeviceInfoViewModel viewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        lightViewModel = viewModel;
        // 首次使用时创建灯光状态并注册设备回调 (volumeLevel holds the light mode, 0 meaning off)
        if (viewModel.volumeLevel == null) {
            viewModel.volumeLevel = new MutableLiveData<>();
            DeviceValueDispatcher dispatcher = new DeviceValueDispatcher(viewModel, 3);
            viewModel.source.setLightPatternListener(dispatcher);
        }
        viewModel.volumeLevel.observe(this, new UiCallbackDispatcher(8, this));
        // The query is sent after the observer is attached, so the reply reaches the UI.
        lightViewModel.source.queryLightPattern();
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new LightControlClickListener(this, 0));

        binding.swLightSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 5));
        binding.tvAlways.setOnClickListener(new LightControlClickListener(this, 1));
        binding.tvLightBreathe.setOnClickListener(new LightControlClickListener(this, 2));
        binding.tvLightFlashing.setOnClickListener(new LightControlClickListener(this, 3));
    }

}
