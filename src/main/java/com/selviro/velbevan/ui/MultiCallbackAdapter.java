/*
 * Implements five callback interfaces for unrelated screens in one class. The type code given at
 * construction decides what the untyped activity field holds and how each callback casts it, so
 * callers must pair each type with its matching target. onChanged sets a transparency slider, and
 * convert wraps another converter's result in an Optional. The permission callbacks serve the
 * device list. onCancel and onConfirm finish or redirect activities for the password, user info
 * and wallpaper screens.
 */
package com.selviro.velbevan.ui;

import databinding.TransparentLevelBinding;
import app.bluetooth.ActivityCallbacksHolder;
import app.bluetooth.ActivityTracker;
import app.devicedialog.ConfirmCallback;
import app.devicedialog.ConfirmListener;
import app.devicedialog.LoadingDialogFragment;
import app.devicelist.DeviceListFragment;
import app.devicelist.PermissionConfirmListener;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import app.permission.PermissionResultCallback;
import app.ui.AudioPlayer;
import app.barcode.Prefs;
import app.user.viewmodel.DeviceConnectViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.selviro.lib.util.ActivityUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Optional;

public final class MultiCallbackAdapter implements ConfirmListener, androidx.lifecycle.Observer, ConfirmCallback, PermissionResultCallback, Converter {

    public final int type;

    public final Object activity;


    public MultiCallbackAdapter(int type2, Object activity2) {
        this.type = type2;
        this.activity = activity2;
    }

    /**
     * The no-argument form uses type 9 with an empty LinkedHashSet as target. Type 9 matches no
     * case below, so every switch runs its default branch for it.
     */
    public MultiCallbackAdapter() {
        this.type = 9;
        this.activity = new LinkedHashSet<>();
    }


    @Override
    public final void onChanged(Object obj) {
        // The level is shifted down by one and clamped at zero, so level 4 gives progress 3, and
        // levels 1, 0 or below all give progress 0.
        Integer level = (Integer) obj;
        TransparentLevelActivity transparentLevelActivity = (TransparentLevelActivity) this.activity;
        int classInit = TransparentLevelActivity.classInit;
        ((TransparentLevelBinding) transparentLevelActivity.binding).sbTransparentLevel.setProgress(Math.max(level.intValue() - 1, 0));
    }

    @Override
    public final Object convert(Object obj) throws java.io.IOException {
        ResponseBody body = (ResponseBody) obj;
        // Decoding is delegated to the converter held in the activity field. A null result becomes
        // an empty Optional instead of null.
        return Optional.ofNullable(((Converter) this.activity).convert(body));
    }

    @Override
    public final void onGranted(boolean granted) {
        switch (this.type) {
            // Type 6 follows a PermissionConfirmListener. It shows the connecting dialog unless
            // that dialog is already attached, then connects the device named by the listener's
            // tag. This branch does not read granted.
            case 6: {
                PermissionConfirmListener permissionConfirmListener = (PermissionConfirmListener) this.activity;
                DeviceListFragment deviceListFragment = permissionConfirmListener.fragment;
                Object lock = DeviceListFragment.lock;
                LoadingDialogFragment loadingDialogFragment = deviceListFragment.connectingDialog;
                if (!loadingDialogFragment.isAdded()) {
                    loadingDialogFragment.show(deviceListFragment.getChildFragmentManager(), DeviceListFragment.TAG);
                }
                DeviceConnectViewModel deviceConnectViewModel = deviceListFragment.deviceViewModel;
                String tag = permissionConfirmListener.tag;
                // The connect result goes to a Prefs built with the fragment, code 16 and the same
                // tag.
                deviceConnectViewModel.connectDevice(tag, new Prefs(deviceListFragment, 16, tag));
                return;
            }
            default:
                // Every other type opens screen "1" on the device list fragment, and only when
                // permission was granted.
                if (granted) {
                    DeviceListFragment deviceListFragment2 = (DeviceListFragment) ((com.google.gson.internal.d_2) this.activity).c;
                    Object lock = DeviceListFragment.lock;
                    deviceListFragment2.openScreen("1");
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDenied(ArrayList list, boolean doNotAskAgain) {
        switch (this.type) {
            case 6:
                // A request is launched through AudioPlayer with the denied list only when the
                // user chose not to be asked again. A plain denial does nothing.
                if (doNotAskAgain) {
                    AudioPlayer.launchPermissionRequest(((PermissionConfirmListener) this.activity).fragment.requireContext(), list);
                    return;
                }
                return;
            default:
                if (doNotAskAgain) {
                    AudioPlayer.launchPermissionRequest(((DeviceListFragment) ((com.google.gson.internal.d_2) this.activity).c).requireContext(), list);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        int type2 = this.type;
        Object target = this.activity;
        switch (type2) {
            // Cancel and confirm act the same for types 1 and 3, so these flows end whichever
            // button is pressed.
            case 1:
                ((RetrievePasswordCallback) target).activity.finish();
                return;
            case 3:
                CallbackHandler handler = (CallbackHandler) target;
                // Jumps to the login screen first, then finishes the user info activity and asks
                // the tracker to finish UserInfoActivity and HomeActivity instances.
                ActivityUtil.jump(((UserInfoCallback) handler.target).activity, LoginActivity.class);
                ((UserInfoCallback) handler.target).activity.finish();
                ActivityTracker tracker = ActivityCallbacksHolder.callbacks;
                tracker.finishActivities(UserInfoActivity.class);
                tracker.finishActivities(HomeActivity.class);
                return;
            // Types other than 1 and 3 ignore a cancel.
            default:
                return;
        }
    }

    @Override
    public final void onConfirm() {
        int type2 = this.type;
        Object target = this.activity;
        switch (type2) {
            case 1:
                ((RetrievePasswordCallback) target).activity.finish();
                return;
            case 3:
                CallbackHandler handler = (CallbackHandler) target;
                ActivityUtil.jump(((UserInfoCallback) handler.target).activity, LoginActivity.class);
                ((UserInfoCallback) handler.target).activity.finish();
                ActivityTracker tracker = ActivityCallbacksHolder.callbacks;
                tracker.finishActivities(UserInfoActivity.class);
                tracker.finishActivities(HomeActivity.class);
                return;
            case 4:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) target;
                int classInit = WallpaperActivity.classInit;
                wallpaperActivity.getClass();
                // Type 4 opens the picture library's camera for images only. The result goes to a
                // WallpaperMediaCallback bound to the same activity.
                PictureSelector.create(wallpaperActivity).openCamera(SelectMimeType.ofImage()).forResult(new WallpaperMediaCallback(wallpaperActivity));
                return;
            // Any type other than 1, 3 and 4 treats the target as a WallpaperCropActivity and
            // closes it.
            default:
                ((WallpaperCropActivity) target).finish();
                return;
        }
    }
}
