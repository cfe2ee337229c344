/*
 * Declares the account, profile, upload and order calls as Retrofit methods: each returns an
 * unstarted Call that the caller must execute or enqueue, form posts send their @Field values as
 * the body, GETs send @Query values in the URL, and the two multipart calls send one part each.
 * Sent names come from the annotations, not the parameter order.
 */
package app.api;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.data.response.UserInfoResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The AI part's account and order calls on the app's backend (paths under "ai/"), built by
 * {@link AiApi} on {@link api.ApiClient#baseUrl}.
 */
public interface CommonApi {

    // The verification-code request (AuthViewModel.login's callers: register, reset, bind, edit).
    @FormUrlEncoded
    @POST("ai/user/vcode/send")
    Call<CommonResponse<Object>> login(@Field("countryCode") String countryCode, @Field("phone") String phone,
            @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("ai/user/login")
    Call<LoginResponse> loginByPassword(@Field("loginType") String loginType, @Field("countryCode") String countryCode,
            @Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("ai/user/third/login")
    Call<LoginResponse> thirdLogin(@Field("openId") String openId, @Field("loginType") String loginType,
            @Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * Two register overloads post to the same path: this five-argument one sends confirmPassword
     * and reads a CommonResponse, the four-argument one below omits it and reads a LoginResponse;
     * with all Strings, Java picks by argument count.
     */
    @FormUrlEncoded
    @POST("ai/user/register")
    Call<CommonResponse<Object>> register(@Field("phone") String phone, @Field("countryCode") String countryCode,
            @Field("code") String code, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    /**
     * Here countryCode comes first and the account parameter is sent as the phone field; swapping
     * the first two arguments swaps the sent values.
     */
    @FormUrlEncoded
    @POST("ai/user/register")
    Call<LoginResponse> register(@Field("countryCode") String countryCode, @Field("phone") String account,
            @Field("code") String code, @Field("password") String password);

    /**
     * Unlike register, the reset form names the user field account rather than phone.
     */
    @FormUrlEncoded
    @POST("ai/user/password/reset")
    Call<CommonResponse<Object>> resetPassword(@Field("countryCode") String countryCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password);

    /**
     * The user id goes in the query string as uid.
     */
    @GET("ai/user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("ai/user/phone/bind")
    Call<CommonResponse<Object>> bindPhone(@Field("countryCode") String countryCode, @Field("phone") String phone,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("ai/user/email/update")
    Call<CommonResponse<Object>> updateEmail(@Field("countryCode") String countryCode, @Field("email") String email,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("ai/user/nickname/update")
    Call<CommonResponse<Object>> updateNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("ai/user/avatar/update")
    Call<CommonResponse<Object>> updateAvatar(@Field("avatar") String avatarUrl);

    @Multipart
    @POST("ai/user/avatar/upload")
    Call<UploadImageResponse> uploadAvatar(@Part MultipartBody.Part image);

    @Multipart
    @POST("ai/image/upload")
    Call<UploadImageResponse> uploadImage(@Part MultipartBody.Part image);

    @POST("ai/user/logout")
    Call<CommonResponse<Object>> logout();

    @POST("ai/user/delete")
    Call<CommonResponse<Object>> deleteAccount();

    /**
     * Unlike the Object-typed responses above, this one carries OrderInfo as its data.
     */
    @GET("ai/order/info")
    Call<CommonResponse<OrderInfo>> getOrderInfo(@Query("orderId") String orderId);
}
