package com.blankj.utilcode.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Small static helpers: a reads a response body as a JSON object. */
public final class c_2 {
    private c_2() {
    }

    /**
     * Throws JSONException when body is not a JSON object, including empty text.
     */
    public static JSONObject a(String body) throws JSONException {
        return new JSONObject(body);
    }
}
