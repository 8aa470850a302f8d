package cn.elnora.hbzw.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from beans with one shared Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T jsonToBean(JsonElement json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Never null: an empty or null input gives an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return jsonToList(JsonParser.parseString(json).getAsJsonArray(), clazz);
    }

    /**
     * Never null: a null array gives an empty list.
     */
    public static <T> List<T> jsonToList(JsonArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
        }
        return list;
    }

    /**
     * A JSON object (given as text, or as any object Gson writes) as a map. Whole numbers come back
     * as Integer (Long when too big), other numbers as Double, nested objects as maps and arrays as
     * lists.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> jsonToMap(Object json) {
        JsonElement element = json instanceof String ? JsonParser.parseString((String) json)
                : GSON.toJsonTree(json);
        Object value = toValue(element);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.intValueExact();
            } catch (ArithmeticException notInt) {
                try {
                    return number.longValueExact();
                } catch (ArithmeticException notLong) {
                    return number.doubleValue();
                }
            }
        }
        return primitive.getAsString();
    }
}
