/*
 * Thin static wrappers over one shared Gson instance for converting between JSON strings and
 * objects.
 */
package com.selviro.lib.util;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson=new Gson();

    public static <T>T fromJson(String json,Class<T> clazz){
        return gson.fromJson(json,clazz);
    }

    public static String toJson(Object obj){
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type type){
        // The Type overload handles generic types such as lists, where a Class loses the element
        // type; the cast to T is unchecked.
        return (T) gson.fromJson(json, TypeToken.get(type));
    }

    public static String toJson(Object obj,Type type){
        return gson.toJson(obj,type);
    }
}
