/*
 * Starts user requests through the shared ApiService: fetching user info for the cached user's
 * uid, changing the phone number, and uploading an avatar image. Each request is enqueued
 * asynchronously with a callback that reports the outcome.
 */
package app.user.viewmodel;

import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.CallbackHandler;

import java.io.File;

import retrofit2.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import api.ApiClient;
import api.ApiService;
import core.AppContext;

public final class UserViewModel extends ViewModel {

    private static final String TAG = "UserViewModel";

    /**
     * Obtained once when the view model is created and reused by every request.
     */
    public final ApiService api = ApiClient.getService();

    public final void fetchUserInfo(CallbackHandler callback) {
        // Without cached user info the request is sent with no uid.
        UserInfo userInfo = AppContext.analytics.getUserInfo();
        String uid = userInfo != null ? userInfo.getUid() : null;
        LogUtil.info(TAG, "getUserInfo UID = " + uid);
        api.getUserInfo(uid).enqueue(new UserInfoCallback(callback));
    }

    public final void updatePhone(String phone, String verifyType, String phoneCode, String areaCode, Callback callback) {
        // Every plus sign is removed, so "+44 20" is sent as "44 20"; the caller's Callback gets
        // the raw Retrofit reply.
        String cleanPhone = phone.replace("+", "");
        api.updatePhone(cleanPhone, verifyType, phoneCode, areaCode).enqueue(callback);
    }

    public final void uploadAvatar(String filePath, ResultCallback callback) {
        // A null or empty path fails at once, with no request sent.
        if (StringUtil.isNullOrEmpty(filePath)) {
            callback.onFail();
            return;
        }
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), imageBody);
        api.uploadPic(body).enqueue(new AvatarUploadCallback(callback));
    }
}
