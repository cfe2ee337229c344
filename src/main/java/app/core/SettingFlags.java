package app.core;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AuthCodeLimit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Feature switches and user settings, held in AppConfig. Fields keep the names their readers use.
 */
public final class SettingFlags {

    // ---- language / region ----
    /** 0 neither, DeviceType.DOMESTIC or DeviceType.OVERSEAS. */
    public int languageMode;
    /** When set, mode 0 is treated as DeviceType.DOMESTIC. */
    public boolean overrideEnabled;
    public boolean oversea;
    public boolean enableOversea;
    /** 0 automatic, DeviceType.SERVER_CHINA or DeviceType.SERVER_OTHER. */
    public int serverType;

    // ---- engines and keys (selectors handed to the native key getters) ----
    public boolean aiMode;
    /**
     * These switches start on, unlike the other boolean fields, which default to false.
     */
    public boolean useNewEngine = true;
    public boolean useNewRtasr = true;
    public boolean useLlm = true;
    public boolean useChatGpt;
    public boolean openAzureGpt;
    public boolean useAlternateMode;
    public boolean config = true;
    public boolean iflyKey = true;
    public boolean raasrKey = true;
    public String appId = "";
    public String appKey = "";
    public String appSecret = "";

    // ---- speech output ----
    public int ttsSpeed = 50;
    /** 0 automatic, 1 speaker, 2 earphone. */
    public int broadcastPreference;
    public boolean autoBroadcast;
    public boolean automaticBroadcast;
    public boolean autoPlay;
    public boolean autoPlayTrans;
    public boolean translateFinal;

    // ---- wake-up and voice assistant ----
    public boolean wakeUpEnabled;
    public boolean voiceWakeUp;
    public boolean voiceWakeUpSupported;
    public boolean wakeupByEarphoneMic;
    public boolean startAudioOnWakeUp;
    public boolean voiceAssistantEnabled;
    public boolean enableVoiceAssistant;
    public boolean showVoiceAssistant;
    public String wakeUpKeyWord = "";
    public String wakeUpKeyWordLocal = "";
    public String wakeWords = "";
    public String defaultWakeUpWord = "";
    public String chineseWakeUpWord = "";

    // ---- account, device, licence ----
    public boolean enabled = true;
    public boolean restricted;
    public boolean userModuleEnabled;
    public boolean accountEnabled;
    public boolean forceLogin;
    public boolean loginRequired;
    public boolean forceUseEarphone;
    public boolean requireEarphone;
    public boolean earphoneRequired;
    public boolean autoUpdateDeviceInfo;
    public boolean enableReScan;
    public boolean scanEnabled = true;
    public boolean enableMacToLicense;
    public boolean enableCallTranslation;
    public boolean enableAudioOutputSettings;
    public boolean importDisabled;
    public String deviceName = "";
    public String deviceModel = "";
    public String deviceSeries = "";
    public String devicePayInfo = "";
    public String deviceLicense = "";
    /** Trial group sent when asking whether the user may try the AI features; "" for none. */
    public String trialGroup = "";
    /** Platform, channel and app version sent with every activation and payment request. */
    public String platformId = "";
    public String channelId = "";
    public String appVersion = "";
    public String weChatAppId = "";
    public String weChatAppSecret = "";
    /**
     * Not final, so the whole list can be replaced as well as changed in place.
     */
    public List<AuthCodeLimit> authCodeLimitList = new ArrayList<>();

    // ---- what the screens show ----
    public boolean showVersion = true;
    public boolean showRecordSummary = true;
    public boolean recordSummaryEnabled = true;
    public boolean showPolicyAndAgreement = true;
    public boolean showAgreement = true;
    public boolean showLanguageSelect = true;
    public boolean showFreeTalk = true;
    public boolean freeTalkEnabled = true;
    public boolean showFeedback = true;
    public boolean showContactUs = true;
    public boolean showLicenseSwitch;
    public boolean showSwitchLicense;
    public boolean showServerType;
    public boolean showBroadcastPreference = true;
    public boolean debugEnabled;
    public boolean debugLogging;
    /**
     * The maps are final: their contents change, but the fields always hold the same maps.
     */
    public final HashMap<String, String> agreementUrls = new HashMap<>();
    public final HashMap<String, String> policyUrls = new HashMap<>();
    public final HashMap<String, String> activeAgreementUrls = new HashMap<>();
    /** Format with the user id, time, sign and language, in that order. */
    public String deepSeekUrl = "";

    // ---- current location for the assistant prompt ----
    public final Address server = new Address();
    /**
     * userProfile is the same Address as server, so setting addressStr through either changes
     * both.
     */
    public final Address userProfile = server;

    /** Last diagnostic text logged by ModelManager. */
    public String data = "";

    // ---- events ----
    /** Posted when the device licence changes. */
    public final String authEvent = "auth_changed";
    public final MutableLiveData<Object> events = new MutableLiveData<>();
    /** The configuration in force; applyConfig refreshes these settings from it. */
    public SettingFlags currentConfig = this;

    public void post(Object event) {
        // postValue may be called from any thread. LiveData delivers on the main thread, and when
        // several posts come before delivery, only the last one is seen.
        events.postValue(event);
    }

    public void setServerType(int type) {
        // This only sets the field; nothing is posted to events.
        serverType = type;
    }

    /** Takes the region, server and speech settings of the given configuration. */
    public void applyConfig(SettingFlags source) {
        // Null and this are ignored, so currentConfig never points back at this object through
        // this method.
        if (source == null || source == this) {
            return;
        }
        // Only the fields below are copied; the others, such as enableOversea, useNewEngine, the
        // keys and the URLs, keep their values.
        currentConfig = source;
        languageMode = source.languageMode;
        overrideEnabled = source.overrideEnabled;
        oversea = source.oversea;
        serverType = source.serverType;
        ttsSpeed = source.ttsSpeed;
        broadcastPreference = source.broadcastPreference;
        wakeUpEnabled = source.wakeUpEnabled;
        useLlm = source.useLlm;
        earphoneRequired = source.earphoneRequired;
    }

    /** Where the user is, as a readable address; empty until a location is known. */
    public static final class Address {
        /**
         * It starts empty rather than null, so readers can use it before a location is known.
         */
        public String addressStr = "";

        public String getAddressStr() {
            return addressStr;
        }
    }
}
