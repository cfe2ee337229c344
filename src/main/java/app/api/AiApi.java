package app.api;

import api.ApiClient;

/**
 * Holds the {@link CommonApi} service, built on first use on {@link ApiClient#baseUrl};
 * {@link ApiClient#reset()} drops it.
 */
public final class AiApi {

    public static volatile CommonApi INSTANCE;

    private AiApi() {
    }

    /**
     * Synchronized, so two threads on first use cannot build two services. The volatile field
     * makes the built service visible to other threads.
     */
    public static synchronized CommonApi getService() {
        if (INSTANCE == null) {
            INSTANCE = ApiClient.retrofit(ApiClient.baseUrl, 30L).create(CommonApi.class);
        }
        return INSTANCE;
    }

    public static CommonApi get() {
        return getService();
    }
}
