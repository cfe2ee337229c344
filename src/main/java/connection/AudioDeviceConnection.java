package connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.MessageHandlerCallback;
import com.galvozo.devicemanager.models.ABDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The SPP (RFCOMM) link to one earphone. connect() opens a BluetoothSocket on a thread of its
 * own, which then reads the socket; its state changes, the bytes read and the bytes written reach
 * the main thread as messages (what 1 state in arg1, 2 read, 3 written), where
 * MessageHandlerCallback hands them to callback and dataDelegate.
 */
public final class AudioDeviceConnection extends ABDevice {
    /** The serial port profile's service UUID. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final int MSG_STATE = 1;
    public static final int MSG_READ = 2;
    public static final int MSG_WRITE = 3;
    /** The MessageHandlerCallback type of a connection (any type above 13). */
    private static final int HANDLER_TYPE = 14;

    public final BluetoothDevice device;
    /**
     * Bound to the main looper, so every message from the reading thread is handled on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(HANDLER_TYPE, this));
    public ConnectionStateCallback callback;
    public DataDelegate dataDelegate;
    public SppService sppService;
    /**
     * Volatile because the link's state is read and written from more than one thread.
     */
    public volatile boolean connecting;
    public volatile boolean connected;
    /** Retries of a firmware update made over this link. */
    public int retryCount;

    public AudioDeviceConnection(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Opens the link unless it is open or opening; the callback hears the outcome.
     */
    public void connect() {
        if (connecting || connected) {
            return;
        }
        // Any previous service is stopped first, without reporting, so two sockets and reading
        // threads never run at once.
        release();
        connecting = true;
        final SppService service = new SppService(this);
        sppService = service;
        service.start();
    }

    /**
     * Closes the link without reporting it; a link that is lost by itself reports state 0.
     */
    public void release() {
        final SppService service = sppService;
        // Cleared before stopping, so writeData can no longer reach the service being stopped.
        sppService = null;
        if (service != null) {
            service.stop();
        }
        connecting = false;
        connected = false;
    }

    @Override
    public String getMac() {
        return device.getAddress();
    }

    @Override
    public boolean writeData(byte[] data) {
        final SppService service = sppService;
        return service != null && service.write(data);
    }

    /**
     * One socket and its reading thread. State 0 none, 1 connecting, 2 connected.
     */
    public static final class SppService {
        public static final int STATE_NONE = 0;
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_CONNECTED = 2;

        private final AudioDeviceConnection owner;
        private volatile int state = STATE_NONE;
        private volatile boolean stopped;
        public volatile BluetoothSocket socket;
        private OutputStream out;

        SppService(AudioDeviceConnection owner) {
            this.owner = owner;
        }

        public int getState() {
            return state;
        }

        void start() {
            state = STATE_CONNECTING;
            final Thread thread = new Thread(this::run, "SPP " + owner.getMac());
            // Daemon, so a blocked read does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        }

        private void run() {
            final BluetoothSocket s;
            try {
                cancelDiscovery();
                s = owner.device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Stored before the blocking connect, so stop() can close the socket and end a
                // connect still in progress.
                socket = s;
                s.connect();
                // Holds the same lock as stop(). A stop during connect closes the socket here and
                // reports nothing; otherwise out is set before stop can clear it.
                synchronized (this) {
                    if (stopped) {
                        close(s);
                        return;
                    }
                    out = s.getOutputStream();
                }
            } catch (IOException | SecurityException e) {
                // A failed connect goes through lost(), which reports state 0 unless the service
                // was stopped.
                lost();
                return;
            }
            state = STATE_CONNECTED;
            post(MSG_STATE, STATE_CONNECTED, null);
            // The buffer is reused for every read, so each chunk is copied before it is posted to
            // the main thread.
            final byte[] buffer = new byte[1024];
            try {
                final InputStream in = s.getInputStream();
                while (!stopped) {
                    final int n = in.read(buffer);
                    // read returns -1 at end of stream; that ends the link like an IOException
                    // does.
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        post(MSG_READ, 0, Arrays.copyOf(buffer, n));
                    }
                }
            } catch (IOException e) {
                // the link is gone
            }
            lost();
        }

        private static void cancelDiscovery() {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                try {
                    // Discovery slows a connection down.
                    adapter.cancelDiscovery();
                } catch (SecurityException e) {
                    // no scan permission: connect anyway
                }
            }
        }

        private void lost() {
            // Read before stop() sets stopped, so only a loss the service found itself is
            // reported, not one after release().
            final boolean report = !stopped;
            stop();
            if (report) {
                post(MSG_STATE, STATE_NONE, null);
            }
        }

        private void post(int what, int arg1, Object obj) {
            owner.handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }

        boolean write(byte[] data) {
            final OutputStream o;
            synchronized (this) {
                // Only the read of out is locked. The write runs unlocked, and a stop() meanwhile
                // closes the socket, which makes the write fail.
                o = out;
            }
            if (state != STATE_CONNECTED || o == null) {
                return false;
            }
            try {
                o.write(data);
                o.flush();
            } catch (IOException e) {
                return false;
            }
            // Posts the caller's array itself, not a copy.
            post(MSG_WRITE, 0, data);
            return true;
        }

        synchronized void stop() {
            // Set before the socket is closed, so the reading loop and lost() see it once the
            // close wakes them.
            stopped = true;
            state = STATE_NONE;
            out = null;
            final BluetoothSocket s = socket;
            if (s != null) {
                close(s);
            }
        }

        private static void close(BluetoothSocket s) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
