package callback;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.lib.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answers to App's start-up requests, by id: 2 the version check ("home/index/a"), whose
 * success stores the check time "appCheckTime" App compares against its 7-day interval; 3 the
 * request sent at each start ("home/index/b"), whose answer is only logged.
 */
public final class Callback implements okhttp3.Callback {

    public final int id;

    public Callback(int id) {
        this.id = id;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once, and string() loads it fully into memory.
            String body = response.body() != null ? response.body().string() : "";
            LogUtil.info("App", call.request().url().encodedPath() + " -> " + response.code() + " " + body);
            // Only a 2xx answer to request 2 stores the time; failures and other codes leave the
            // stored time unchanged.
            if (id == 2 && response.isSuccessful()) {
                SPUtils.getInstance("ysapp").put("appCheckTime", System.currentTimeMillis());
            }
        } finally {
            // Closing in finally releases the connection even if logging or storing throws.
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call stores no check time.
        LogUtil.error("App", call.request().url().encodedPath() + " failed: " + e.getMessage());
    }
}
