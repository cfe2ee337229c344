/*
 * Shows a device firmware upgrade screen that switches between an up-to-date state and an
 * upgradeable state. createBinding inflates the layout and checks that each required view exists.
 * initData connects the view model's LiveData to onOtaInfoChanged. initViews starts in the
 * not-upgradeable state and picks colors for the current product, and initListeners wires the back
 * and upgrade buttons. Each OtaInfo posted to the LiveData is routed by its status() flag into
 * updateUpgradeUi, which also applies the buttonBackgroundRes chosen in initViews.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import views.ViewFinder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import databinding.FirmwareUpgradeBinding;
import app.bluetooth.DeviceManager;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.LoadingDialogFragment;
import model.DeviceModel;
import app.user.viewmodel.FirmwareUpgradeViewModel;

public class FirmwareUpgradeActivity extends BaseActivity<FirmwareUpgradeBinding> {

    public static final int DEFAULT_INDEX = 0;

    public FirmwareUpgradeViewModel viewModel;
    public final CommonDialogFragment resultDialog = new CommonDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();

    /**
     * Default button background; initViews may replace it for the current product type, and
     * updateUpgradeUi applies it only when an upgrade is available.
     */
    public int buttonBackgroundRes = R.drawable.bg_button_robot;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_firmware_upgrade, null, false);
        // missingId always holds the id of the view being looked up, so when a lookup fails the
        // thrown message names that view; for example, if tv_title is absent, missingId is
        // R.id.tv_title when the chain exits.
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            missingId = R.id.iv_ota_logo;
            // iv_ota_logo, title_bar and tv_title are only checked for presence; they are not
            // passed to the binding.
            if (ViewFinder.findChildViewById(view, R.id.iv_ota_logo) != null) {
                missingId = R.id.pi_upgrade;
                LinearProgressIndicator progressIndicator = ViewFinder.findChildViewById(view, R.id.pi_upgrade);
                if (progressIndicator != null) {
                    missingId = R.id.title_bar;
                    if (ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                        missingId = R.id.tv_current_version;
                        TextView tvCurrentVersion = ViewFinder.findChildViewById(view, R.id.tv_current_version);
                        if (tvCurrentVersion != null) {
                            missingId = R.id.tv_precautions;
                            TextView tvPrecautions = ViewFinder.findChildViewById(view, R.id.tv_precautions);
                            if (tvPrecautions != null) {
                                missingId = R.id.tv_title;
                                if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                    missingId = R.id.tv_upgrade_content;
                                    TextView tvUpgradeContent = ViewFinder.findChildViewById(view, R.id.tv_upgrade_content);
                                    if (tvUpgradeContent != null) {
                                        missingId = R.id.tv_upgrade_content_title;
                                        TextView tvUpgradeContentTitle = ViewFinder.findChildViewById(view, R.id.tv_upgrade_content_title);
                                        if (tvUpgradeContentTitle != null) {
                                            missingId = R.id.tv_upgrade_now;
                                            TextView tvUpgradeNow = ViewFinder.findChildViewById(view, R.id.tv_upgrade_now);
                                            if (tvUpgradeNow != null) {
                                                missingId = R.id.tv_upgrade_tip;
                                                TextView tvUpgradeTip = ViewFinder.findChildViewById(view, R.id.tv_upgrade_tip);
                                                if (tvUpgradeTip != null) {
                                                    missingId = R.id.tv_upgradeable;
                                                    TextView tvUpgradeable = ViewFinder.findChildViewById(view, R.id.tv_upgradeable);
                                                    if (tvUpgradeable != null) {
                                                        return new FirmwareUpgradeBinding((ConstraintLayout) view, ivArrow,
                                                                progressIndicator, tvCurrentVersion, tvPrecautions,
                                                                tvUpgradeContent, tvUpgradeContentTitle, tvUpgradeNow,
                                                                tvUpgradeTip, tvUpgradeable);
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
        }
        // Reached only when some lookup returned null; the root is cast to ConstraintLayout only
        // on the success path.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes; the null check below then keeps a recreated activity from creating a second
        // LiveData and attaching the callback again.
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(FirmwareUpgradeViewModel.class);
        // 首次使用时创建 LiveData 并注册 OTA 信息回调
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData<>();
            // The dispatcher posts each OTA info because the checker callback may arrive off the
            // main thread; delivery to observers happens on the main thread.
            viewModel.repository.attachView(new UiCallbackDispatcher(20, viewModel));
        }
        // Observing with this activity as the lifecycle owner stops delivery when the activity is
        // destroyed.
        viewModel.liveData.observe(this, info -> onOtaInfoChanged((OtaInfo) info));
        viewModel.repository.detachView();
    }

    @Override
    public final void initViews() {
        // 首个页面默认显示不可升级
        updateUpgradeUi(null, false);
        // Without a current product the defaults stay: the indicator keeps its layout color and
        // the button uses bg_button_robot.
        DeviceModel deviceModel = DeviceManager.INSTANCE.getCurrentProduct();
        if (deviceModel == null) {
            return;
        }
        // 不同颜色进度条
        switch (deviceModel.getType()) {
            // Product types not listed here leave the switch without changes and keep the
            // defaults.
            case VIVAN:
                binding.progressIndicator.setIndicatorColor(getColor(R.color.vivan_primary_color));
                buttonBackgroundRes =R.drawable.bg_button_vivan;
                break;
            case LE_ROBOT:
                binding.progressIndicator.setIndicatorColor(getColor(R.color.eq_color_bg));
                buttonBackgroundRes = R.drawable.bg_button_robot;
                break;
        }
    }

    @Override
    public final void initListeners() {
        // The back arrow only closes this screen.
        binding.ivArrow.setOnClickListener(v -> finish());
        // The upgrade asks for confirmation first; the confirmed dialog starts it (CallbackHandler 3).
        binding.tvUpgradeNow.setOnClickListener(new FirmwareUpgradeClickListener(this, 1));
    }

    private void onOtaInfoChanged(OtaInfo otaInfo) {
        // A null value is ignored, so the screen keeps its previous state.
        if (otaInfo == null) {
            return;
        }
        if (otaInfo.status()) {
            // 需要升级
            updateUpgradeUi(otaInfo, true);
        } else {
            // 不需要升级
            updateUpgradeUi(otaInfo,false);
        }
    }

    /**
     * otaInfo must be non-null when upgradable is true, because its upgradable version is read;
     * initViews calls this with null and false, which only resets the views to the up-to-date
     * state.
     */
    public final void updateUpgradeUi(OtaInfo otaInfo, boolean upgradable) {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift
        // between the two states.
        int visibility = upgradable ? View.VISIBLE : View.INVISIBLE;
        binding.tvUpgradeContentTitle.setVisibility(visibility);
        binding.tvUpgradeTip.setVisibility(visibility);
        binding.tvUpgradeContent.setVisibility(visibility);
        binding.tvPrecautions.setVisibility(upgradable ? View.VISIBLE : View.INVISIBLE);
        // The background is swapped only in the upgradeable branch; when not upgradable the button
        // keeps whatever background it already had and is only disabled.
        binding.tvUpgradeNow.setEnabled(upgradable);
        if (upgradable) {
            binding.tvUpgradeNow.setBackground(getDrawable(buttonBackgroundRes));
            binding.tvUpgradeable.setText(getString(R.string.ml_upgradeable_version, otaInfo.getUpgradableVersion()));
        } else {
            binding.tvUpgradeable.setText(R.string.ml_latest_version);
        }
        // From here on otaInfo is read, so the null call from initViews stops here after resetting
        // the views.
        if (otaInfo == null) {
            return;
        }
        // The product is used only as a gate: the version and description texts are written only
        // while a current product exists.
        DeviceModel deviceModel = DeviceManager.INSTANCE.getCurrentProduct();
        if (deviceModel == null) {
            return;
        }
        binding.tvCurrentVersion.setText(getString(R.string.ml_current_version, otaInfo.getVersion()));
        binding.tvUpgradeContent.setText(otaInfo.getFirmwareUpgradeDesc());
    }
}
