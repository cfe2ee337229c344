// Stand-in for OtaManager of the vendor's separate com.galvozo.fota library (not in this tree): a
// firmware update over the device manager's requests, with only the members the app calls.
// The flow: prepareToUpdate asks the device (0xA0, size and CRC-32) whether it takes the image and
// from which offset; startOTA sends the image in chunks (0xA1, offset and bytes, each answered with
// a status byte, retried up to MAX_RETRIES times) and then the end (0xA2, the CRC-32). The device
// may pause (state 1) and continue (state 2) the transfer or stop it with an error (0x80 and up)
// through the state notification 0xA3, which this manager receives as a notification callback.
package com.galvozo.fota;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;

import java.util.zip.CRC32;

public final class OtaManager implements DeviceCommManager.NotificationCallback {
    public static final byte CMD_OTA_INFO = (byte) 0xA0;
    public static final byte CMD_OTA_DATA = (byte) 0xA1;
    public static final byte CMD_OTA_END = (byte) 0xA2;
    public static final byte CMD_OTA_STATE = (byte) 0xA3;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_CONTINUE = 2;
    /** Device states from this value up are errors; the state is the error code. */
    public static final int STATE_ERROR = 0x80;
    public static final int ERROR_NO_DATA = 1;
    public static final int ERROR_NO_ANSWER = 2;
    public static final int ERROR_TRANSFER = 3;
    public static final int ERROR_CHECKSUM = 4;
    public static final int MAX_RETRIES = 3;

    public interface RequestDelegate {
        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);

        void sendRequest(Request request);
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    public interface EventListener {
        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaPause();

        void onOtaContinue();

        void onOtaAllowUpdate(boolean allow);

        void onOtaFinish();

        void onOtaError(int code);
    }

    private final RequestDelegate requestDelegate;
    private final EventListener eventListener;
    private RetryCallback retryCallback;
    private byte[] otaData;
    private int packetSize = 0xFF - 5;
    private int offset;
    private int retries;
    private boolean running;
    private boolean paused;
    private boolean inFlight;
    /** Raised by reset, so answers to an abandoned update are dropped. */
    private int generation;

    public OtaManager(RequestDelegate requestDelegate, EventListener eventListener) {
        this.requestDelegate = requestDelegate;
        this.eventListener = eventListener;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setOtaData(byte[] otaData) {
        this.otaData = otaData;
    }

    /** Payload bytes per request; a chunk carries 4 bytes of offset and the rest image bytes. */
    public void setPacketSize(int packetSize) {
        this.packetSize = Math.max(5, packetSize);
    }

    public void reset() {
        generation++;
        otaData = null;
        offset = 0;
        retries = 0;
        running = false;
        paused = false;
        inFlight = false;
    }

    public void prepareToUpdate() {
        final byte[] data = otaData;
        if (data == null) {
            eventListener.onOtaError(ERROR_NO_DATA);
            return;
        }
        final byte[] payload = new byte[8];
        putInt(payload, 0, data.length);
        putInt(payload, 4, crc(data));
        send(new OtaRequest(CMD_OTA_INFO, payload), result -> {
            if (!(result instanceof OtaInfoResponseCallable.OtaInfo)) {
                eventListener.onOtaAllowUpdate(false);
                return;
            }
            final OtaInfoResponseCallable.OtaInfo info = (OtaInfoResponseCallable.OtaInfo) result;
            offset = info.offset >= 0 && info.offset <= data.length ? info.offset : 0;
            eventListener.onOtaAllowUpdate(info.allowUpdate);
        }, () -> eventListener.onOtaError(ERROR_NO_ANSWER));
    }

    public void startOTA() {
        if (otaData == null) {
            eventListener.onOtaError(ERROR_NO_DATA);
            return;
        }
        running = true;
        paused = false;
        retries = 0;
        eventListener.onOtaStart();
        sendChunk();
    }

    /** The state notification (0xA3). */
    @Override
    public void onReceiveNotification(Object data) {
        if (!(data instanceof Integer) || !running) {
            return;
        }
        final int state = (Integer) data;
        if (state == STATE_PAUSE && !paused) {
            paused = true;
            eventListener.onOtaPause();
        } else if (state == STATE_CONTINUE && paused) {
            paused = false;
            eventListener.onOtaContinue();
            sendChunk();
        } else if (state >= STATE_ERROR) {
            fail(state);
        }
    }

    private void sendChunk() {
        if (!running || paused || inFlight) {
            return;
        }
        final byte[] data = otaData;
        if (offset >= data.length) {
            sendEnd(data);
            return;
        }
        final int length = Math.min(packetSize - 4, data.length - offset);
        final byte[] payload = new byte[4 + length];
        putInt(payload, 0, offset);
        System.arraycopy(data, offset, payload, 4, length);
        inFlight = true;
        send(new OtaRequest(CMD_OTA_DATA, payload), result -> {
            inFlight = false;
            if (Boolean.TRUE.equals(result)) {
                retries = 0;
                offset += length;
                eventListener.onOtaProgress((int) (offset * 100L / data.length));
                sendChunk();
            } else {
                retry();
            }
        }, () -> {
            inFlight = false;
            retry();
        });
    }

    private void retry() {
        if (retries >= MAX_RETRIES) {
            fail(ERROR_TRANSFER);
            return;
        }
        retries++;
        if (retryCallback != null) {
            retryCallback.beforeRetryCallback();
        }
        sendChunk();
    }

    private void sendEnd(byte[] data) {
        final byte[] payload = new byte[4];
        putInt(payload, 0, crc(data));
        send(new OtaRequest(CMD_OTA_END, payload), result -> {
            running = false;
            if (Boolean.TRUE.equals(result)) {
                eventListener.onOtaFinish();
            } else {
                eventListener.onOtaError(ERROR_CHECKSUM);
            }
        }, () -> fail(ERROR_NO_ANSWER));
    }

    private void fail(int code) {
        running = false;
        inFlight = false;
        eventListener.onOtaError(code);
    }

    private interface Answer {
        void on(Object result);
    }

    private void send(Request request, Answer answer, Runnable timeout) {
        final int sent = generation;
        requestDelegate.sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request r, Object data) {
                if (sent == generation) {
                    answer.on(data);
                }
            }

            @Override
            public void onTimeout(Request r) {
                if (sent == generation) {
                    timeout.run();
                }
            }
        });
    }

    private static int crc(byte[] data) {
        final CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }

    private static void putInt(byte[] out, int at, int value) {
        out[at] = (byte) value;
        out[at + 1] = (byte) (value >> 8);
        out[at + 2] = (byte) (value >> 16);
        out[at + 3] = (byte) (value >> 24);
    }

    private static final class OtaRequest extends Request {
        private final byte[] payload;

        OtaRequest(byte cmd, byte[] payload) {
            super(cmd);
            this.payload = payload;
        }

        @Override
        public byte[] getPayload() {
            return payload;
        }
    }
}
