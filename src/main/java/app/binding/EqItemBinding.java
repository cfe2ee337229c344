package app.binding;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.ui.CallbackHandler;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.Locale;

import api.ApiClient;
import app.bluetooth.DeviceManagerHolder;
import app.bluetooth.JlOtaManager;
import app.callback.CallbackDispatcher;
import app.device.DownloadCallbackImpl;
import app.device.ModelContract;
import model.DeviceModel;

/**
 * View binding shared by several small layouts: a root and four child views, passed in layout
 * order. The layout id says which layout it holds, and so which names the callers use for the
 * four views; the generic names firstView to fourthView always hold them too.
 * <ul>
 * <li>6 dialog_choose_photo: tvCancel, tvChoosePhoto, tvPhoto, viewLine</li>
 * <li>7 dialog_lang_select: listView, cancelView, confirmView, titleView</li>
 * <li>8 ai_float_call_trans: topBar, closeView, topView, contentList</li>
 * <li>9 ai_item_image_understanding_assistant: roleImage, srcImage, contentLayout, srcText</li>
 * <li>10 dialog_device_select, 11 dialog_loading: firstView to fourthView</li>
 * <li>12 dialog_option_picker: cancelView, confirmView, titleView, wheelLayout (optionWheel)</li>
 * <li>13 item_eq_game: btnApply, ivCover, tvDesc, tvName</li>
 * <li>14 item_play_list_edit: ivDelete, ivSwitch, tvSongName, viewLine</li>
 * <li>15 item_song_select: imageView, itemLayout, textView, viewLine</li>
 * </ul>
 * Built with the id alone, id 16 is not a binding but the firmware upgrade model of RCSP devices
 * (log tag BtUpgradeModelJLImpl): it fetches the OTA info, downloads the firmware and hands it to
 * the OTA manager.
 */
public final class EqItemBinding implements ModelContract {
    public final int layoutType;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public View tvCancel;
    public View tvChoosePhoto;
    public View tvPhoto;
    public View viewLine;
    public View listView;
    public View cancelView;
    public View confirmView;
    public View titleView;
    public View topBar;
    public View closeView;
    public View topView;
    public View contentList;
    public View roleImage;
    public View srcImage;
    public View contentLayout;
    public View srcText;
    public View wheelLayout;
    public View optionWheel;
    public View btnApply;
    public View ivCover;
    public View tvDesc;
    public View tvName;
    public View ivDelete;
    public View ivSwitch;
    public View tvSongName;
    public View imageView;
    public View itemLayout;
    public View textView;

    /** Id 16: the upgrade state, the RCSP controller, the view told of OTA info, the listener told of the upgrade, the OTA manager. */
    public OtaInfo otaInfo;
    public RCSPController rcspController;
    public UiCallbackDispatcher callback;
    public CallbackDispatcher listener;
    public JlOtaManager upgradeManager;

    public EqItemBinding(ViewGroup root, View first, View second, View third, View fourth, int layoutType) {
        this.root = root;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.layoutType = layoutType;
        // Ids 10, 11 and any other id set only firstView to fourthView, and every role field stays
        // null.
        switch (layoutType) {
            case 6:
                tvCancel = first;
                tvChoosePhoto = second;
                tvPhoto = third;
                viewLine = fourth;
                break;
            case 7:
                listView = first;
                cancelView = second;
                confirmView = third;
                titleView = fourth;
                break;
            case 8:
                topBar = first;
                closeView = second;
                topView = third;
                contentList = fourth;
                break;
            case 9:
                roleImage = first;
                srcImage = second;
                contentLayout = third;
                srcText = fourth;
                break;
            case 12:
                cancelView = first;
                confirmView = second;
                titleView = third;
                wheelLayout = fourth;
                // Both names refer to the same fourth view.
                optionWheel = fourth;
                break;
            case 13:
                btnApply = first;
                ivCover = second;
                tvDesc = third;
                tvName = fourth;
                break;
            case 14:
                ivDelete = first;
                ivSwitch = second;
                tvSongName = third;
                // viewLine is the fourth view for ids 6, 14 and 15.
                viewLine = fourth;
                break;
            case 15:
                imageView = first;
                itemLayout = second;
                textView = third;
                viewLine = fourth;
                break;
            default:
                break;
        }
    }

    public EqItemBinding(int layoutType) {
        // All views and the root are null. Only id 16 creates the OTA state, so for other ids
        // otaInfo, rcspController and upgradeManager stay null.
        this(null, null, null, null, null, layoutType);
        if (layoutType == 16) {
            otaInfo = new OtaInfo();
            rcspController = RCSPController.getInstance();
            // The OTA manager is bound to the shared RCSP controller instance.
            upgradeManager = new JlOtaManager(rcspController);
        }
    }

    @Override
    public void attachView(UiCallbackDispatcher view) {
        this.callback = view;
    }

    /**
     * Asks the server for the current product's firmware; CallbackHandler 7 fills otaInfo with the
     * device's version and the server's and tells the view.
     */
    @Override
    public void detachView() {
        DeviceModel deviceModel = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // Without a current product, no request is sent and the view is not told.
        if (deviceModel == null) return;
        // The product id is sent as text. The request is asynchronous, and its answer arrives
        // through CallbackHandler 7.
        ApiClient.getService()
                .getOtaInfo(String.valueOf(deviceModel.getProductId()))
                .enqueue(new CallbackHandler(7, this));
    }

    @Override
    public void refresh() {
        // upgradeManager is null unless the object was built with id 16.
        if (upgradeManager != null) {
            upgradeManager.release();
        }
    }

    /**
     * Starts the upgrade: fails with 1 without a product or firmware, with 6 while music plays;
     * otherwise downloads the firmware, which DownloadCallbackImpl hands to the OTA manager.
     */
    @Override
    public void setListener(CallbackDispatcher callback) {
        // The listener is kept even when the upgrade fails straight away.
        this.listener = callback;
        DeviceModel deviceModel = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        if (deviceModel == null) {
            // Failures are reported synchronously to the passed callback, before any request is
            // made.
            callback.onUpgradeFailed(1);
            return;
        }
        AudioManager audioManager =
                (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // If no AudioManager is available, the music check is skipped and the upgrade goes on.
        if (audioManager != null && audioManager.isMusicActive()) {
            callback.onUpgradeFailed(6);
            return;
        }
        // Both values come from the last OTA info answer, and both must be non-empty to continue.
        String version = otaInfo.getUpgradableVersion();
        String firmwareUrl = otaInfo.getFirmwareFileUrl();
        if (StringUtil.isNullOrEmpty(version) || StringUtil.isNullOrEmpty(firmwareUrl)) {
            callback.onUpgradeFailed(1);
            return;
        }
        // Example: product "X1" with id 5 and version "1.2" gives firmware_upgrade_X1_5_1.2.
        String cacheKey = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
                deviceModel.getProductName(), deviceModel.getProductId(), version);
        // The download is asynchronous. DownloadCallbackImpl gets the cache key and reports to the
        // same callback.
        ApiClient.getService()
                .downloadFile(firmwareUrl)
                .enqueue(new DownloadCallbackImpl(this, cacheKey, callback));
    }

    /**
     * This is null for an object built with the id alone.
     */
    public ViewGroup getRoot() {
        return root;
    }
}
