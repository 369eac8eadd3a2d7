/*
 * Converts Instance.Configuration.Polls to and from JSON with Moshi. fromJson walks the object's
 * keys, matches each against a fixed options list, reads its value with one shared nullable
 * Integer adapter, and then builds the immutable Polls from whatever it found. toJson writes the
 * four keys back in the same order. Unknown keys are skipped, so extra fields sent by a server do
 * not stop parsing.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.EmptySet;

/**
 * Reads and writes Instance.Configuration.Polls. Every key may be absent or null.
 */
public final class Instance_Configuration_PollsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    public final JsonAdapter nullableIntAdapter;

    public Instance_Configuration_PollsJsonAdapter(final Moshi moshi) {
        // The order of these names sets the indexes 0 to 3 that selectName returns, and the switch
        // in fromJson relies on them. Reordering a name means reordering its case too.
        this.options = JsonReader.Options.of("max_options", "max_characters_per_option", "min_expiration", "max_expiration");

        final Set annotations = EmptySet.INSTANCE;

        // One Integer adapter with no annotations serves all four keys. Moshi's boxed Integer
        // adapter returns null for a JSON null instead of failing.
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "maxOptions");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Each limit starts as null, so a key absent from the JSON leaves that limit null in the
        // result.
        Integer maxOptions = null;
        Integer maxCharactersPerOption = null;
        Integer minExpiration = null;
        Integer maxExpiration = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    maxOptions = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    maxCharactersPerOption = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    minExpiration = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    maxExpiration = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                // A name not in options returns -1. Skipping both the name and its value keeps the
                // reader positioned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Instance.Configuration.Polls(maxOptions, maxCharactersPerOption, minExpiration, maxExpiration);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Instance.Configuration.Polls value_ = (Instance.Configuration.Polls) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("max_options");
        this.nullableIntAdapter.toJson(writer, value_.maxOptions);
        writer.name("max_characters_per_option");
        this.nullableIntAdapter.toJson(writer, value_.maxCharactersPerOption);
        writer.name("min_expiration");
        this.nullableIntAdapter.toJson(writer, value_.minExpiration);
        writer.name("max_expiration");
        this.nullableIntAdapter.toJson(writer, value_.maxExpiration);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Instance.Configuration.Polls)";
    }
}
