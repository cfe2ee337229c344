package app.net;

import java.io.IOException;
import java.util.Objects;

import app.barcode.Prefs;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * A retrofit call backed by one okhttp call: the request is sent through callFactory and the
 * response body is turned into T by responseConverter. Each instance runs once; clone() gives a
 * fresh one for the same request. enqueue hands the okhttp answer to Prefs, which parses it with
 * parseResponse and reports to the retrofit callback.
 */
public final class ResponseRequest<T> implements Call<T> {
    public final Request originalRequest;
    public final okhttp3.Call.Factory callFactory;
    public final Converter<ResponseBody, T> responseConverter;

    /**
     * volatile so cancel() can set it without the lock and enqueue and execute still see it.
     * rawCall and executed are guarded by this.
     */
    private volatile boolean canceled;
    private okhttp3.Call rawCall;
    private boolean executed;

    public ResponseRequest(Request request, okhttp3.Call.Factory callFactory, Converter<ResponseBody, T> responseConverter) {
        this.originalRequest = request;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    /**
     * Created lazily under the lock, so request(), timeout(), enqueue and execute all share one
     * okhttp call.
     */
    private synchronized okhttp3.Call getRawCall() {
        if (rawCall == null) {
            rawCall = callFactory.newCall(originalRequest);
        }
        return rawCall;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        Objects.requireNonNull(callback, "callback == null");
        okhttp3.Call call;
        synchronized (this) {
            // Checked and set under the lock, so two racing enqueue or execute calls cannot both
            // start the call.
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
            call = getRawCall();
        }
        // Covers a cancel() made before the raw call existed: cancel() found rawCall null and only
        // set the flag.
        if (canceled) {
            call.cancel();
        }
        // Prefs gets this instance so it can run parseResponse on the okhttp reply.
        call.enqueue(new Prefs(this, 13, callback));
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public Response<T> execute() throws IOException {
        okhttp3.Call call;
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
            call = getRawCall();
        }
        if (canceled) {
            call.cancel();
        }
        return parseResponse(call.execute());
    }

    /**
     * A status outside 200..299 gives an error response holding a buffered copy of the body; 204
     * and 205 give a success without a body; anything else is converted. The raw response kept
     * in the result has a body that can no longer be read, since the converter consumed it.
     */
    public Response<T> parseResponse(okhttp3.Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        // The raw body is kept for reading below. The response handed out carries a stub, so
        // reading its body throws IllegalStateException instead of giving a half-read stream.
        rawResponse = rawResponse.newBuilder()
                .body(new NoContentResponseBody(rawBody.contentType(), rawBody.contentLength()))
                .build();

        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            try {
                Buffer buffer = new Buffer();
                // The whole error body is read into memory before rawBody closes, so the error
                // response stays readable afterwards.
                rawBody.source().readAll(buffer);
                ResponseBody bufferedBody = ResponseBody.create(rawBody.contentType(), rawBody.contentLength(), buffer);
                return Response.error(bufferedBody, rawResponse);
            } finally {
                rawBody.close();
            }
        }

        // By HTTP, 204 No Content and 205 Reset Content have no body, so the converter is skipped
        // and the body is null.
        if (code == 204 || code == 205) {
            rawBody.close();
            return Response.success(null, rawResponse);
        }

        try {
            T body = responseConverter.convert(rawBody);
            return Response.success(body, rawResponse);
        } finally {
            // Closed whether convert returns or throws; a converter exception reaches the caller
            // unchanged.
            rawBody.close();
        }
    }

    @Override
    public void cancel() {
        // Set before rawCall is read, so a raw call created later by enqueue or execute sees the
        // flag and is cancelled there.
        canceled = true;
        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // True once cancel() has run, or when the okhttp call was cancelled some other way.
        if (canceled) {
            return true;
        }
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    @Override
    public ResponseRequest<T> clone() {
        // Shares request, factory and converter, but starts unexecuted and uncancelled, with no
        // raw call.
        return new ResponseRequest<>(originalRequest, callFactory, responseConverter);
    }

    @Override
    public synchronized Request request() {
        // Creates the raw call if needed, so the request returned is the one callFactory built.
        return getRawCall().request();
    }

    @Override
    public synchronized Timeout timeout() {
        return getRawCall().timeout();
    }

    /** Stands in for a body already handed to the converter: it keeps type and length only. */
    static final class NoContentResponseBody extends ResponseBody {
        private final MediaType contentType;
        private final long contentLength;

        NoContentResponseBody(MediaType contentType, long contentLength) {
            this.contentType = contentType;
            this.contentLength = contentLength;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return contentLength;
        }

        @Override
        public BufferedSource source() {
            throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }
}
