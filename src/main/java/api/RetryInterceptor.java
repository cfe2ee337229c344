package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries a request that failed with an IOException up to maxRetries more times, waiting
 * initialDelayMillis before the first retry and doubling the wait each time up to
 * maxDelayMillis. For example (1000, 10000, 2) tries at 0 s, after 1 s and after 2 more s.
 */
public final class RetryInterceptor implements Interceptor {
    public final long initialDelayMillis;
    public final long maxDelayMillis;
    public final int maxRetries;

    public RetryInterceptor(long initialDelayMillis, long maxDelayMillis, int maxRetries) {
        this.initialDelayMillis = initialDelayMillis;
        this.maxDelayMillis = maxDelayMillis;
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long delay = initialDelayMillis;
        // With maxRetries 0 the request is tried once; a negative value also tries it once.
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                // A cancelled call is not retried.
                if (attempt >= maxRetries || chain.call().isCanceled()) {
                    throw e;
                }
            }
            attempt++;
            try {
                // Sleeps on the calling thread, so the call blocks for the sum of the waits.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before reporting the failure as an IOException.
                Thread.currentThread().interrupt();
                throw new IOException("retry interrupted", e);
            }
            // The wait doubles up to maxDelayMillis: with 1000 and 10000 the waits are 1, 2, 4, 8,
            // 10 and 10 s.
            delay = Math.min(delay * 2, maxDelayMillis);
        }
    }
}
