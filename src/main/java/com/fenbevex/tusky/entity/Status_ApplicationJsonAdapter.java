/*
 * Converts between a JSON object and Status.Application through a Moshi JsonReader and JsonWriter,
 * using two String adapters obtained in the constructor. fromJson reads keys in any order into
 * locals and builds the object after endObject. toJson writes name, then website.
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
 * Reads and writes Status.Application. name is required; website may be absent or null.
 */
public final class Status_ApplicationJsonAdapter extends JsonAdapter {

    /**
     * selectName indices follow this order: 0 for name, 1 for website, and -1 for any other key.
     */
    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableStringAdapter;

    public Status_ApplicationJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("name", "website");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "name");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "website");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String name = null;
        String website = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 1:
                    // The result is not checked, so an explicit null and an absent website both
                    // leave website null.
                    website = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                // Skipping the name and its value keeps the reader positioned at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Reached only when name never appeared, because an explicit null already threw inside the
        // loop.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        return new Status.Application(name, website);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Status.Application value_ = (Status.Application) value;
        // The cast runs first, so a value of another type fails with ClassCastException before
        // this null check.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.name);
        writer.name("website");
        this.nullableStringAdapter.toJson(writer, value_.website);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Status.Application)";
    }
}
