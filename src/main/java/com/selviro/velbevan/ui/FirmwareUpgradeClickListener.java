/*
 * Handles the firmware screen's clicks: type 0 closes the activity, and any other type asks to
 * confirm an upgrade. The confirm path reads the latest OtaInfo from the view model's live data.
 * It creates that live data lazily and attaches a UiCallbackDispatcher of kind 20 to the
 * repository, which posts each OtaInfo into it. A dialog naming the upgradable version appears
 * only when a value is present and the dialog is not already added.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.velbevan.data.response.OtaInfo;
import com.velbevan.audio.R;

import app.devicedialog.CommonDialogFragment;
import app.user.viewmodel.FirmwareUpgradeViewModel;

public final class FirmwareUpgradeClickListener implements View.OnClickListener {

    public final int clickType;

    public final FirmwareUpgradeActivity activity;

    public FirmwareUpgradeClickListener(FirmwareUpgradeActivity firmwareUpgradeActivity, int i) {
        this.clickType = i;
        this.activity = firmwareUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        FirmwareUpgradeActivity firmwareUpgradeActivity = this.activity;
        switch (this.clickType) {
            case 0:
                int i = FirmwareUpgradeActivity.DEFAULT_INDEX;
                firmwareUpgradeActivity.finish();
                return;
            default:
                FirmwareUpgradeViewModel firmwareUpgradeViewModel = firmwareUpgradeActivity.viewModel;
                // The first click builds the live data and attaches the repository view; later
                // clicks reuse both, so the attach happens only once.
                if (firmwareUpgradeViewModel.liveData == null) {
                    firmwareUpgradeViewModel.liveData = new androidx.lifecycle.MutableLiveData();
                    firmwareUpgradeViewModel.repository.attachView(new UiCallbackDispatcher(20, firmwareUpgradeViewModel));
                }
                // postValue delivers later on the main thread, so on the click that creates the
                // live data this value is still null and no dialog opens.
                OtaInfo otaInfo = (OtaInfo) firmwareUpgradeViewModel.liveData.getValue();
                if (otaInfo != null) {
                    CommonDialogFragment commonDialogFragment = firmwareUpgradeActivity.resultDialog;
                    if (!commonDialogFragment.isAdded()) {
                        commonDialogFragment.title = firmwareUpgradeActivity.getString(R.string.ml_tips);
                        commonDialogFragment.message = firmwareUpgradeActivity.getString(R.string.ml_upgrade_confirm_tip, otaInfo.getUpgradableVersion());
                        // The confirmation reply goes to a CallbackHandler of kind 3 bound to the
                        // activity.
                        commonDialogFragment.callback = new CallbackHandler(3, firmwareUpgradeActivity);
                        commonDialogFragment.showCancelButton = true;
                        commonDialogFragment.show(firmwareUpgradeActivity.getSupportFragmentManager(), firmwareUpgradeActivity.tag);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
