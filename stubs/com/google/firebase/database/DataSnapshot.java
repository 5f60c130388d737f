// Stand-in for Firebase's DataSnapshot: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The child nodes, in the order of the JSON file. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                children.add(new DataSnapshot(name, object.opt(name)));
            }
        }
        return children;
    }

    /** Makes a T with its no-arg constructor and sets its fields from the keys of the same name. */
    public <T> T getValue(Class<T> type) {
        // A node that is not a JSON object gives null here, even for getValue(String.class), which
        // in Firebase returns the string.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object v = object.opt(field.getName());
                if (Modifier.isStatic(field.getModifiers()) || v == null || v == JSONObject.NULL) {
                    continue;
                }
                field.setAccessible(true);
                field.set(result, convert(v, field.getType()));
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Can't read " + key + " as " + type.getName(), e);
        }
    }

    private static Object convert(Object v, Class<?> type) {
        if (type == String.class) {
            return String.valueOf(v);
        }
        if (type == boolean.class || type == Boolean.class) {
            return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
        }
        Number n = v instanceof Number ? (Number) v : Double.valueOf(v.toString());
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        }
        if (type == long.class || type == Long.class) {
            return n.longValue();
        }
        if (type == float.class || type == Float.class) {
            return n.floatValue();
        }
        if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return v;
    }
}
