/*
 * Lets the user pick an ANC level on the current device with a three-step seek bar. initViews
 * hides two labels and styles the bar by the device type's ordinal. initData hooks the view
 * model's volume LiveData to this activity and sends the gain and level queries. initListeners
 * wires back navigation and the bar's change listener. createBinding inflates the layout, checks
 * each required child view and throws with the missing view's name if one is absent.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bluetooth.DeviceManager;
import app.callback.CallbackDispatcher;
import app.callback.SeekBarChangeListener;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceValueDispatcher;

import databinding.AncLevelBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import permission.PermissionUtils;

import model.DeviceModel;

public class AncLevelActivity extends BaseActivity<AncLevelBinding> {

    public static final int DEFAULT_LEVEL = 0;

    public DeviceInfoViewModel ancViewModel;

    @Override
    public final void initViews() {
        // getCurrentProduct must return a device here, because its type chooses the bar's
        // drawables below.
        DeviceModel deviceModel = DeviceManager.instance.getCurrentProduct();

        binding.textView4.setVisibility(View.GONE);
        binding.textView5.setVisibility(View.GONE);
        // With a max of 2 the bar's progress runs 0, 1, 2, which gives three selectable positions.
        binding.seekBar.setMax(2);

        // 按设备类型选择进度条和滑块样式
        int ordinal = deviceModel.getDeviceType().ordinal();
        // Ordinal 0 gets the vivan progress and thumb drawables, and ordinals 1 to 3 get
        // progress_eq with the robot thumb. Any other ordinal keeps the drawables set in the
        // layout.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                binding.seekBar.setProgressDrawable(PermissionUtils.getDrawable(this, R.drawable.progress_eq));
                binding.seekBar.setThumb(PermissionUtils.getDrawable(this, R.drawable.thumb_anc_level_robot));
            }
        } else {
            binding.seekBar.setProgressDrawable(PermissionUtils.getDrawable(this, R.drawable.progress_eq_vivan));
            binding.seekBar.setThumb(PermissionUtils.getDrawable(this, R.drawable.thumb_anc_level_vivan));
        }
    }

    @Override
    public final void initData() {
        DeviceInfoViewModel viewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        ancViewModel = viewModel;
        // The LiveData and the device config callback are set up once per view model; a recreated
        // activity reusing it only adds a new lifecycle-bound observer below.
        if (viewModel.volume == null) {
            viewModel.volume = new androidx.lifecycle.MutableLiveData();
            DeviceValueDispatcher dispatcher = new DeviceValueDispatcher(viewModel, 0);
            viewModel.source.setDeviceConfigCallback(dispatcher);
        }
        // 对ANC等级进行监听
        viewModel.volume.observe(this, new CallbackDispatcher(16, this));

        // 获取ANC等级
        ancViewModel.source.queryAncGain(); ancViewModel.source.queryAncLevel();
    }

    @Override
    public final void initListeners() {
        binding.imageView.setOnClickListener(view -> finish());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
    }

    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_anc_level, null, false);
        // id follows the lookup being tried, so a failure reports that view. For example, if
        // iv_arrow and linearLayout exist but ll_anc_level is missing, the exception names
        // ll_anc_level.
        int id = R.id.iv_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (imageView != null) {
            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            if (linearLayout != null) {
                id = R.id.ll_anc_level;
                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_anc_level);
                if (shapeLinearLayout != null) {
                    id = R.id.sb_anc_level;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_anc_level);
                    if (seekBar != null) {
                        id = R.id.title_bar;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                        if (constraintLayout != null) {
                            id = R.id.tv_level_1;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_1);
                            if (textView != null) {
                                id = R.id.tv_level_2;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_2);
                                if (textView2 != null) {
                                    id = R.id.tv_level_3;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_3);
                                    if (textView3 != null) {
                                        id = R.id.tv_level_4;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_4);
                                        if (textView4 != null) {
                                            id = R.id.tv_level_5;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_5);
                                            if (textView5 != null) {
                                                id = R.id.tv_title;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (textView6 != null) {
                                                    // All eleven lookups must succeed. The binding keeps
                                                    // only the root, the arrow, the seek bar and the
                                                    // tv_level_4 and tv_level_5 labels.
                                                    return new AncLevelBinding((ConstraintLayout) rootView, imageView, seekBar, textView4, textView5);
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
        // Reached only when a lookup returned null; the recorded id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
