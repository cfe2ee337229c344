/*
 * Computes a keyed HMAC-SHA1 digest of a string and turns it into hex through ByteUtil.
 */
package com.selviro.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtil {
    /**
     * HMAC-SHA1 of data under key, as lower-case hex.
     */
    public static String genHmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // Key and data are both encoded as UTF-8, so the same text gives the same digest on
            // every platform.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return ByteUtil.bytesToHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (GeneralSecurityException e) {
            // Checked crypto failures are rethrown unchecked, so callers need no catch block.
            throw new IllegalStateException(e);
        }
    }
}
