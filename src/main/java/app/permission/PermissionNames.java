/*
 * Holds permission names as string constants and maps each name to the SDK level it was introduced
 * in, through a switch over those constants. A name the switch does not list, whether declared
 * here or not, gets the default level. There is no instance state; every member is static.
 */
package app.permission;

/**
 * The dangerous and special permissions a request may name (read by reflection: every String
 * field is one), and the SDK each was introduced in.
 */
public final class PermissionNames {
    /**
     * Each constant is a compile-time constant, which is what lets getIntroducedSdk use it as a
     * case label; a value built at run time could not appear there.
     */
    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String PICTURE_IN_PICTURE = "android.permission.PICTURE_IN_PICTURE";
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String ACCESS_NOTIFICATION_POLICY = "android.permission.ACCESS_NOTIFICATION_POLICY";
    public static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE";
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    /**
     * Unlike most names here, this one has the com.android.permission prefix rather than
     * android.permission.
     */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * Carries the com.android.voicemail.permission prefix; getIntroducedSdk has no case for it, so
     * it maps to the default level.
     */
    public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";

    /**
     * Private, so no instance is made outside the class.
     */
    private PermissionNames() {
    }

    /** The SDK level the permission was introduced in; 23 for the runtime permissions of 6.0. */
    public static int getIntroducedSdk(String permission) {
        // A switch on a String matches by equals, and a null permission throws
        // NullPointerException before any case is tried.
        switch (permission) {
            // Case order does not change the result: labels are distinct and each group returns,
            // so no name reaches two groups.
            case READ_MEDIA_VISUAL_USER_SELECTED:
                return 34;
            case POST_NOTIFICATIONS:
            case READ_MEDIA_IMAGES:
            case READ_MEDIA_VIDEO:
            case READ_MEDIA_AUDIO:
            case NEARBY_WIFI_DEVICES:
            case BODY_SENSORS_BACKGROUND:
                // Labels with no statements fall through to the next return: POST_NOTIFICATIONS
                // matches at the top of this group, passes the empty labels below it and returns
                // 33.
                return 33;
            case SCHEDULE_EXACT_ALARM:
            case BLUETOOTH_SCAN:
            case BLUETOOTH_CONNECT:
            case BLUETOOTH_ADVERTISE:
                // For example, BLUETOOTH_CONNECT falls through BLUETOOTH_ADVERTISE's label and
                // returns 31.
                return 31;
            case MANAGE_EXTERNAL_STORAGE:
                return 30;
            case ACCESS_BACKGROUND_LOCATION:
            case ACTIVITY_RECOGNITION:
            case ACCESS_MEDIA_LOCATION:
                return 29;
            case ACCEPT_HANDOVER:
                return 28;
            // REQUEST_INSTALL_PACKAGES and PICTURE_IN_PICTURE share level 26 with the two phone
            // permissions below them.
            case REQUEST_INSTALL_PACKAGES:
            case PICTURE_IN_PICTURE:
            case READ_PHONE_NUMBERS:
            case ANSWER_PHONE_CALLS:
                return 26;
            // Listed levels also go below 23: NOTIFICATION_SERVICE gives 19,
            // BIND_NOTIFICATION_LISTENER_SERVICE 18 and BIND_VPN_SERVICE 14.
            case NOTIFICATION_SERVICE:
                return 19;
            case BIND_NOTIFICATION_LISTENER_SERVICE:
                return 18;
            case BIND_VPN_SERVICE:
                return 14;
            // Any other string lands here, including several constants of this class that have no
            // case of their own: CAMERA, WRITE_SETTINGS, SYSTEM_ALERT_WINDOW and
            // GET_INSTALLED_APPS all give 23, as would a misspelled name.
            default:
                return 23;
        }
    }
}
