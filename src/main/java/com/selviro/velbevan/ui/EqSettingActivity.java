/*
 * Screen for choosing an equalizer preset and editing ten band gains, then sending the result to
 * the connected headset through CommandViewModel. Each SeekBar runs from 0 to 100 and stands for
 * -12 to +12 dB, so 50 is 0 dB; readGains, sendEqCommand and updateThumbValue convert progress to
 * gain, and gainToProgress converts back. Slider values stored per preset key ("6" for PP, "7" for
 * PP2) are read through BatteryDisplayHelper. The last PP/PP2 choice is kept under
 * "last_custom_eq_index" in the "eqSliderValues" SharedPreferences. initViews sets eqMode and
 * deviceInfo, which setupSelectionList, applyPreset and sendEqCommand read, and initListeners
 * fills eqSliderViews, which updateThumbValue indexes.
 */
package com.selviro.velbevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import bc.ActivityEqSettingBinding;
import device.headset.DeviceCommand;
import app.bluetooth.DeviceManager;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.EditTextDialogFragment;
import app.devicedialog.ConfirmListener;
import app.user.viewmodel.CommandViewModel;
import adapter.EqListItem2;
import adapter.SelectionAdapter;
import decoration.SpaceItemDecoration;
import battery.BatteryDisplayHelper;
import app.eq.EqConstants;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import model.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class EqSettingActivity extends BaseActivity<ActivityEqSettingBinding> {

    /**
     * 1 shows the four built-in entries and any other value shows the two custom entries; read by
     * setupSelectionList and selectPreset to choose titles and commands.
     */
    public int eqMode = 1;// 1自带，2自定义
    /**
     * One dialog instance is reused for every result; showResultDialog refuses to show it again
     * while it is still added.
     */
    public final CommonDialogFragment resultDialog = new CommonDialogFragment();
    /**
     * Holds BatteryDisplayHelper.INSTANCE, used here only for the stored custom preset names;
     * slider values go through the static getSliderValue.
     */
    public BatteryDisplayHelper presetStore;
    public final EditTextDialogFragment loadingDialog = new EditTextDialogFragment();
    /**
     * Taken once in initViews; its product id picks the DeviceModel and the 0xF004 override, so it
     * must be set before those methods run.
     */
    public DeviceInfo deviceInfo;

    /**
     * Rebuilt from scratch on every setupSelectionList call and handed to a new adapter.
     */
    public ArrayList<EqListItem2> eqItems;
    public int selectedIndex;

    public static final int DEFAULT_INDEX = 0;

    public CommandViewModel eqViewModel;
    /**
     * Ten slider containers in the same order as sbEq1..sbEq10, so index i here matches the band
     * index given to EqSeekBarListener.
     */
    public View[] eqSliderViews;

    @Override
    public final ViewBinding createBinding() {
        return ActivityEqSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        presetStore = BatteryDisplayHelper.INSTANCE;
        deviceInfo = DeviceManager.INSTANCE.getCurrentDeviceInfo();
        // A missing extra falls back to 1, the built-in preset mode.
        eqMode = getIntent().getIntExtra("eq_mode", 1);
        if (eqMode == 1) {            //自带模式
            binding.tvTitle.setText(R.string.zln_eq_preinstall);

        } else {
            binding.tvTitle.setText(R.string.zln_eq_custom);
        }

        // Two columns, so the four built-in entries form two rows and the two custom entries one
        // row.
        binding.rvSoundSelection.setLayoutManager(new GridLayoutManager(this, 2));

        // Adds spacing of 25 and 0 between the grid items.
        binding.rvSoundSelection.addItemDecoration(new SpaceItemDecoration(25, 0));
        // The list always opens with the first entry marked as selected.
        setupSelectionList(0);
    }

    @Override
    public final void initData() {
        eqViewModel = new ViewModelProvider(this).get(CommandViewModel.class);
        // The same listener class handles both LiveData streams; code 0 is passed for device info
        // and 1 for connection state.
        eqViewModel.getDeviceInfo().observe(this, new EqSettingListener(this, 0));
        eqViewModel.getConnectionState().observe(this, new EqSettingListener(this, 1));
        
        }


        /**
         * Decodes the thumb image and scales it to 150 by 150 pixels with filtering on.
         */
        public static BitmapDrawable createThumbDrawable (Activity activity){
            // 1. 加载并压缩 Bitmap
            Bitmap originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zln_thumb_bg);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 150, 150, true);

            // 2. 创建并设置 Drawable
            BitmapDrawable drawable = new BitmapDrawable(scaledBitmap);
            // A bitmap with no density would otherwise be drawn unscaled; giving it the display
            // metrics lets the drawable scale it for the screen.
            if ( // 3. 正确设置密度
                    drawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
                drawable.setTargetDensity(activity.getResources().getDisplayMetrics());
            }
            return drawable;
        }

        @Override
        public final void initListeners () {
            binding.ivArrow.setOnClickListener(new EqSettingClickListener(this, 0));

            // Each SeekBar gets its own drawable instance, because setThumb sets bounds on the
            // drawable and a shared instance would have its position overwritten by every slider
            // that uses it.
            BitmapDrawable thumbDrawable1 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable2 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable3 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable4 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable5 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable6 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable7 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable8 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable9 = createThumbDrawable(this);
            BitmapDrawable thumbDrawable10 = createThumbDrawable(this);

            binding.sbEq1.setThumb(thumbDrawable1);
            binding.sbEq2.setThumb(thumbDrawable2);
            binding.sbEq3.setThumb(thumbDrawable3);
            binding.sbEq4.setThumb(thumbDrawable4);
            binding.sbEq5.setThumb(thumbDrawable5);
            binding.sbEq6.setThumb(thumbDrawable6);
            binding.sbEq7.setThumb(thumbDrawable7);
            binding.sbEq8.setThumb(thumbDrawable8);
            binding.sbEq9.setThumb(thumbDrawable9);
            binding.sbEq10.setThumb(thumbDrawable10);

            // Array order fixes the band index: sbEq1 is band 0 and sbEq10 is band 9, matching
            // eqSliderViews and the gain arrays.
            SeekBar[] seekBars = {binding.sbEq1, binding.sbEq2, binding.sbEq3, binding.sbEq4, binding.sbEq5, binding.sbEq6, binding.sbEq7, binding.sbEq8, binding.sbEq9, binding.sbEq10};
            // 初始化 SeekBar
            eqSliderViews = new View[]{binding.llEq1, binding.llEq2, binding.llEq3, binding.llEq4, binding.llEq5, binding.llEq6, binding.llEq7, binding.llEq8, binding.llEq9, binding.llEq10};

            // Band index i goes to the listener so a change on one slider can update the thumb
            // label above that slider.
            for (int i = 0; i < seekBars.length; i++) {
                seekBars[i].setOnSeekBarChangeListener(new EqSeekBarListener(this, i));
            }

            // Draws the curve once from the sliders' current progress before any user change.
            updateEqCurveView();
            // The click listeners share one class; codes 1, 2 and 3 separate reset, rename and
            // contribute, as code 0 did for the arrow.
            binding.tvReset.setOnClickListener(new EqSettingClickListener(this, 1));
            binding.tvAmendNeme.setOnClickListener(new EqSettingClickListener(this, 2));

            binding.tvContribute.setOnClickListener(new EqSettingClickListener(this, 3));

        }

        /**
         * Gives the ten stored gains in dB for a preset key. A stored 75 gives (75 - 50) * 24 /
         * 100 = 6 dB, and -1, meaning nothing stored, is treated as 50, or 0 dB.
         */
        public final float[] readGains (String which){
            float[] gains = new float[10];
            for (int i = 0; i < 10; i++) {
                int progress = BatteryDisplayHelper.getSliderValue(this, i, which);
                if (progress == -1) progress = 50; // 默认
                gains[i] = ((progress - 50) * 24f) / 100f;
            }
            return gains;
        }

        /**
         * Compares the two arrays band by band after rounding each gain to a whole dB, so 2.4 and
         * 1.6 count as equal because both round to 2. Returns false if a is null or either array
         * is shorter than ten.
         */
        public final boolean gainsEqual (float[]a, float[] b) {
            if (a == null || a.length < 10 || b.length < 10) return false;
            for (
                    int i = 0;
                    i < 10; i++) {
                String tag = "gainEquals: Math.round(a[i]=" + Math.round(a[i]) + "Math.round(b[i])" + Math.round(b[i]);
                Log.d(this.tag, tag);
                if (Math.round(a[i]) != Math.round(b[i])) return false;
            }
            return true;
        }

        /**
         * Inverse of the progress-to-gain formula, truncated by the int cast: 6 dB gives 18 / 24 *
         * 100 = 75, and -0.1 dB gives 49.58, stored as 49.
         */
        public final int gainToProgress (float gain){
            return (int) ((gain - -12) / 24F * 100);
        }

        /**
         * Returns only 6 (PP) or 7 (PP2). When the two stored custom curves match, their gains
         * cannot tell them apart, so the saved last choice decides instead.
         */
        public final int detectEqPreset (float[]gains){
            // 3️⃣  保护：如果 gains 为空或长度不对，默认认为 PP
            if (gains == null || gains.length < 10) return 6;

            // 4️⃣  取出 PP / PP2 的 10 段增益
            float[] ppGains = readGains("6");   // PP 预设
            float[] pp2Gains = readGains("7");   // PP2 预设
            if (gainsEqual(ppGains, pp2Gains)) {
            // 1. 取一下 SharedPreferences 里保存的  0 代表 PP
                SharedPreferences sp = getSharedPreferences("eqSliderValues", MODE_PRIVATE);
                // applyPreset writes 0 for PP and 1 for PP2; a missing key gives -1, and any other
                // stored value is also reset to -1 and maps to PP.
                int last = sp.getInt("last_custom_eq_index", -1);
                if (last != 0 && last != 1) {
                    last = -1;           // 保护
                }
                // 2. 0→PP(6)  1→PP2(7)  默认-1→PP(6)
                return (last == 0 || last == 1) ? last + 6 : 6;
            }
            // A curve that matches neither stored preset falls through to PP as well.
            if (gainsEqual(gains, ppGains)) return 6;
            if (gainsEqual(gains, pp2Gains)) return 7;
            // 5️⃣  与所有预设都不等 → 默认 PP
            return 6;
        }


        /**
         * Reads the current slider positions rather than stored values, so it sends exactly what
         * the screen shows. Progress 25 on a band becomes -6 dB.
         */
        public final void sendEqCommand ( int presetIndex){
            float[] gains = new float[10];
            SeekBar[] seekBars = {binding.sbEq1, binding.sbEq2, binding.sbEq3, binding.sbEq4, binding.sbEq5, binding.sbEq6, binding.sbEq7, binding.sbEq8, binding.sbEq9, binding.sbEq10};
            for (int i = 0; i < 10; i++) {
                // 进度条 0-100 映射到增益 -12dB到+12dB
                gains[i] = (seekBars[i].getProgress() - 50) * 24f / 100;
            }

            // Products with id 0xF004 always receive index 6, whichever preset was chosen.
            if (deviceInfo.getProductId() == 0xF004) {
                presetIndex = 6;
            }
            // Sends the fixed band frequency list, the ten gains and the preset index together to
            // the command source.
            eqViewModel.commandSource.onEqChanged(EqConstants.FREQUENCIES, gains, presetIndex);
        }


        /**
         * Loads a custom preset (6 or 7) into the sliders, labels it and sends it to the device.
         * The sliders are enabled first so the loaded curve can be edited.
         */
        public final void applyPreset ( int preset){
            setSeekBarsEnabled(true);

            // 判断是否是 PP 或 PP2
            int isCustom = preset - 6;

            // PP 或 PP2，记录上一次选择
            if (isCustom == 0 || isCustom == 1) {
                // Records 0 for PP and 1 for PP2 so detectEqPreset can choose between them when
                // their stored curves are identical.
                SharedPreferences  sp = getSharedPreferences("eqSliderValues", MODE_PRIVATE);
                sp.edit().putInt("last_custom_eq_index", isCustom).apply();
            }
            SeekBar[] seekBars = {binding.sbEq1, binding.sbEq2, binding.sbEq3, binding.sbEq4, binding.sbEq5, binding.sbEq6, binding.sbEq7, binding.sbEq8, binding.sbEq9, binding.sbEq10};

            // 设置 SeekBar 的值
            for (int i = 0; i < 10; i++) {
                // A band with no stored value is shown at 50, the 0 dB middle.
                int value = BatteryDisplayHelper.getSliderValue(this, i, String.valueOf(preset));
                if (value == -1) {
                    seekBars[i].setProgress(50);
                } else {
                    seekBars[i].setProgress(value);
                }
            }

            // On a device that is not single, only PP2 gets a label here and is sent as index 6.
            // On a single device, both 6 and 7 are labelled and sent with their own index.
            boolean isSingle = DeviceModel.fromProductId(deviceInfo.getProductId()).isSingle();
            if (!isSingle) {
                if (preset == 7) {
                    binding.tvEqSelect.setText(presetStore.getCustomEqName(this, "2"));
                    // PP2 按 PP 的索引下发
                    preset = 6;
                }
            } else if (preset == 6) {
                binding.tvEqSelect.setText(presetStore.getCustomEqName(this, "1"));
            } else if (preset == 7) {
                binding.tvEqSelect.setText(presetStore.getCustomEqName(this, "2"));
            }
            //调通蓝牙,音效下发
            sendEqCommand(preset);

        }

        /**
         * Built-in mode maps indices 0 to 5 to fixed device commands, and any other index sends
         * DEFAULT.
         */
        public final void selectPreset ( int index){
            if (eqMode == 1) {
                switch (index) {
                    case DEFAULT_INDEX:             // 默认
                        eqViewModel.sendCommand(DeviceCommand.DEFAULT);
                        break;

                    case 1:             // 流行
                        eqViewModel.sendCommand(DeviceCommand.POP_MUSIC);
                        break;

                    case 2:             // 摇滚
                        eqViewModel.sendCommand(DeviceCommand.ROCK_ROLL);
                        break;

                    case 3:             // 古典
                        eqViewModel.sendCommand(DeviceCommand.CLASSIC_MUSIC);
                        break;

                    case 4: // 爵士
                        eqViewModel.sendCommand(DeviceCommand.JAZZ);
                        break;

                    case 5: // 乡村
                        eqViewModel.sendCommand(DeviceCommand.COUNTRY_MUSIC);
                        break;

                    default:             // 默认
                        eqViewModel.sendCommand(DeviceCommand.DEFAULT);
                        break;
                }
            } else {
                // Custom mode keeps the same 0 to 5 mapping; only indices 6 and 7 load and send
                // stored slider curves through applyPreset.
                switch (index) {
                    case 0:             // 默认
                        eqViewModel.sendCommand(DeviceCommand.DEFAULT);
                        break;

                    case 1:             // 流行
                        eqViewModel.sendCommand(DeviceCommand.POP_MUSIC);
                        break;

                    case 2:             // 摇滚
                        eqViewModel.sendCommand(DeviceCommand.ROCK_ROLL);
                        break;

                    case 3:             // 古典
                        eqViewModel.sendCommand(DeviceCommand.CLASSIC_MUSIC);
                        break;

                    case 4: // 爵士
                        eqViewModel.sendCommand(DeviceCommand.JAZZ);
                        break;

                    case 5: // 乡村
                        eqViewModel.sendCommand(DeviceCommand.COUNTRY_MUSIC);
                        break;

                    case 6:             // PP
                        applyPreset(6);
                        break;

                    case 7:             // PP2
                        applyPreset(7);
                        break;

                    default:             // 默认
                        eqViewModel.sendCommand(DeviceCommand.DEFAULT);
                        break;
                }
            }
        }

        /**
         * Enables or disables all ten band sliders together; applyPreset passes true before
         * loading a custom curve.
         */
        public final void setSeekBarsEnabled ( boolean enabled){
            // 设置所有SeekBar的可用状态
            binding.sbEq1.setEnabled(enabled);
            binding.sbEq2.setEnabled(enabled);
            binding.sbEq3.setEnabled(enabled);
            binding.sbEq4.setEnabled(enabled);
            binding.sbEq5.setEnabled(enabled);
            binding.sbEq6.setEnabled(enabled);
            binding.sbEq7.setEnabled(enabled);
            binding.sbEq8.setEnabled(enabled);
            binding.sbEq9.setEnabled(enabled);
            binding.sbEq10.setEnabled(enabled);
        }

        /**
         * Places a ten-band gain array, in dB, on the sliders and then redraws the curve. data
         * needs at least ten entries; 0 dB lands at progress 50.
         */
        public final void setEqView ( float[]data){
            LogUtil.info(this.tag, "setEqView data =" + Arrays.toString(data));
            // 设置UI
            binding.sbEq1.setProgress(gainToProgress(data[0]));
            binding.sbEq2.setProgress(gainToProgress(data[1]));
            binding.sbEq3.setProgress(gainToProgress(data[2]));
            binding.sbEq4.setProgress(gainToProgress(data[3]));
            binding.sbEq5.setProgress(gainToProgress(data[4]));
            binding.sbEq6.setProgress(gainToProgress(data[5]));
            binding.sbEq7.setProgress(gainToProgress(data[6]));
            binding.sbEq8.setProgress(gainToProgress(data[7]));
            binding.sbEq9.setProgress(gainToProgress(data[8]));
            binding.sbEq10.setProgress(gainToProgress(data[9]));

            String msg = "setEqView data =" + gainToProgress(data[0]) + "," + gainToProgress(data[1]) + "," + gainToProgress(data[2]) + "," + gainToProgress(data[3]) + "," + gainToProgress(data[4]) + "," + gainToProgress(data[5]) + "," + gainToProgress(data[6]) + "," + gainToProgress(data[7]) + "," + gainToProgress(data[8]) + "," + gainToProgress(data[9]);
            LogUtil.info(this.tag, msg);
            updateEqCurveView();
        }

        /**
         * Marks the given position as selected and rebuilds the list for the current eqMode.
         * Built-in mode shows four fixed titles and hides the bottom controls; custom mode shows
         * two titles and shows them.
         */
        public final void setupSelectionList ( int selectedIndex){
            this.selectedIndex = selectedIndex;
            int[] iconsOff = new int[]{R.drawable.zln_eq_off};
            int[] iconsOn = new int[]{R.drawable.zln_eq_on};

            int itemCount;
            String[] titles;
            int bottomVisibility;

            if (eqMode == 1) {
                // 预设模式比较多选项
                DeviceModel deviceModel1 = DeviceModel.fromProductId(deviceInfo.getProductId());

                titles = new String[]{getString(R.string.ml_original_sound),
                    getString(R.string.ml_deep_bass),
                    getString(R.string.ml_clear_vocals),
                    getString(R.string.ml_transparent_treble)};


                itemCount = 4;
                bottomVisibility = View.GONE;
            } else {
                // 自定义模式比较少选项
                DeviceModel deviceModel = DeviceModel.fromProductId(deviceInfo.getProductId());

                // Each custom title is replaced by the stored name unless that name equals "自定义",
                // the unnamed value.
                titles = new String[]{getString(R.string.ml_custom1_eq),
                    getString(R.string.ml_custom2_eq)};

                // 如果未设置自定义名称，使用默认名称
                if (!presetStore.getCustomEqName(this, "1").equals("自定义")) {
                    titles[0] = presetStore.getCustomEqName(this, "1");
                }
                if (!presetStore.getCustomEqName(this, "2").equals("自定义")) {
                    titles[1] = presetStore.getCustomEqName(this, "2");
                }

                itemCount = 2;
                bottomVisibility = View.VISIBLE;
            }

            binding.bottomControls.setVisibility(bottomVisibility);

            eqItems = new ArrayList<>();
            // Only the entry at selectedIndex gets the "on" icon; an index outside the list leaves
            // every entry off.
            for (int i = 0; i < itemCount; i++) {
                if (i == selectedIndex) {
                    // 选中状态
                    eqItems.add(new EqListItem2(iconsOn[0], titles[selectedIndex], iconsOn[0]));
                } else {
                    // 未选中状态
                    eqItems.add(new EqListItem2(iconsOff[0], titles[i], iconsOff[0]));
                }
            }

            // DEFAULT_INDEX is passed at construction, and the real selection is set just after.
            SelectionAdapter adapter = new SelectionAdapter(eqItems, DEFAULT_INDEX);
            adapter.setSelectedPosition(selectedIndex);
            binding.rvSoundSelection.setAdapter(adapter);

            // The item handler is attached after setAdapter and uses code 2 of the shared listener
            // class.
            adapter.tag = new EqSettingListener(this, 2);
        }


        /**
         * Shows a single-button result dialog with an OK or error icon and the given message, and
         * passes the confirm callback through.
         */
        public final void showResultDialog ( boolean success, String message, ConfirmListener
        confirmListener)
            {
                // Skipped when the dialog is already added or the activity is not resumed, so the
                // fragment is never shown twice or shown outside the resumed state.
                if (resultDialog.isAdded() || !resumed) return;
                resultDialog.iconResId = success ? R.drawable.ml_ok : R.drawable.ml_error;

                resultDialog.showCancelButton = false;
                resultDialog.showHeader = false;
                resultDialog.message = message;
                resultDialog.callback = confirmListener;

                resultDialog.show(getSupportFragmentManager(), this.tag);
            }


        /**
         * Passes raw progress values from 0 to 100 to the curve view, not dB, so 50 draws as the
         * flat middle line.
         */
        public final void updateEqCurveView () {
            float value3 = binding.sbEq1.getProgress(); // 直接使用原始progress值
            float value4 = binding.sbEq2.getProgress();
            float value5 = binding.sbEq3.getProgress();
            float value6 = binding.sbEq4.getProgress();
            float value7 = binding.sbEq5.getProgress();
            float value8 = binding.sbEq6.getProgress();
            float value9 = binding.sbEq7.getProgress();
            float value10 = binding.sbEq8.getProgress();
            float value11 = binding.sbEq9.getProgress();
            float value12 = binding.sbEq10.getProgress();

            float[] values = new float[]{value3, value4, value5, value6, value7, value8, value9, value10, value11, value12};
            Log.d(this.tag, "updateEqCurveView: values=" + Arrays.toString(values));
            binding.eqCurveView.setEqValues(values);
        }

        /**
         * Writes the dB value of one band into the shared label and moves that label over the
         * band's slider. Examples: 50 gives "0", 75 gives 6.0 and shows "+6", 25 shows "-6", 52
         * gives 0.48 and shows "+0.5", and 30 shows "-4.8".
         */
        public final void updateThumbValue ( int index, int progress){
            // 更新顶部值显示
            TextView valueView = binding.tvEqThumbValue;


            float dbValue = (progress - 50) * 24f / 100; // 转换为 dB 值

            String valueText;
            // Values within 0.05 of zero print as a plain "0", so no "+0" or "-0" appears.
            if (Math.abs(dbValue) < 0.05f) {
                valueText = "0";
            } else {
                int rounded = Math.round(dbValue);
                if (Math.abs(dbValue - rounded) < 0.05f) {
                    // 整数，统一显示格式：正数带+号，负数带-号
                    if (rounded > 0) {
                        valueText = "+" + rounded;
                    } else {
                        valueText = String.valueOf(rounded);
                    }
                } else {
                    // 有小数，统一格式：正数带+号，负数带-号
                    valueText = String.format(Locale.getDefault(), "%+.1f", dbValue);
                }
            }
            valueView.setText(valueText);


            // 更新滑块位置（需要延迟获取实际宽度）
            View sliderContainer = eqSliderViews[index];
            // Deferred with post so the container has been laid out and reports its real width and
            // padding. The label's x is then moved so it sits centred over the thumb, measured
            // from the container's middle.
            sliderContainer.post(() -> {
                float maxWidth = sliderContainer.getWidth() - sliderContainer.getPaddingStart() - sliderContainer.getPaddingEnd() / 10;
                float progressPercent = progress / 100f;
                float thumbX = maxWidth * progressPercent + (sliderContainer.getPaddingStart() / 5 * 3);
                float sliderMiddle = (sliderContainer.getWidth() - sliderContainer.getPaddingStart() - sliderContainer.getPaddingEnd()) / 2 + (sliderContainer.getPaddingStart() / 5 * 3);
                // 调整位置使滑块居中
                float valueViewWidth = valueView.getWidth();
                valueView.setX(sliderContainer.getLeft() + thumbX - sliderMiddle - (valueViewWidth / 2));
            });

        }

    }
