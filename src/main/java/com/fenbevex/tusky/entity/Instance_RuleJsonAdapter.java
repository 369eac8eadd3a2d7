/*
 * Reads and writes Instance.Rule objects made of two required strings, id and text. fromJson reads
 * the keys in any order and skips unknown ones. A JSON null for either field is rejected as soon
 * as it is read, and a missing field is reported after the object ends. The constructor runs only
 * when both are present; with no defaults there is no mask or reflected constructor. toJson writes
 * id then text with the same string adapter.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class Instance_RuleJsonAdapter extends JsonAdapter<Instance.Rule> {
    /**
     * One String adapter serves both id and text.
     */
    public final JsonAdapter<String> stringAdapter;
    public final Options options = Options.of("id", "text");

    public Instance_RuleJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override
    public Instance.Rule fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String id = null;
        String text = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                // Skipping both the name and the value keeps the reader in step with the object.
                jsonReader.skipValue();
            } else if (index == 0) {
                id = this.stringAdapter.fromJson(jsonReader);
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", jsonReader);
                }
            } else if (index == 1) {
                text = this.stringAdapter.fromJson(jsonReader);
                if (text == null) {
                    throw Util.unexpectedNull("text", "text", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Missing id is checked before missing text, so an object lacking both reports id.
        if (id == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        } else if (text != null) {
            return new Instance.Rule(id, text);
        } else {
            throw Util.missingProperty("text", "text", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Rule rule) throws IOException {
        // A null rule throws NullPointerException; nullSafe() wraps the adapter to write JSON null
        // instead.
        Objects.requireNonNull(rule, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, rule.id);
        jsonWriter.name("text");
        this.stringAdapter.toJson(jsonWriter, rule.text);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 35 characters.
        return StringUtils.build("GeneratedJsonAdapter(Instance.Rule)", 35);
    }
}
