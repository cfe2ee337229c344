/*
 * Dispatches clicks on the device screen. Each clickable view gets its own instance with a fixed
 * index, and onClick switches on that index to open another screen, send a command through the
 * activity's view model source, or show a dialog. It reads and writes the activity's fields
 * directly (binding views, battery levels, connection type, playListMode, ready, updating,
 * controlsEnabled), so the activity must have set them up before any click arrives. On dual
 * connections, several actions need both battery levels to be non-zero and show a failure dialog
 * otherwise.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.manager.Analytics;
import com.google.gson.internal.d_2;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.velbevan.audio.R;

import java.util.Locale;

import app.bluetooth.DeviceManager;
import model.ConnectionType;
import core.AppContext;
import app.devicedialog.CommonDialogFragment;
import app.ui.AudioPlayer;
import device.headset.VoiceModeType;
import app.util.StringUtils;

/**
 * <p>
 * Click handler for the device screen; {@code index} selects which action a view triggers.
 */
public final class DeviceActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is fixed at construction. Values 0 to 27 have their own
     * cases, and every other value runs the default branch, not only 28.
     */
    public final int index;

    /**
     * The screen whose fields and methods every branch reads or changes. This listener keeps a
     * strong reference to it for as long as a view holds the listener.
     */
    public final DeviceActivity activity;

    public DeviceActivityClickListener(DeviceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeviceActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                // The discarded getClass() call only dereferences the activity, so a null activity
                // fails here before the jump.
                activity.getClass();
                ActivityUtil.jump(activity, HomeActivity.class);
                break;
            }
            case 1: {
                // The play-order buttons act only for supported products, and the command is sent
                // only when the order would change. Case 1 sends order 0 only while playListMode
                // is true, and case 2 sends 1 only while it is false. The play-mode picker is
                // hidden in both cases.
                if (activity.isSupportedProduct()) {
                    if (activity.playListMode) {
                        activity.viewModel.source.setPlayOrder((byte) 0);
                    }
                    activity.binding.playModeLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                if (activity.isSupportedProduct()) {
                    if (!activity.playListMode) {
                        activity.viewModel.source.setPlayOrder((byte) 1);
                    }
                    activity.binding.playModeLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                // The play list screen can be reached only for supported products; otherwise the
                // click does nothing.
                if (activity.isSupportedProduct()) {
                    ActivityUtil.jump(activity, PlayListActivity.class);
                }
                break;
            }
            // The ANC, OFF and PASS buttons each send their mode and move the tab highlight. ANC
            // sets ready true and updating false, PASS sets the opposite, and OFF leaves both
            // flags as they are.
            case 4: {
                activity.viewModel.source.setAncMode(VoiceModeType.ANC);
                activity.ready = true;
                activity.updating = false;
                activity.setOrderTabSelected(activity.binding.llAncLeft);
                break;
            }
            case 5: {
                activity.viewModel.source.setAncMode(VoiceModeType.OFF);
                activity.setOrderTabSelected(activity.binding.llAncCenter);
                break;
            }
            case 6: {
                activity.viewModel.source.setAncMode(VoiceModeType.PASS);
                activity.ready = false;
                activity.updating = true;
                activity.setOrderTabSelected(activity.binding.llAncRight);
                break;
            }
            case 7: {
                // Cases 7 to 9 send options 1, 2 and 3. They go through selectConnectedOption
                // while the activity is connected and through selectOption otherwise, with the
                // same number.
                if (activity.connected) {
                    activity.viewModel.source.selectConnectedOption(1);
                    break;
                } else {
                    activity.viewModel.source.selectOption(1);
                    break;
                }
            }
            case 8: {
                if (activity.connected) {
                    activity.viewModel.source.selectConnectedOption(2);
                    break;
                } else {
                    activity.viewModel.source.selectOption(2);
                    break;
                }
            }
            case 9: {
                if (activity.connected) {
                    activity.viewModel.source.selectConnectedOption(3);
                    break;
                } else {
                    activity.viewModel.source.selectOption(3);
                    break;
                }
            }
            case 10: {
                // A pair of earbuds must report battery on both sides before the action is allowed.
                if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                    activity.showRenameDialog();
                    break;
                } else {
                    // For example, left battery 80 and right battery 0 shows the ml_name_ext
                    // failure dialog instead of the rename dialog.
                    if (activity.rightBattery != 0 &&
                            activity.leftBattery != 0) {
                        activity.showRenameDialog();
                        break;
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_name_ext), null);
                        break;
                    }
                }
            }
            case 11: {
                // Work mode 0 is sent only when firstModeView is not already selected, so tapping
                // the active mode again sends nothing. Case 17 does the same for mode 1 and
                // secondModeView.
                if (activity.isSupportedProduct() && (!activity.binding.firstModeView.isSelected())) {
                    activity.viewModel.source.setWorkMode((byte) 0);
                }
                break;
            }
            case 12: {
                activity.getClass();
                ActivityUtil.jump(activity, KeySettingActivity.class);
                break;
            }
            case 13: {
                activity.getClass();
                ActivityUtil.jump(activity, LightControlActivity.class);
                break;
            }
            case 14: {
                if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                    // The EQ settings screen opens with eq_mode 1 here and with 2 in case 15. Both
                    // use the same single-or-both-batteries gate as rename and show the ml_eq_ext
                    // dialog when it fails.
                    Intent intent = new Intent(activity, EqSettingActivity.class);
                    intent.putExtra("eq_mode", 1);
                    activity.startActivity(intent);
                    break;
                } else {
                    if (activity.rightBattery != 0 && activity.leftBattery != 0) {
                        Intent intent2 = new Intent(activity, EqSettingActivity.class);
                        intent2.putExtra("eq_mode", 1);
                        activity.startActivity(intent2);
                        break;
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_eq_ext), null);
                        break;
                    }
                }
            }
            case 15: {
                if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                    Intent intent3 = new Intent(activity, EqSettingActivity.class);
                    intent3.putExtra("eq_mode", 2);
                    activity.startActivity(intent3);
                    break;
                } else {
                    if (activity.rightBattery != 0 && activity.leftBattery != 0) {
                        Intent intent4 = new Intent(activity, EqSettingActivity.class);
                        intent4.putExtra("eq_mode", 2);
                        activity.startActivity(intent4);
                        break;
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_eq_ext), null);
                        break;
                    }
                }
            }
            case 16: {
                // The EQ square screen needs two checks in order: first the battery gate on dual
                // connections, then login on the analytics session. A dual connection with one
                // zero battery shows ml_eq_ext without checking login.
                if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                    Analytics session = AppContext.analytics;
                    if (session.isLoggedIn()) {
                        activity.startActivity(new Intent(activity, EqSquareActivity.class));
                        break;
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_log_account), null);
                        break;
                    }
                } else {
                    if (activity.rightBattery != 0 && activity.leftBattery != 0) {
                        Analytics session2 = AppContext.analytics;
                        if (session2.isLoggedIn()) {
                            activity.startActivity(new Intent(activity, EqSquareActivity.class));
                            break;
                        } else {
                            activity.showResultDialog(false, activity.getString(R.string.ml_log_account), null);
                            break;
                        }
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_eq_ext), null);
                        break;
                    }
                }
            }
            case 17: {
                if (activity.isSupportedProduct() && (!activity.binding.secondModeView.isSelected())) {
                    activity.viewModel.source.setWorkMode((byte) 1);
                }
                break;
            }
            case 18: {
                // The reset confirmation uses the same battery gate and shows ml_restore_ext when
                // it fails.
                if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                    activity.showResetConfirm();
                    break;
                } else {
                    if (activity.rightBattery != 0 &&
                            activity.leftBattery != 0) {
                        activity.showResetConfirm();
                        break;
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_restore_ext), null);
                        break;
                    }
                }
            }
            case 19: {
                activity.getClass();
                ActivityUtil.jump(activity, FirmwareUpgradeActivity.class);
                break;
            }
            case 20: {
                // Chinese locale opens the Baidu-map based finder; other locales need location access first.
                if (activity
                        .getResources()
                        .getConfiguration()
                        .locale
                        .getLanguage()
                        .equals(Locale.CHINESE.getLanguage())) {
                    String address = DeviceManager.instance.currentAddress;
                    String str = activity.deviceName;
                    // The finder opens only when the current address is a valid Bluetooth address;
                    // otherwise nothing happens. Only this branch passes the device name as an
                    // extra.
                    if (BluetoothUtil.isBluetoothAddress(address)) {
                        Intent intent5 = new Intent(activity, DeviceFindBaiduActivity.class);
                        intent5.putExtra("mac", address);
                        intent5.putExtra("name", str);
                        activity.startActivity(intent5);
                    }
                    break;
                } else {
                    String address2 = DeviceManager.instance.currentAddress;
                    boolean locationOpen = LocationUtil.isLocationOpen(activity);
                    String str2 = activity.tag;
                    // The shared resetDialog fragment is reused for both prompts below. Its
                    // isAdded() checks stop a second show while it is already attached, so a click
                    // during that time is dropped.
                    CommonDialogFragment promptDialog = activity.resetDialog;
                    // The steps are checked in order: location services on, then location
                    // permissions, then a valid address. Each missing step shows a prompt or does
                    // nothing, and stops there.
                    if (!locationOpen) {
                        if (!promptDialog.isAdded()) {
                            promptDialog.iconResId = 0;
                            promptDialog.showCancelButton = true;

                            String string2 = activity.getString(R.string.location_disable);
                            promptDialog.title = string2;
                            promptDialog.message = activity.getString(R.string.location_open_tip);
                            DeviceActivityListener liveDataObserver2 = new DeviceActivityListener(activity);
                            promptDialog.callback = liveDataObserver2;
                            promptDialog.show(activity.getSupportFragmentManager(), str2);
                            break;
                        } else {
                            break;
                        }
                    } else {
                        // With permission granted and a valid address, DeviceFindActivity opens
                        // with only the mac extra.
                        boolean hasPermission = AudioPlayer.hasPermissions(activity, StringUtils.LOCATION_PERMISSIONS);
                        if (hasPermission) {
                            if (BluetoothUtil.isBluetoothAddress(address2)) {
                                Intent intent6 = new Intent(activity, DeviceFindActivity.class);
                                intent6.putExtra("mac", address2);
                                activity.startActivity(intent6);
                                break;
                            } else {
                                break;
                            }
                        } else {
                            String string3 = activity.getString(R.string.location_permission_prompt);
                            d_2 activityCallback = new d_2(activity, 16, address2);

                            if (!promptDialog.isAdded()) {
                                promptDialog.iconResId = 0;
                                promptDialog.showCancelButton = true;

                                String string4 = activity.getString(R.string.tips);
                                promptDialog.title = string4;
                                promptDialog.message = string3;
                                promptDialog.callback = activityCallback;
                                promptDialog.show(activity.getSupportFragmentManager(), str2);
                            }
                        }
                    }
                }
                // This break is reached only from the permission-prompt path, which has no break
                // of its own; every other path breaks earlier.
                break;
            }
            case 21: {
                activity.getClass();
                ActivityUtil.jump(activity, AncLevelActivity.class);
                break;
            }
            case 22: {
                activity.getClass();
                ActivityUtil.jump(activity, TransparentLevelActivity.class);
                break;
            }
            case 23: {
                activity.getClass();
                ActivityUtil.jump(activity, MoreSettingsActivity.class);
                break;
            }
            case 24: {
                // Previous and next also need controlsEnabled. After skipping, they mark the play
                // button as selected.
                if (activity.isSupportedProduct() && activity.controlsEnabled) {
                    activity.viewModel.source.playPrevious();
                    activity.binding.playButton.setSelected(true);
                }
                break;
            }
            case 25: {
                if (activity.isSupportedProduct() && activity.controlsEnabled) {
                    // The play button's selected state is read as the current playing state: if it
                    // is selected, setPlaying(false) is sent before togglePlayback. The button's
                    // own selected state is not changed here.
                    if (activity.binding.playButton.isSelected()) {
                        activity.viewModel.source.setPlaying(false);
                    } else {
                        activity.viewModel.source.setPlaying(true);
                    }
                    activity.viewModel.source.togglePlayback();
                }
                break;
            }
            case 26: {
                if (activity.isSupportedProduct() && activity.controlsEnabled) {
                    activity.viewModel.source.playNext();
                    activity.binding.playButton.setSelected(true);
                }
                break;
            }
            case 27: {
                // The order tabs act only when the view is enabled and not yet selected. Case 27
                // sends selectAncMode 0 for llOrderLeft, the default branch sends 1 for
                // llRandomCenter, and each then moves the highlight through setAncTabSelected.
                if (activity.isSupportedProduct()
                        && activity.binding.llOrderLeft.isEnabled()
                        && (!activity.binding.llOrderLeft.isSelected())) {
                    activity.viewModel.source.selectAncMode((byte) 0);
                    activity.setAncTabSelected(activity.binding.llOrderLeft);
                }
                break;
            }
            default: {
                if (activity.isSupportedProduct()
                        && activity.binding.llRandomCenter.isEnabled()
                        && (!activity.binding.llRandomCenter.isSelected())) {
                    activity.viewModel.source.selectAncMode((byte) 1);
                    activity.setAncTabSelected(activity.binding.llRandomCenter);
                }
                break;
            }
        }
    }
}
