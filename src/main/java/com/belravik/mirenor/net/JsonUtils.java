package com.belravik.mirenor.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON与bean对象之间的相互转换的工具类。
 */
public class JsonUtils {

    /**
     * A single Gson instance is shared by all callers; Gson is thread-safe.
     */
    private static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * 将json字符串转换成指定类型的bean对象
     * 
     * @param json
     * @param t
     * @return
     */
    public static <T> T fromJson(String json, Class<T> t) {
        // Text that isn't JSON reads as no reply: null, as for an empty body.
        try {
            return gson.fromJson(json, t);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
