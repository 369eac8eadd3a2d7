package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.Options;

import java.util.Objects;

import t5.JsonAdapter;
import t5.JsonReader;
import t5.JsonWriter;
import t5.Moshi;

import text.TextBuilder;

import v5.Util;

/**
 * Reads and writes Instance.Rule. Both "id" and "text" are required and have no defaults, so no
 * reflective constructor is needed.
 */
public final class Instance_RuleJsonAdapter extends JsonAdapter<Instance.Rule> {
    public final JsonAdapter<String> idAdapter;
    public final Options options = Options.of("id", "text");

    public Instance_RuleJsonAdapter(Moshi moshi) {
        this.idAdapter = moshi.adapter(String.class, v_2.X, "id");
    }

    @Override
    public Instance.Rule fromJson(JsonReader jsonReader) {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // The one String adapter serves both keys, and a JSON null for either is rejected
                // immediately.
                str = (String) this.idAdapter.fromJson(jsonReader);
                if (str == null) {
                    throw Util.unexpectedNull("id", "id", jsonReader);
                }
            } else if (selectName == 1) {
                str2 = (String) this.idAdapter.fromJson(jsonReader);
                if (str2 == null) {
                    throw Util.unexpectedNull("text", "text", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // A missing "id" is reported before a missing "text", so only the first missing key
        // surfaces.
        if (str == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        } else if (str2 != null) {
            return new Instance.Rule(str, str2);
        } else {
            throw Util.missingProperty("text", "text", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Rule rule) {
        Objects.requireNonNull(rule, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.idAdapter.toJson(jsonWriter, rule.id);
        jsonWriter.name("text");
        this.idAdapter.toJson(jsonWriter, rule.text);
        jsonWriter.endObject();
    }

    public String toString() {
        // 35 is the length of the text.
        return TextBuilder.build("GeneratedJsonAdapter(Instance.Rule)", 35);
    }
}
