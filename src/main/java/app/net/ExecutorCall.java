/*
 * Wraps a retrofit Call and changes only enqueue and clone; every other method goes straight to
 * delegate, so execute still runs on the caller's thread with no executor hop.
 */
package app.net;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call whose callbacks run on callbackExecutor (for example the main thread) instead of the
 * HTTP thread. A response that arrives after cancel() is reported as a failure.
 */
public final class ExecutorCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // The null check runs before delegate.enqueue, so a missing callback fails on the caller's
        // thread.
        Objects.requireNonNull(callback, "callback == null");
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                callbackExecutor.execute(() -> {
                    // Cancellation is checked on the executor when the result is delivered. A
                    // cancel() made after the HTTP answer but before this runs still turns the
                    // answer into a failure.
                    if (delegate.isCanceled()) {
                        // ExecutorCall.this is passed instead of the delegate, so the callback
                        // sees the call it was enqueued on.
                        callback.onFailure(ExecutorCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(ExecutorCall.this, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(ExecutorCall.this, t));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The copy wraps a clone of delegate with the same executor, so it also delivers on that
        // executor.
        return new ExecutorCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
