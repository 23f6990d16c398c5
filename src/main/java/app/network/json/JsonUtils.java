/*
 * Both methods use the one default Gson in gson, so objects are written and read with the same
 * rules.
 */
package app.network.json;

import com.google.gson.Gson;

/**
 * JSON conversion through one shared Gson instance.
 */
public class JsonUtils {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
