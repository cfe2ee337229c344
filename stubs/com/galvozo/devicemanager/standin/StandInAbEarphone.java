// The stand-in earphone of the device-manager protocol (com.galvozo.devicemanager): a device in
// memory on the other end of ABDevice.writeData. It reads the 5-byte frames (sequence, command,
// type 1, fragment index/count, length) and assembles split requests, answers the info query (0x10)
// with one type-length-value record per asked item it knows, answers a set command with status 0
// and keeps what it set, takes a firmware image (0xA0 to 0xA2), and sends notifications (type 3,
// command = item id) when something changes on its side. It keeps the state a real pair reports:
// battery, name, noise control, modes, volume limit, EQ, keys, and its MP3 player: play mode (0xB0,
// 1 = its own player, set by 0xB9), play state (0xB5, set by the pause/play/previous/next action
// byte 0 to 3), current track (0xB7, a big-endian audio id, set by one), and the songs on its
// card with its play list (info 0xB2 play list, 0xB3 all songs, one record per song: a 6-byte header
// of song count, package count and package index, then id, name length and UTF-16LE name, the first
// in the answer to the query and each further one in an answer of its own;
// 0xB3 adds (0) or removes (1) a song of the play list, 0xB4 moves one after another). Previous and
// next step through the list it plays from (0xB8: 1 the play list, else all songs).
// Reach it through link(delegate), an ABDevice, or over a byte stream with serve(in, out) (for
// instance the two ends of a shadowed RFCOMM socket under Robolectric).
package com.galvozo.devicemanager.standin;

import com.galvozo.devicemanager.models.ABDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.zip.CRC32;

public class StandInAbEarphone {
    public static final String DEFAULT_ADDRESS = "12:34:56:78:9A:BD";
    public static final byte TYPE_REQUEST = 1;
    public static final byte TYPE_RESPONSE = 2;
    public static final byte TYPE_NOTIFICATION = 3;
    public static final byte CMD_INFO = 0x10;
    public static final int STATUS_OK = 0;
    public static final int STATUS_BAD_PAYLOAD = 1;
    public static final int STATUS_UNKNOWN_COMMAND = 2;
    /** Payload bytes per frame, as the app's manager uses. */
    public static final int MAX_PAYLOAD = 250;
    /** Firmware version 1.2.0, packed 0x00MMmmrr. */
    public static final int FIRMWARE_VERSION = 0x00010200;

    private final String address;
    private Consumer<byte[]> sink;
    private boolean connected = true;

    // what the device reports
    private String name = "Stand-in Earbuds";
    private final int[] battery = {90, 85, 70};
    private final boolean[] charging = {false, false, false};
    private int ancMode;
    private int ancGain = 2;
    private int ancGainNum = 5;
    private int transparencyGain = 1;
    private int transparencyGainNum = 3;
    private int workMode;
    private int oneDragTwo;
    private int ldac;
    private int language;
    private int listenTip;
    private int antiLeakage;
    private int promptToneVolume = 8;
    private int sleepMode;
    private int soundEffect3d;
    private int volumeLimitOn;
    private int volumeLimit = 16;
    private int eqMode;
    private byte[] eqGains = new byte[10];
    private final Map<Integer, Integer> keys = new TreeMap<>();
    private boolean playing;
    private int playOrder;
    private int mp3Source;
    private int bluetoothMp3;
    private int lightPattern;
    private int currentTrack;
    private final Map<Integer, String> songs = new LinkedHashMap<>();
    private final List<Integer> playList = new ArrayList<>();
    private List<byte[]> laterPackages;

    // framing
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final ByteArrayOutputStream assembled = new ByteArrayOutputStream();
    private int assembledCmd = -1;
    private int outSeq;

    // firmware update
    private int otaSize;
    private int otaCrc;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private byte[] installedImage = new byte[0];

    public StandInAbEarphone() {
        this(DEFAULT_ADDRESS);
    }

    public StandInAbEarphone(String address) {
        this.address = address;
        keys.put(1, 1);
        keys.put(2, 2);
    }

    public String getAddress() {
        return address;
    }

    /** Where the earphone's frames go. */
    public synchronized void setSink(Consumer<byte[]> sink) {
        this.sink = sink;
    }

    /**
     * An ABDevice writing to this earphone; what the earphone sends goes to the delegate.
     * Writes are refused while the earphone is disconnected.
     */
    public ABDevice link(ABDevice.DataDelegate delegate) {
        setSink(delegate::onReceiveData);
        return new ABDevice() {
            @Override
            public String getMac() {
                return address;
            }

            @Override
            public boolean writeData(byte[] data) {
                if (!isConnected()) {
                    return false;
                }
                delegate.onWriteData(data);
                receive(data);
                return true;
            }
        };
    }

    /**
     * Reads requests from in on a thread of its own and writes the earphone's frames to out, until
     * in ends.
     */
    public Thread serve(InputStream in, OutputStream out) {
        setSink(frames -> {
            try {
                out.write(frames);
                out.flush();
            } catch (IOException e) {
                // the app side is gone
            }
        });
        final Thread thread = new Thread(() -> {
            final byte[] buffer = new byte[512];
            try {
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    if (n > 0) {
                        receive(Arrays.copyOf(buffer, n));
                    }
                }
            } catch (IOException e) {
                // link closed
            }
        }, "stand-in earphone " + address);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    // ---- the earphone's side of the link ----

    /**
     * Bytes from the app: whole frames are handled, a partial frame waits for the rest.
     */
    public synchronized void receive(byte[] data) {
        pending.write(data, 0, data.length);
        final byte[] buf = pending.toByteArray();
        int pos = 0;
        while (buf.length - pos >= 5 && buf.length - pos >= 5 + (buf[pos + 4] & 0xFF)) {
            final int cmd = buf[pos + 1] & 0xFF;
            final int type = buf[pos + 2];
            final int control = buf[pos + 3] & 0xFF;
            final int length = buf[pos + 4] & 0xFF;
            final int index = control & 0xF;
            final int count = (control >> 4) + 1;
            if (type == TYPE_REQUEST) {
                if (index == 0) {
                    assembled.reset();
                    assembledCmd = cmd;
                }
                if (cmd == assembledCmd) {
                    assembled.write(buf, pos + 5, length);
                    if (index == count - 1) {
                        assembledCmd = -1;
                        handle(cmd, assembled.toByteArray());
                    }
                }
            }
            pos += 5 + length;
        }
        pending.reset();
        pending.write(buf, pos, buf.length - pos);
    }

    private void handle(int cmd, byte[] p) {
        if (cmd == CMD_INFO) {
            laterPackages = new ArrayList<>();
            respond(cmd, info(p));
            for (byte[] record : laterPackages) {
                respond(cmd, record);
            }
            laterPackages = null;
            return;
        }
        final int status = set(cmd, p);
        if (cmd == 0x88) {
            return; // the prompt tone volume is not answered
        }
        if (cmd == 0x22 && status == STATUS_OK) {
            respond(cmd, new byte[]{p[0], 1, 0});
        } else if (cmd == 0xA0 && status == STATUS_OK) {
            final int have = otaImage.size();
            respond(cmd, new byte[]{0, (byte) have, (byte) (have >> 8), (byte) (have >> 16), (byte) (have >> 24)});
        } else {
            respond(cmd, new byte[]{(byte) status});
        }
        if ((cmd == 0xB5 || cmd == 0xB7) && status == STATUS_OK) {
            notifyItem(0xB5, one(playing ? 1 : 0));
            if (cmd == 0xB7 || p[0] != 0) {
                notifyItem(0xB7, item(0xB7)); // what it plays; a pause tells no track
            }
        } else if (cmd == 0xB9 && status == STATUS_OK) {
            notifyItem(0xB0, one(bluetoothMp3));
        }
    }

    /** One record per asked item the earphone knows. */
    private byte[] info(byte[] asked) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < asked.length; i += 2 + (asked[i + 1] & 0xFF)) {
            final int item = asked[i] & 0xFF;
            if (item == 0xB2 || item == 0xB3) {
                // the first package answers the query, each further one comes as a response of its own
                boolean first = true;
                for (byte[] value : songPackages(item == 0xB2 ? playList : new ArrayList<>(songs.keySet()))) {
                    final ByteArrayOutputStream record = first ? out : new ByteArrayOutputStream();
                    first = false;
                    record.write(item);
                    record.write(value.length);
                    record.write(value, 0, value.length);
                    if (record != out) {
                        laterPackages.add(record.toByteArray());
                    }
                }
                continue;
            }
            final byte[] value = item(item);
            if (value != null) {
                out.write(item);
                out.write(value.length);
                out.write(value, 0, value.length);
            }
        }
        return out.toByteArray();
    }

    private byte[] item(int item) {
        switch (item) {
            case 0x01: return power();
            case 0x02: return new byte[]{(byte) FIRMWARE_VERSION, (byte) (FIRMWARE_VERSION >> 8), (byte) (FIRMWARE_VERSION >> 16), 0};
            case 0x03: return name.getBytes(StandardCharsets.UTF_8);
            case 0x05: {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (Map.Entry<Integer, Integer> key : keys.entrySet()) {
                    out.write(key.getKey());
                    out.write(1);
                    out.write(key.getValue());
                }
                return out.toByteArray();
            }
            case 0x06: {
                final byte[] v = new byte[2 + eqGains.length];
                v[0] = (byte) eqGains.length;
                v[1] = (byte) eqMode;
                System.arraycopy(eqGains, 0, v, 2, eqGains.length);
                return v;
            }
            case 0x0A: return new byte[]{(byte) volumeLimitOn, (byte) volumeLimit};
            case 0x25: return one(workMode);
            case 0x26: return one(oneDragTwo);
            case 0x27: return one(ldac);
            case 0x28: return one(ancMode);
            case 0x29: return one(ancGain);
            case 0x2A: return one(ancGainNum);
            case 0x30: return one(transparencyGainNum);
            case 0x31: return one(transparencyGain);
            case 0x32: return one(language);
            case 0x33: return one(listenTip);
            case 0x87: return one(antiLeakage);
            case 0x88: return one(promptToneVolume);
            case 0x8C: return one(sleepMode);
            case 0xB0: return one(bluetoothMp3);
            case 0xB1: return one(playOrder);
            case 0xB4: return one(mp3Source);
            case 0xB5: return one(playing ? 1 : 0);
            case 0xB6: return one(lightPattern);
            case 0xB7: return new byte[]{(byte) (currentTrack >> 8), (byte) currentTrack};
            case 0xFF: return one(0xFF);
            default: return null;
        }
    }

    /** Applies a set command; the status it answers. */
    private int set(int cmd, byte[] p) {
        switch (cmd) {
            case 0x03:
                if (p.length == 0 || p.length > 32) return STATUS_BAD_PAYLOAD;
                name = new String(p, StandardCharsets.UTF_8);
                return STATUS_OK;
            case 0x06:
                if (p.length < 1) return STATUS_BAD_PAYLOAD;
                eqMode = p[0];
                eqGains = Arrays.copyOfRange(p, 1, p.length);
                return STATUS_OK;
            case 0x0F:
                factoryReset();
                return STATUS_OK;
            case 0x22:
                if (p.length != 3) return STATUS_BAD_PAYLOAD;
                keys.put((int) p[0], (int) p[2]);
                return STATUS_OK;
            case 0x37:
                if (p.length != 4) return STATUS_BAD_PAYLOAD;
                volumeLimitOn = p[2];
                volumeLimit = p[3];
                return STATUS_OK;
            case 0xB5:
                if (p.length != 1 || p[0] < 0 || p[0] > 3) return STATUS_BAD_PAYLOAD;
                if (p[0] == 0 || p[0] == 1) {
                    playing = p[0] == 1;
                } else {
                    final List<Integer> list = mp3Source == 1 ? playList : new ArrayList<>(songs.keySet());
                    if (list.isEmpty()) return STATUS_BAD_PAYLOAD;
                    final int at = list.indexOf(currentTrack);
                    currentTrack = list.get(at < 0 ? 0 : Math.floorMod(at + (p[0] == 2 ? -1 : 1), list.size()));
                    playing = true;
                }
                return STATUS_OK;
            case 0xB7: {
                if (p.length != 2) return STATUS_BAD_PAYLOAD;
                final int id = (p[0] & 0xFF) << 8 | (p[1] & 0xFF);
                if (!songs.containsKey(id)) return STATUS_BAD_PAYLOAD;
                currentTrack = id;
                playing = true;
                return STATUS_OK;
            }
            case 0xB2:
                return STATUS_OK;
            case 0xB3: {
                if (p.length != 3 || p[0] < 0 || p[0] > 1) return STATUS_BAD_PAYLOAD;
                final Integer id = (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
                if (!songs.containsKey(id)) return STATUS_BAD_PAYLOAD;
                playList.remove(id);
                if (p[0] == 0) playList.add(id);
                return STATUS_OK;
            }
            case 0xB4: {
                if (p.length != 4) return STATUS_BAD_PAYLOAD;
                final Integer id = (p[0] & 0xFF) << 8 | (p[1] & 0xFF);
                final Integer after = (p[2] & 0xFF) << 8 | (p[3] & 0xFF);
                if (!playList.contains(id) || (after != 0 && !playList.contains(after))) return STATUS_BAD_PAYLOAD;
                playList.remove(id);
                playList.add(after == 0 ? 0 : playList.indexOf(after) + 1, id);
                return STATUS_OK;
            }
            case 0xA0:
                if (p.length != 8) return STATUS_BAD_PAYLOAD;
                final int size = getInt(p, 0);
                final int crc = getInt(p, 4);
                if (size != otaSize || crc != otaCrc) {
                    otaImage.reset();
                }
                otaSize = size;
                otaCrc = crc;
                return STATUS_OK;
            case 0xA1:
                if (p.length < 4 || getInt(p, 0) != otaImage.size()) return STATUS_BAD_PAYLOAD;
                otaImage.write(p, 4, p.length - 4);
                return STATUS_OK;
            case 0xA2: {
                final byte[] image = otaImage.toByteArray();
                final CRC32 check = new CRC32();
                check.update(image, 0, image.length);
                final boolean ok = p.length == 4 && image.length == otaSize && (int) check.getValue() == getInt(p, 0);
                otaImage.reset();
                if (ok) installedImage = image;
                return ok ? STATUS_OK : STATUS_BAD_PAYLOAD;
            }
            default:
                break;
        }
        if (p.length != 1) {
            return STATUS_UNKNOWN_COMMAND;
        }
        final int v = p[0] & 0xFF;
        switch (cmd) {
            case 0x25: workMode = v; break;
            case 0x26: oneDragTwo = v; break;
            case 0x27: ldac = v; break;
            case 0x28: ancMode = v; break;
            case 0x29: ancGain = v; break;
            case 0x31: transparencyGain = v; break;
            case 0x32: soundEffect3d = v; break;
            case 0x34: language = v; break;
            case 0x35: listenTip = v; break;
            case 0x87: antiLeakage = v; break;
            case 0x88: promptToneVolume = v; break;
            case 0x8C: sleepMode = v; break;
            case 0xB1: playOrder = v; break;
            case 0xB6: lightPattern = v; break;
            case 0xB8: mp3Source = v; break;
            case 0xB9: bluetoothMp3 = v; break;
            default: return STATUS_UNKNOWN_COMMAND;
        }
        return STATUS_OK;
    }

    private void factoryReset() {
        name = "Stand-in Earbuds";
        ancMode = workMode = oneDragTwo = ldac = language = listenTip = antiLeakage = sleepMode = 0;
        soundEffect3d = volumeLimitOn = eqMode = playOrder = lightPattern = 0;
        ancGain = 2;
        transparencyGain = 1;
        promptToneVolume = 8;
        volumeLimit = 16;
        eqGains = new byte[10];
        keys.clear();
        keys.put(1, 1);
        keys.put(2, 2);
    }

    // ---- changes on the earphone's side, told to the app ----

    /** New levels (0 to 100) of left, right and case; sent as the power notification. */
    public synchronized void setBattery(int left, int right, int box, boolean boxCharging) {
        battery[0] = left;
        battery[1] = right;
        battery[2] = box;
        charging[2] = boxCharging;
        notifyItem(0x01, power());
    }

    /** The noise control mode changed with a key on the earphone. */
    public synchronized void pressAncKey(int mode) {
        ancMode = mode;
        notifyItem(0x28, one(mode));
    }

    /** Playback started or stopped on the earphone. */
    public synchronized void setPlaying(boolean playing) {
        this.playing = playing;
        notifyItem(0xB5, one(playing ? 1 : 0));
    }

    /** Sends a notification of the item (command = item id). */
    public synchronized void notifyItem(int item, byte[] value) {
        send(item, TYPE_NOTIFICATION, value);
    }

    /** A song stored on the earphone's card (id 1 to 65535), in its play list or not. */
    public synchronized void putSong(int id, String name, boolean inPlayList) {
        songs.put(id, name);
        playList.remove((Integer) id);
        if (inPlayList) {
            playList.add(id);
        }
    }

    // ---- what the earphone holds, for screens and tests ----

    /** The ids of the play list, in play order. */
    public synchronized List<Integer> getPlayList() { return new ArrayList<>(playList); }

    public synchronized String getName() { return name; }
    public synchronized int getAncMode() { return ancMode; }
    public synchronized int getAncGain() { return ancGain; }
    public synchronized int getTransparencyGain() { return transparencyGain; }
    public synchronized int getLanguage() { return language; }
    public synchronized int getLightPattern() { return lightPattern; }
    public synchronized int getWorkMode() { return workMode; }
    public synchronized boolean isVolumeLimitOn() { return volumeLimitOn == 1; }
    public synchronized int getVolumeLimit() { return volumeLimit; }
    public synchronized boolean isPlaying() { return playing; }
    /** The audio id of the song it plays, 0 before any. */
    public synchronized int getCurrentTrack() { return currentTrack; }
    public synchronized int getPromptToneVolume() { return promptToneVolume; }
    public synchronized byte[] getFirmwareImage() { return otaImage.toByteArray(); }
    /** The last image taken whole (its end, 0xA2, carried the right CRC-32). */
    public synchronized byte[] getInstalledImage() { return installedImage.clone(); }

    // ---- framing ----

    private void respond(int cmd, byte[] payload) {
        send(cmd, TYPE_RESPONSE, payload);
    }

    private void send(int cmd, int type, byte[] payload) {
        final Consumer<byte[]> out = sink;
        if (out == null || !connected) {
            return;
        }
        final int frames = Math.max(1, (payload.length + MAX_PAYLOAD - 1) / MAX_PAYLOAD);
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            final int offset = i * MAX_PAYLOAD;
            final int length = Math.min(MAX_PAYLOAD, payload.length - offset);
            bytes.write(outSeq);
            outSeq = (outSeq + 1) & 0xF;
            bytes.write(cmd);
            bytes.write(type);
            bytes.write(((frames - 1) << 4) | i);
            bytes.write(length);
            bytes.write(payload, offset, length);
        }
        out.accept(bytes.toByteArray());
    }

    /** The songs as the list packages, one song a package (the app keeps one song per package). */
    private List<byte[]> songPackages(List<Integer> ids) {
        final List<byte[]> packages = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            final int id = ids.get(i);
            final byte[] name = songs.get(id).getBytes(StandardCharsets.UTF_16LE);
            final ByteArrayOutputStream pkg = new ByteArrayOutputStream();
            for (int v : new int[]{ids.size(), ids.size(), i, id}) {
                pkg.write(v >> 8);
                pkg.write(v);
            }
            pkg.write(Math.min(name.length, 255 - 9));
            pkg.write(name, 0, Math.min(name.length, 255 - 9));
            packages.add(pkg.toByteArray());
        }
        return packages;
    }

    private byte[] power() {
        final byte[] v = new byte[3];
        for (int i = 0; i < 3; i++) {
            v[i] = (byte) ((battery[i] & 0x7F) | (charging[i] ? 0x80 : 0));
        }
        return v;
    }

    private static byte[] one(int value) {
        return new byte[]{(byte) value};
    }

    private static int getInt(byte[] p, int at) {
        return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8 | (p[at + 2] & 0xFF) << 16 | (p[at + 3] & 0xFF) << 24;
    }
}
