/*
 * Declares the backend calls as Retrofit methods; each method only builds an unexecuted Call,
 * which the caller runs with execute() or enqueue(). ApiClient builds the implementation with the
 * Gson converter and hands enqueue callbacks to the main looper. Paths have no leading slash, so
 * they resolve beneath the base URL's own path, which is why ApiClient always ends that URL with
 * '/'. Most writes are url-encoded forms, the EQ save sends a JSON body, and the avatar upload is
 * multipart.
 */
package api;

import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.FreeTrialChargeResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.velbevan.data.request.EqSaveRequest;
import com.selviro.velbevan.data.response.AdListResponse;
import com.selviro.velbevan.data.response.AppVersionResponse;
import com.selviro.velbevan.data.response.BannerListResponse;
import com.selviro.velbevan.data.response.CategoryListResponse;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.data.response.EqListResponse;
import com.selviro.velbevan.data.response.EqSaveResponse;
import com.selviro.velbevan.data.response.FeedbackListResponse;
import com.selviro.velbevan.data.response.LoginResponse;
import com.selviro.velbevan.data.response.ProductInfoResponse;
import com.selviro.velbevan.data.response.ProductListResponse;
import com.selviro.velbevan.data.response.SoundListResponse;
import com.selviro.velbevan.data.response.UploadFileResponse;
import com.selviro.velbevan.data.response.UserInfoResponse;
import com.selviro.velbevan.data.response.WallpaperCategoryListResponse;
import com.selviro.velbevan.data.response.WallpaperListResponse;
import com.selviro.velbevan.data.response.WhiteNoiseListResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's own backend: products and categories, EQ list/detail/save/delete, white noise and sound
 * lists, wallpapers, store list, app version, content pages, user and WeChat login, device
 * activation, licence trial and charge, feedback. Every call is relative to {@link ApiClient#baseUrl}.
 */
public interface ApiService {

    /** The service built on the current {@link ApiClient#baseUrl}. */
    static ApiService getInstance() {
        // Delegates to ApiClient's synchronized lazy getter, so all callers share one instance
        // until ApiClient.reset() drops it; the next call then rebuilds it on the current base
        // URL.
        return ApiClient.getService();
    }

    // ---- EQ square ----

    @GET("eq/list")
    Call<EqListResponse> getEqList(@Query("page") int page, @Query("pageSize") int pageSize,
            @Query("keyword") String keyword, @Query("category") int category, @Query("filterId") Integer filterId);

    /**
     * The id goes into the query string; Retrofit leaves a null query value out of the URL instead
     * of sending it empty.
     */
    @GET("eq/detail")
    Call<CommonResponse<EqListItem>> fetchEqDetail(@Query("id") String id);

    /**
     * Form posts url-encode each field into the body, and Retrofit omits any field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("eq/download")
    Call<CommonResponse<Object>> downloadEq(@Field("id") String id);

    /**
     * The int like cannot be null, so it is always sent next to the id.
     */
    @FormUrlEncoded
    @POST("eq/like")
    Call<CommonResponse<Object>> likeEq(@Field("id") String id, @Field("like") int like);

    @FormUrlEncoded
    @POST("eq/delete")
    Call<CommonResponse<Object>> deleteEq(@Field("id") String id);

    /**
     * Unlike the form posts, the Gson converter serializes the request object to JSON as the whole
     * body.
     */
    @POST("eq/save")
    Call<EqSaveResponse> saveEq(@Body EqSaveRequest request);

    /**
     * Answers with the same response type as sound/list, so callers can handle both lists the same
     * way.
     */
    @GET("eq/query")
    Call<SoundListResponse> queryEq(@Query("keyword") String keyword);

    // ---- sounds, white noise, content ----

    @GET("sound/list")
    Call<SoundListResponse> requestSoundList(@Query("keyword") String keyword);

    /**
     * A null language is dropped from the URL, which leaves the request without a language
     * parameter.
     */
    @GET("whitenoise/list")
    Call<WhiteNoiseListResponse> getWhiteNoiseList(@Query("language") String language);

    @GET("content")
    Call<BannerListResponse> getContent();

    @GET("app/version")
    Call<AppVersionResponse> getAppVersion();

    @GET("store/list")
    Call<AdListResponse> getStoreList();

    // ---- products, firmware, wallpapers ----

    @GET("product/categories")
    Call<CategoryListResponse> getCategories();

    @GET("product/list")
    Call<ProductListResponse> getProducts(@Query("cateId") String categoryId);

    /**
     * Same path and same cateId query as getProducts, so the two methods send identical requests.
     */
    @GET("product/list")
    Call<ProductListResponse> getProductsByCategory(@Query("cateId") String categoryId);

    @GET("product/info")
    Call<ProductInfoResponse> getProductInfo(@Query("productId") String productId);

    /**
     * Answers with the same ProductInfoResponse type as product/info.
     */
    @GET("ota/info")
    Call<ProductInfoResponse> getOtaInfo(@Query("productId") String productId);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET("wallpaper/categories")
    Call<WallpaperCategoryListResponse> getWallpaperCategories();

    @GET("wallpaper/list")
    Call<WallpaperListResponse> getWallpapers(@Query("cateId") String categoryId);

    // ---- user ----

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
            @Field("account") String account, @Field("code") String code, @Field("password") String password);

    /**
     * All six fields are optional in the form: any null argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/wechat/login")
    Call<LoginResponse> loginWithWechat(@Field("code") String code, @Field("type") String type,
            @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("unionId") String unionId,
            @Field("openId") String openId);

    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse<Object>> register(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password);

    /**
     * Both password and confirmPassword are posted, with the area code, account and code in the
     * same form.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Call<CommonResponse<Object>> resetPassword(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    /**
     * Posts areaCode, account, type and language to user/vcode/send.
     */
    @FormUrlEncoded
    @POST("user/vcode/send")
    Call<CommonResponse<Object>> updatePhone(@Field("areaCode") String areaCode, @Field("account") String account,
            @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("user/phone/bind")
    Call<CommonResponse<Object>> bindPhone(@Field("areaCode") String areaCode, @Field("phone") String phone,
            @Field("code") String code);

    /**
     * Takes an areaCode next to the email, and it is posted even for an email change.
     */
    @FormUrlEncoded
    @POST("user/email/update")
    Call<CommonResponse<Object>> updateEmail(@Field("areaCode") String areaCode, @Field("email") String email,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("user/password/update")
    Call<CommonResponse<Object>> updatePassword(@Field("password") String password,
            @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("user/nickname/update")
    Call<CommonResponse<Object>> updateNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/avatar/update")
    Call<CommonResponse<Object>> updateAvatar(@Field("avatar") String avatarUrl);

    @Multipart
    @POST("user/avatar/upload")
    Call<UploadFileResponse> uploadPic(@Part MultipartBody.Part image);

    /**
     * Sends no parameters and no body.
     */
    @POST("user/logout")
    Call<CommonResponse<Object>> logout();

    @POST("user/delete")
    Call<CommonResponse<Object>> deleteAccount();

    // ---- feedback ----

    @GET("feedback/list")
    Call<FeedbackListResponse> getFeedbackList();

    /**
     * The reply type is the AI module's CommonResponse, not the imported velbevan one. contact and
     * extra are declared as Object, so without a string converter Retrofit sends their toString()
     * text, and it skips them when null.
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    Call<com.selviro.ai.data.response.CommonResponse<Object>> submitFeedback(@Field("contact") Object contact,
            @Field("type") String type, @Field("images") String images, @Field("title") String title,
            @Field("content") String content, @Field("extra") Object extra);

    // ---- device activation, licence, trial and charge ----

    @FormUrlEncoded
    @POST("device/activate")
    Call<LicenseResponse> activateDevice(@Field("deviceId") String deviceId, @Field("appId") String appId,
            @Field("appKey") String appKey, @Field("appSecret") String appSecret);

    /**
     * Sends the licence key with the product ids bid and pid and the same device and app
     * credentials as activateDevice.
     */
    @FormUrlEncoded
    @POST("license/activate")
    Call<LicenseResponse> activateLicense(@Field("licenseKey") String licenseKey, @Field("bid") String bid,
            @Field("pid") String pid, @Field("deviceId") String deviceId, @Field("appId") String appId,
            @Field("appKey") String appKey, @Field("appSecret") String appSecret);

    /** The user's licensed devices. */
    @GET("ai/device/auth/list")
    Call<com.selviro.ai.data.response.CommonResponse<java.util.List<com.selviro.ai.data.response.AuthDeviceInfo>>> fetchAuthDeviceList(
            @Query("uid") String uid);

    /**
     * Both ids are query values; a null one is left out of the URL.
     */
    @GET("charge/list")
    Call<ChargeListResponse> fetchChargeList(@Query("bid") String bid, @Query("pid") String pid);

    /** The licence screen's settings (its demo video). */
    @GET("set/info")
    Call<com.selviro.ai.data.response.CommonResponse<SetInfo>> fetchTrialCharge();

    /**
     * Asks for one user and trial group; a null trialGroup is omitted.
     */
    @GET("charge/trial/eligible")
    Call<FreeTrialChargeResponse> fetchUserEligibleForTrial(@Query("uid") String uid, @Query("trialGroup") String trialGroup);

    /**
     * platformId, channelId and appVersion are Object, so each is sent as its string form, and a
     * null argument is dropped from the form.
     */
    @FormUrlEncoded
    @POST("trial/activate")
    Call<com.selviro.ai.data.response.CommonResponse<Object>> userTrialActivation(@Field("uid") String uid,
            @Field("chargeId") String chargeId, @Field("packageName") String packageName, @Field("bid") String bid,
            @Field("pid") String pid, @Field("mac") String mac, @Field("deviceName") String deviceName,
            @Field("type") String type, @Field("platformId") Object platformId, @Field("channelId") Object channelId,
            @Field("appVersion") Object appVersion);

    /**
     * Shares the device and app fields of userTrialActivation, drops uid and packageName, adds
     * payType, and answers with PayDataInfo.
     */
    @FormUrlEncoded
    @POST("pay/data")
    Call<com.selviro.ai.data.response.CommonResponse<PayDataInfo>> getPayData(@Field("chargeId") String chargeId,
            @Field("payType") String payType, @Field("bid") String bid, @Field("pid") String pid,
            @Field("mac") String mac, @Field("deviceName") String deviceName, @Field("type") String type,
            @Field("platformId") Object platformId, @Field("channelId") Object channelId,
            @Field("appVersion") Object appVersion);
}
