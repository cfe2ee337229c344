/*
 * A shared Gson for converting JSON to and from generic types given as a Type, which can carry
 * type arguments such as List<Foo>.
 */
package app.audio;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

public abstract class JsonUtil {
    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        Gson gson = JsonUtil.gson;
        // The cast to T is unchecked: a mismatched Type only fails where the result is used.
        return (T) gson.fromJson(json, TypeToken.get(type));
    }

    public static String toJson(Collection<?> collection, Type type) {
        return gson.toJson(collection, type);
    }
}
