/*
 * Routes observed updates into the device screen. Each instance is built with a fixed mode number.
 * onChanged casts the incoming value to the type that mode expects and writes it into
 * DeviceActivity's binding and fields. The activity owns all the state touched here: battery
 * levels, cached device model, device name, connected flag, main handler and controls runnable.
 * Several branches dereference activity.binding without a null check, so those observers need the
 * binding to exist before data arrives. Some branches also report back to the view model's source,
 * such as after a playlist is rendered or when a tab or noise mode is selected.
 */
package com.selviro.velbevan.ui;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.velbevan.audio.R;

import java.util.List;

import device.headset.SwitchState;
import device.headset.VoiceModeType;
import com.youth.banner.adapter.ActionClickListener;
import model.DefaultDeviceModel;
import model.ConnectionType;
import model.DeviceModel;

/**
 * 实时状态消息监听并响应
 */
public final class DeviceObserver implements Observer<Object> {

    /**
     * Picks the branch that onChanged runs and so fixes the runtime type the observed data must
     * have. Values 0 to 14 have their own branch, and any other value falls to the default
     * play-mode branch. A value of another type fails at that branch's cast with a
     * ClassCastException.
     */
    public final int mode;

    public final DeviceActivity activity;
    public DeviceObserver(DeviceActivity mActivity, int mMode) {
        this.mode = mMode;
        activity = mActivity;
    }

    @Override
    public void onChanged(Object data) {
        switch (mode) {
            case 0:
                // 1. 设备名称
                {
                    DeviceInfo deviceInfo = (DeviceInfo) data;
                    // A null info or an empty name leaves the title that was shown before, rather
                    // than blanking it.
                    if (deviceInfo != null && !StringUtil.isNullOrEmpty(deviceInfo.getDeviceName())) {
                        String name = deviceInfo.getDeviceName();
                        activity.binding.tvDevice.setText(name);
                    }
                }
                break;
            case 1:
                // 2. 电量监听
                {
                    BatteryInfo batteryInfo = (BatteryInfo) data;
                    // The model is re-derived from the activity's stored product id on every
                    // battery update. The ANC branch later reads this cached model.
                    activity.deviceModel = DeviceModel.fromProductId(activity.deviceInfo.getProductId());
                    activity.leftBattery = batteryInfo.getLeftBattery();
                    activity.rightBattery = batteryInfo.getRightBattery();
                    activity.caseBattery = batteryInfo.getCaseBattery();
                    activity.binding.pbLeft.setProgress(activity.leftBattery);
                    activity.binding.tvLeftBatteryValue.setText(activity.leftBattery + "%");
                    activity.binding.pbRight.setProgress(activity.rightBattery);
                    activity.binding.tvRightBatteryValue.setText(activity.rightBattery + "%");
                    activity.binding.pbCase.setProgress(activity.caseBattery);
                    activity.binding.tvCaseBatteryValue.setText(activity.caseBattery + "%");
                    // For this product id the case row is overwritten with the right-bud value.
                    // For example, left 80, right 60 and case 90 end up showing 60% in the case
                    // row.
                    if (activity.deviceInfo.getProductId() == 0xF005) {
                        activity.binding.pbCase.setProgress(batteryInfo.getRightBattery());
                        activity.binding.tvCaseBatteryValue.setText(batteryInfo.getRightBattery() + "%");
                    }

                    // SINGLE shows only the case row and hides the TWS label. DOUBLE shows both
                    // buds and hides the case row. Any other type shows all three rows. Only the
                    // SINGLE branch touches tvTwsBattery, so the other branches keep its last
                    // visibility.
                    if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                        activity.binding.llLeftBattery.setVisibility(View.GONE);
                        activity.binding.llRightBattery.setVisibility(View.GONE);
                        activity.binding.llCaseBattery.setVisibility(View.VISIBLE);
                        activity.binding.tvTwsBattery.setVisibility(View.GONE);
                    } else if (activity.deviceModel.getConnectionType() == ConnectionType.DOUBLE) {
                        activity.binding.llLeftBattery.setVisibility(View.VISIBLE);
                        activity.binding.llRightBattery.setVisibility(View.VISIBLE);
                        activity.binding.llCaseBattery.setVisibility(View.GONE);
                    } else {
                        activity.binding.llLeftBattery.setVisibility(View.VISIBLE);
                        activity.binding.llRightBattery.setVisibility(View.VISIBLE);
                        activity.binding.llCaseBattery.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                // 3. 音乐监听（列表）
                {
                    List<Mp3SongListItem> musicList = (List<Mp3SongListItem>) data;
                    // Breaking out of this labeled block lets each guard skip the rest while still
                    // reaching the outer break. Only a full pass reaches onPlaylistLoaded.
                    labelLog:
                    {
                        if (activity.binding == null) {
                            break labelLog;
                        }
                        if (!activity.isSupportedProduct()) {
                            break labelLog;
                        }

                        // 保留第一个子 View，清除之前添加的歌曲行
                        ViewGroup listContainer = activity.binding.llPlaylistContainer;
                        // Child 0 is a fixed header. Removing index 1 until a single child is left
                        // clears the rows of an earlier list, so a null or empty list leaves just
                        // the header.
                        while (listContainer.getChildCount() > 1) {
                            listContainer.removeViewAt(1);
                        }
                        if ((musicList == null || musicList.isEmpty())) {
                            break labelLog;
                        }

                        LayoutInflater songLayoutInflater = LayoutInflater.from(activity);
                        for (int idx = 0; idx < musicList.size(); idx++) {
                            Mp3SongListItem mp3SongListItem = musicList.get(idx);
                            // Null entries are skipped while idx still advances, so the divider
                            // rule keys on list position. For example, if item 0 is null, the
                            // first visible row is idx 1 and shows its top divider.
                            if (mp3SongListItem == null) {
                                continue;
                            }

                            View itemView = songLayoutInflater.inflate(R.layout.item_device_mp3_playlist_row, listContainer, false);
                            TextView tvSongName = itemView.findViewById(R.id.tv_song_name);
                            View dividerTop = itemView.findViewById(R.id.view_divider_top);
                            if (dividerTop != null) {
                                dividerTop.setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
                            }
                            if (tvSongName != null) {
                                tvSongName.setText(mp3SongListItem.getName());
                            }
                            // The play icon and the whole row get separate listeners. The row
                            // listener is built with action code 15 and the song item.
                            itemView.findViewById(R.id.iv_play_song).setOnClickListener(new SongClickListener(itemView, mp3SongListItem, activity));
                            itemView.setOnClickListener(new ActionClickListener(activity, 15, mp3SongListItem));
                            listContainer.addView(itemView);
                        }

                        // Reached only after the rows were added. A missing binding, an
                        // unsupported product, or a null or empty list skips this call.
                        activity.viewModel.source.onPlaylistLoaded();
                    }
                }
                break;
            case 3:
                // 4. 播放状态监听
                {
                    Boolean isPlaying = (Boolean) data;
                    if (isPlaying != null) {
                        activity.binding.ivPlayPause.setSelected(isPlaying);
                        // A stop clears the highlight by passing null. A null value changes
                        // nothing.
                        if (!isPlaying) {
                            activity.highlightSong(null);
                        }
                    }
                }
                break;
            case 4:
                // 5. 播放模式恢复
                {
                    Byte mode = (Byte) data;

                    if (mode != null && activity.binding != null) {
                        // Masking with 0xFF reads the byte as 0 to 255. Values 0, 1 and 2 select
                        // sequential, single and shuffle across all three control sets, and any
                        // other value leaves every one unselected.
                        int intValue = mode & 0xFF;
                        activity.binding.rbSequLoop.setSelected(intValue == 0);
                        activity.binding.rbSequLoopDouble.setSelected(intValue == 0);
                        activity.binding.tvPlaylistSequLoop.setSelected(intValue == 0);
                        activity.binding.rbSingleLoop.setSelected(intValue == 1);
                        activity.binding.rbSingleLoopDouble.setSelected(intValue == 1);
                        activity.binding.tvPlaylistSingleLoop.setSelected(intValue == 1);
                        activity.binding.rbShuffleLoop.setSelected(intValue == 2);
                        activity.binding.rbShuffleLoopDouble.setSelected(intValue == 2);
                        activity.binding.tvPlaylistShuffleLoop.setSelected(intValue == 2);
                    }
                }
                break;
            case 5:
                // 6. 播放模式监听
                {
                    Byte mode = (Byte) data;
                    activity.updatePlayMode(mode);
                }
                break;
            case 6:
                // 7. 歌曲高亮
                {
                    Integer songIndex = (Integer) data;
                    activity.highlightSong(songIndex);
                }
                break;
            case 7:
                // 8. 设备名监听
                {
                    DeviceInfo deviceInfo = (DeviceInfo) data;
                    // The name is stored on the activity as well as shown, so later code can read
                    // it without a new emission.
                    activity.deviceName = deviceInfo.getDeviceName();

                    activity.binding.tvDev.setText(activity.deviceName);
                    activity.binding.ivImage.setImageResource(deviceInfo.getIconResId());
                    DeviceModel model = DeviceModel.fromProductId(deviceInfo.getProductId());
                    if (model == null) {
                        // This break leaves the whole outer switch. An unknown product id
                        // therefore keeps button21 at its previous visibility.
                        break;
                    }
                    activity.binding.button21.setVisibility(model.hasExtraButton() ? View.VISIBLE : View.GONE);
                }
                break;
            case 8:
                // 9. 低延迟模式监听
                {
                    SwitchState state = (SwitchState) data;
                    if (state == null) {
                        break;
                    }

                    // The switch is touched only when its checked state differs from the received
                    // one. Any state other than ON counts as unchecked.
                    if (activity.binding.swLowLatency.isChecked() != (state == SwitchState.ON)) {
                        activity.binding.swLowLatency.setChecked(state == SwitchState.ON);
                    }
                }
                break;
            case 9:
               // 10. ANC 模式
                {
                    VoiceModeType ancMode = (VoiceModeType) data;
                    // All modes are cleared first so exactly one ends up selected; the tv views
                    // are children of the ll rows and are cleared with them.
                    activity.binding.llOff.setSelected(false);
                    activity.binding.llAware.setSelected(false);
                    activity.binding.llAnc.setSelected(false);
                    activity.binding.ivAware.setSelected(false);
                    activity.binding.ivOff.setSelected(false);
                    activity.binding.ivAnc.setSelected(false);
                    // The ANC power row is first shown or hidden by model type. The mode branches
                    // below may then override that.
                    if (activity.deviceModel instanceof DefaultDeviceModel) {
                        activity.binding.llAncPower.setVisibility(View.GONE);
                    } else {
                        activity.binding.llAncPower.setVisibility(View.VISIBLE);
                    }
                    Log.d(activity.tag, "updateAncUI:ancMode +" + ancMode);
                    // Ordinal 0 selects the aware row and hides the power row. Ordinal 1 selects
                    // off and sets connected to true. Ordinal 2 selects ANC and sets connected to
                    // false. Any other ordinal leaves all three rows cleared.
                    switch (ancMode.ordinal()) {
                        case 0:
                            activity.binding.llAware.setSelected(true);
                            activity.binding.tvAware.setSelected(true);
                            activity.binding.ivAware.setSelected(true);
                            activity.binding.llAncPower.setVisibility(View.GONE);
                            break;
                        case 1:
                            activity.connected = true;
                            activity.binding.llOff.setSelected(true);
                            activity.binding.tvOff.setSelected(true);
                            activity.binding.ivOff.setSelected(true);
                            if (!(activity.deviceModel instanceof DefaultDeviceModel)) {
                                // Only non-default models notify the source when normal mode is
                                // selected.
                                activity.viewModel.source.onNormalModeSelected();
                            }

                            break;
                        case 2:
                            activity.connected = false;
                            activity.binding.llAnc.setSelected(true);
                            activity.binding.tvAnc.setSelected(true);
                            activity.binding.ivAnc.setSelected(true);
                            if (!(activity.deviceModel instanceof DefaultDeviceModel)) {
                                activity.binding.llAncPower.setVisibility(View.VISIBLE);
                                activity.viewModel.source.onAncModeSelected();
                            } else {
                                activity.binding.llAncPower.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
            case 10:
                // 11. 连接断开
                {
                    Boolean isConnected = (Boolean) data;
                    // Only false leaves for HomeActivity; true keeps the screen as it is.
                    if (!isConnected) {
                        ActivityUtil.jump(activity, HomeActivity.class);
                    }
                }
                break;
            case 11:
                // 12. swAnchor 开关状态
                {
                    SwitchState state = (SwitchState) data;
                    // Ordinal 0 unchecks the switch and 1 checks it; any other ordinal leaves it
                    // unchanged.
                    switch (state.ordinal()) {
                        case 0:
                            activity.binding.swAnchor.setChecked(false);
                            break;
                        case 1:
                            activity.binding.swAnchor.setChecked(true);
                            break;
                    }
                }
                break;
            case 12:
                // 13. 自适应开关状态
                {
                    SwitchState state = (SwitchState) data;
                    if (state == null) {
                        break;
                    }

                    // Any state other than ON unchecks the switch.
                    activity.binding.swAdaptive.setChecked(state == SwitchState.ON);
                }
                break;
            case 13:
               // 14. 通话助手开关状态
                {
                    SwitchState state = (SwitchState) data;
                    if (state == null) {
                        break;
                    }

                    activity.binding.swCallAssistant.setChecked(state == SwitchState.ON);
                }
                break;
            case 14:
                // 15. 播放控制 Tab 切换
                {
                    Byte tabIndex = (Byte) data;
                    if (tabIndex != null && activity.binding != null) {
                        // Tab 0 shows the playlist panel and hides the lyric view. Tab 1 shows the
                        // list layout, disables the controls and schedules the runnable. Any other
                        // value changes nothing.
                        int tab = tabIndex & 0xFF;
                        if (tab == 0) {
                            activity.binding.tvPlaylistList.setSelected(true);
                            activity.binding.tvPlaylistLyrics.setSelected(false);
                            activity.binding.llListLayout.setVisibility(View.GONE);
                            activity.binding.llPlaylistPanel.setVisibility(View.VISIBLE);
                            activity.binding.vgLrc.setVisibility(View.GONE);
                            activity.viewModel.source.onListTabSelected();
                        } else if (tab == 1) {
                            activity.binding.tvPlaylistList.setSelected(false);
                            activity.binding.tvPlaylistLyrics.setSelected(true);
                            activity.binding.llListLayout.setVisibility(View.VISIBLE);
                            activity.binding.llPlaylistPanel.setVisibility(View.GONE);
                            activity.viewModel.source.onLyricsTabSelected();
                            // 重新计时：3 秒后执行 controlsRunnable
                            Handler handler = activity.mainHandler;
                            Runnable controlsRunnable = activity.controlsRunnable;
                            // Removing the pending runnable before posting restarts the 3000 ms
                            // countdown. Repeated switches to tab 1 therefore run it once, 3
                            // seconds after the latest switch.
                            handler.removeCallbacks(controlsRunnable);
                            activity.setControlsEnabled(false);
                            handler.postDelayed(controlsRunnable, 3000L);
                        }
                    }
                }
                break;
             default:
                // 16. 播放模式监听
                {
                    // Every mode not matched above lands here and behaves the same as mode 5.
                    Byte mode = (Byte) data;
                    activity.updatePlayMode(mode);
                }
                 break;
        }

    }
}
