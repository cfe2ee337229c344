/*
 * Handles avatar picking and upload results for the user info screen, plus one confirm action. A
 * picked image's path goes to uploadAvatar, and the uploaded URL that arrives in onSuccess is sent
 * on to the API's updateAvatar. Failures show the modification-failed tip, but a cancel shows it
 * only for type 0. Confirming logs the user out the same way as UserInfoEditCallback.onFail:
 * logout call, cleared EqConstants.instance, then LoginActivity with the autoJumpAi flag.
 */
package app.callback;

import android.content.Intent;

import app.audio.FeatureLog;
import app.config.EqConstants;
import app.ui.dialog.ConfirmListener;
import app.util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EditUserCallback;
import app.viewmodel.ResultListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;

import java.util.ArrayList;

public final class UserInfoPhotoCallback implements OnResultCallbackListener, ResultListener, ConfirmListener {
    public final int type;
    public final UserInfoActivity activity;

    public UserInfoPhotoCallback(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // Any type other than 0 ignores a cancel.
        switch (this.type) {
            case 0:
                UserInfoActivity userInfoActivity = this.activity;
                userInfoActivity.showTipDialog(userInfoActivity.getString(R.string.ai_modification_failed), null);
                break;
        }
    }

    @Override
    public final void onConfirm() {
        UserInfoActivity userInfoActivity = this.activity;
        AuthViewModel authViewModel = userInfoActivity.viewModel;
        authViewModel.api.logout().enqueue(new CallbackHandler(5, authViewModel));
        EqConstants.instance.clear();
        Intent intent = new Intent(userInfoActivity, LoginActivity.class);
        intent.putExtra("is_auto_jump_ai", userInfoActivity.autoJumpAi);
        userInfoActivity.startActivity(intent);
        userInfoActivity.finish();
    }

    @Override
    public final void onFail() {
        UserInfoActivity userInfoActivity = this.activity;
        userInfoActivity.showTipDialog(userInfoActivity.getString(R.string.ai_modification_failed), null);
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        // Only the first selected item is used; a null entry ends the flow without any message.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia == null) {
            return;
        }
        // Prefers the compressed path, then the real path: an item with an empty compress path and
        // real path a.jpg uploads a.jpg. If both are empty, the pick is dropped silently below.
        String compressPath = !StringUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : !StringUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : "";
        if (StringUtils.isEmpty(compressPath)) {
            return;
        }
        UserInfoActivity userInfoActivity = this.activity;
        FeatureLog.logInfo(userInfoActivity.tag, "choose path = " + compressPath);
        userInfoActivity.uploadAvatar(compressPath);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result here is the avatar URL from the upload; it is logged and then passed on
        // unchanged.
        String str = (String) obj;
        UserInfoActivity userInfoActivity = this.activity;
        FeatureLog.logInfo(userInfoActivity.tag, "url = " + str);
        AuthViewModel authViewModel = userInfoActivity.viewModel;
        ActionCallback dialogCallback = new ActionCallback(17, this);
        // The update's outcome goes through an EditUserCallback of type 3, which wraps an
        // ActionCallback with code 17 bound to this object.
        authViewModel.api.updateAvatar(str).enqueue(new EditUserCallback(dialogCallback, str, 3));
    }
}
