/*
 * Presents caring-mode controls: two switches and a volume-limit range bar, each wired to a
 * listener that holds this activity. Device state is read through a DeviceViewModel. A noise-state
 * LiveData is created and filled from the view model's primary source once per view model, and it
 * and the volume limit are observed for the activity's lifetime. createBinding inflates the layout
 * and throws if a required view is missing.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import views.ViewFinder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bluetooth.DeviceManager;
import app.callback.CallbackDispatcher;
import databinding.CaringModeBinding;
import com.jaygoo.widget.RangeSeekBar;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import app.user.viewmodel.ValueDispatcher;
import app.user.viewmodel.DeviceViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CaringModeActivity extends BaseActivity<CaringModeBinding> {
    public static final int CARING_DEFAULT_INDEX = 0;
    public DeviceViewModel viewModel;

    @Override
    public final void initViews() {
        DeviceManager.instance.getCurrentDeviceInfo();
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });
        // Both switches share one listener class; the second argument (0 here, 1 below) tells it
        // which switch fired.
        binding.swOpenVoiceBroadcast.setOnCheckedChangeListener(new CaringModeCheckListener(this, CARING_DEFAULT_INDEX));
        binding.swMaximumSoundLimit.setOnCheckedChangeListener(new CaringModeCheckListener(this, 1));
        // The same callback class also observes noiseState in initData.
        binding.sbVolumeLimit.setOnRangeChangedListener(new CaringModeCallback(this));
    }

    @Override
    public final void initData() {
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so the state set up below survives a rotation.
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // create the state holder on first use and register for device updates
        if (viewModel.noiseState == null) {
            viewModel.noiseState = new androidx.lifecycle.MutableLiveData();
            // The refresh reports back through a ValueDispatcher bound to this view model with
            // index 0.
            ValueDispatcher callback = new ValueDispatcher(viewModel, 0);
            viewModel.primarySource.refreshState(callback);
        }
        // These observers use this activity as lifecycle owner, so LiveData removes them
        // automatically when it is destroyed.
        viewModel.noiseState.observe(this, new CaringModeCallback(this));
        viewModel.getVolumeLimit().observe(this, new CallbackDispatcher(17, this));
        // This runs on every initData call, after the observers are attached. Unlike the block
        // above, it is not limited to the first creation of noiseState.
        viewModel.primarySource.stop();
        viewModel.primarySource.reset();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_caring_mode, null, false);
        // id reported when a required child view is missing
        int viewId;
        // Same pattern as the other screens: viewId is set before each lookup, so the exception
        // names the first missing id. sw_maximum_sound_reminder, title_bar and tv_title must exist
        // but are not kept in the binding.
        missing:
        {
            viewId = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivArrow == null) break missing;
            viewId = R.id.sb_volume_limit;
            RangeSeekBar sbVolumeLimit = (RangeSeekBar) ViewFinder.findChildViewById(root, viewId);
            if (sbVolumeLimit == null) break missing;
            viewId = R.id.sw_maximum_sound_limit;
            Switch swMaximumSoundLimit = (Switch) ViewFinder.findChildViewById(root, viewId);
            if (swMaximumSoundLimit == null) break missing;
            viewId = R.id.sw_maximum_sound_reminder;
            if ((Switch) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.sw_open_voice_broadcast;
            Switch swOpenVoiceBroadcast = (Switch) ViewFinder.findChildViewById(root, viewId);
            if (swOpenVoiceBroadcast == null) break missing;
            viewId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            return new CaringModeBinding((ConstraintLayout) root, ivArrow, sbVolumeLimit, swMaximumSoundLimit,
                    swOpenVoiceBroadcast);
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
