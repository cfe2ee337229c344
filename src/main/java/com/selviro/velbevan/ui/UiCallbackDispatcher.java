/*
 * Routes many unrelated UI callbacks through one class. It implements observer, result, click and
 * dialog interfaces, and the kind given at construction decides both how target is cast and which
 * branch runs. onResult handles device results, onChanged handles live-data updates, and the
 * remaining methods each serve one use whose target type is fixed by the method alone. Several
 * branches only forward a value into a view model's live data with postValue; others update views
 * or show result dialogs on an activity.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.VersionUtil;
import com.selviro.velbevan.data.CommonEqInfo;
import com.selviro.velbevan.data.DeviceFindInfo;
import com.selviro.velbevan.data.UiInfo;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.data.response.WallpaperCategory;
import com.selviro.velbevan.data.response.WallpaperItem;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterCallback;
import adapter.ItemClickListener;
import adapter.MultiTypeAdapter;
import adapter.ProductItemListener;
import adapter.SelectionAdapter;
import adapter.WallpaperCategoryListener;
import adapter.WallpaperItemListener;
import app.callback.CallbackDispatcher;
import device.headset.LanguageType;
import databinding.LightControlBinding;
import databinding.PromptToneBinding;
import app.device.ResultCallback;
import app.device.ValueCallback;
import app.devicedialog.ConfirmCallback;
import app.devicedialog.DevicePreviewBottomDialogFragment;
import battery.BatteryDisplayHelper;
import app.bluetooth.DeviceManager;
import model.DeviceModel;
import app.adapter.MultiTypeAdapter2;
import app.user.viewmodel.CommandViewModel;
import app.user.viewmodel.DeviceFindViewModel;
import app.user.viewmodel.DeviceSideViewModel;
import app.user.viewmodel.FirmwareUpgradeViewModel;

public final class UiCallbackDispatcher implements Observer, ValueCallback, ActivityResultCallback, ItemClickListener, ResultCallback, AdapterCallback, WallpaperCategoryListener, WallpaperItemListener, ProductItemListener, ConfirmCallback {

    // selects which of the callback behaviours below this instance performs
    public final int kind;

    /**
     * Cast to a type that depends on kind and on the method called; a mismatched pairing fails
     * with ClassCastException when the callback fires.
     */
    public final Object target;

    public UiCallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /** A value from a device listener is handled like a result of the same kind. */
    @Override
    public final void accept(Object obj) {
        onResult(obj);
    }

    /**
     * Kinds 1, 9 and 10 report a Boolean success through a result dialog, kinds 20 to 22 post
     * their value to a view model, and every other kind posts UiInfo to a DeviceSideViewModel's
     * sideState.
     */
    @Override
    public final void onResult(Object obj) {
        DeviceActivity deviceActivity;
        String string;
        switch (this.kind) {
            case 1:
                DeviceNameEditCallback deviceNameEditCallback = (DeviceNameEditCallback) this.target;
                Boolean bool = (Boolean) obj;
                deviceNameEditCallback.getClass();
                // The Boolean is unboxed, so the result must not be null; true picks the
                // reset-success text and false the failure text.
                if (bool) {
                    deviceActivity = deviceNameEditCallback.activity;
                    string = deviceActivity.getString(R.string.ml_reset_success);
                } else {
                    deviceActivity = deviceNameEditCallback.activity;
                    string = deviceActivity.getString(R.string.ml_reset_failed);
                }
                DeviceActivity.showResetResult(deviceActivity, string);
                return;
            case 9:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                Boolean bool2 = (Boolean) obj;
                callbackDispatcher.getClass();
                boolean booleanValue = bool2;
                // Kind 9 reaches its MoreSettingsActivity through the CallbackDispatcher's own
                // target, one level of indirection away.
                Object obj2 = callbackDispatcher.target;
                if (booleanValue) {
                    MoreSettingsActivity moreSettingsActivity = (MoreSettingsActivity) obj2;
                    String string2 = moreSettingsActivity.getString(R.string.device_name_set_success);
                    int i = MoreSettingsActivity.NO_VALUE;
                    moreSettingsActivity.showResultDialog(true, string2, null);
                    return;
                }
                MoreSettingsActivity moreSettingsActivity2 = (MoreSettingsActivity) obj2;
                String string3 = moreSettingsActivity2.getString(R.string.device_name_set_failed);
                int i2 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity2.showResultDialog(false, string3, null);
                return;
            case 10:
                CallbackHandler callbackHandler = (CallbackHandler) this.target;
                Boolean bool3 = (Boolean) obj;
                callbackHandler.getClass();
                boolean booleanValue2 = bool3;
                // Kind 10 likewise reaches MoreSettingsActivity through the CallbackHandler's
                // target.
                Object obj3 = callbackHandler.target;
                if (booleanValue2) {
                    BatteryDisplayHelper batteryDisplayHelper = BatteryDisplayHelper.INSTANCE;
                    MoreSettingsActivity moreSettingsActivity3 = (MoreSettingsActivity) obj3;
                    batteryDisplayHelper.getClass();
                    // After a successful reset, the entries stored under keys "6" and "7" are
                    // removed and presets "1" and "2" get the custom label back before the success
                    // dialog is shown.
                    BatteryDisplayHelper.remove(moreSettingsActivity3, "6");
                    BatteryDisplayHelper.remove(moreSettingsActivity3, "7");
                    BatteryDisplayHelper.savePresetName(moreSettingsActivity3, "1", "自定义");
                    BatteryDisplayHelper.savePresetName(moreSettingsActivity3, "2", "自定义");
                    moreSettingsActivity3.showResultDialog(true, moreSettingsActivity3.getString(R.string.ml_reset_success), null);
                    // After the dialog, the current device is renamed to its product's default
                    // name through the shared DeviceManager, using the current address.
                    DeviceManager deviceController = DeviceManager.INSTANCE;
                    DeviceModel currentProduct = deviceController.getCurrentProduct();
                    deviceController.renameDevice(deviceController.currentAddress, currentProduct.getDefaultName());
                    return;
                }
                MoreSettingsActivity moreSettingsActivity4 = (MoreSettingsActivity) obj3;
                String string4 = moreSettingsActivity4.getString(R.string.ml_reset_failed);
                int i3 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity4.showResultDialog(false, string4, null);
                return;
            case 20:
                FirmwareUpgradeViewModel firmwareUpgradeViewModel = (FirmwareUpgradeViewModel) this.target;
                OtaInfo otaInfo = (OtaInfo) obj;
                // postValue lets the repository call in from any thread; if several values are
                // posted before the main thread runs, observers see only the last one.
                firmwareUpgradeViewModel.liveData.postValue(otaInfo);
                return;
            case 21:
                DeviceFindViewModel deviceFindViewModel = (DeviceFindViewModel) this.target;
                DeviceFindInfo deviceFindInfo = (DeviceFindInfo) obj;
                deviceFindViewModel.statusLiveData.postValue(deviceFindInfo);
                return;
            case 22:
                CommandViewModel commandViewModel = (CommandViewModel) this.target;
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                commandViewModel.deviceInfo.postValue(commonEqInfo);
                return;
            default:
                // Any kind not listed above, including an unknown value, lands here and is cast to
                // DeviceSideViewModel.
                DeviceSideViewModel deviceSideViewModel = (DeviceSideViewModel) this.target;
                UiInfo uiInfo = (UiInfo) obj;
                deviceSideViewModel.sideState.postValue(uiInfo);
                return;
        }
    }

    /**
     * Loads the wallpapers of the chosen category into the activity held by the
     * WallpaperResponseCallback target.
     */
    @Override
    public final void onCategorySelected(WallpaperCategory wallpaperCategory) {
        WallpaperResponseCallback wallpaperResponseCallback = (WallpaperResponseCallback) this.target;
        wallpaperResponseCallback.getClass();
        wallpaperCategory.getCateId();
        int i = WallpaperActivity.DEFAULT_INDEX;
        WallpaperActivity wallpaperActivity = wallpaperResponseCallback.activity;
        wallpaperActivity.getClass();
        wallpaperActivity.loadWallpapers(wallpaperCategory.getCateId());
    }

    @Override
    public final void onWallpaperSelected(WallpaperItem wallpaperItem) {
        WallpaperResponseCallback wallpaperResponseCallback = (WallpaperResponseCallback) this.target;
        wallpaperResponseCallback.getClass();
        // Opens the crop screen and passes the picked wallpaper's image under the "image_url"
        // extra.
        Intent intent = new Intent(wallpaperResponseCallback.activity, (Class<?>) WallpaperCropActivity.class);
        intent.putExtra("image_url", wallpaperItem.getImage());
        wallpaperResponseCallback.activity.startActivity(intent);
    }

    /**
     * Kind 0 hands a list to a MultiTypeAdapter2, kind 6 decides whether an upgrade is offered,
     * kind 8 shows the light mode, kind 11 replaces a MultiTypeAdapter's items, and any other kind
     * marks the selected prompt-tone type.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((MultiTypeAdapter2) this.target).submitList((List) obj);
                return;
            case 6:
                FirmwareUpgradeActivity firmwareUpgradeActivity = (FirmwareUpgradeActivity) this.target;
                OtaInfo otaInfo = (OtaInfo) obj;
                int i = FirmwareUpgradeActivity.DEFAULT_INDEX;
                firmwareUpgradeActivity.getClass();
                LogUtil.info(firmwareUpgradeActivity.tag,"OtaInfo " + otaInfo);
                firmwareUpgradeActivity.viewModel.getClass();
                // The flag becomes true only when both versions are valid and compareVersions
                // returns a positive number for the upgradable one; a result of 0 or less, a null
                // OtaInfo or an invalid version leaves it false.
                boolean z = false;
                if (otaInfo != null) {
                    String version = otaInfo.getVersion();
                    String upgradableVersion = otaInfo.getUpgradableVersion();
                    if (VersionUtil.isValidVersion(version) && VersionUtil.isValidVersion(upgradableVersion) && VersionUtil.compareVersions(upgradableVersion, version) > 0) {
                        z = true;
                    }
                }
                // The OtaInfo is passed on even when it is null, together with the flag.
                firmwareUpgradeActivity.updateUpgradeUi(otaInfo, z);
                return;
            case 8:
                LightControlActivity lightControlActivity = (LightControlActivity) this.target;
                Integer num = (Integer) obj;
                int i2 = LightControlActivity.DEFAULT_VALUE;
                lightControlActivity.getClass();
                // A null level leaves the controls unchanged.
                if (num != null) {
                    int intValue = num.intValue();
                    // Level 0 turns the switch off and hides the mode row with View.GONE (8). Any
                    // other level turns it on, shows the row with View.VISIBLE (0) and selects the
                    // mode button equal to the level: for 2 only modeTwo is selected, and a value
                    // above 3 selects none.
                    if (intValue == 0) {
                        ((LightControlBinding) lightControlActivity.binding).lightSwitch.setChecked(false);
                        ((LightControlBinding) lightControlActivity.binding).modeLayout.setVisibility(8);
                        return;
                    }
                    ((LightControlBinding) lightControlActivity.binding).lightSwitch.setChecked(true);
                    ((LightControlBinding) lightControlActivity.binding).modeLayout.setVisibility(0);
                    ((LightControlBinding) lightControlActivity.binding).modeOne.setSelected(intValue == 1);
                    ((LightControlBinding) lightControlActivity.binding).modeTwo.setSelected(intValue == 2);
                    ((LightControlBinding) lightControlActivity.binding).modeThree.setSelected(intValue == 3);
                    return;
                }
                return;
            case 11:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                List list = (List) obj;
                // A null list becomes a new empty list, so this path never leaves items null; a
                // non-null list is assigned directly, not copied.
                if (list == null) {
                    multiTypeAdapter.getClass();
                    multiTypeAdapter.items = new ArrayList();
                } else {
                    multiTypeAdapter.items = list;
                }
                // notifyDataSetChanged rebinds every row, because the old and new lists are not
                // compared.
                multiTypeAdapter.notifyDataSetChanged();
                return;
            default:
                // Any other kind marks voice or melody as selected; a type that is neither, or
                // null, leaves both options unselected.
                PromptToneActivity promptToneActivity = (PromptToneActivity) this.target;
                LanguageType languageType = (LanguageType) obj;
                int i3 = PromptToneActivity.DEFAULT_CODE;
                ((PromptToneBinding) promptToneActivity.binding).voiceOption.setSelected(languageType == LanguageType.VOICE);
                ((PromptToneBinding) promptToneActivity.binding).melodyOption.setSelected(languageType == LanguageType.MELODY);
                return;
        }
    }

    /**
     * Whatever the result code, the USB screen refreshes its device state when the launched
     * activity returns.
     */
    @Override
    public final void onActivityResult(Object obj) {
        DeviceUsbActivity deviceUsbActivity = (DeviceUsbActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = DeviceUsbActivity.DEFAULT_INDEX;
        deviceUsbActivity.refreshDeviceState();
    }

    /**
     * Dismisses the preview dialog, then finishes its host activity only if the fragment is still
     * attached, since getActivity returns null once it is detached.
     */
    @Override
    public final void onConfirm() {
        DevicePreviewBottomDialogFragment devicePreviewBottomDialogFragment = (DevicePreviewBottomDialogFragment) this.target;
        int i = DevicePreviewBottomDialogFragment.DEFAULT_FLAG;
        devicePreviewBottomDialogFragment.dismiss();
        if (devicePreviewBottomDialogFragment.getActivity() != null) {
            devicePreviewBottomDialogFragment.getActivity().finish();
        }
    }

    /**
     * Records and shows the tapped sound position, applies a preset that depends on mEqMode, and
     * finally sets the adapter's selectedPosition in both paths.
     */
    @Override
    public final void onItemClick(int i) {
        EqUsbSettingActivity eqUsbSettingActivity = (EqUsbSettingActivity) this.target;
        eqUsbSettingActivity.selectedSoundPosition = i;
        eqUsbSettingActivity.setupSoundSelection(i);
        int i2 = 6;
        if (eqUsbSettingActivity.mEqMode == 1) {
            // In mode 1, positions 0 to 5 load a factory preset; any other position only moves the
            // selection.
            if (eqUsbSettingActivity.mEqMode == 1 && i >= 0 && i <= 5) {
                eqUsbSettingActivity.applyFactoryPreset(i);
            }
            ((SelectionAdapter) eqUsbSettingActivity.binding.rvSoundSelection.getAdapter()).selectedPosition = i;
            return;
        }
        // With i2 fixed at 6, i3 equals i, so outside mode 1 only positions 0 and 1 load stored
        // preset bands; for example, a tap at 3 gives i3 = 3 and loads nothing.
        int i3 = (i2 + i) - 6;
        if (i3 >= 0 && i3 <= 1) {
            eqUsbSettingActivity.loadPresetBands(i3);
        }
        ((SelectionAdapter) eqUsbSettingActivity.binding.rvSoundSelection.getAdapter()).selectedPosition = i;
    }
}
