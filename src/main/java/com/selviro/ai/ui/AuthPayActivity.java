/*
 * Runs a paid activation screen for one device, named and identified by the name and MAC passed in
 * the intent. initData starts three API requests: the charge list, the trial charge and trial
 * eligibility. Their callbacks feed AuthPayViewModel, whose LiveData this activity observes.
 * bindChargeOptions turns an eight-entry charge list into four price tiles. Each tile carries its
 * ChargeInfo as a view tag, and selectOneCharge turns a tile click into selectedChargeInfo, which
 * submitPayment then sends. That request is either a free-trial activation for charge id "0" or a
 * WeChat pay-data request. onResume uses waitingForPayment and payStartTime to decide whether to
 * keep polling for a payment result or to give up.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.l0_2;
import androidx.lifecycle.MutableLiveData;

import api.ApiClient;
import app.callback.AuthPayTask;
import app.viewmodel.AuthPayCallback;
import app.callback.AuthCheckCallback;
import app.callback.AuthPayClickListener;
import app.callback.AuthPayObserver;
import app.callback.AuthPayResultCallback;
import app.callback.AuthPayRunnable;
import app.audio.DecoderHolder;
import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core.SettingFlags;
import databinding.ai_activity_auth_payBinding;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DiscountDialog;
import app.ui.dialog.LoadingDialog;
import app.viewmodel.AuthPayViewModel;
import app.viewmodel.AuthPayChargeCallback;

import app.config.UserStore;
import com.bumptech.glide.manager.r_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;
import com.velbevan.audio.R;

import statusbar.StatusBarUtils;
import com.selviro.lib.util.AnimUtil;
import app.settings.MainThreadHandler;
import app.util.StringUtils;
import androidx.lifecycle.ViewModelProvider;
import app.config.EqConstants;
import prefs.Prefs;
import app.core3.LogUtil2;
import app.callback.ActionCallback;
import app.toast.ToastUtils;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

import java.util.HashMap;
import java.util.List;

/**
 * 设备授权付费页面
 */
public class AuthPayActivity extends BaseActivity<ai_activity_auth_payBinding> {

    public static final int initialFlag = 0;

    // Dialogs
    public final DiscountDialog discountDialog = new DiscountDialog();
    /**
     * Progress dialog shared by the trial request path. It is shown non-cancelable only if it is
     * not already added, and it is closed through hideLoadingDialog.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Tip dialog reused for every message. showTipDialog leaves it untouched while it is added, so
     * at most one tip is on screen.
     */
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();

    // State
    public String deviceName;
    /**
     * Required together with deviceName. initData finishes the screen if either extra is empty,
     * and both values go into every activation and pay request.
     */
    public String deviceMac;
    /**
     * bid and pid start empty and are reset to empty when their extras are absent. This keeps the
     * non-null checks in submitPayment passing, so the API receives "" instead of null.
     */
    public String deviceBid = "";
    public String devicePid = "";
    /**
     * Selects the second group of four charges in bindChargeOptions. It is restored and persisted
     * per user under "user_discount" plus the uid hash.
     */
    public boolean discountApplied = false;
    /**
     * While true, onResume compares the time since payStartTime with a 60 second limit and either
     * gives up or reschedules the result check.
     */
    public boolean waitingForPayment;
    /**
     * Milliseconds from System.currentTimeMillis, compared against the current time in onResume.
     */
    public long payStartTime;

    /**
     * Set only by selectOneCharge from a tile's tag. If it is still null, submitPayment logs an
     * error and sends nothing.
     */
    public ChargeInfo selectedChargeInfo;

    /**
     * Obtained through ViewModelProvider scoped to this activity. It holds the charge list and
     * trial charge LiveData that the observers render.
     */
    public AuthPayViewModel viewModel;
    /**
     * Created and registered with AppConfig.settings.appId in initData. submitPayment checks it
     * for an installed WeChat app before asking for pay data.
     */
    public IWXAPI wxApi;

    /**
     * Added to the back-pressed dispatcher in initListener with this activity as lifecycle owner,
     * so it is removed when the activity is destroyed.
     */
    public final l0_2 backPressedCallback = new l0_2(this, 2, true);

    /**
     * Posted on DecoderHolder.instance while a payment result is awaited. onResume removes the
     * pending copy before posting again, so repeated resumes do not stack posts.
     */
    public final AuthPayRunnable payResultCallback = new AuthPayRunnable(this, 0);

    /**
     * Inflates the layout and checks each required child in a fixed order, nesting one null check
     * per view. Before each lookup, id is set to that view's id, so a failed lookup falls out of
     * the nesting to the throw with the id of the missing view. The title bar, both free-trial
     * price labels and tv_title are checked for presence but not passed to the binding.
     */
    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent and attachToRoot false. The root must be a ConstraintLayout
        // because the binding constructor receives it cast to one.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_pay, null, false);
        // If the checkbox is missing, the chain exits at once and the exception names
        // R.id.cb_user_agree_check. If iv_back is missing, id is R.id.iv_back when control reaches
        // the throw.
        int id = R.id.cb_user_agree_check;
        ActivationAgreementCheckBox cbUserAgree = (ActivationAgreementCheckBox) ViewFinder.findById(view, R.id.cb_user_agree_check);
        if (cbUserAgree != null) {
            id = R.id.cl_title_bar;
            if (ViewFinder.findById(view, R.id.cl_title_bar) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.ll_demo_video;
                    LinearLayout llDemoVideo = (LinearLayout) ViewFinder.findById(view, R.id.ll_demo_video);
                    if (llDemoVideo != null) {
                        id = R.id.ll_free_trial;
                        LinearLayout llFreeTrial = (LinearLayout) ViewFinder.findById(view, R.id.ll_free_trial);
                        if (llFreeTrial != null) {
                            id = R.id.ll_price_1;
                            LinearLayout llPrice1 = (LinearLayout) ViewFinder.findById(view, R.id.ll_price_1);
                            if (llPrice1 != null) {
                                id = R.id.ll_price_2;
                                LinearLayout llPrice2 = (LinearLayout) ViewFinder.findById(view, R.id.ll_price_2);
                                if (llPrice2 != null) {
                                    id = R.id.ll_price_3;
                                    LinearLayout llPrice3 = (LinearLayout) ViewFinder.findById(view, R.id.ll_price_3);
                                    if (llPrice3 != null) {
                                        id = R.id.ll_price_4;
                                        LinearLayout llPrice4 = (LinearLayout) ViewFinder.findById(view, R.id.ll_price_4);
                                        if (llPrice4 != null) {
                                            id = R.id.tv_activate_now;
                                            TextView tvActivateNow = (TextView) ViewFinder.findById(view, R.id.tv_activate_now);
                                            if (tvActivateNow != null) {
                                                id = R.id.tv_device_info;
                                                TextView tvDeviceInfo = (TextView) ViewFinder.findById(view, R.id.tv_device_info);
                                                if (tvDeviceInfo != null) {
                                                    id = R.id.tv_free_trial_time;
                                                    TextView tvFreeTrialTime = (TextView) ViewFinder.findById(view, R.id.tv_free_trial_time);
                                                    if (tvFreeTrialTime != null) {
                                                        id = R.id.tv_price_1;
                                                        TextView tvPrice1 = (TextView) ViewFinder.findById(view, R.id.tv_price_1);
                                                        if (tvPrice1 != null) {
                                                            id = R.id.tv_price_2;
                                                            TextView tvPrice2 = (TextView) ViewFinder.findById(view, R.id.tv_price_2);
                                                            if (tvPrice2 != null) {
                                                                id = R.id.tv_price_3;
                                                                TextView tvPrice3 = (TextView) ViewFinder.findById(view, R.id.tv_price_3);
                                                                if (tvPrice3 != null) {
                                                                    id = R.id.tv_price_4;
                                                                    TextView tvPrice4 = (TextView) ViewFinder.findById(view, R.id.tv_price_4);
                                                                    if (tvPrice4 != null) {
                                                                        id = R.id.tv_price_free_trial;
                                                                        if (ViewFinder.findById(view, R.id.tv_price_free_trial) != null) {
                                                                            id = R.id.tv_price_old_1;
                                                                            TextView tvPriceOld1 = (TextView) ViewFinder.findById(view, R.id.tv_price_old_1);
                                                                            if (tvPriceOld1 != null) {
                                                                                id = R.id.tv_price_old_2;
                                                                                TextView tvPriceOld2 = (TextView) ViewFinder.findById(view, R.id.tv_price_old_2);
                                                                                if (tvPriceOld2 != null) {
                                                                                    id = R.id.tv_price_old_3;
                                                                                    TextView tvPriceOld3 = (TextView) ViewFinder.findById(view, R.id.tv_price_old_3);
                                                                                    if (tvPriceOld3 != null) {
                                                                                        id = R.id.tv_price_old_4;
                                                                                        TextView tvPriceOld4 = (TextView) ViewFinder.findById(view, R.id.tv_price_old_4);
                                                                                        if (tvPriceOld4 != null) {
                                                                                            id = R.id.tv_price_old_free_trial;
                                                                                            if (ViewFinder.findById(view, R.id.tv_price_old_free_trial) != null) {
                                                                                                id = R.id.tv_price_time_1;
                                                                                                TextView tvPriceTime1 = (TextView) ViewFinder.findById(view, R.id.tv_price_time_1);
                                                                                                if (tvPriceTime1 != null) {
                                                                                                id = R.id.tv_price_time_2;
                                                                                                TextView tvPriceTime2 = (TextView) ViewFinder.findById(view, R.id.tv_price_time_2);
                                                                                                if (tvPriceTime2 != null) {
                                                                                                id = R.id.tv_price_time_3;
                                                                                                TextView tvPriceTime3 = (TextView) ViewFinder.findById(view, R.id.tv_price_time_3);
                                                                                                if (tvPriceTime3 != null) {
                                                                                                id = R.id.tv_price_time_4;
                                                                                                TextView tvPriceTime4 = (TextView) ViewFinder.findById(view, R.id.tv_price_time_4);
                                                                                                if (tvPriceTime4 != null) {
                                                                                                id = R.id.tv_title;
                                                                                                if (ViewFinder.findById(view, R.id.tv_title) != null) {
                                                                                                // Reached only when every lookup succeeded. The
                                                                                                // binding gets the root plus 23 found views in
                                                                                                // constructor order, and the order must match the
                                                                                                // binding's parameter list.
                                                                                                return new ai_activity_auth_payBinding((ConstraintLayout) view, cbUserAgree,
                                                                                                        ivBack, llDemoVideo, llFreeTrial, llPrice1,
                                                                                                        llPrice2, llPrice3, llPrice4, tvActivateNow, tvDeviceInfo,
                                                                                                        tvFreeTrialTime, tvPrice1, tvPrice2, tvPrice3, tvPrice4,
                                                                                                        tvPriceOld1, tvPriceOld2, tvPriceOld3, tvPriceOld4, tvPriceTime1,
                                                                                                        tvPriceTime2, tvPriceTime3, tvPriceTime4);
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
                }
            }
        }
        // getResourceName turns the last id assigned into its resource entry name, so the
        // NullPointerException names the missing view rather than a bare integer.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads and checks the device extras, shows the device label, restores the per-user discount
     * flag and registers the WeChat API. It then attaches both LiveData observers before
     * enqueueing the three network requests.
     */
    @Override
    public final void initData() {
        // Reports a device_activation_payment_enter event with a count of 1 through MobclickAgent,
        // only when the holder's check passes.
        r_2 analytics = StringUtils.analytics;
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "device_activation_payment_enter", map);
        }

        Intent intent = getIntent();
        deviceName = intent.getStringExtra("device_name");
        deviceMac = intent.getStringExtra("device_mac");
        deviceBid = intent.getStringExtra("device_bid");
        devicePid = intent.getStringExtra("device_pid");

        // Name and MAC are needed for the label and for every later request. Returning right after
        // finish leaves viewModel and wxApi unset.
        if (StringUtils.isEmpty(deviceName) || StringUtils.isEmpty(deviceMac)) {
            finish();
            return;
        }

        if (deviceBid == null) {
            deviceBid = "";
        }
        if (devicePid == null) {
            devicePid = "";
        }

        // Fills device_name_mac_format with the name first and the MAC second.
        presenter.tvDeviceInfo.setText(getString(R.string.device_name_mac_format, deviceName, deviceMac));

        // The discount key is "user_discount" followed by the uid's String.hashCode. For uid "abc"
        // that gives 97*961 + 98*31 + 99 = 96354, so the key is "user_discount96354". Logged-out
        // users keep discountApplied false.
        UserStore account = EqConstants.instance;
        if (account.isLoggedIn()) {
            UserInfo userInfo = account.getUserInfo();
            discountApplied = Prefs.getInstance().getBoolean("user_discount" + userInfo.getUid().hashCode(), false);
        }

        SettingFlags settings = AppConfig.settings;
        // createWXAPI and registerApp use the same configured appId, so the pay flow and the
        // install check use one registration.
        wxApi = WXAPIFactory.createWXAPI(this, settings.appId);
        wxApi.registerApp(settings.appId);

        // The ViewModelProvider lookup returns the same AuthPayViewModel for this activity across
        // configuration changes instead of building a new one.
        viewModel = (AuthPayViewModel) new ViewModelProvider(this).get(AuthPayViewModel.class);

        // Bind charge list
        viewModel.getChargeList().observe(this, new AuthPayObserver(this, 0));
        // Bind trial charge
        if (viewModel.trialChargeLive == null) {
            // trialChargeLive is created here when the view model has not yet made it, so the
            // observe call below never runs on null.
            viewModel.trialChargeLive = new MutableLiveData();
        }
        // Observer variant 1 handles the trial charge, while variant 0 above handles the charge
        // list.
        viewModel.trialChargeLive.observe(this, new AuthPayObserver(this, 1));

        // Fetch live data
        ApiClient.getService().fetchChargeList(deviceBid, devicePid).enqueue(new AuthPayChargeCallback(viewModel, 0));
        // Each request gets an AuthPayChargeCallback with a different index: 0 for the list, 1 for
        // the trial charge and 2 for eligibility. The index ties each response to its request.
        ApiClient.getService().fetchTrialCharge().enqueue(new AuthPayChargeCallback(viewModel, 1));
        // uid is read without a login check. An empty uid only logs an error and skips the
        // eligibility request, so no eligibility result is requested.
        String uid = account.getUserInfo().getUid();
        String trialGroup = "";
        // trialGroup stays "" unless the settings provide a non-empty group, so the request never
        // receives null for it.
        if (!StringUtils.isEmpty(settings.trialGroup)) {
            trialGroup = settings.trialGroup;
        }
        if (StringUtils.isEmpty(uid)) {
            FeatureLog.logError("AuthPayViewModel", "fetchUserEligibleForTrial params invalid");
        } else {
            ApiClient.getService().fetchUserEligibleForTrial(uid, trialGroup).enqueue(new AuthPayChargeCallback(viewModel, 2));
        }
    }

    /**
     * Index 0 of AuthPayClickListener is the back icon, indices 1 to 4 are the four price tiles
     * and 5 is the free-trial row. AuthPayTask handles the activate button (0) and the demo video
     * (1).
     */
    @Override
    public final void initListener() {
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        presenter.ivBack.setOnClickListener(new AuthPayClickListener(this, 0));
        presenter.tvActivateNow.setOnClickListener(new AuthPayTask(this, 0));
        presenter.llPrice1.setOnClickListener(new AuthPayClickListener(this, 1));
        presenter.llPrice2.setOnClickListener(new AuthPayClickListener(this, 2));
        presenter.llPrice3.setOnClickListener(new AuthPayClickListener(this, 3));
        presenter.llPrice4.setOnClickListener(new AuthPayClickListener(this, 4));
        presenter.llDemoVideo.setOnClickListener(new AuthPayTask(this, 1));
        presenter.llFreeTrial.setOnClickListener(new AuthPayClickListener(this, 5));
    }

    /**
     * Makes the status bar transparent with a light style. It then ORs STRIKE_THRU_TEXT_FLAG into
     * each old-price label's existing paint flags, so flags already set are kept while the
     * strike-through is added.
     */
    @Override
    public final void initView() {
        StatusBarUtils.makeTransparent(getWindow());
        StatusBarUtils.setLightStatus(getWindow(), true);

        presenter.tvPriceOld1.setPaintFlags(presenter.tvPriceOld1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        presenter.tvPriceOld2.setPaintFlags(presenter.tvPriceOld2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        presenter.tvPriceOld3.setPaintFlags(presenter.tvPriceOld3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        presenter.tvPriceOld4.setPaintFlags(presenter.tvPriceOld4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Gates on the agreement checkbox and on a selection, then branches on chargeId. "0" sends a
     * free-trial activation request and any other id requests WeChat pay data. In both branches,
     * parameters that fail validation call the callback's onFail directly, so the UI handles that
     * like a failed request.
     */
    public final void submitPayment() {
        // An unchecked agreement shakes the checkbox and shows the warning toast, and no request
        // is made.
        if (!presenter.cbUserAgree.isChecked()) {
            AnimUtil.jitterView(presenter.cbUserAgree);
            ToastUtils.show(this, getString(R.string.activation_agreement_warn));
            return;
        }

        if (selectedChargeInfo == null) {
            FeatureLog.logError(tag, "selectedChargeInfo is null");
            return;
        }

        // chargeId is assumed non-null, because equals is called on it directly.
        String chargeId = selectedChargeInfo.getChargeId();
        FeatureLog.logDebug(tag, "selectedChargeInfo " + selectedChargeInfo.toString());
        // The trial path shows the loading dialog non-cancelable, so it cannot be dismissed while
        // the activation request is in flight.
        if (chargeId.equals("0")) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(false);
                loadingDialog.show(getSupportFragmentManager(), tag);
            }
            AuthPayCallback trialCallback = new AuthCheckCallback(this);
            String uid = EqConstants.instance.getUserInfo().getUid();
            String packageName = ToastUtils.context.getPackageName();
            StringBuilder builder = new StringBuilder("userTrialActivation uid:");
            builder.append(uid);
            builder.append(" chargeId:0 packageName:");
            builder.append(packageName);
            builder.append(" bid:");
            LogUtil2.appendAll(builder, deviceBid, " pid:", devicePid, " mac:");
            FeatureLog.logInfo("AuthPayViewModel", builder.append(deviceMac).append(" deviceName:").append(deviceName).toString());
            // The literal "0" check always passes. bid and pid only need to be non-null, which
            // initData guarantees by defaulting them to empty.
            if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty("0") && !StringUtils.isEmpty(packageName)
                    && deviceBid != null && devicePid != null && !StringUtils.isEmpty(deviceName) && !StringUtils.isEmpty(deviceMac)) {
                SettingFlags settings = AppConfig.settings;
                // Both the charge id and the eighth argument are the literal "0". Platform,
                // channel and app version come from AppConfig.settings.
                ApiClient.getService().userTrialActivation(uid, "0", packageName, deviceBid, devicePid, deviceMac, deviceName,
                        "0", settings.platformId, settings.channelId, settings.appVersion).enqueue(new app.viewmodel.AuthPayResultCallback(trialCallback, 2));
            } else {
                FeatureLog.logError("AuthPayViewModel", "userTrialActivation params invalid");
                trialCallback.onFail();
            }
        } else {
            // Without the WeChat app installed, the user gets a toast and no pay data is
            // requested.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.show(this, getString(R.string.wechat_not_install));
                return;
            }
            // The pay type is sent as the string "1".
            String payTypeWechat = String.valueOf(1);
            AuthPayResultCallback payCallback = new AuthPayResultCallback(this, 0);
            StringBuilder builder = new StringBuilder("getPayData chargeId:");
            builder.append(chargeId);
            builder.append(" payType:");
            builder.append(payTypeWechat);
            builder.append(" bid:");
            LogUtil2.appendAll(builder, deviceBid, " pid:", devicePid, " mac:");
            FeatureLog.logInfo("AuthPayViewModel", builder.append(deviceMac).append(" deviceName:").append(deviceName).toString());
            // Unlike the trial branch, this one checks the MAC with StatusBarUtils.hasText and
            // sends neither the uid nor the package name.
            if (!StringUtils.isEmpty(chargeId) && !StringUtils.isEmpty(payTypeWechat) && deviceBid != null && devicePid != null
                    && !StringUtils.isEmpty(deviceName) && StatusBarUtils.hasText(deviceMac)) {
                SettingFlags settings = AppConfig.settings;
                ApiClient.getService().getPayData(chargeId, payTypeWechat, deviceBid, devicePid, deviceMac, deviceName,
                        "0", settings.platformId, settings.channelId, settings.appVersion).enqueue(new app.viewmodel.AuthPayResultCallback(payCallback, 0));
            } else {
                // Invalid parameters report failure through the same callback that a failed
                // getPayData response would use.
                payCallback.onFail();
            }
        }
    }

    /**
     * 有折扣未使用则显示折扣弹窗
     */
    @SuppressWarnings("unchecked")
    public final void showDiscountIfEligible() {
        // When the discount is already used, the activity simply finishes. Otherwise it looks for
        // a discounted entry in the second group of four. If none is found, nothing happens and
        // the screen stays open.
        if (!discountApplied) {
            List<ChargeInfo> chargeList = (List<ChargeInfo>) viewModel.getChargeList().getValue();
            ChargeInfo chargeInfo = null;
            // Indices 4 to 7 follow the same perpetual, day, month, year order that
            // bindChargeOptions reads with offset 4. The first discounted entry in that order
            // wins.
            if (chargeList != null && chargeList.size() >= 8) {
                ChargeInfo perpetual = chargeList.get(4);
                ChargeInfo day = chargeList.get(5);
                ChargeInfo month = chargeList.get(6);
                ChargeInfo year = chargeList.get(7);

                if ("1".equals(perpetual.getIsDiscount())) {
                    chargeInfo = perpetual;
                } else if ("1".equals(day.getIsDiscount())) {
                    chargeInfo = day;
                } else if ("1".equals(month.getIsDiscount())) {
                    chargeInfo = month;
                } else if ("1".equals(year.getIsDiscount())) {
                    chargeInfo = year;
                }
            }
            // The flag is set before rebinding, so bindChargeOptions switches to offset 4 and
            // shows the discounted prices. It is then saved under the same key initData reads, so
            // the offer appears once per logged-in user.
            if (chargeInfo != null) {
                discountApplied = true;
                bindChargeOptions((List<ChargeInfo>) viewModel.getChargeList().getValue());

                UserStore account = EqConstants.instance;
                if (account.isLoggedIn()) {
                    UserInfo userInfo = account.getUserInfo();
                    Prefs.getInstance().putBoolean("user_discount" + userInfo.getUid().hashCode(), true);
                }

                // The hint combines the period label with the sale price. A discounted month entry
                // with timeCount 1, for example, fills discount_format with the months label and
                // its sale price.
                String periodText = getPeriodText(chargeInfo);
                String hint = getString(R.string.discount_format, periodText, chargeInfo.getSalePrice());

                // The dialog's hint and listener are set only when it is not already added, so an
                // open dialog is not reconfigured.
                if (!discountDialog.isAdded()) {
                    discountDialog.hint = hint;
                    discountDialog.listener = new app.callback.AuthPayCallback(this);
                    discountDialog.show(getSupportFragmentManager(), tag);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Maps the timeType codes "1", "2", "3" and "4" to the forever, days, months and years labels,
     * passing timeCount as the format argument. For example, "3" with a count of 6 fills
     * months_format with 6. A null charge or any other code yields "".
     */
    public final String getPeriodText(ChargeInfo chargeInfo) {
        if (chargeInfo == null) {
            return "";
        }
        String timeType = chargeInfo.getTimeType();
        if ("1".equals(timeType)) {
            return getString(R.string.free_forever);
        } else if ("2".equals(timeType)) {
            return getString(R.string.days_format, chargeInfo.getTimeCount());
        } else if ("3".equals(timeType)) {
            return getString(R.string.months_format, chargeInfo.getTimeCount());
        } else if ("4".equals(timeType)) {
            return getString(R.string.years_format, chargeInfo.getTimeCount());
        }
        return "";
    }

    /**
     * dismiss can throw IllegalStateException, for example after the activity has saved its state.
     * The error is logged so that closing the dialog never crashes the screen.
     */
    public final void hideLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            FeatureLog.logError(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Shows a fixed-title tip with no icon and no cancel button, and makes it non-cancelable so
     * only its confirm action closes it. callback may be null, as onResume passes.
     */
    public final void showTipDialog(String message, ConfirmListener callback) {
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.iconRes = 0;
        tipDialog.showCancel = false;
        tipDialog.setCancelable(false);
        tipDialog.title = getString(R.string.ai_tip);
        tipDialog.message = message;
        tipDialog.callback = callback;
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * On return from the payment app, more than 60000 ms since payStartTime ends the wait: the
     * pending check is removed, loading is hidden and a failure tip is shown. Otherwise the result
     * check is reposted with a delay equal to the elapsed time. For example, 20000 ms after start
     * it is reposted with a 20000 ms delay, while an elapsed time of 0 or less leaves any existing
     * post as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (waitingForPayment) {
            long elapsed = System.currentTimeMillis() - payStartTime;
            if (elapsed > 60 * 1000) {
                waitingForPayment = false;
                DecoderHolder.instance.removeCallbacks(payResultCallback);
                hideLoadingDialog();
                showTipDialog(getString(R.string.payment_failed), null);
            } else {
                if (elapsed > 0) {
                    MainThreadHandler handler = DecoderHolder.instance;
                    handler.removeCallbacks(payResultCallback);
                    handler.postDelayed(payResultCallback, elapsed);
                }
            }
        }
    }

    /**
     * Needs at least 8 entries and ignores shorter or null lists. Within the chosen group of four
     * the order is perpetual, day, month, year, but the tiles show day, month, year and then
     * perpetual, so the perpetual entry ends up on the fourth tile.
     */
    public final void bindChargeOptions(List<ChargeInfo> chargeInfoList) {
        if (chargeInfoList == null || chargeInfoList.size() < 8) {
            return;
        }
        int offset = discountApplied ? 4 : 0;

        ChargeInfo perpetualMember = chargeInfoList.get(0 + offset);
        ChargeInfo dayMember = chargeInfoList.get(1 + offset);
        ChargeInfo monthMember = chargeInfoList.get(2 + offset);
        ChargeInfo yearMember = chargeInfoList.get(3 + offset);

        // Each tile's tag carries its ChargeInfo, which is what selectOneCharge reads when that
        // tile is clicked or preselected.
        presenter.llPrice1.setTag(dayMember);
        presenter.llPrice2.setTag(monthMember);
        presenter.llPrice3.setTag(yearMember);
        presenter.llPrice4.setTag(perpetualMember);

        // Prefixes the currency sign U+00A5 and shrinks only that first character to half size. A
        // sale price of 9.9 shows as "¥9.9" with a small sign.
        SpannableString salePrice = new SpannableString("\u00A5" + dayMember.getSalePrice());
        salePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString oldPrice = new SpannableString("\u00A5" + dayMember.getOldPrice());
        oldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.tvPriceTime1.setText(getPeriodText(dayMember));
        presenter.tvPrice1.setText(salePrice);
        // The struck-through old price is visible only when the entry's isDiscount is "1".
        // Otherwise it is GONE, and the text is still set.
        presenter.tvPriceOld1.setVisibility("1".equals(dayMember.getIsDiscount()) ? View.VISIBLE : View.GONE);
        presenter.tvPriceOld1.setText(oldPrice);

        salePrice = new SpannableString("\u00A5" + monthMember.getSalePrice());
        salePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPrice = new SpannableString("\u00A5" + monthMember.getOldPrice());
        oldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.tvPriceTime2.setText(getPeriodText(monthMember));
        presenter.tvPrice2.setText(salePrice);
        presenter.tvPriceOld2.setVisibility("1".equals(monthMember.getIsDiscount()) ? View.VISIBLE : View.GONE);
        presenter.tvPriceOld2.setText(oldPrice);

        salePrice = new SpannableString("\u00A5" + yearMember.getSalePrice());
        salePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPrice = new SpannableString("\u00A5" + yearMember.getOldPrice());
        oldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.tvPriceTime3.setText(getPeriodText(yearMember));
        presenter.tvPrice3.setText(salePrice);
        presenter.tvPriceOld3.setVisibility("1".equals(yearMember.getIsDiscount()) ? View.VISIBLE : View.GONE);
        presenter.tvPriceOld3.setText(oldPrice);

        salePrice = new SpannableString("\u00A5" + perpetualMember.getSalePrice());
        salePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPrice = new SpannableString("\u00A5" + perpetualMember.getOldPrice());
        oldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.tvPriceTime4.setText(getPeriodText(perpetualMember));
        presenter.tvPrice4.setText(salePrice);
        presenter.tvPriceOld4.setVisibility("1".equals(perpetualMember.getIsDiscount()) ? View.VISIBLE : View.GONE);
        presenter.tvPriceOld4.setText(oldPrice);

        // Every rebind resets the selection. The first discounted entry in perpetual, day, month,
        // year order is preselected, and with no discount the day tile is chosen.
        if ("1".equals(perpetualMember.getIsDiscount())) {
            selectOneCharge(presenter.llPrice4);
        } else if ("1".equals(dayMember.getIsDiscount())) {
            selectOneCharge(presenter.llPrice1);
        } else if ("1".equals(monthMember.getIsDiscount())) {
            selectOneCharge(presenter.llPrice2);
        } else if ("1".equals(yearMember.getIsDiscount())) {
            selectOneCharge(presenter.llPrice3);
        } else {
            selectOneCharge(presenter.llPrice1);
        }
    }

    /**
     * Views whose tag is not a ChargeInfo, such as a tile before any list has been bound, are
     * ignored and the current selection stays. Otherwise v becomes the only selected view among
     * the four tiles and the free-trial row.
     */
    public void selectOneCharge(View v) {
        if (v.getTag() instanceof ChargeInfo) {
            selectedChargeInfo = (ChargeInfo) v.getTag();
            presenter.llPrice1.setSelected(false);
            presenter.llPrice2.setSelected(false);
            presenter.llPrice3.setSelected(false);
            presenter.llPrice4.setSelected(false);
            presenter.llFreeTrial.setSelected(false);
            v.setSelected(true);
        }
    }
}
