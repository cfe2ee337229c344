/*
 * Routes many unrelated callbacks through one class: Retrofit responses and failures, dialog
 * confirm and cancel, text entry, permission results, battery values and account-edit results. The
 * int tag picks a branch and the target object is cast to whatever type that branch expects, so a
 * handler built with a given tag must carry a matching target or the cast throws
 * ClassCastException. The same tag value means different things in different methods; for example,
 * tag 8 is the EQ upload result in onResponse but a register-to-login jump in onConfirm. Network
 * branches mostly check HTTP success, read the body, require errorCode 0, and then update
 * LiveData, adapters or dialogs. Some branches start further calls, such as the EQ save request
 * and the per-category product requests.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.App;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.request.EqSaveRequest;
import com.selviro.velbevan.data.response.AdData;
import com.selviro.velbevan.data.response.AdListResponse;
import com.selviro.velbevan.data.response.CategoryListResponse;
import com.selviro.velbevan.data.response.EqSaveResponse;
import com.selviro.velbevan.data.response.FirmwareFile;
import com.selviro.velbevan.data.response.LoginResponse;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.data.response.ProductCategory;
import com.selviro.velbevan.data.response.ProductInfo;
import com.selviro.velbevan.data.response.ProductInfoResponse;
import com.selviro.velbevan.data.response.ProductListResponse;
import com.selviro.velbevan.data.response.SoundListItem;
import com.selviro.velbevan.data.response.SoundListResponse;
import com.selviro.velbevan.data.response.UserInfo;
import com.velbevan.audio.R;
import com.velbevan.audio.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import databinding.ActivityEqContributeBinding;
import databinding.ProductListBinding;
import bc.EqGameBinding;
import bc.LoginBinding;
import bc.ModifyMailBinding;
import databinding.ModifyPhoneBinding;
import app.bluetooth.ActivityCallbacksHolder;
import app.bluetooth.DeviceManager;
import app.device.FirmwareUpgradePresenter;
import app.device.ValueCallback;
import adapter.EqSoundAdapter;
import adapter.MultiTypeAdapter;
import app.eq.EqConstants;
import app.device2.CallTransDao;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditDialogCallback;
import app.devicedialog.LoadingDialogFragment;
import databinding.BindPhoneBinding;
import lb.EditEmailBinding;
import lb.EditPhoneBinding;
import app.devicelist.DeviceListFragment;
import app.devicelist.PermissionConfirmListener;
import app.core.DialogCallbackDispatcher;
import battery.BatteryDisplayHelper;
import app.user.viewmodel.DeviceViewModel;
import app.user.viewmodel.ResultCallback;
import app.user.viewmodel.WhiteNoiseViewModel;
import app.callback.CallbackDispatcher;
import app.ui.dialog.CommonMessageDialog;
import app.audio.FeatureLog;
import app.viewmodel.StateViewModel;
import app.binding.EqItemBinding;
import api.ApiClient;
import core.AppContext;

/**
 * One object serves as a dialog listener, text callback, result callback, permission callback,
 * value callback and Retrofit callback. Which interface method fires, combined with the tag,
 * decides how target is interpreted. onBatteryInfo and onTextEntered ignore the tag and always
 * cast target to one fixed type.
 */
public final class CallbackHandler implements ConfirmListener, EditDialogCallback, ResultCallback, app.permission.PermissionResultCallback, ValueCallback, retrofit2.Callback {
    /**
     * The object each branch casts and acts on, such as an activity, view model, presenter or
     * holder. It is final, so one handler always serves the same target.
     */
    public final Object target;
    /**
     * Branch selector read by the switch statements. It is public and not final, but no method
     * here changes it after construction.
     */
    public int tag;

    /**
     * General constructor. The caller must pair a tag with a target of the type that tag's branch
     * casts to in the callback that will actually fire.
     */
    public CallbackHandler(final int tag, final Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Builds a RealConnectionPool from the given count, duration and unit and hands it to the
     * tag-15 constructor.
     */
    public CallbackHandler(final int n, final long n2, final TimeUnit timeUnit) {
        // In okhttp's RealConnectionPool, n is the maximum number of idle connections and n2 with
        // timeUnit is the keep-alive duration. The shared TaskRunner.INSTANCE schedules the pool's
        // cleanup.
        this(new okhttp3.internal.connection.RealConnectionPool(okhttp3.internal.concurrent.TaskRunner.INSTANCE, n, n2, timeUnit));
    }

    /**
     * Always sets tag 15. In the network callbacks, tag 15 casts target to SupportActivity, so a
     * RealConnectionPool target reaching those methods would fail the cast.
     */
    public CallbackHandler(final okhttp3.internal.connection.RealConnectionPool target) {
        // The tag is fixed here no matter what pool is passed, so this constructor cannot build a
        // handler for any other branch.
        this.tag = 15;
        this.target = target;
    }

    /**
     * The defaults are 5 idle connections kept alive for 5 minutes, passed through the
     * count-and-duration constructor.
     */
    public CallbackHandler() {
        this(5, 5L, TimeUnit.MINUTES);
    }

    /** A battery value from the device listener. */
    @Override
    public final void accept(final Object o) {
        // Delegates directly, so a value delivered through ValueCallback and a direct
        // onBatteryInfo call behave the same.
        onBatteryInfo(o);
    }

    /**
     * Updates one device row's battery and re-submits the device list. The target must be a
     * CallTransDao whose primary is the DeviceListItem, whose secondary is the DeviceListFragment
     * and whose tertiary is the backing list.
     */
    public final void onBatteryInfo(final Object o) {
        final BatteryInfo batteryInfo = (BatteryInfo)o;
        // A null value is ignored, so the list is neither touched nor re-submitted.
        if (batteryInfo != null) {
            // The battery is set on the row object itself. Because tertiary is copied below, the
            // new value shows through the shared item reference.
            final CallTransDao healthTransDao = (CallTransDao)this.target;
            ((DeviceListItem)healthTransDao.primary).setBatteryInfo(batteryInfo);
            // Sorting happens on this copy, so the order of the list held in tertiary stays
            // unchanged.
            final ArrayList list = new ArrayList((List)healthTransDao.tertiary);
            // Connected devices move to the front before the adapter receives the list.
            DeviceListFragment.sortConnectedFirst(list);
            ((DeviceListFragment)healthTransDao.secondary).adapter.submitList(list);
        }
    }

    /**
     * Retrofit calls this when the request itself failed, for example on a network error or
     * cancellation, so no response is available. Each tag either logs, shows a failure dialog, or
     * does nothing.
     */
    @Override
    public final void onFailure(final retrofit2.Call call, final Throwable t) {
        // Tags 17 and 5 ignore failures entirely. Tags 16, 14, 13, 7, 6 and 4 only log. The
        // remaining tags also update the UI of their target.
        switch (this.tag) {
            case 17: {
                break;
            }
            case 16: {
                LogUtil.info("DeviceSettingsViewModel", "getProductInfo error = " + t);
                break;
            }
            // Tag 15 logs with the activity's own log tag. The adapter is not cleared, so it keeps
            // whatever it showed before the failure.
            case 15: {
                final SupportActivity supportActivity = (SupportActivity)this.target;
                LogUtil.error(supportActivity.tag, "getAdList failed: " + t.getMessage());
                break;
            }
            case 14: {
                LogUtil.error("ProductListActivity", "getProductList failed: " + t.getMessage());
                break;
            }
            case 13: {
                LogUtil.error("NewProductReleaseActivity", "getCategoryList failed: " + t.getMessage());
                break;
            }
            // The verify-code request failed, so the generic failure dialog is shown. The vcode
            // button state is left as it was.
            case 12: {
                ((ModifyPhoneActivity)this.target).showResultDialog(false, ((ModifyPhoneActivity)this.target).getString(R.string.ml_get_vcode_failed), null);
                break;
            }
            case 11: {
                ((ModifyMailActivity)this.target).showResultDialog(false, ((ModifyMailActivity)this.target).getString(R.string.ml_get_vcode_failed), null);
                break;
            }
            // Besides the failure dialog, the login branch re-enables the get-code button and
            // recolours submit, so the user can request a code again.
            case 10: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                LogUtil.debug(loginActivity.tag, "error = " + t.getMessage());
                loginActivity.showResultDialog(loginActivity.getString(R.string.get_vcode_failed), false);
                ((LoginBinding)loginActivity.binding).tvGetVcode.setEnabled(true);
                loginActivity.updateSubmitButtonColor();
                break;
            }
            // The throwable's message is shown directly in the error dialog. It may be null for
            // some exceptions.
            case 9: {
                LogUtil.error("EqGameActivity", "loadSoundList error: " + t.getMessage());
                ((EqGameActivity)this.target).showErrorDialog(false, t.getMessage(), null);
                break;
            }
            // The dialog text is a fixed message prefix followed by the throwable's message.
            case 8: {
                LogUtil.error("EqContributeActivity", "Upload EQ error: " + t);
                ((EqContributeActivity)this.target).showResultDialog(false, "\u4e0a\u4f20\u5931\u8d25: " + t.getMessage(), null);
                break;
            }
            case 7: {
                LogUtil.info("BtUpgradeModelJLImpl", "getProductInfo error = " + t);
                break;
            }
            case 6: {
                LogUtil.info("BtUpgradeModelImpl", "getProductInfo error = " + t);
                break;
            }
            // Tag 5 deliberately reports nothing here; its onResponse branch only logs.
            case 5: {
                break;
            }
            // The throwable is appended with no separator after the fixed text.
            case 4: {
                FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error" + t);
                break;
            }
            // updateSubmitState runs before the message, matching onResponse case 3, so the submit
            // control is refreshed whether the call fails or succeeds.
            case 3: {
                final com.selviro.ai.ui.FeedbackActivity feedbackActivity = (com.selviro.ai.ui.FeedbackActivity)this.target;
                com.selviro.ai.ui.FeedbackActivity.updateSubmitState(feedbackActivity);
                FeatureLog.logError(feedbackActivity.tag, "submitFeedback error " + t);
                feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
                break;
            }
            // Tags 2, 1 and 0 are the verify-code senders for edit phone, edit email and bind
            // phone. Each logs and then shows the shared failure string in its own dialog style.
            case 2: {
                FeatureLog.logInfo(((EditPhoneActivity)this.target).tag, "sendVerifyCode error " + t);
                ((EditPhoneActivity)this.target).showResultDialog(((EditPhoneActivity)this.target).getString(R.string.ai_get_vcode_failed), null);
                break;
            }
            case 1: {
                FeatureLog.logInfo(((EditEmailActivity)this.target).tag, "sendVerifyCode error " + t);
                ((EditEmailActivity)this.target).showResultDialog(((EditEmailActivity)this.target).getString(R.string.ai_get_vcode_failed), null);
                break;
            }
            case 0: {
                FeatureLog.logInfo(((BindPhoneActivity)this.target).tag, "sendVerifyCode error " + t);
                ((BindPhoneActivity)this.target).showTipDialog(((BindPhoneActivity)this.target).getString(R.string.ai_get_vcode_failed), null);
                break;
            }
            // Any tag not listed, including every tag above 17, is treated as the WeChat login
            // screen.
            default: {
                final WXEntryActivity wxEntryActivity = (WXEntryActivity)this.target;
                // Skips the toast and finish when the activity is already finishing, so a late
                // callback does not finish it twice.
                if (!wxEntryActivity.isFinishing()) {
                    ToastUtil.showToast(wxEntryActivity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + t.getMessage());
                    wxEntryActivity.finish();
                }
                break;
            }
        }
    }

    /**
     * Response callback. response.isSuccessful() gates every read of response.body(), and a non-zero errorCode in
     * the body is handled as a failure. Some branches read the body without a null check, noted
     * below.
     */
    @Override
    public final void onResponse(final retrofit2.Call call, final retrofit2.Response response) {
        // In every network branch below, a body is only read as the type that tag's request
        // returns, so the tag must match the call it was enqueued on.
        switch (this.tag) {
            // Tag 17 only logs the raw response and, on HTTP success, the parsed body. No state
            // changes.
            case 17: {
                LogUtil.info("UserViewModel", "logout = " + response);
                if (response.isSuccessful()) {
                    LogUtil.info("UserViewModel", "logout = " + (com.selviro.velbevan.data.response.CommonResponse)response.body());
                }
                return;
            }
            // Product info is published to the view model only when HTTP succeeds, the body is
            // non-null, errorCode is 0 and data is non-null. Any other case silently drops it.
            case 16: {
                if (response.isSuccessful()) {
                    final ProductInfoResponse productInfoResponse = (ProductInfoResponse)response.body();
                    if (productInfoResponse != null && productInfoResponse.getErrorCode() == 0) {
                        LogUtil.info("DeviceSettingsViewModel", "getProductInfo " + productInfoResponse);
                        final ProductInfo data = productInfoResponse.getData();
                        if (data != null) {
                            final DeviceViewModel deviceViewModel = (DeviceViewModel)this.target;
                            // The LiveData is created lazily on first use, so observers attached
                            // earlier to a null field would miss this value.
                            if (deviceViewModel.sideInfo == null) {
                                deviceViewModel.sideInfo = new androidx.lifecycle.MutableLiveData();
                            }
                            // postValue is the LiveData method meant for posting from a background
                            // thread; the value reaches observers on the main thread.
                            deviceViewModel.sideInfo.postValue(data);
                        }
                    }
                }
                return;
            }
            // Advertisements are filtered client-side before being shown.
            case 15: {
                if (response.isSuccessful()) {
                    final AdListResponse adListResponse = (AdListResponse)response.body();
                    if (adListResponse != null) {
                        if (adListResponse.getErrorCode() == 0) {
                            final List<AdData> data2 = adListResponse.getData();
                            // A null or empty list skips submitList, so the adapter keeps its
                            // previous contents instead of being cleared.
                            if (data2 != null && !data2.isEmpty()) {
                                final ArrayList list = new ArrayList();
                                for (final AdData adData : data2) {
                                    // Only entries whose type is the string "2" and whose status
                                    // is "1" are kept. For example, type "2" with status "0" is
                                    // dropped.
                                    if ("2".equals(adData.getType()) && "1".equals(adData.getStatus())) {
                                        list.add(adData);
                                    }
                                }
                                ((SupportActivity)this.target).adapter.submitList(list);
                            }
                        }
                        else {
                            LogUtil.error(((SupportActivity)this.target).tag, "getAdList error: " + adListResponse.getMessage());
                        }
                    }
                }
                return;
            }
            // A fresh adapter is created on every successful response rather than updating the
            // existing one. The errorCode is not checked, only that data is non-null.
            case 14: {
                if (response.isSuccessful()) {
                    final ProductListResponse productListResponse = (ProductListResponse)response.body();
                    if (productListResponse != null && productListResponse.getData() != null) {
                        final List data3 = productListResponse.getData();
                        LogUtil.info("ProductListActivity", "getProductList success, size: " + data3.size());
                        final ProductListActivity productListActivity = (ProductListActivity)this.target;
                        // The second argument selects the adapter's mode for this list. The value
                        // 2 is passed unchanged.
                        final MultiTypeAdapter adapter = new MultiTypeAdapter(data3, 2);
                        // Item events go to a UiCallbackDispatcher with tag 12 that wraps this
                        // handler, so it can reach the same target.
                        adapter.payload = new UiCallbackDispatcher(12, this);
                        ((ProductListBinding)productListActivity.binding).rvProductList.setAdapter(adapter);
                    }
                }
                return;
            }
            // On success the category list is stored on the activity, and then one product request
            // is issued per category.
            case 13: {
                if (response.isSuccessful()) {
                    final CategoryListResponse categoryListResponse = (CategoryListResponse)response.body();
                    if (categoryListResponse != null && categoryListResponse.getData() != null) {
                        final NewProductReleaseActivity activity = (NewProductReleaseActivity)this.target;
                        // The stored list is replaced wholesale. A later response overwrites an
                        // earlier one.
                        activity.categories = categoryListResponse.getData();
                        LogUtil.info("NewProductReleaseActivity", "getCategoryList success, size: " + activity.categories.size());
                        // With no categories, no product requests are made and nothing further
                        // happens here.
                        if (!activity.categories.isEmpty()) {
                            // One shared single-element array plus the total size are handed to
                            // every per-category callback, so all of them see the same mutable
                            // counter.
                            final int[] array = { 0 };
                            final int size = activity.categories.size();
                            for (final ProductCategory category : (List<ProductCategory>)activity.categories) {
                                // The requests are enqueued in category order, but their responses
                                // may arrive in any order.
                                ApiClient.getService().getProductsByCategory(category.getCateId()).enqueue(new ProductCategoryCallback(activity, category, array, size));
                            }
                        }
                    }
                }
                return;
            }
            // Verify-code result for modify phone. Tag 11 mirrors it for modify mail.
            case 12: {
                if (response.isSuccessful()) {
                    final com.selviro.velbevan.data.response.CommonResponse commonResponse2 = (com.selviro.velbevan.data.response.CommonResponse)response.body();
                    final ModifyPhoneActivity modifyPhoneActivity = (ModifyPhoneActivity)this.target;
                    LogUtil.info(modifyPhoneActivity.tag, "sendVerifyCode = " + commonResponse2);
                    // Success requires a non-null body with errorCode 0.
                    if (commonResponse2 != null && commonResponse2.getErrorCode() == 0) {
                        ((ModifyPhoneBinding)modifyPhoneActivity.binding).tvGetVcode.setEnabled(false);
                        // The button is disabled before the countdown starts; the timer is
                        // expected to re-enable it.
                        modifyPhoneActivity.vcodeTimer.start();
                        modifyPhoneActivity.showResultDialog(true, modifyPhoneActivity.getString(R.string.ml_get_vcode_success), null);
                        return;
                    }
                    // This line is reached whenever the body is null or the code is non-zero. The
                    // error code is turned into a localized message by ResponseCode.getCodeString.
                    modifyPhoneActivity.showResultDialog(false, com.selviro.velbevan.data.ResponseCode.getCodeString(modifyPhoneActivity, commonResponse2.getErrorCode()), null);
                    return;
                }
                else {
                    ((ModifyPhoneActivity)this.target).showResultDialog(false, ((ModifyPhoneActivity)this.target).getString(R.string.ml_get_vcode_failed), null);
                    return;
                }
            }
            // Same flow as tag 12, but against ModifyMailActivity and its binding.
            case 11: {
                if (response.isSuccessful()) {
                    final com.selviro.velbevan.data.response.CommonResponse commonResponse3 = (com.selviro.velbevan.data.response.CommonResponse)response.body();
                    final ModifyMailActivity modifyMailActivity = (ModifyMailActivity)this.target;
                    LogUtil.info(modifyMailActivity.tag, "sendVerifyCode = " + commonResponse3);
                    if (commonResponse3 != null && commonResponse3.getErrorCode() == 0) {
                        ((ModifyMailBinding)modifyMailActivity.binding).tvGetVcode.setEnabled(false);
                        modifyMailActivity.vcodeTimer.start();
                        modifyMailActivity.showResultDialog(true, modifyMailActivity.getString(R.string.ml_get_vcode_success), null);
                        return;
                    }
                    modifyMailActivity.showResultDialog(false, com.selviro.velbevan.data.ResponseCode.getCodeString(modifyMailActivity, commonResponse3.getErrorCode()), null);
                    return;
                }
                ((ModifyMailActivity)this.target).showResultDialog(false, ((ModifyMailActivity)this.target).getString(R.string.ml_get_vcode_failed), null);
                return;
            }
            // Login verify-code result. It also drives the submit-button colour, because the
            // get-code button's enabled state feeds it.
            case 10: {
                if (response.isSuccessful()) {
                    final com.selviro.velbevan.data.response.CommonResponse commonResponse5 = (com.selviro.velbevan.data.response.CommonResponse)response.body();
                    final LoginActivity loginActivity = (LoginActivity)this.target;
                    LogUtil.info(loginActivity.tag, "sendVerifyCode = " + commonResponse5);
                    if (commonResponse5 != null) {
                        final int errorCode = commonResponse5.getErrorCode();
                        // On errorCode 0 the button is disabled, submit is recoloured, the
                        // countdown starts and a success dialog is shown, in that order.
                        if (errorCode == 0) {
                            ((LoginBinding)loginActivity.binding).tvGetVcode.setEnabled(false);
                            loginActivity.updateSubmitButtonColor();
                            loginActivity.vcodeTimer.start();
                            loginActivity.showResultDialog(loginActivity.getString(R.string.ml_get_vcode_success), true);
                        }
                        else {
                            // For a non-zero code the button is re-enabled unless the code is
                            // 2014. For example, code 2014 leaves it disabled and any other
                            // failure code lets the user retry. A null body shows nothing at all.
                            loginActivity.showResultDialog(com.selviro.velbevan.data.ResponseCode.getCodeString(loginActivity, errorCode), false);
                            ((LoginBinding)loginActivity.binding).tvGetVcode.setEnabled(commonResponse5.getErrorCode() != 2014);
                            loginActivity.updateSubmitButtonColor();
                        }
                    }
                }
                else {
                    // An HTTP failure shows the generic failure dialog and re-enables the button,
                    // the same as onFailure tag 10.
                    final LoginActivity loginActivity = (LoginActivity)this.target;
                    loginActivity.showResultDialog(loginActivity.getString(R.string.get_vcode_failed), false);
                    ((LoginBinding)loginActivity.binding).tvGetVcode.setEnabled(true);
                    loginActivity.updateSubmitButtonColor();
                }
                return;
            }
            // Reloads the EQ sound list. Items are cleared first so repeated loads never duplicate
            // entries.
            case 9: {
                if (response.isSuccessful()) {
                    final SoundListResponse soundListResponse = (SoundListResponse)response.body();
                    if (soundListResponse != null && soundListResponse.getErrorCode() == 0) {
                        final EqGameActivity eqGameActivity = (EqGameActivity)this.target;
                        // The clear happens only after the body passes its checks. A failed load
                        // keeps the old items while the error dialog shows.
                        eqGameActivity.items.clear();
                        final List<SoundListItem> data4 = soundListResponse.getData();
                        final ArrayList list2 = eqGameActivity.items;
                        if (data4 != null) {
                            list2.addAll(data4);
                        }
                        // With filterType 0 the adapter gets a copy of every item, and the
                        // empty-state view and the list swap visibility. Android View uses 0 for
                        // VISIBLE and 8 for GONE. Any other filterType defers to filterByGain.
                        if (eqGameActivity.filterType == 0) {
                            final ArrayList list3 = new ArrayList(list2);
                            final EqSoundAdapter soundAdapter = eqGameActivity.adapter;
                            soundAdapter.items.clear();
                            soundAdapter.items.addAll(list3);
                            soundAdapter.notifyDataSetChanged();
                            ((EqGameBinding)eqGameActivity.binding).tvEmptyData.setVisibility(list2.isEmpty() ? 0 : 8);
                            ((EqGameBinding)eqGameActivity.binding).rvEqList.setVisibility(list2.isEmpty() ? 8 : 0);
                            return;
                        }
                        // The filtered path relies on filterByGain to refresh the adapter and the
                        // empty view from the just-refilled items.
                        eqGameActivity.filterByGain();
                        return;
                    }
                }
                ((EqGameActivity)this.target).showErrorDialog(false, ((EqGameActivity)this.target).getString(R.string.zln_submission_failed), null);
                return;
            }
            // The raw response is logged before any check, so even failures leave a trace.
            case 8: {
                LogUtil.info("EqContributeActivity", "Upload EQ response: " + response);
                final EqContributeActivity eqContributeActivity = (EqContributeActivity)this.target;
                // Both HTTP success and a non-null body are required before the body is cast and
                // its errorCode is read.
                if (response.isSuccessful() && response.body() != null) {
                    final EqSaveResponse eqSaveResponse = (EqSaveResponse)response.body();
                    if (eqSaveResponse.getErrorCode() == 0) {
                        ((ActivityEqContributeBinding)eqContributeActivity.binding).tvName.setText("");
                        ((ActivityEqContributeBinding)eqContributeActivity.binding).tvMsg.setText("");
                        // On errorCode 0 the name and message inputs are cleared, and the success
                        // dialog receives a CallbackDispatcher with tag 22 wrapping this handler.
                        eqContributeActivity.showResultDialog(true, eqContributeActivity.getString(R.string.zln_submission_successful), new CallbackDispatcher(22, this));
                        return;
                    }
                }
                // Reached for HTTP failure, a null body or a non-zero errorCode. All three show
                // the same failure dialog.
                eqContributeActivity.showResultDialog(false, eqContributeActivity.getString(R.string.zln_submission_failed), null);
                return;
            }
            // Builds OTA info for the device driven through RCSPController. The target is an
            // EqItemBinding holding otaInfo, rcspController and callback.
            case 7: {
                if (response.isSuccessful()) {
                    final ProductInfoResponse productInfoResponse2 = (ProductInfoResponse)response.body();
                    if (productInfoResponse2 != null && productInfoResponse2.getErrorCode() == 0) {
                        LogUtil.info("BtUpgradeModelJLImpl", "getProductInfo " + productInfoResponse2);
                        final ProductInfo data5 = productInfoResponse2.getData();
                        final List<FirmwareFile> firmwareList = data5.getFirmwareList();
                        // A URL is taken only when the list has exactly one entry. An empty list,
                        // a two-entry list or a null list all give a null URL.
                        final String url = firmwareList != null && firmwareList.size() == 1 ? firmwareList.get(0).getUrl() : null;
                        final EqItemBinding eqItemBinding = (EqItemBinding)this.target;
                        final OtaInfo otaInfo = (OtaInfo)eqItemBinding.otaInfo;
                        // The current version is read from the device in use. Below, a version
                        // name of "1.2.3" becomes "2.3" because indexOf returns 1. A name with no
                        // dot gives indexOf -1, so substring(0) keeps the whole string.
                        final String firmwareVersion = DeviceStatusManager.getInstance().getDeviceInfo(((RCSPController)eqItemBinding.rcspController).getUsingDevice()).getVersionName();
                        LogUtil.info("BtUpgradeModelJLImpl", "getFirmwareVersion = " + firmwareVersion);
                        // keep only the part after the first dot
                        otaInfo.setVersion(firmwareVersion != null ? firmwareVersion.substring(firmwareVersion.indexOf(".") + 1) : "");
                        ((OtaInfo)eqItemBinding.otaInfo).setFirmwareFileUrl(url);
                        ((OtaInfo)eqItemBinding.otaInfo).setUpgradableVersion(data5.getFirmwareVersion());
                        ((OtaInfo)eqItemBinding.otaInfo).setFirmwareUpgradeDesc(data5.getFirmwareUpdateDesc());
                        // The same otaInfo object is filled in and then handed on, so the callback
                        // sees every field set above.
                        final OtaInfo otaInfo2 = (OtaInfo)eqItemBinding.otaInfo;
                        final UiCallbackDispatcher uiCallbackDispatcher = (UiCallbackDispatcher)eqItemBinding.callback;
                        // With no callback registered, the info is still filled in on the binding
                        // but nobody is notified.
                        if (uiCallbackDispatcher != null) {
                            uiCallbackDispatcher.onResult(otaInfo2);
                        }
                    }
                }
                return;
            }
            // Same as tag 7 except that the current version is not read from a device. The
            // presenter's otaInfo and view are used instead.
            case 6: {
                if (response.isSuccessful()) {
                    final ProductInfoResponse productInfoResponse3 = (ProductInfoResponse)response.body();
                    if (productInfoResponse3 != null && productInfoResponse3.getErrorCode() == 0) {
                        LogUtil.info("BtUpgradeModelImpl", "getProductInfo " + productInfoResponse3);
                        final ProductInfo data6 = productInfoResponse3.getData();
                        final List<FirmwareFile> firmwareList2 = data6.getFirmwareList();
                        // The exactly-one-entry rule matches tag 7: zero or several firmware files
                        // give a null URL.
                        final String url = firmwareList2 != null && firmwareList2.size() == 1 ? firmwareList2.get(0).getUrl() : null;
                        final FirmwareUpgradePresenter firmwareUpgradePresenter2 = (FirmwareUpgradePresenter)this.target;
                        firmwareUpgradePresenter2.otaInfo.setFirmwareFileUrl(url);
                        final String firmwareVersion2 = data6.getFirmwareVersion();
                        final OtaInfo otaInfo3 = firmwareUpgradePresenter2.otaInfo;
                        otaInfo3.setUpgradableVersion(firmwareVersion2);
                        otaInfo3.setFirmwareUpgradeDesc(data6.getFirmwareUpdateDesc());
                        // The presenter's view is notified only when it is set. Otherwise the info
                        // just stays on the presenter.
                        final UiCallbackDispatcher view = firmwareUpgradePresenter2.view;
                        if (view != null) {
                            view.onResult(otaInfo3);
                        }
                    }
                }
                return;
            }
            // Logout result for the AI-side user model. It only logs, like tag 17.
            case 5: {
                FeatureLog.logInfo("UserViewModel", "logout = " + response);
                if (response.isSuccessful()) {
                    FeatureLog.logInfo("UserViewModel", "logout = " + (CommonResponse)response.body());
                }
                return;
            }
            // Turns the server's authorized-device records into list items for the view model's
            // LiveData.
            case 4: {
                if (!response.isSuccessful()) {
                    FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                    return;
                }
                final CommonResponse commonResponse6 = (CommonResponse)response.body();
                // A null body or null data logs the same error as an HTTP failure, and nothing is
                // posted.
                if (commonResponse6 == null || commonResponse6.getData() == null) {
                    FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                    return;
                }
                FeatureLog.logInfo("AuthDeviceListViewModel", "fetchAuthDeviceList" + commonResponse6);
                // A new list is built each time, so observers receive a fresh object rather than a
                // mutated one.
                final ArrayList<AuthDeviceInfoListItem> list4 = new ArrayList<AuthDeviceInfoListItem>();
                for (final AuthDeviceInfo authDeviceInfo : (List<AuthDeviceInfo>)commonResponse6.getData()) {
                    final AuthDeviceInfoListItem authDeviceInfoListItem = new AuthDeviceInfoListItem();
                    authDeviceInfoListItem.setName(authDeviceInfo.getDeviceName());
                    authDeviceInfoListItem.setMac(authDeviceInfo.getMac());
                    authDeviceInfoListItem.setBid(authDeviceInfo.getBid());
                    authDeviceInfoListItem.setPid(authDeviceInfo.getPid());
                    // A timeType of "1" marks the entry permanent. That same flag makes it active
                    // and gives it an empty validity string.
                    authDeviceInfoListItem.setPermanent("1".equals(authDeviceInfo.getTimeType()));
                    // end time is in seconds
                    authDeviceInfoListItem.setActivation("1".equals(authDeviceInfo.getTimeType())
                            || Long.parseLong(authDeviceInfo.getEndTime()) > System.currentTimeMillis() / 1000L);
                    // For non-permanent entries the end time in seconds is multiplied by 1000 to
                    // get milliseconds and formatted as yyyy-MM-dd. Active means the end time is
                    // later than the current time in seconds. For example, 100 becomes 100000 ms.
                    // A non-numeric endTime makes Long.parseLong throw.
                    authDeviceInfoListItem.setValidity("1".equals(authDeviceInfo.getTimeType()) ? ""
                            : com.blankj.utilcode.util.TimeUtils.millis2String(Long.parseLong(authDeviceInfo.getEndTime()) * 1000L, "yyyy-MM-dd"));
                    list4.add(authDeviceInfoListItem);
                }
                // The LiveData is created lazily, as in tag 16, before the list is posted.
                final StateViewModel stateViewModel = (StateViewModel)this.target;
                if (stateViewModel.stateData == null) {
                    stateViewModel.stateData = new androidx.lifecycle.MutableLiveData();
                }
                stateViewModel.stateData.postValue(list4);
                return;
            }
            // Feedback submission result.
            case 3: {
                final com.selviro.ai.ui.FeedbackActivity feedbackActivity = (com.selviro.ai.ui.FeedbackActivity)this.target;
                // The submit state is refreshed first on every response, before any outcome is
                // shown.
                com.selviro.ai.ui.FeedbackActivity.updateSubmitState(feedbackActivity);
                // response.isSuccessful() is not checked here. A transport error usually leaves the body
                // null, which falls into the upload-error message below.
                final CommonResponse commonResponse7 = (CommonResponse)response.body();
                // A missing body shows the upload-error message.
                if (commonResponse7 == null) {
                    feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
                    return;
                }
                // On errorCode 0 the reusable result dialog is configured and shown. Its callback
                // is a DialogCallbackDispatcher with tag 25 on the activity.
                if (commonResponse7.getErrorCode() == 0) {
                    final CommonMessageDialog commonMessageDialog = feedbackActivity.resultDialog;
                    // If the dialog is already added, nothing more happens. This avoids adding the
                    // same DialogFragment twice.
                    if (commonMessageDialog.isAdded()) {
                        return;
                    }
                    commonMessageDialog.iconRes = 0;
                    commonMessageDialog.setCancelable(false);
                    commonMessageDialog.showCancel = false;
                    commonMessageDialog.title = feedbackActivity.getString(R.string.ai_tip);
                    commonMessageDialog.message = feedbackActivity.getString(R.string.ai_successfully_submit);
                    // No cancel button and not cancelable, so the dialog can only be closed
                    // through its confirm callback.
                    commonMessageDialog.callback = new DialogCallbackDispatcher(25, feedbackActivity);
                    commonMessageDialog.show(feedbackActivity.getSupportFragmentManager(), feedbackActivity.tag);
                    return;
                }
                // Code 1002 gets its own please-log-in message. Every other non-zero code falls
                // through to the generic upload error.
                if (commonResponse7.getErrorCode() == 1002) {
                    feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_please_log_in));
                    return;
                }
                feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
                return;
            }
            // Verify-code result for the AI edit-phone screen. The binding is reached through the
            // presenter field.
            case 2: {
                final EditPhoneActivity editPhoneActivity = (EditPhoneActivity)this.target;
                FeatureLog.logInfo(editPhoneActivity.tag, "sendVerifyCode " + response);
                if (response.isSuccessful()) {
                    final CommonResponse commonResponse9 = (CommonResponse)response.body();
                    FeatureLog.logInfo(editPhoneActivity.tag, "sendVerifyCode = " + commonResponse9);
                    // On success the button is disabled, the timer starts and the button colour is
                    // refreshed, in that order, before the success dialog.
                    if (commonResponse9 != null && commonResponse9.getErrorCode() == 0) {
                        ((EditPhoneBinding)editPhoneActivity.presenter).tvGetVcode.setEnabled(false);
                        editPhoneActivity.countDownTimer.start();
                        EditPhoneActivity.updateVcodeButtonColor(editPhoneActivity);
                        editPhoneActivity.showResultDialog(editPhoneActivity.getString(R.string.ai_get_vcode_success), null);
                        return;
                    }
                    // Reached when the body is null or errorCode is non-zero. The code is mapped
                    // through the AI-side ResponseCode.
                    editPhoneActivity.showResultDialog(ResponseCode.getCodeString(editPhoneActivity, commonResponse9.getErrorCode()), null);
                    return;
                }
                else {
                    editPhoneActivity.showResultDialog(editPhoneActivity.getString(R.string.ai_get_vcode_failed), null);
                    return;
                }
            }
            // Same flow as tag 2, for the edit-email screen.
            case 1: {
                final EditEmailActivity editEmailActivity = (EditEmailActivity)this.target;
                FeatureLog.logInfo(editEmailActivity.tag, "sendVerifyCode " + response);
                if (response.isSuccessful()) {
                    final CommonResponse commonResponse10 = (CommonResponse)response.body();
                    FeatureLog.logInfo(editEmailActivity.tag, "sendVerifyCode = " + commonResponse10);
                    if (commonResponse10 != null && commonResponse10.getErrorCode() == 0) {
                        ((EditEmailBinding)editEmailActivity.presenter).tvGetVcode.setEnabled(false);
                        editEmailActivity.countDownTimer.start();
                        EditEmailActivity.updateVcodeButtonColor(editEmailActivity);
                        editEmailActivity.showResultDialog(editEmailActivity.getString(R.string.ai_get_vcode_success), null);
                        return;
                    }
                    editEmailActivity.showResultDialog(ResponseCode.getCodeString(editEmailActivity, commonResponse10.getErrorCode()), null);
                    return;
                }
                editEmailActivity.showResultDialog(editEmailActivity.getString(R.string.ai_get_vcode_failed), null);
                return;
            }
            // Same flow again for bind phone, except that it refreshes the confirm button and uses
            // tip dialogs.
            case 0: {
                final BindPhoneActivity bindPhoneActivity = (BindPhoneActivity)this.target;
                FeatureLog.logInfo(bindPhoneActivity.tag, "sendVerifyCode " + response);
                if (response.isSuccessful()) {
                    final CommonResponse commonResponse12 = (CommonResponse)response.body();
                    FeatureLog.logInfo(bindPhoneActivity.tag, "sendVerifyCode = " + commonResponse12);
                    if (commonResponse12 != null && commonResponse12.getErrorCode() == 0) {
                        ((BindPhoneBinding)bindPhoneActivity.presenter).tvGetVcode.setEnabled(false);
                        bindPhoneActivity.countDownTimer.start();
                        BindPhoneActivity.updateConfirmButtonState(bindPhoneActivity);
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ai_get_vcode_success), null);
                        return;
                    }
                    bindPhoneActivity.showTipDialog(ResponseCode.getCodeString(bindPhoneActivity, commonResponse12.getErrorCode()), null);
                    return;
                }
                else {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ai_get_vcode_failed), null);
                    return;
                }
            }
            // WeChat login result. Every path that reaches a UI action ends by finishing the
            // activity.
            default: {
                final WXEntryActivity wxEntryActivity = (WXEntryActivity)this.target;
                // A finishing activity ignores the response completely.
                if (!wxEntryActivity.isFinishing()) {
                    if (response.isSuccessful()) {
                        final LoginResponse loginResponse = (LoginResponse)response.body();
                        if (loginResponse != null) {
                            if (loginResponse.getErrorCode() == 0) {
                                // getData is assumed non-null once errorCode is 0.
                                final UserInfo userInfo = loginResponse.getData().getUserInfo();
                                if (StringUtil.isNullOrEmpty(userInfo.getNickName())) {
                                    userInfo.setNickName("wechat user");
                                }
                                // The visitor flag is cleared and the session is marked logged in
                                // with its token and user info before home starts, so the home
                                // screen sees the logged-in state.
                                SpUtil.getInstance().putBoolean("visitor", false);
                                final com.bumptech.glide.manager.Analytics session = AppContext.analytics;
                                session.setLoggedIn(true);
                                session.setToken(loginResponse.getData().getToken());
                                session.setUserInfo(loginResponse.getData().getUserInfo());
                                // The intent flags are set as one combined integer before
                                // HomeActivity is launched.
                                final Intent intent = new Intent(wxEntryActivity, HomeActivity.class);
                                intent.addFlags(268468224);
                                wxEntryActivity.startActivity(intent);
                                wxEntryActivity.finish();
                                return;
                            }
                            // The server's message is shown when present, otherwise a fixed
                            // fallback text. The activity then finishes.
                            ToastUtil.showToast(wxEntryActivity, loginResponse.getMessage() != null ? loginResponse.getMessage() : "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25");
                            wxEntryActivity.finish();
                            return;
                        }
                    }
                    // Reached for an HTTP failure or a null body.
                    ToastUtil.showToast(wxEntryActivity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                    wxEntryActivity.finish();
                }
                return;
            }
        }
    }

    /**
     * Saves a preset name typed for the selected EQ slot. It ignores tag and always casts target
     * to EqSettingActivity.
     */
    @Override
    public final void onTextEntered(final String s) {
        final EqSettingActivity eqSettingActivity = (EqSettingActivity)this.target;
        // Offsetting by 6 maps index 0 to case 6, which saves under "1", and index 1 to case 7,
        // which saves under "2". Any other index saves nothing but still applies the preset and
        // shows success.
        switch (eqSettingActivity.selectedIndex + 6) {
            case 7: {
                BatteryDisplayHelper.savePresetName(eqSettingActivity, "2", s);
                break;
            }
            case 6: {
                BatteryDisplayHelper.savePresetName(eqSettingActivity, "1", s);
                break;
            }
        }
        // The preset is applied after the name is saved, so the applied preset sees the new name.
        eqSettingActivity.applyPreset(eqSettingActivity.selectedIndex);
        eqSettingActivity.showResultDialog(true, eqSettingActivity.getString(R.string.zln_save_successfully), null);
    }

    /**
     * Shows the outcome of an account change on the activity inside a UserInfoCallback target.
     */
    public final void onAccountUpdated() {
        // Tag 10 is account deletion. Every other tag is treated as a profile modification.
        switch (this.tag) {
            default: {
                ((UserInfoCallback)this.target).activity.showResultDialog(true, ((UserInfoCallback)this.target).activity.getString(R.string.ml_modification_successful), null);
                ((UserInfoCallback)this.target).activity.refreshUserInfo();
                return;
            }
            // The success dialog is shown before navigating away. Its callback is a
            // MultiCallbackAdapter with tag 3 on this handler.
            case 10: {
                ((UserInfoCallback)this.target).activity.showResultDialog(true, ((UserInfoCallback)this.target).activity.getString(R.string.ml_delete_successfully), new MultiCallbackAdapter(3, this));
                // After jumping to login, the current activity finishes. Any open UserInfoActivity
                // and HomeActivity are closed too, so back navigation cannot return to the deleted
                // account.
                ActivityUtil.jump(((UserInfoCallback)this.target).activity, LoginActivity.class);
                ((UserInfoCallback)this.target).activity.finish();
                ActivityCallbacksHolder.callbacks.finishActivities(UserInfoActivity.class);
                ActivityCallbacksHolder.callbacks.finishActivities(HomeActivity.class);
                return;
            }
        }
    }

    /**
     * Runs only when b is true. The target's tag field is used as a MAC address.
     */
    @Override
    public final void onGranted(final boolean b) {
        if (b) {
            final Fragment fragment = ((PermissionConfirmListener)this.target).fragment;
            final String tag = ((PermissionConfirmListener)this.target).tag;
            // The find screen opens only when the string is a valid Bluetooth address; otherwise
            // the grant does nothing.
            if (BluetoothUtil.isBluetoothAddress(tag)) {
                final Intent intent = new Intent(fragment.requireContext(), DeviceFindActivity.class);
                intent.putExtra("mac", tag);
                fragment.startActivity(intent);
            }
        }
    }

    /**
     * When b is true, the denied permission list is passed on with the fragment's context. When b
     * is false, nothing happens.
     */
    @Override
    public final void onDenied(final ArrayList list, final boolean b) {
        if (b) {
            app.ui.AudioPlayer.launchPermissionRequest(((PermissionConfirmListener)this.target).fragment.requireContext(), list);
        }
    }

    /**
     * Cancel handling for several dialogs, keyed by tag.
     */
    @Override
    public final void onCancel() {
        switch (this.tag) {
            // Tag 5 wraps a CallbackDispatcher whose own target is the password activity, so
            // finishing goes through two casts.
            case 5: {
                ((ModifyPasswordActivity)((CallbackDispatcher)this.target).target).finish();
                return;
            }
            // Tags 0 to 3 ignore cancel.
            case 0:
            case 1:
            case 2:
            case 3: {
                return;
            }
            // Any tag not listed is the white-noise player. It prunes the finished work of the
            // WorkManager, then loads the playlist with 0 and 0.
            default: {
                final WhiteNoiseViewModel viewModel = ((WhiteNoisePlayActivity)this.target).viewModel;
                final androidx.work.WorkManager instance = androidx.work.WorkManager.getInstance(ContextUtil.getAppContext());
                instance.pruneWork();
                if (viewModel != null) {
                    viewModel.saveStopTimer(0L, 0L);
                }
                return;
            }
            // Tag 9 finishes the splash screen and then falls through to the empty tag 7 and 8
            // case, which just returns.
            case 9: {
                ((SplashActivity)this.target).finish();
            }
            // Tags 7 and 8 ignore cancel.
            case 7:
            case 8: {
                return;
            }
        }
    }

    /**
     * Confirm handling for several dialogs. Tags 5 and 3 use the same numbers as onCancel but act
     * on confirm.
     */
    @Override
    public final void onConfirm() {
        switch (this.tag) {
            // Installs a UiCallbackDispatcher with tag 10 wrapping this handler as the view of the
            // device model's primary source.
            case 7: {
                final MoreSettingsActivity moreSettingsActivity = (MoreSettingsActivity)this.target;
                moreSettingsActivity.deviceViewModel.primarySource.setView(new UiCallbackDispatcher(10, this));
                return;
            }
            // Tag 0 restarts the device scan through the activity's view model.
            case 0: {
                ((DeviceScanActivity)this.target).viewModel.startScan();
                return;
            }
            case 5: {
                ((ModifyPasswordActivity)((CallbackDispatcher)this.target).target).finish();
                return;
            }
            // Collects the EQ form and uploads it. Each validation failure shows a dialog and
            // stops before any request is sent.
            case 1: {
                final EqContributeActivity activity = (EqContributeActivity)this.target;
                final String name = ((ActivityEqContributeBinding)activity.binding).tvName.getText().toString().trim();
                final String desc = ((ActivityEqContributeBinding)activity.binding).tvMsg.getText().toString().trim();
                final UserInfo userInfo = AppContext.analytics.getUserInfo();
                // With no user in the session, the upload stops with an error dialog.
                if (userInfo == null) {
                    activity.showResultDialog(false, "\u8bf7\u5148\u767b\u5f55", null);
                    return;
                }
                final int int1;
                // The uid must parse as an int. A non-numeric uid shows an error dialog instead of
                // throwing.
                try {
                    int1 = Integer.parseInt(userInfo.getUid());
                }
                catch (NumberFormatException ex) {
                    activity.showResultDialog(false, "\u7528\u6237ID\u65e0\u6548", null);
                    return;
                }
                // pid is overwritten only while a device is connected; otherwise the value already
                // on the activity is sent.
                final DeviceInfo connectedDevice = DeviceManager.instance.getCurrentDeviceInfo();
                if (connectedDevice != null) {
                    activity.pid = connectedDevice.getProductId();
                }
                // These four lists become freq, Q, sound and type, and every one ends up with the
                // same length, either 5 or 10.
                final ArrayList list = new ArrayList();
                final ArrayList list2 = new ArrayList();
                final ArrayList list3 = new ArrayList();
                final ArrayList list4 = new ArrayList();
                // sourceType 1 takes 5 bands from the activity's own arrays, and all three arrays
                // must be non-null with exactly 5 entries. For example, eqValues {1,2,3,4,5}
                // becomes sound ["1","2","3","4","5"] and type ["0","0","0","0","0"].
                if (activity.sourceType == 1) {
                    if (activity.eqValues == null || activity.eqValues.length != 5) {
                        activity.showResultDialog(false, "EQ\u503c\u65e0\u6548", null);
                        return;
                    }
                    if (activity.usbFrequencies == null || activity.usbFrequencies.length != 5) {
                        activity.showResultDialog(false, "EQ\u503c\u65e0\u6548", null);
                        return;
                    }
                    if (activity.usbQs == null || activity.usbQs.length != 5) {
                        activity.showResultDialog(false, "EQ\u503c\u65e0\u6548", null);
                        return;
                    }
                    // Index i fills the same band across all four lists, keeping frequency, Q,
                    // gain and type aligned.
                    for (int i = 0; i < 5; ++i) {
                        list.add(String.valueOf(activity.usbFrequencies[i]));
                        list2.add(String.valueOf(activity.usbQs[i]));
                        list3.add(String.valueOf(activity.eqValues[i]));
                        list4.add("0");
                    }
                }
                else {
                    // Any other sourceType sends 10 bands, with frequency, Q and type taken from
                    // the EqConstants defaults and only the gains from the activity.
                    final int[] defaultFreqs = EqConstants.DEFAULT_FREQS;
                    for (int j = 0; j < 10; ++j) {
                        if (j < 10) {
                            list.add(String.valueOf(defaultFreqs[j]));
                        }
                        else {
                            list.add("");
                        }
                    }
                    final int[] defaultQs = EqConstants.DEFAULT_QS;
                    for (int k = 0; k < 10; ++k) {
                        if (k < 10) {
                            list2.add(String.valueOf(defaultQs[k]));
                        }
                        else {
                            list2.add("");
                        }
                    }
                    // The gain check comes after the defaults are copied, but a failure still
                    // returns before anything is sent.
                    if (activity.eqValues == null || activity.eqValues.length != 10) {
                        activity.showResultDialog(false, "EQ\u503c\u65e0\u6548", null);
                        return;
                    }
                    for (int length = activity.eqValues.length, l = 0; l < length; ++l) {
                        list3.add(String.valueOf(activity.eqValues[l]));
                    }
                    // The types come from DEFAULT_TYPES, which the loop indexes 0 to 9.
                    final int[] defaultTypes = EqConstants.DEFAULT_TYPES;
                    for (int n = 0; n < 10; ++n) {
                        if (n < 10) {
                            list4.add(String.valueOf(defaultTypes[n]));
                        }
                        else {
                            list4.add("");
                        }
                    }
                }
                // The name and description are sent trimmed. Empty strings are not rejected here.
                final EqSaveRequest eqSaveRequest = new EqSaveRequest();
                eqSaveRequest.setName(name);
                eqSaveRequest.setDesc(desc);
                eqSaveRequest.setUid(int1);
                eqSaveRequest.setPid(activity.pid);
                eqSaveRequest.setFreq(list);
                eqSaveRequest.setQ(list2);
                eqSaveRequest.setSound(list3);
                eqSaveRequest.setType(list4);
                LogUtil.info("EqContributeActivity", "Upload EQ request: name=" + name + ", desc=" + desc + ", uid=" + int1 + ", pid=" + activity.pid + ", freq=" + list + ", q=" + list2 + ", sound=" + list3 + ", type=" + list4);
                // The result comes back to onResponse case 8, or to onFailure case 8, with the
                // same activity as target.
                ApiClient.getService().saveEq(eqSaveRequest).enqueue(new CallbackHandler(8, activity));
                return;
            }
            // Tag 8 leaves registration for login, then finishes the register screen.
            case 8: {
                ActivityUtil.jump(((RegisterCallback)this.target).activity, LoginActivity.class);
                ((RegisterCallback)this.target).activity.finish();
                return;
            }
            // Any tag not listed confirms the privacy policy. The agreement flag is saved before
            // the SDK starts and before the jump to home.
            default: {
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                App.Companion.getInstance().initSdk();
                final SplashActivity splashActivity = (SplashActivity)this.target;
                splashActivity.jumpToHomePage();
                return;
            }
            // Shows the loading dialog once, then attaches a CallbackDispatcher with tag 26 as the
            // repository listener.
            case 3: {
                final FirmwareUpgradeActivity firmwareUpgradeActivity = (FirmwareUpgradeActivity)this.target;
                final LoadingDialogFragment progressHolder = firmwareUpgradeActivity.loadingDialog;
                // The isAdded check keeps a repeated confirm from adding the same dialog fragment
                // twice.
                if (!progressHolder.isAdded()) {
                    progressHolder.setCancelable(false);
                    progressHolder.show(firmwareUpgradeActivity.getSupportFragmentManager(), firmwareUpgradeActivity.tag);
                }
                // The listener is set even when the dialog was already showing, so a repeated
                // confirm replaces it with a new dispatcher.
                firmwareUpgradeActivity.viewModel.repository.setListener(new CallbackDispatcher(26, firmwareUpgradeActivity));
                return;
            }
        }
    }

    /**
     * Failure result for account operations. The target is a UserInfoCallback except for tags 4
     * and 6.
     */
    @Override
    public final void onFail() {
        switch (this.tag) {
            // Tags 4 and 6 are the modify-mail and modify-phone user-info loads, and they ignore
            // failures.
            case 4:
            case 6: {
                break;
            }
            // The modification-failed dialog is shown with its first argument set to true, unlike
            // the deletion branch.
            default: {
                ((UserInfoCallback)this.target).activity.showResultDialog(true, ((UserInfoCallback)this.target).activity.getString(R.string.ml_modification_failed), null);
                break;
            }
            // Tag 10, account deletion, shows the delete-failed message.
            case 10: {
                ((UserInfoCallback)this.target).activity.showResultDialog(false, ((UserInfoCallback)this.target).activity.getString(R.string.ml_delete_failed), null);
                break;
            }
        }
    }

    /**
     * Success result. The type of o depends on the tag: a UserInfo for tags 4 and 6, otherwise a
     * Boolean.
     */
    @Override
    public final void onSuccess(final Object o) {
        switch (this.tag) {
            // Every other tag casts o to Boolean, then hands off to onAccountUpdated, which
            // switches on the same tag.
            default: {
                final Boolean b = (Boolean)o;
                this.onAccountUpdated();
                return;
            }
            // Tags 4 and 6 store the loaded user on the matching modify screen.
            case 6:
            case 4: {
                final UserInfo userInfo = (UserInfo)o;
                // The inner switch tells the two apart: 4 is the mail screen, and anything else
                // (that is, 6) is the phone screen.
                switch (this.tag) {
                    case 4: {
                        ((ModifyMailActivity)this.target).userInfo = userInfo;
                        break;
                    }
                    default: {
                        ((ModifyPhoneActivity)this.target).userInfo = userInfo;
                        break;
                    }
                }
                return;
            }
        }
    }
}
