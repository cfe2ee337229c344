package api;

import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import app.api.AiApi;
import app.api.ChatGptApi;
import app.api.CommonApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP client of the app: builds the Retrofit services of the backend on the base URL
 * of the setting {@link #BASE_URL_PROPERTY} (a system property, read once; tests may set
 * {@link #baseUrl} and call {@link #reset()}).
 */
public final class ApiClient {

    /** System property naming the backend base URL, for example http://127.0.0.1:8080/ . */
    public static final String BASE_URL_PROPERTY = "velbevan.api.url";

    /** The backend base URL every service is built on; ends with '/'. */
    public static volatile String baseUrl = withSlash(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"));

    public static final ApiClient INSTANCE = new ApiClient();

    /** Builder shared by the services that add their own interceptors (the log upload). */
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    /** The log upload service; built by its first user on {@link #baseUrl}. */
    public static FeedbackApi feedbackApi;

    /**
     * Built lazily by getService under the class lock; reset() clears it.
     */
    private static ApiService service;

    private ApiClient() {
    }

    /** The backend service. */
    public static synchronized ApiService getService() {
        if (service == null) {
            // The base URL is read only at build time, so a change to baseUrl takes effect after
            // reset(). The timeouts are 30 seconds.
            service = retrofit(baseUrl, 30L).create(ApiService.class);
        }
        return service;
    }

    /**
     * getInstance and get are aliases of getService and return the same instance.
     */
    public static ApiService getInstance() {
        return getService();
    }

    public static ApiService get() {
        return getService();
    }

    /** The AI account service, on the same backend. */
    public static CommonApi getApi() {
        return AiApi.getService();
    }

    /** A Retrofit on the given base URL with the Gson converters and the given timeout. */
    public static Retrofit retrofit(String url, long timeoutSeconds) {
        // Every call builds its own OkHttpClient, so services share neither connection pools nor
        // clientBuilder's settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(withSlash(url))
                .client(client)
                // Answers come back on the main thread, as Retrofit does on Android (its platform
                // check misses a JVM host).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Drops every built service, so the next call builds them again on the current base URLs
     * ({@link #baseUrl}, {@link ChatGptApi#BASE_URL}, {@link IflyApi#BASE_URL}).
     */
    public static synchronized void reset() {
        // Holds the same class lock as getService, so a build already running finishes before the
        // field is cleared.
        service = null;
        feedbackApi = null;
        // A fresh builder drops any interceptors added to the old one.
        clientBuilder = new OkHttpClient.Builder();
        AiApi.INSTANCE = null;
        ChatGptApi.reset();
        IflyApi.reset();
    }

    static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
