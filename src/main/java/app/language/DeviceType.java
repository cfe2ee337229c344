package app.language;

/**
 * Constants shared by the language lists, the playback-device switches of the translation and
 * chat screens, the licence state and the server choice.
 */
public abstract class DeviceType {

    // Language/server mode of AppConfig.settings.languageMode; 0 means neither.
    public static final int DOMESTIC = 1;
    public static final int OVERSEAS = 2;

    // Output device stored under "mt_play_type", "ct_play_type", "vt_play_type" and
    // "ai_chat_play_type". The stored default is the Bluetooth earphone; the screens show the
    // Bluetooth icon for it and flip between it and the other value.
    public static final int BLUETOOTH = 1;
    public static final int PLAY_TYPE_DEFAULT = BLUETOOTH;
    /**
     * Several names share a value: DEFAULT, SPEAKER and defaultPlayType are 1, while EARPHONE and
     * ALTERNATE are 2. A comparison against one name also matches the others.
     */
    public static final int PLAY_TYPE_SPEAKER = BLUETOOTH;
    public static final int PLAY_TYPE_EARPHONE = 2;
    public static final int PLAY_TYPE_ALTERNATE = 2;
    public static final int defaultPlayType = BLUETOOTH;

    // AuthManager.deviceType
    public static final int STANDARD = 1;
    public static final int LICENSED = 2;

    // Server type; 0 is automatic.
    public static final int autoServer = 0;
    public static final int SERVER_CHINA = 1;
    public static final int SERVER_OTHER = 2;
    /**
     * Aliases of SERVER_CHINA and SERVER_OTHER; both spellings compare equal.
     */
    public static final int chinaServer = SERVER_CHINA;
    public static final int otherServer = SERVER_OTHER;
    // AuthManager.serverMode when the user may pick the server.
    public static final int SERVER_SELECTABLE = 1;

    // Call translation licence type before the server has answered.
    public static final int CALLTRANS_TYPE_UNSET = 0;

    public static final String DEFAULT_STRING = "";

    // Device description given to the assistant prompt.
    public static final String DEVICE_TYPE = "Bluetooth earphones";

    // Appended to getFilesDir() for the copy of a picked audio file sent to transcription.
    public static final String CACHE_FILE_NAME = "/raasr_cache_audio";

    // Appended to getFilesDir() in front of a recording's file name.
    public static final String recordDir = "/record/";
}
