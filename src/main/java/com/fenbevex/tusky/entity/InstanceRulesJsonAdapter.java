/*
 * Reads a JSON object with the keys id and text into an InstanceRules and writes one back with the
 * same two keys. Reading collects both strings through one shared String adapter and skips any
 * other key. It fails with a JsonDataException if either value is null or never appears. Writing
 * emits id, then text.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;
import java.io.IOException;

public final class InstanceRulesJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter stringAdapter;

    public InstanceRulesJsonAdapter(Moshi moshi) {
        this.options = Options.of("id", "text");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        String id = null;
        String text = null;

        reader.beginObject();


        while (reader.hasNext()) {
            // Index 0 is id and 1 is text, following the Options order. -1 marks a key outside
            // that table; skipName consumes the key and skipValue consumes its value.
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    // A later duplicate of a key replaces the earlier value.
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    continue;
                case 1:
                    text = (String) this.stringAdapter.fromJson(reader);
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader);
                    }
                    continue;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        // endObject consumes the closing brace before validation, so the checks below see the
        // whole object.
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader);
        }
        return new InstanceRules(id, text);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        InstanceRules instanceRules = (InstanceRules)value_;
        if (instanceRules == null) {
            // Only non-null values are written; wrapping this adapter with nullSafe is what lets
            // JSON null through.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }


        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, instanceRules.id);
        writer.name("text");
        this.stringAdapter.toJson(writer, instanceRules.text);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(InstanceRules)", 35);
    }
}
