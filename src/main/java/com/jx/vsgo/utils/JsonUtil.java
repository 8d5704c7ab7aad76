/*
 * Wraps Gson to convert objects to and from JSON text and to read typed fields from a JsonObject.
 * Many of the methods catch parse or type failures and return null instead. The typed readers come
 * in pairs: a private getter returns null for a missing, JSON-null or unconvertible value, and a
 * public overload replaces that null with a caller-supplied default. parseToList maps each object
 * in an array through fromJson(JsonElement).
 */
package com.jx.vsgo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JsonUtil {
    /**
     * One shared instance with default settings, so fields that are null are left out of toJson
     * output.
     */
    private static Gson gson = new Gson();

    /**
     * 对象转成json串
     **/
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Json串转成对象
     **/
    public static <T> T fromJson(String json, Class<T> clazz) {
        T o = null;
        try {
            // Only JsonParseException and its subclasses, such as JsonSyntaxException, are caught,
            // so malformed text or a type mismatch yields null; other runtime exceptions still
            // reach the caller.
            o = gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
        }

        return o;
    }

    public static <T> T fromJson(String jsonStr, TypeToken typeToken) {
        // Nothing is caught here, so a syntax error reaches the caller. Because the TypeToken is
        // raw, T is unchecked and the assigned type must match the token, e.g. new
        // TypeToken<List<Foo>>(){} for a List<Foo>.
        return gson.fromJson(jsonStr, typeToken.getType());
    }

    public static String toJSONStr(Object object) {
        // Falls back to the empty string, not null, when serialization throws.
        String json = "";
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public static JsonObject getJsonObject(String jsonObjstring) {
        JsonObject jsonObject = null;
        try {
            // Text that is not JSON, or whose root is not an object such as "[1,2]", yields null
            // after the stack trace is printed.
            jsonObject = new JsonParser().parse(jsonObjstring).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JsonObject getJsonObject(JsonObject jsonObject, String objKey) {
        JsonObject obj = null;
        try {
            // A missing key makes get return null and the chained call throw NullPointerException,
            // which is caught. So a missing key, a null jsonObject and a non-object value all
            // yield null.
            obj = jsonObject.get(objKey).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static JsonArray getJsonArray(String jsonObjstring) {
        JsonArray jsonArray = null;
        try {
            // Same handling as getJsonObject(String): unparsable text or a root that is not an
            // array gives null.
            jsonArray = new JsonParser().parse(jsonObjstring).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    public static JsonArray getJsonArray(JsonObject jsonObject, String arrKey) {
        JsonArray jsonArray = null;
        try {
            // Same failure handling as the keyed getJsonObject above, but for an array value.
            jsonArray = jsonObject.get(arrKey).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * 将 JsonElement 解析为对象
     *
     * @return 解析失败会返回 null
     */
    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        T obj = null;
        try {
            // Unlike fromJson(String, Class), only JsonSyntaxException is caught here.
            obj = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 只解析带 @Expose 注解的字段
     */
    public static <T> T parseModeWithExpose(JsonElement json, Class<T> classOfT) {
        // Builds a fresh Gson on every call. Fields without @Expose keep their default values, and
        // parse errors are not caught.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.fromJson(json, classOfT);
    }

    /**
     * json 转 List
     *
     * @param jsonArray 必须是 Json Array
     */
    public static <T> List<T> parseToList(JsonArray jsonArray, Class<T> clazz) {
        List<T> list = null;

        // A null array gives null, while any non-null array, even an empty one, gives a list, so
        // callers must handle both cases.
        if (jsonArray != null && jsonArray.size() >= 0) {
            list = new LinkedList<T>();
            // Elements that are not objects are skipped. An object whose conversion throws
            // JsonSyntaxException adds a null entry. So [{"a":1}, 2, {"a":3}] gives two entries,
            // in array order.
            for (JsonElement ele : jsonArray) {
                JsonObject json = null;
                try {
                    json = ele.getAsJsonObject();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    T t = JsonUtil.fromJson(json, clazz);
                    list.add(t);
                }
            }
        }
        return list;
    }

    private static Integer getInteger(JsonObject object, String key) {
        Integer value = null;

        // A null object or key skips the lookup and returns null. A key holding JSON null maps to
        // JsonNull, whose getAsInt throws, so that also gives null. A string "12" converts to 12,
        // and "abc" gives null.
        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    value = Integer.valueOf(element.getAsInt());
                } catch (Exception e) {
                }
            } else {
                return null;
            }

        }

        return value;
    }

    public static int getInteger(JsonObject object, String key, int defaultValue) {
        Integer value = getInteger(object, key);
        // With a default of 0, {"n":"12"} returns 12, while {"n":"abc"} and {} both return 0.
        return value != null ? value.intValue() : defaultValue;
    }

    private static Float getFloat(JsonObject object, String key) {
        Float value = null;

        if (object != null && key != null) {
            // Same null rules as getInteger; only the conversion differs, and the same holds for
            // the double, long, short and boolean getters below.
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    value = Float.valueOf(element.getAsFloat());
                } catch (Exception e) {
                }
            } else {
                return null;
            }

        }

        return value;
    }

    /**
     * 获取json中float值数据
     */
    public static float getFloat(JsonObject object, String key, float defaultValue) {
        Float value = getFloat(object, key);
        return value != null ? value.floatValue() : defaultValue;
    }

    private static Double getDouble(JsonObject object, String key) {
        Double value = null;

        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    value = Double.valueOf(element.getAsDouble());
                } catch (Exception e) {
                }
            } else {
                return null;
            }

        }

        return value;
    }

    /**
     * 获取json中double值数据
     */
    public static double getDouble(JsonObject object, String key, double defaultValue) {
        Double value = getDouble(object, key);
        return value != null ? value.doubleValue() : defaultValue;
    }

    private static Long getLong(JsonObject object, String key) {
        Long value = null;

        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    value = Long.valueOf(element.getAsLong());
                } catch (Exception e) {
                }
            } else {
                return null;
            }


        }

        return value;
    }

    /**
     * 获取json中long值数据
     */
    public static long getLong(JsonObject object, String key, long defaultValue) {
        Long value = getLong(object, key);
        return value != null ? value.longValue() : defaultValue;
    }

    private static Short getShort(JsonObject object, String key) {
        Short value = null;

        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    value = Short.valueOf(element.getAsShort());
                } catch (Exception e) {
                }
            } else {
                return null;
            }


        }

        return value;
    }

    /**
     * Private, and returns a boxed Short that is never null because the default fills any gap.
     */
    private static Short getShort(JsonObject object, String key, short defaultValue) {
        Short value = getShort(object, key);
        return value != null ? value.shortValue() : defaultValue;
    }

    private static Boolean getBoolean(JsonObject object, String key) {
        Boolean value = null;

        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    // Gson reads a non-boolean primitive by parsing its text, so {"f":1} reads as
                    // false rather than falling back to the default.
                    value = Boolean.valueOf(element.getAsBoolean());
                } catch (Exception e) {
                }
            } else {
                return null;
            }


        }

        return value;
    }

    /**
     * 获取json中boolean值数据
     */
    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue) {
        Boolean value = getBoolean(object, key);
        return value != null ? value.booleanValue() : defaultValue;
    }

    /**
     * 获取json中string值数据
     */
    public static String getString(JsonObject object, String key) {
        String value = null;

        if (object != null && key != null) {
            JsonElement element = object.get(key);
            if (element != null) {
                try {
                    // A number comes back as its text, e.g. 5 gives "5". An object or array
                    // throws, which gives null.
                    value = element.getAsString();
                } catch (Exception e) {
                }
            } else {
                return null;
            }
        }

        return value;
    }

    /**
     * 获取json中string值数据
     */
    public static String getString(JsonObject object, String key, String defaultValue) {
        String value = getString(object, key);
        // A JSON null or non-primitive value falls back to the default in the same way as a
        // missing key.
        return value != null ? value : defaultValue;
    }


}
