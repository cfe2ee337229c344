package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.io.ByteArrayOutputStream;

/**
 * Asks the device for info items (command 0x10). The payload lists the wanted items as
 * type-length-value records (length 0 for plain items, 2 for a track index); the response carries
 * one type-length-value record per item, and the device also sends an item as a notification
 * (command byte = item id) whenever it changes.
 */
public final class DeviceInfoRequest extends Request {
    /**
     * The same command byte comes back on the response, and onResponse treats it apart from all
     * others.
     */
    public static final byte CMD = 0x10;

    public static final byte INFO_POWER = 0x01;
    /** Packed firmware version, little-endian 0x00MMmmrr. */
    public static final byte INFO_FIRMWARE_VERSION = 0x02;
    public static final byte INFO_NAME = 0x03;
    public static final byte INFO_KEY_SETTINGS = 0x05;
    public static final byte INFO_EQ_SETTING = 0x06;
    public static final byte INFO_VOLUME_LIMIT = 0x0A;
    public static final byte INFO_WORK_MODE = 0x25;
    public static final byte INFO_ONE_DRAG_TWO = 0x26;
    public static final byte INFO_LDAC = 0x27;
    public static final byte INFO_ANC_MODE = 0x28;
    public static final byte INFO_ANC_GAIN = 0x29;
    public static final byte INFO_ANC_GAIN_NUM = 0x2A;
    public static final byte INFO_TRANSPARENCY_GAIN_NUM = 0x30;
    public static final byte INFO_TRANSPARENCY_GAIN = 0x31;
    public static final byte INFO_LANGUAGE = 0x32;
    public static final byte INFO_LISTEN_TIP = 0x33;
    public static final byte INFO_ANTI_LEAKAGE = (byte) 0x87;
    public static final byte INFO_PROMPT_TONE_VOLUME = (byte) 0x88;
    public static final byte INFO_SLEEP_MODE = (byte) 0x8C;
    /** Where the device plays from: 0 Bluetooth audio, 1 its own MP3 player. */
    public static final byte INFO_PLAY_MODE = (byte) 0xB0;
    public static final byte INFO_PLAY_ORDER = (byte) 0xB1;
    /** Built-in storage: the playlist, or with a track index one track of it. */
    public static final byte INFO_PLAY_LIST = (byte) 0xB2;
    /** TF card: the whole song list, or with a track index one track of it. */
    public static final byte INFO_ALL_SONG_LIST = (byte) 0xB3;
    /** The MP3 source (scope) the device plays from. */
    public static final byte INFO_MP3_FILE_SOURCE = (byte) 0xB4;
    /** The MP3 player's state: 1 playing, 0 paused. */
    public static final byte INFO_PLAY_STATE = (byte) 0xB5;
    public static final byte INFO_LIGHT_PATTERN = (byte) 0xB6;
    public static final byte INFO_MP3_CURRENT_TRACK = (byte) 0xB7;
    public static final byte INFO_MTU = (byte) 0xFF;

    /**
     * Records are kept in call order; asking for a type twice sends it twice.
     */
    private final ByteArrayOutputStream items = new ByteArrayOutputStream();

    public DeviceInfoRequest() {
        super(CMD);
    }

    /**
     * A request for the one item type.
     */
    public DeviceInfoRequest(byte type) {
        this();
        require(type);
    }

    /**
     * An empty request that the require methods fill.
     */
    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest();
    }

    /**
     * What a device page shows on opening: battery, version, name, noise control and modes.
     */
    public static DeviceInfoRequest defaultInfoRequest() {
        // Each call builds a new request, and items go out in the order of these calls.
        return simpleInfoRequest().requireDevicePower().require(INFO_FIRMWARE_VERSION).require(INFO_NAME)
                .requireAncMode().requireWorkMode().requireOneDragTwo().requireEqSettings();
    }

    /**
     * The default items plus those of the models with an MP3 player and lights.
     */
    public static DeviceInfoRequest x7InfoRequest() {
        // Starts from the default items, so those come first.
        return defaultInfoRequest().requirePlayState().requirePlayOrder().requireMp3FileSource()
                .requirePromptToneVolume().requireSleepMode().requireAntiLeakage().requireLightPattern();
    }

    public DeviceInfoRequest require(byte type) {
        items.write(type);
        // Length 0: a plain item carries no value.
        items.write(0);
        return this;
    }

    private DeviceInfoRequest requireIndexed(byte type, int index) {
        items.write(type);
        items.write(2);
        // The track index is two bytes, low byte first: 300 becomes 2C 01. Only the low 16 bits
        // are kept.
        items.write(index & 0xFF);
        items.write((index >> 8) & 0xFF);
        return this;
    }

    public DeviceInfoRequest requireDevicePower() {
        return require(INFO_POWER);
    }

    public DeviceInfoRequest requireKeySettings() {
        return require(INFO_KEY_SETTINGS);
    }

    public DeviceInfoRequest requireEqSettings() {
        return require(INFO_EQ_SETTING);
    }

    public DeviceInfoRequest requireWorkMode() {
        return require(INFO_WORK_MODE);
    }

    public DeviceInfoRequest requireOneDragTwo() {
        return require(INFO_ONE_DRAG_TWO);
    }

    public DeviceInfoRequest requireLdac() {
        return require(INFO_LDAC);
    }

    public DeviceInfoRequest requireAncMode() {
        return require(INFO_ANC_MODE);
    }

    public DeviceInfoRequest requireAncGain() {
        return require(INFO_ANC_GAIN);
    }

    public DeviceInfoRequest requireAncGainNum() {
        return require(INFO_ANC_GAIN_NUM);
    }

    public DeviceInfoRequest requireTransparencyGain() {
        return require(INFO_TRANSPARENCY_GAIN);
    }

    public DeviceInfoRequest requireTransparencyGainNum() {
        return require(INFO_TRANSPARENCY_GAIN_NUM);
    }

    public DeviceInfoRequest requireAntiLeakage() {
        return require(INFO_ANTI_LEAKAGE);
    }

    public DeviceInfoRequest requirePromptToneVolume() {
        return require(INFO_PROMPT_TONE_VOLUME);
    }

    public DeviceInfoRequest requireSleepMode() {
        return require(INFO_SLEEP_MODE);
    }

    public DeviceInfoRequest requirePlayState() {
        return require(INFO_PLAY_STATE);
    }

    public DeviceInfoRequest requirePlayOrder() {
        return require(INFO_PLAY_ORDER);
    }

    public DeviceInfoRequest requirePlayList() {
        return require(INFO_PLAY_LIST);
    }

    public DeviceInfoRequest requireAllSongList() {
        return require(INFO_ALL_SONG_LIST);
    }

    public DeviceInfoRequest requireMp3BuiltinTrackIndex(int index) {
        return requireIndexed(INFO_PLAY_LIST, index);
    }

    public DeviceInfoRequest requireMp3TfTrackIndex(int index) {
        return requireIndexed(INFO_ALL_SONG_LIST, index);
    }

    public DeviceInfoRequest requireMp3FileSource() {
        return require(INFO_MP3_FILE_SOURCE);
    }

    public DeviceInfoRequest playMode() {
        return require(INFO_PLAY_MODE);
    }

    public DeviceInfoRequest requireLightPattern() {
        return require(INFO_LIGHT_PATTERN);
    }

    public DeviceInfoRequest requireMp3CurrentTrack() {
        return require(INFO_MP3_CURRENT_TRACK);
    }

    /**
     * Whether this request asks for one track of a list (an item with a track index) rather than
     * the list itself.
     */
    public boolean asksTrack(byte type) {
        final byte[] payload = items.toByteArray();
        // Steps over each record's value: B2 02 05 00 is one record holding track index 5.
        for (int i = 0; i + 1 < payload.length; i += 2 + (payload[i + 1] & 0xFF)) {
            // A plain item of this type, with length 0, does not count.
            if (payload[i] == type && payload[i + 1] != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte[] getPayload() {
        // Copied when the request is transmitted, which can be after sendRequest; items added
        // until then are sent too.
        return items.toByteArray();
    }
}
