/*
 * Turns a JSON value that may be null, a single string or an array of strings into one String, as
 * a Gson JsonDeserializer for String. A non-empty string comes back unchanged, an array's
 * non-empty string elements are joined with commas, and every other shape gives null.
 */
package com.selviro.velbevan.data.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackItemImageDeserializer implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Both a Java null and a JSON null literal map to null, so the field can stay unset.
        if (json == null || json instanceof JsonNull) {
            return null;
        }
        if (json instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.isString()) {
                String sysBaseUrl = primitive.getAsString();
                // An empty string skips this return and falls through to the final null, so ""
                // never comes back.
                if (sysBaseUrl != null && !sysBaseUrl.isEmpty()) {
                    return sysBaseUrl;
                }
            }
        } else if (json instanceof JsonArray) {
            List<String> list = new ArrayList<>();
            JsonArray el = (JsonArray) json;
            for (JsonElement element : el) {
                // Numbers, booleans, JSON nulls, nested arrays and objects inside the array are
                // skipped.
                if (element instanceof JsonPrimitive &&
                          ((JsonPrimitive) element).isString()) {
                    String sysBaseUrl = ((JsonPrimitive) element).getAsString();
                    if (sysBaseUrl != null && !sysBaseUrl.isEmpty()) {
                        // 如果已经是逗号分隔的字符串，直接返回（保留逗号）
                        if (sysBaseUrl.contains(",")) {
                            return sysBaseUrl;
                        }
                        list.add(sysBaseUrl);
                    }
                }
            }
            // An empty array, or one with no usable strings, gives null rather than "";
            // ["a.png","b.png"] gives "a.png,b.png".
            if (list.isEmpty()) {
                return null;
            }
            // 使用英文逗号分隔
            return String.join(",", list);
        }
        // Objects, non-string primitives and empty strings all end here.
        return null;
    }
}
