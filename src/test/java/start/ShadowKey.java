package start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.selviro.ai.constant.Key;

/**
 * Stands in for the app's own native library "native" (libnative.so, not in this repository),
 * which com.selviro.ai.constant.Key loads for the speech and summary services' credentials. Each
 * getter answers a placeholder naming itself and the selector, e.g. "standin-iflyRtasrKey-false",
 * which the speech stand-ins accept as present credentials. robolectric.properties registers it
 * for every test.
 */
@Implements(Key.class)
public class ShadowKey {

    /**
     * With the static initializer replaced, Key can load without the library.
     */
    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary("native") is skipped: there is no such library on the host.
    }

    private static String key(String name, Object selector) {
        // key("iflyRtasrKey", false) gives "standin-iflyRtasrKey-false", and
        // key("chatGptAzureKey", null) gives "standin-chatGptAzureKey". The answer is never null
        // or empty.
        return "standin-" + name + (selector == null ? "" : "-" + selector);
    }

    @Implementation protected static String getLicenseApiSecret() { return key("licenseApiSecret", null); }
    @Implementation protected static String getIflySolApiKey() { return key("iflySolApiKey", null); }
    @Implementation protected static String getIflySolTenantId() { return key("iflySolTenantId", null); }
    /**
     * The selector is part of the answer, so a test can tell which of the two values the app asked
     * for.
     */
    @Implementation protected static String getIflyAppId(boolean isRTi) { return key("iflyAppId", isRTi); }
    @Implementation protected static String getIflyApiSecret(boolean isRTi) { return key("iflyApiSecret", isRTi); }
    @Implementation protected static String getIflyApiKey(boolean isRTi) { return key("iflyApiKey", isRTi); }
    @Implementation protected static String getASTAppId(boolean isRTi) { return key("astAppId", isRTi); }
    @Implementation protected static String getASTAccessKey(boolean isRTi) { return key("astAccessKey", isRTi); }
    @Implementation protected static String getASTAccessSecret(boolean isRTi) { return key("astAccessSecret", isRTi); }
    @Implementation protected static String getIflyRaasrKey(boolean isRAi) { return key("iflyRaasrKey", isRAi); }
    @Implementation protected static String getIflyRtasrKey(boolean isAi) { return key("iflyRtasrKey", isAi); }
    @Implementation protected static String getChatGptAzureKey() { return key("chatGptAzureKey", null); }
}
