/*
 * Parses JSON into the given class, using a new Gson on each call.
 */
package com.welnodex.common.util;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
