package app.api;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.data.response.GptDrawResponse;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The chat-completions endpoint. Its base URL is the setting {@link #BASE_URL_PROPERTY} (a system
 * property, defaulting to the backend's {@link ApiClient#baseUrl}); tests may set {@link #BASE_URL}
 * and call {@link ApiClient#reset()}.
 */
public final class ChatGptApi {

    public static final String BASE_URL_PROPERTY = "velbevan.chat.url";

    /**
     * Read once, when the class loads. Changing the system property later has no effect; only
     * assigning BASE_URL does.
     */
    public static volatile String BASE_URL = System.getProperty(BASE_URL_PROPERTY, ApiClient.baseUrl);

    private static Service service;

    private ChatGptApi() {
    }

    /** The calls of the chat-completions server. */
    public interface Service {

        /**
         * The api-version query value comes from each caller and is not fixed here.
         */
        @POST("chat/completions")
        Call<ChatGptCompletionsResponse> chatCompletions(@Query("api-version") String apiVersion,
                @Body ChatCompletionsAzureRequestBody body);

        @POST("images/generations")
        Call<GptDrawResponse> generateImage(@Query("api-version") String apiVersion,
                @Body ImageGenerationAzureRequestBody body);
    }

    public static synchronized Service getInstance() {
        if (service == null) {
            // Completions can take long, so the timeout is wider than the backend's.
            service = ApiClient.retrofit(BASE_URL, 60L).create(Service.class);
        }
        return service;
    }

    public static Service getService() {
        return getInstance();
    }

    public static Service get() {
        return getInstance();
    }

    /**
     * Only drops the cached service. The next getInstance builds it again from BASE_URL, so set
     * BASE_URL before calling this.
     */
    public static synchronized void reset() {
        service = null;
    }
}
