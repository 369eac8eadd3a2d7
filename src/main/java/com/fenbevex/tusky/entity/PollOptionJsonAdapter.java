/*
 * Converts one poll option between JSON and PollOption, and is the adapter that Poll's options
 * list uses for each element through Moshi. title is checked twice: for an explicit null while
 * reading, and for absence after the object closes. votes_count goes through a nullable Integer
 * adapter and needs no check.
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
 * Reads and writes PollOption. title is required; votes_count may be absent or null.
 */
public final class PollOptionJsonAdapter extends JsonAdapter {

    /**
     * title is index 0 and votes_count is index 1 in the switch below.
     */
    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableIntAdapter;

    public PollOptionJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("title", "votes_count");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "title");
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "votesCount");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Null until read, so the check after the loop can tell that title never appeared.
        String title = null;
        Integer votesCount = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    title = (String) this.stringAdapter.fromJson(reader);
                    // An object such as {"title": null} fails here with the reader's path, before
                    // the loop ends.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader);
                    }
                    break;
                case 1:
                    votesCount = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Catches an object such as {"votes_count": 3} that never names title.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader);
        }
        return new PollOption(title, votesCount);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final PollOption value_ = (PollOption) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.title);
        writer.name("votes_count");
        // A null count is written as JSON null, so the key appears in the output even when the
        // count is null.
        this.nullableIntAdapter.toJson(writer, value_.votesCount);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PollOption)";
    }
}
