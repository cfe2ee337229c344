package api;

import app.api.IflySolApi;

/**
 * Holds the {@link IflySolApi} service. Its base URL is the setting {@link #BASE_URL_PROPERTY}
 * (a system property, defaulting to {@link ApiClient#baseUrl}); tests may set {@link #BASE_URL}
 * and call {@link ApiClient#reset()}.
 */
public final class IflyApi {

    public static final String BASE_URL_PROPERTY = "velbevan.summary.url";

    /**
     * Read once, when the class loads; the default is the value baseUrl has at that moment, so
     * later changes to baseUrl are not followed.
     */
    public static volatile String BASE_URL = System.getProperty(BASE_URL_PROPERTY, ApiClient.baseUrl);

    public static volatile IflySolApi INSTANCE;

    private IflyApi() {
    }

    public static synchronized IflySolApi getInstance() {
        if (INSTANCE == null) {
            // Sixty-second timeouts, twice those of the main backend.
            INSTANCE = ApiClient.retrofit(BASE_URL, 60L).create(IflySolApi.class);
        }
        return INSTANCE;
    }

    public static IflySolApi getService() {
        return getInstance();
    }

    static synchronized void reset() {
        INSTANCE = null;
    }
}
