package request;

import api.ApiClient;
import callback.Callback;
import home.HomeDataCallback;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the requests App makes at start ("home/index/b" each start, "home/index/a" the version
 * check) to the app's backend ({@link ApiClient#baseUrl}) as GET with the given query parameters;
 * the answer goes to the Callback on OkHttp's own thread.
 */
public final class ActivityRequestBuilder {

    public static ActivityRequestBuilder instance;

    public final int id;

    /**
     * Each instance has its own OkHttpClient, with its own connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public ActivityRequestBuilder(int id) {
        this.id = id;
    }

    public void request(String path, HomeDataCallback params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException when baseUrl plus path is not a valid http
        // or https URL.
        HttpUrl.Builder url = HttpUrl.get(ApiClient.baseUrl + path).newBuilder();
        // Names and values pair by index, so values must be at least as long as names.
        for (int i = 0; i < params.names.size(); i++) {
            url.addQueryParameter(params.names.get(i), params.values.get(i));
        }
        client.newCall(new Request.Builder().url(url.build()).get().build()).enqueue(callback);
    }
}
