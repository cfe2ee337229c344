/*
 * Screen for choosing a device transparency level on a SeekBar. initViews limits the bar to three
 * positions, hides the fourth label and styles the bar by the current device's type. Changes on
 * the bar go to a SeekBarChangeListener. initData gets the activity-scoped DeviceInfoViewModel,
 * creates its maxVolume LiveData and device callback on first use only, observes that LiveData,
 * and then asks the device for its current transparency gain.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.bluetooth.DeviceManager;
import app.callback.SeekBarChangeListener;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceValueDispatcher;
import databinding.TransparentLevelBinding;
import androidx.lifecycle.ViewModelProvider;
import model.DeviceModel;
import permission.PermissionUtils;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class TransparentLevelActivity extends BaseActivity<TransparentLevelBinding> {

    public static final int classInit = 0;

    public DeviceInfoViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // Views are looked up in order, with id tracking the current one for the error message.
        // Only the root, the arrow, the SeekBar and the fourth level label are kept in the
        // binding; the rest are checked for presence only.
        View view = getLayoutInflater().inflate(R.layout.activity_transparent_level, null, false);
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.linearLayout;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout) != null) {
                id = R.id.ll_anc_level;
                if ((ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_anc_level) != null) {
                    id = R.id.sb_transparent_level;
                    SeekBar sbTransparentLevel = (SeekBar) ViewFinder.findChildViewById(view, R.id.sb_transparent_level);
                    if (sbTransparentLevel != null) {
                        id = R.id.title_bar;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                            id = R.id.tv_level_1;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_level_1) != null) {
                                id = R.id.tv_level_2;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_level_2) != null) {
                                    id = R.id.tv_level_3;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_level_3) != null) {
                                        id = R.id.tv_level_4;
                                        TextView tvLevel4 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_level_4);
                                        if (tvLevel4 != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                return new TransparentLevelBinding((ConstraintLayout) view, ivArrow,
                                                        sbTransparentLevel, tvLevel4);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());

        // The listener receives this activity and the value 3, and handles level changes itself.
        binding.sbTransparentLevel.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 3));
    }

    @Override
    public final void initViews() {
        // Dereferenced in the switch without a null check, so a current product must be set before
        // this screen opens.
        DeviceModel deviceModel = DeviceManager.instance.getCurrentProduct();
        binding.tvLevel4.setVisibility(View.GONE);
        // A max of 2 gives progress values 0, 1 and 2: three stops matching the first three level
        // labels, since the fourth is hidden above.
        binding.sbTransparentLevel.setMax(2);

        // Matches on the enum's ordinal, so reordering the type enum changes which drawables a
        // device gets. Ordinal 0 uses the vivan drawables, ordinals 1 to 3 use the robot thumb
        // with the shared progress drawable, and any other ordinal keeps the layout's defaults.
        switch (deviceModel.getType().ordinal()) {
            case 0:
                binding.sbTransparentLevel.setProgressDrawable(PermissionUtils.getDrawable(this, R.drawable.progress_eq_vivan));
                binding.sbTransparentLevel.setThumb(PermissionUtils.getDrawable(this, R.drawable.thumb_anc_level_vivan));
                break;
            case 1:
            case 2:
            case 3:
                binding.sbTransparentLevel.setProgressDrawable(PermissionUtils.getDrawable(this, R.drawable.progress_eq));
                binding.sbTransparentLevel.setThumb(PermissionUtils.getDrawable(this, R.drawable.thumb_anc_level_robot));
                break;

            default:
                break;
        }
    }

    @Override
    public final void initData() {
        DeviceInfoViewModel model = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        viewModel = model;
        // Create the level data lazily and feed it from the device
        if (model.maxVolume == null) {
            model.maxVolume = new androidx.lifecycle.MutableLiveData();
            DeviceValueDispatcher dispatcher = new DeviceValueDispatcher(model, 1);
            model.source.setDeviceStatusCallback(dispatcher);
        }
        // Observing with this activity as lifecycle owner means the observer is removed
        // automatically when the activity is destroyed.
        model.maxVolume.observe(this, new MultiCallbackAdapter(2, this));
        // Asks the device for its current transparency gain through the same source whose status
        // callback was set above.
        viewModel.source.queryTransparencyGain();
    }
}
