/*
 * Reads and writes Instance.Usage.Users objects that hold one required integer under active_month.
 * fromJson skips other keys and throws on a JSON null as soon as it is read. It also throws after
 * the object ends if the key never appeared, so the constructor always gets a real int. toJson
 * boxes the int for the adapter and writes it under the same key.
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

public final class Instance_Usage_UsersJsonAdapter extends JsonAdapter<Instance.Usage.Users> {
    public final JsonAdapter<Integer> intAdapter;
    public final Options options = Options.of("active_month");

    public Instance_Usage_UsersJsonAdapter(Moshi moshi) {
        // Requested for primitive int.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "activeMonth");
    }

    @Override
    public Instance.Usage.Users fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Boxed so that null can mean active_month has not been read yet.
        Integer activeMonth = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                // Skipping both the name and the value keeps the reader at the next key.
                jsonReader.skipValue();
            } else if (index == 0) {
                activeMonth = this.intAdapter.fromJson(jsonReader);
                if (activeMonth == null) {
                    throw Util.unexpectedNull("activeMonth", "active_month", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        if (activeMonth != null) {
            // Unboxing here is reached only after the null check above.
            return new Instance.Usage.Users(activeMonth.intValue());
        }
        throw Util.missingProperty("activeMonth", "active_month", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Usage.Users users) throws IOException {
        // A null value throws NullPointerException; wrapping the adapter with nullSafe() writes
        // JSON null instead.
        Objects.requireNonNull(users, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("active_month");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(users.activeMonth));
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 42 characters.
        return StringUtils.build("GeneratedJsonAdapter(Instance.Usage.Users)", 42);
    }
}
