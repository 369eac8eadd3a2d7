/*
 * Converts between a JSON mention object and Status.Mention, using one String adapter for all four
 * keys. fromJson reads keys in any order, rejects an explicit null at once and a missing key after
 * endObject, then builds the object. toJson writes the four fields back under the same JSON names
 * fromJson reads, so its output can be read back by fromJson.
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
 * Reads and writes Status.Mention. All four keys are required and non-null; acct is the full
 * account name, username the name on its own server.
 */
public final class Status_MentionJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public Status_MentionJsonAdapter(final Moshi moshi) {
        // Indices 0 to 3 follow this order. acct at index 2 feeds the username field, and username
        // at index 3 feeds localUsername.
        this.options = JsonReader.Options.of("id", "url", "acct", "username");

        final Set annotations = EmptySet.INSTANCE;

        // A single adapter serves all four keys because each one is a required, non-null String.
        this.stringAdapter = moshi.adapter(String.class, annotations, "id");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String url = null;
        String username = null;
        String localUsername = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    url = (String) this.stringAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                case 2:
                    // The JSON key acct is stored in the field username, which is why this error
                    // names field username and key acct.
                    username = (String) this.stringAdapter.fromJson(reader);
                    if (username == null) {
                        throw Util.unexpectedNull("username", "acct", reader);
                    }
                    break;
                case 3:
                    // The JSON key username lands in localUsername. Swapping cases 2 and 3 would
                    // mix up the full and local names.
                    localUsername = (String) this.stringAdapter.fromJson(reader);
                    if (localUsername == null) {
                        throw Util.unexpectedNull("localUsername", "username", reader);
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // These checks run in field order, so when several keys are missing, the error names the
        // first of id, url, acct and username.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        }
        if (username == null) {
            throw Util.missingProperty("username", "acct", reader);
        }
        if (localUsername == null) {
            throw Util.missingProperty("localUsername", "username", reader);
        }
        return new Status.Mention(id, url, username, localUsername);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // A value that is not a Status.Mention fails at this cast, before the null check.
        final Status.Mention value_ = (Status.Mention) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.id);
        writer.name("url");
        this.stringAdapter.toJson(writer, value_.url);
        // Fields map back to JSON names in reverse of fromJson: username is written as acct, and
        // localUsername as username.
        writer.name("acct");
        this.stringAdapter.toJson(writer, value_.username);
        writer.name("username");
        this.stringAdapter.toJson(writer, value_.localUsername);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Status.Mention)";
    }
}
