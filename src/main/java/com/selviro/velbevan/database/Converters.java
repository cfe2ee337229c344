package com.selviro.velbevan.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the band lists of EqInfoEntity as JSON text ("[31,62,125]") and reads them back. A null
 * list is stored as NULL, and NULL reads back as null.
 */
public class Converters {
    /**
     * A single Gson instance is shared by every conversion; Gson is safe to use from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * The list [31, 62, 125] is stored as "[31,62,125]".
     */
    public static String listIntToStr(List<Integer> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static List<Integer> strToListInt(String str) {
        // The TypeToken keeps the element type; reading with a plain List.class would produce
        // Doubles instead of Integers.
        return str == null ? null : GSON.fromJson(str, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public static String listFloatToStr(List<Float> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static List<Float> strToListFloat(String str) {
        // As above, the TypeToken makes the elements come back as Float and not Double.
        return str == null ? null : GSON.fromJson(str, new TypeToken<List<Float>>() {
        }.getType());
    }
}
