package mobi.brisatia.mobile.parser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values out of org.json objects and maps JSON objects onto plain classes: each JSON key
 * fills the declared field of the same name (in the class or a superclass, any visibility).
 */
public class JsonUtils {

    /**
     * The raw value under key (JSONObject.NULL included), or null when the key is absent.
     */
    public static Object getObject(JSONObject json, String key) {
        return json.opt(key);
    }

    /**
     * The value under key as a string, or null when it is absent or JSON null.
     */
    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        return value.toString();
    }

    /**
     * Accepts true/false and "true"/"false"; anything else gives defaultValue.
     */
    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) throws JSONParserException {
        Object value = json.opt(key);
        if (!(value instanceof JSONObject)) {
            throw new JSONParserException("\"" + key + "\" is not a JSON object");
        }
        return (JSONObject) value;
    }

    public static JSONArray getJSONArray(JSONObject json, String key) throws JSONParserException {
        Object value = json.opt(key);
        if (!(value instanceof JSONArray)) {
            throw new JSONParserException("\"" + key + "\" is not a JSON array");
        }
        return (JSONArray) value;
    }

    /**
     * Builds a clazz with its no-argument constructor and sets each field whose name is a key of
     * json; keys without a field are ignored. A clazz that json already is (Object, JSONObject)
     * gets json itself.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parserToObjectByAnnotation(Class<T> clazz, JSONObject json) throws JSONParserException {
        if (clazz.isInstance(json)) {
            return (T) json;
        }
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                        continue;
                    }
                    Object value = json.opt(field.getName());
                    if (value == null || value == JSONObject.NULL) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, convert(field.getType(), field.getGenericType(), value));
                }
            }
            return object;
        } catch (JSONParserException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONParserException("cannot build " + clazz.getName(), e);
        }
    }

    /**
     * Maps each element to clazz. With ignoreInvalid, null elements and elements that cannot be
     * mapped are left out; without it they make the whole call fail.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parserToList(Class<T> clazz, JSONArray array, boolean ignoreInvalid)
            throws JSONParserException {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            try {
                if (value == null || value == JSONObject.NULL) {
                    throw new JSONParserException("null element " + i);
                }
                list.add((T) convert(clazz, clazz, value));
            } catch (JSONParserException e) {
                if (!ignoreInvalid) {
                    throw e;
                }
            }
        }
        return list;
    }

    private static Object convert(Class<?> type, Type genericType, Object value) throws JSONParserException {
        try {
            if (type.isInstance(value)) {
                return value;
            }
            if (type == String.class) {
                return value.toString();
            }
            if (value instanceof JSONObject) {
                return parserToObjectByAnnotation(type, (JSONObject) value);
            }
            if (value instanceof JSONArray && List.class.isAssignableFrom(type)) {
                Class<?> element = Object.class;
                if (genericType instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        element = (Class<?>) arg;
                    }
                }
                return parserToList(element, (JSONArray) value, true);
            }
            String text = value.toString();
            if (type == int.class || type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
            }
            if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text.trim());
            }
            if (type == double.class || type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text.trim());
            }
            if (type == float.class || type == Float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text.trim());
            }
            if (type == boolean.class || type == Boolean.class) {
                return Boolean.parseBoolean(text.trim());
            }
        } catch (NumberFormatException e) {
            throw new JSONParserException("\"" + value + "\" is not a " + type.getSimpleName(), e);
        }
        throw new JSONParserException("cannot map " + value.getClass().getSimpleName() + " to " + type.getName());
    }
}
