package api;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback that a test waits on: holds the response or the failure that came back. */
public final class CallbackProbe<T> implements Callback<T> {
    /**
     * Counted down once, by whichever callback arrives first.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Volatile because the callback thread writes it and the test thread reads it.
     */
    public volatile Response<T> response;
    public volatile Throwable failure;

    /** Enqueues the call and waits up to 10 s for its callback. */
    public static <T> CallbackProbe<T> run(Call<T> call) throws InterruptedException {
        CallbackProbe<T> probe = new CallbackProbe<>();
        call.enqueue(probe);
        // Retrofit answers on the main looper, which this (main) thread runs while it waits.
        long end = System.currentTimeMillis() + 10_000;
        // Waits in 10 ms steps, running the main looper between steps. Without that, a callback
        // posted to it would never run.
        while (!probe.done.await(10, TimeUnit.MILLISECONDS)) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // The deadline is 10 000 ms after enqueue.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback for " + call.request().url());
            }
        }
        return probe;
    }

    /** The body of a successful response; fails the test otherwise. */
    public T body() {
        // A failure is checked first. Without one, response is set, because only the two callbacks
        // release the latch.
        if (failure != null) throw new AssertionError("call failed", failure);
        if (!response.isSuccessful()) throw new AssertionError("HTTP " + response.code());
        // May still be null for a successful response with no body.
        return response.body();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        this.response = response;
        done.countDown();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.failure = t;
        done.countDown();
    }
}
