/*
 * Runs a request/response protocol over a byte link. sendRequest hops to the main thread, where
 * sendRequestNow either queues the request or frames it and writes it through the ABDevice
 * delegate. At most one request that expects a reply is in flight, as currentRequest, guarded by a
 * delayed MSG_TIMEOUT message. Incoming bytes go to FrameParser's worker handler, and its results
 * come back as messages that handleManagerMessage routes to onResponse or onNotification. Payloads
 * are decoded by reflectively built PayloadHandler instances on one worker thread, with results
 * posted back to the main handler. The callback maps are guarded by the object's monitor.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.ResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to one earphone over its byte link. Requests go out one at a time as frames of a 5-byte
 * header (sequence in the low nibble, command, type 1, fragment index and count, length) and the
 * payload; the next one waits for the response or a timeout. Incoming bytes are parsed on the
 * parser's thread (FrameParser, TaskRunnable), payloads are decoded by PayloadHandler classes on a
 * worker, and every callback runs on the main thread.
 */
public class DeviceCommManager {
    public static final String TAG = "DeviceCommManager";
    /**
     * Counted from the successful write; a matching response or reset cancels the timer.
     */
    public static final long REQUEST_TIMEOUT_MS = 3000L;
    /** Frame header bytes: sequence, command, type, fragment control, length. */
    public static final int HEADER_SIZE = 5;
    /**
     * Message codes on mainHandler. MSG_TIMEOUT carries the PendingRequest it guards as obj, so
     * each timer can be cancelled or matched on its own.
     */
    public static final int MSG_RESPONSE = 0;
    public static final int MSG_NOTIFICATION = 1;
    public static final int MSG_PARSE_ERROR = 2;
    public static final int MSG_TIMEOUT = 3;

    public interface RequestCallback {
        void onComplete(Request request, Object data);

        void onTimeout(Request request);
    }

    public interface DeviceInfoCallback {
        void onReceiveInfo(Object data);
    }

    public interface NotificationCallback {
        void onReceiveNotification(Object data);
    }

    /** A payload handler class and the callback that gets what it decodes. */
    public static final class Registration {
        public final Class<? extends PayloadHandler> handlerClass;
        public final Object callback;

        public Registration(Class<? extends PayloadHandler> handlerClass, Object callback) {
            this.handlerClass = handlerClass;
            this.callback = callback;
        }
    }

    /** A request with its callback, queued or in flight. */
    public static final class PendingRequest {
        public final Request request;
        public final RequestCallback callback;

        public PendingRequest(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /**
     * Requests, responses and timeouts all pass through this main-looper handler, so those steps
     * run one at a time.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(0, this));
    public final FrameParser frameParser = new FrameParser(mainHandler);
    /**
     * A single thread, so payloads are decoded in the order they were submitted.
     */
    public final ExecutorService payloadExecutor = Executors.newSingleThreadExecutor();
    public final RequestQueueState requestQueue = new RequestQueueState();
    /** Callbacks registered by users of the manager, one per info id or notification id. */
    public final Map<Byte, Registration> deviceInfoCallbacks = new HashMap<>();
    public final Map<Byte, Registration> notificationCallbacks = new HashMap<>();
    /**
     * Keyed by command byte. DeviceInfoRequest.CMD is never looked up here, because info responses
     * are parsed as type-length-value records instead.
     */
    public final Map<Byte, Class<? extends PayloadHandler>> responseCallables = new HashMap<>();
    /**
     * The request awaiting a response. It is null when none is in flight, which is what lets
     * sendRequestNow transmit at once.
     */
    public PendingRequest currentRequest;
    public ABDevice commDelegate;
    /**
     * 255 bytes per frame by default, leaving 250 for payload.
     */
    public int maxPacketSize = 0xFF;

    public final void setCommDelegate(ABDevice commDelegate) {
        this.commDelegate = commDelegate;
    }

    /**
     * The largest frame the link takes, header included; payloads longer than what is left are
     * split over several frames.
     */
    public final void setMaxPacketSize(int maxPacketSize) {
        // Clamped to 6..260. The length byte holds at most 255 payload bytes, and every frame
        // keeps at least one, so getMaxPayloadSize never returns 0 and transmit never divides by
        // zero. For example, 20 gives 15 payload bytes per frame and 1000 gives 255.
        this.maxPacketSize = Math.max(HEADER_SIZE + 1, Math.min(maxPacketSize, HEADER_SIZE + 0xFF));
    }

    public final int getMaxPayloadSize() {
        return maxPacketSize - HEADER_SIZE;
    }

    public final synchronized void registerDeviceInfoCallback(byte type, Class<? extends PayloadHandler> handlerClass, DeviceInfoCallback callback) {
        deviceInfoCallbacks.put(type, new Registration(handlerClass, callback));
    }

    public final synchronized void unregisterDeviceInfoCallback(byte type) {
        deviceInfoCallbacks.remove(type);
    }

    public final synchronized void registerNotificationCallback(byte type, Class<? extends PayloadHandler> handlerClass, NotificationCallback callback) {
        notificationCallbacks.put(type, new Registration(handlerClass, callback));
    }

    public final synchronized void unregisterNotificationCallback(byte type) {
        notificationCallbacks.remove(type);
    }

    /**
     * The handler that decodes responses to the command; without one a response is read as a
     * status byte (ResponsePayloadHandler).
     */
    public final synchronized void registerResponseCallable(byte cmd, Class<? extends PayloadHandler> handlerClass) {
        responseCallables.put(cmd, handlerClass);
    }

    public final synchronized void unregisterResponseCallable(byte cmd) {
        responseCallables.remove(cmd);
    }

    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    public void sendRequest(Request request, RequestCallback callback) {
        // Posting moves the queue decision onto the main thread whatever thread the caller is on;
        // the callback may be null.
        mainHandler.post(() -> sendRequestNow(this, request, callback));
    }

    /**
     * Queues the request, or sends it at once when none is in flight (main thread).
     */
    public static void sendRequestNow(DeviceCommManager manager, Request request, RequestCallback callback) {
        final PendingRequest pending = new PendingRequest(request, callback);
        if (manager.currentRequest != null) {
            // A request that arrives while another is in flight waits in the queue. When offer
            // returns false it is dropped with no callback.
            if (!manager.requestQueue.queue.offer(pending)) {
                Log.w(TAG, "Request queue full, dropping " + request);
            }
            return;
        }
        manager.transmit(pending);
    }

    private void transmit(PendingRequest pending) {
        final Request request = pending.request;
        // A null payload goes out as one empty frame.
        final byte[] payload = request.getPayload() == null ? new byte[0] : request.getPayload();
        final int chunk = getMaxPayloadSize();
        // Ceiling division. A 600-byte payload at 250 per frame needs 3 frames of 250, 250 and 100
        // bytes; an empty payload still needs 1.
        final int frames = Math.max(1, (payload.length + chunk - 1) / chunk);
        // Fragment index and count share one byte as two nibbles, so at most 16 frames fit. A
        // longer request completes with null data and the queue moves on.
        if (frames > 16) {
            Log.w(TAG, "Payload too long for one request: " + payload.length);
            deliverLater(pending, null);
            sendNext();
            return;
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            final int offset = i * chunk;
            final int len = Math.min(chunk, payload.length - offset);
            // Each frame, not each request, takes the next sequence number, wrapping from 15 to 0.
            out.write(requestQueue.seqNumber & 0xF);
            requestQueue.seqNumber = (byte) ((requestQueue.seqNumber + 1) & 0xF);
            out.write(request.getCmd());
            out.write(Request.TYPE_REQUEST);
            // The high nibble is the last fragment index and the low nibble this frame's index, so
            // the 3-frame example gives 0x20, 0x21, 0x22.
            out.write(((frames - 1) << 4) | i);
            out.write(len);
            out.write(payload, offset, len);
        }
        final ABDevice device = commDelegate;
        // With no delegate the write counts as refused.
        final boolean written = device != null && device.writeData(out.toByteArray());
        if (!written) {
            Log.w(TAG, "Not connected, " + request + " not sent");
        }
        // Only a written request that expects a reply becomes currentRequest. The timeout message
        // holds that request, so a late timer can be told apart from a newer one.
        if (written && request.withResponse()) {
            currentRequest = pending;
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_TIMEOUT, pending), REQUEST_TIMEOUT_MS);
            return;
        }
        // Nothing to wait for: the request completes now (a refused write times out at once).
        if (written) {
            deliverLater(pending, null);
        } else if (pending.callback != null) {
            mainHandler.post(new TaskRunnable(pending.callback, 3, request));
        }
        // Every path that does not wait calls sendNext, so queued requests keep going out until
        // one needs a reply or the queue is empty.
        sendNext();
    }

    private void deliverLater(PendingRequest pending, Object data) {
        if (pending.callback != null) {
            // Posted rather than called, so a callback never runs inside transmit or while the
            // queue is being advanced.
            mainHandler.post(() -> deliverResponse(pending.callback, pending.request, data));
        }
    }

    private void sendNext() {
        final PendingRequest next = (PendingRequest) requestQueue.queue.poll();
        if (next != null) {
            transmit(next);
        }
    }

    public static void deliverResponse(RequestCallback callback, Request request, Object data) {
        if (callback != null) {
            callback.onComplete(request, data);
        }
    }

    /**
     * Bytes from the link; parsed on the parser's own thread.
     */
    public final void handleData(byte[] data) {
        // Posting keeps all parsing on the parser's thread, in arrival order.
        frameParser.workerHandler.post(new TaskRunnable(frameParser, 4, data));
    }

    /**
     * Drops everything in flight and the parser state, e.g. for a new connection; registrations
     * stay.
     */
    public void reset() {
        // Removes every pending timer, not just the current request's.
        mainHandler.removeMessages(MSG_TIMEOUT);
        currentRequest = null;
        requestQueue.queue.clear();
        requestQueue.seqNumber = 0;
        // Posted to the parser's handler so the reset runs after bytes already queued for parsing,
        // never alongside them.
        frameParser.workerHandler.post(() -> {
            frameParser.expectedSeq = 0;
            frameParser.assembler.reset();
        });
    }

    /**
     * Messages of the parser and the request timer, on the main thread.
     */
    public static boolean handleManagerMessage(DeviceCommManager manager, Message msg) {
        switch (msg.what) {
            case MSG_RESPONSE:
                manager.onResponse((Response) msg.obj);
                return true;
            case MSG_NOTIFICATION:
                manager.onNotification((Notification) msg.obj);
                return true;
            case MSG_PARSE_ERROR:
                Log.w(TAG, "Frame error " + msg.arg1);
                return true;
            case MSG_TIMEOUT: {
                final PendingRequest pending = (PendingRequest) msg.obj;
                // A timer whose request already finished or was replaced is ignored.
                if (manager.currentRequest == pending) {
                    manager.currentRequest = null;
                    Log.w(TAG, "Timeout " + pending.request);
                    if (pending.callback != null) {
                        deliverRequestCallback(pending.callback, pending.request);
                    }
                    manager.sendNext();
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void onResponse(Response response) {
        final PendingRequest pending = currentRequest;
        // Info items reach the registered info callbacks before the match check, so they arrive
        // even when no info request is in flight.
        if (response.getCmd() == DeviceInfoRequest.CMD) {
            dispatchDeviceInfo(response.getPayload(), pending != null ? pending.request : null);
        }
        // A response completes the in-flight request only when its command byte matches. Anything
        // else is logged and dropped, and the timer keeps running.
        if (pending == null || pending.request.getCmd() != response.getCmd()) {
            Log.w(TAG, "Unexpected response to command " + (response.getCmd() & 0xFF));
            return;
        }
        // Removes only this request's timer.
        mainHandler.removeMessages(MSG_TIMEOUT, pending);
        currentRequest = null;
        final Class<? extends PayloadHandler> handlerClass;
        synchronized (this) {
            handlerClass = response.getCmd() == DeviceInfoRequest.CMD ? null : responseCallables.get(response.getCmd());
        }
        if (response.getCmd() == DeviceInfoRequest.CMD) {
            // The info request's own callback gets the parsed map of type to value bytes, not a
            // handler's decoded result.
            deliverLater(pending, parseItems(response.getPayload()));
        } else {
            final PayloadHandler handler = newHandler(handlerClass != null ? handlerClass : ResponsePayloadHandler.class, response.getPayload());
            // The array is laid out as handlePayloadResponse unpacks it: manager first, then the
            // pending request.
            payloadExecutor.execute(new PayloadTaskRunnable(handler, new Object[]{this, pending}, 0));
        }
        // The next request goes out now, before this response's callback has run on the worker and
        // then the main thread.
        sendNext();
    }

    private void onNotification(Notification notification) {
        final Registration registration;
        synchronized (this) {
            registration = notificationCallbacks.get(notification.getCmd());
        }
        // Built-in registrations come first. The list is new on each call, so adding the
        // registered one changes nothing shared.
        final List<Registration> own = builtinNotificationCallbacks(notification.getCmd());
        if (registration != null) {
            own.add(registration);
        }
        for (Registration r : own) {
            final PayloadHandler handler = newHandler(r.handlerClass, notification.getPayload());
            payloadExecutor.execute(new PayloadTaskRunnable(handler, new Object[]{this, r.callback}, 1));
        }
    }

    /**
     * The response to an info request: one type-length-value record per item, each handed to the
     * callbacks registered for its type.
     */
    public void dispatchDeviceInfo(byte[] payload, Request request) {
        for (Map.Entry<Integer, byte[]> item : parseItems(payload).entrySet()) {
            // Keys are unsigned 0..255, while registrations use signed Byte keys. The cast maps
            // them back: 144 becomes (byte) -112, the same value 0x90 was registered with.
            final byte type = (byte) (int) item.getKey();
            final Registration registration;
            synchronized (this) {
                registration = deviceInfoCallbacks.get(type);
            }
            final List<Registration> all = builtinDeviceInfoCallbacks(type, request);
            if (registration != null) {
                all.add(registration);
            }
            for (Registration r : all) {
                final PayloadHandler handler = newHandler(r.handlerClass, item.getValue());
                final DeviceInfoCallback callback = (DeviceInfoCallback) r.callback;
                payloadExecutor.execute(() -> {
                    try {
                        // The decoded value goes back to the main thread. A decode failure is
                        // logged, and that callback gets nothing for the item.
                        mainHandler.post(new TaskRunnable(callback, 2, handler.call()));
                    } catch (Exception e) {
                        Log.w(TAG, "Bad info item " + type, e);
                    }
                });
            }
        }
    }

    /**
     * Type-length-value records keyed by unsigned type; a record running past the end ends the
     * list.
     */
    public static Map<Integer, byte[]> parseItems(byte[] payload) {
        final Map<Integer, byte[]> items = new LinkedHashMap<>();
        final ByteBuffer buffer = ByteBuffer.wrap(payload);
        while (buffer.remaining() >= 2) {
            final int type = buffer.get() & 0xFF;
            final int length = buffer.get() & 0xFF;
            // A truncated record ends parsing and keeps the earlier records. For example, 01 02 AA
            // BB 03 05 01 gives {1: [AA, BB]} and stops at type 3. A repeated type keeps its first
            // position but takes the later value, and one trailing byte is ignored.
            if (length > buffer.remaining()) {
                break;
            }
            final byte[] value = new byte[length];
            buffer.get(value);
            items.put(type, value);
        }
        return items;
    }

    /** Callbacks the manager itself keeps for an info type; none here. */
    protected List<Registration> builtinDeviceInfoCallbacks(byte type, Request request) {
        return new ArrayList<>();
    }

    /** Callbacks the manager itself keeps for a notification id; none here. */
    protected List<Registration> builtinNotificationCallbacks(byte cmd) {
        return new ArrayList<>();
    }

    private static PayloadHandler newHandler(Class<? extends PayloadHandler> handlerClass, byte[] payload) {
        try {
            // Every handler class needs a constructor taking the payload bytes; setAccessible lets
            // that constructor be private.
            final Constructor<? extends PayloadHandler> constructor = handlerClass.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) payload);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Payload handler needs a (byte[]) constructor: " + handlerClass, e);
        }
    }

    /**
     * Decodes a response on the worker; arg is {manager, pending request}.
     */
    public static void handlePayloadResponse(PayloadHandler handler, Object arg) {
        final Object[] args = (Object[]) arg;
        final DeviceCommManager manager = (DeviceCommManager) args[0];
        final PendingRequest pending = (PendingRequest) args[1];
        Object result = null;
        try {
            result = handler.call();
        } catch (Exception e) {
            Log.w(TAG, "Bad response to " + pending.request, e);
        }
        // Delivered even after a decode failure, with null, so the requester hears back once for
        // every matching response.
        manager.deliverLater(pending, result);
    }

    /**
     * Decodes a notification on the worker; arg is {manager, notification callback}.
     */
    public static void handlePayloadNotification(PayloadHandler handler, Object arg) {
        final Object[] args = (Object[]) arg;
        final DeviceCommManager manager = (DeviceCommManager) args[0];
        try {
            // The array holds the manager and the Registration's callback, in that order.
            manager.mainHandler.post(new TaskRunnable(args[1], 1, handler.call()));
        } catch (Exception e) {
            Log.w(TAG, "Bad notification", e);
        }
    }

    public static void deliverRequestCallback(RequestCallback callback, Request request) {
        // Reached from the timeout path, which checks the callback for null first.
        callback.onTimeout(request);
    }

    public static void deliverDeviceInfo(DeviceInfoCallback callback, Object data) {
        callback.onReceiveInfo(data);
    }

    public static void deliverNotification(NotificationCallback callback, Object data) {
        callback.onReceiveNotification(data);
    }
}
