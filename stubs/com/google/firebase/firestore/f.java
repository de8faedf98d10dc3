// Stand-in for Cloud Firestore: the server can't be had, so this is a small document store in the
// app's process. It starts with the documents in documents.properties beside this file, one field
// a line as "collection/document/field=value", whole numbers as Long. Like Firestore, it keeps
// whole numbers as Long and hands out copies, never the caller's own maps.
package com.google.firebase.firestore;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class f {
    private static f instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
            instance.load("documents.properties");
        }
        return instance;
    }

    public b a(String collection) {
        return new b(this, collection);
    }

    private void load(String resource) {
        Properties properties = new Properties();
        try (InputStream in = f.class.getResourceAsStream(resource)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        for (String key : properties.stringPropertyNames()) {
            int slash = key.lastIndexOf('/');
            String value = properties.getProperty(key);
            Map<String, Object> field = new HashMap<>();
            field.put(key.substring(slash + 1), value.matches("-?\\d+") ? (Object) Long.valueOf(value) : value);
            merge(key.substring(0, slash), field);
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> document = documents.get(path);
        return document == null ? null : copy(document);
    }

    synchronized void merge(String path, Map<String, Object> fields) {
        Map<String, Object> document = documents.get(path);
        if (document == null) {
            document = new HashMap<>();
            documents.put(path, document);
        }
        mergeInto(document, fields);
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    /** Nested maps are merged key by key; any other value replaces what was there. */
    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            Object old = target.get(entry.getKey());
            if (value instanceof Map && old instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) value);
            } else {
                target.put(entry.getKey(), stored(value));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object stored(Object value) {
        if (value instanceof Map) {
            return copy((Map<String, Object>) value);
        }
        // Integer, Short and Byte become Long as in Firestore, but a Float is kept as a Float,
        // where Firestore stores it as a Double.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), stored(entry.getValue()));
        }
        return copy;
    }
}
