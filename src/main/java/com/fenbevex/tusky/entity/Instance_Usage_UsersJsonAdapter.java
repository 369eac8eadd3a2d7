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
 * Reads and writes Instance.Usage.Users. "active_month" is a required int with no default.
 */
public final class Instance_Usage_UsersJsonAdapter extends JsonAdapter<Instance.Usage.Users> {
    public final JsonAdapter<Integer> intAdapter;
    public final Options options = Options.of("active_month");

    public Instance_Usage_UsersJsonAdapter(Moshi moshi) {
        this.intAdapter = moshi.adapter(Integer.TYPE, v_2.X, "activeMonth");
    }

    @Override
    public Instance.Usage.Users fromJson(JsonReader jsonReader) {
        jsonReader.beginObject();
        Integer num = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A JSON null is rejected at once, while an absent key is only reported after the
                // whole object is read.
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("activeMonth", "active_month", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        if (num != null) {
            return new Instance.Usage.Users(num.intValue());
        }
        throw Util.missingProperty("activeMonth", "active_month", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Usage.Users users) {
        Objects.requireNonNull(users, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("active_month");
        // The primitive is boxed because intAdapter is typed on Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(users.activeMonth));
        jsonWriter.endObject();
    }

    public String toString() {
        // 42 is the length of the text.
        return TextBuilder.build("GeneratedJsonAdapter(Instance.Usage.Users)", 42);
    }
}
