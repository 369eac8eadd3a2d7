/*
 * Helpers for the entity JSON tests. parse reads a type with MOSHI, and written serializes a value
 * and turns the result into a tree. tree reads any JSON into plain maps and lists, with
 * null-valued keys dropped. Comparing tree(input) with written(type, value) gives a round-trip
 * check that ignores key order and whitespace; dropping nulls lets input that spells out null
 * match output that leaves the key out. json lets tests write JSON with single quotes.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.visibility.AttachmentType;
import app.model.visibility.Visibility;

/**
 * The Moshi that app/di/FactoryProvider builds for id 3: the RFC 3339 Date adapter and the
 * UNKNOWN fallbacks for AttachmentType and Visibility. The Category fallback is left out because
 * no entity here has a Category.
 */
final class EntityMoshi {
    /**
     * The fallbacks turn an unknown enum string into UNKNOWN, so parsing it does not throw.
     */
    static final Moshi MOSHI = new Moshi.Builder()
            .add(Date.class, new Rfc3339DateJsonAdapter())
            .add(AttachmentType.class, EnumJsonAdapter.create(AttachmentType.class).withUnknownFallback(AttachmentType.UNKNOWN))
            .add(Visibility.class, EnumJsonAdapter.create(Visibility.class).withUnknownFallback(Visibility.UNKNOWN))
            .build();

    private EntityMoshi() {
    }

    static <T> T parse(Class<T> type, String json) throws IOException {
        return MOSHI.adapter(type).fromJson(json);
    }

    /** Writes value back with type's adapter and returns the JSON as plain maps and lists. */
    static <T> Object written(Class<T> type, T value) throws IOException {
        return tree(MOSHI.adapter(type).toJson(value));
    }

    /** The JSON as plain maps and lists, without the keys whose value is null (Moshi does not write them). */
    static Object tree(String json) throws IOException {
        // The Object adapter turns numbers into Double on both sides of a comparison, so numbers
        // compare as equal.
        return dropNulls(MOSHI.adapter(Object.class).fromJson(json));
    }

    /** Lets tests write JSON with single quotes. */
    static String json(String singleQuoted) {
        // Every single quote becomes a double quote, including escaped ones: the Java text \\'
        // becomes \" in the result, a valid JSON escape inside a string value.
        return singleQuoted.replace('\'', '"');
    }

    /**
     * Only map entries with a null value are removed; nulls inside lists stay. For example,
     * {'a':null,'b':[null,{'c':null}]} becomes {b=[null,{}]}.
     */
    private static Object dropNulls(Object node) {
        if (node instanceof Map) {
            // Map equality ignores order, so LinkedHashMap only keeps the printed form of a
            // failing comparison in source order.
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), dropNulls(entry.getValue()));
                }
            }
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) node) {
                list.add(dropNulls(item));
            }
            return list;
        }
        return node;
    }
}
