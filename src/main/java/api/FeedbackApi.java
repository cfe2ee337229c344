package api;

import com.selviro.ai.data.response.UploadFileResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The feedback log upload; built once by its user into {@link ApiClient#feedbackApi}.
 */
public interface FeedbackApi {

    /**
     * The path is relative, so it follows the base URL of whichever Retrofit builds this service.
     */
    @Multipart
    @POST("feedback/log/upload")
    Call<UploadFileResponse> uploadLog(@Part MultipartBody.Part file);
}
