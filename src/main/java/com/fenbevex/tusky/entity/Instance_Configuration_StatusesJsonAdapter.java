/*
 * Converts the statuses limits object between JSON and Instance.Configuration.Statuses through one
 * nullable Integer adapter shared by all three keys. The constructor builds the key table once.
 * fromJson matches each incoming key against that table by position. toJson writes the same three
 * keys back in the same order, including those whose value is null.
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
 * Reads and writes Instance.Configuration.Statuses. Every key may be absent or null.
 */
public final class Instance_Configuration_StatusesJsonAdapter extends JsonAdapter {

    /**
     * The order of this table fixes the case numbers in fromJson: max_characters is 0,
     * max_media_attachments is 1 and characters_reserved_per_url is 2. Reordering it without also
     * changing the switch would put values into the wrong fields.
     */
    public final JsonReader.Options options;

    public final JsonAdapter nullableIntAdapter;

    public Instance_Configuration_StatusesJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("max_characters", "max_media_attachments", "characters_reserved_per_url");

        final Set annotations = EmptySet.INSTANCE;

        // One adapter serves all three keys because all of them are nullable Integer; the last
        // argument names only the first of them.
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "maxCharacters");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Each local stays null when its key is absent, so a missing key and an explicit JSON null
        // give the same result.
        Integer maxCharacters = null;
        Integer maxMediaAttachments = null;
        Integer charactersReservedPerUrl = null;

        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    maxCharacters = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    maxMediaAttachments = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    charactersReservedPerUrl = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                // selectName returns -1 without consuming the unmatched name, so the name and then
                // its value must both be skipped to keep the reader in step.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Instance.Configuration.Statuses(maxCharacters, maxMediaAttachments, charactersReservedPerUrl);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Instance.Configuration.Statuses value_ = (Instance.Configuration.Statuses) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("max_characters");
        this.nullableIntAdapter.toJson(writer, value_.maxCharacters);
        writer.name("max_media_attachments");
        this.nullableIntAdapter.toJson(writer, value_.maxMediaAttachments);
        writer.name("characters_reserved_per_url");
        this.nullableIntAdapter.toJson(writer, value_.charactersReservedPerUrl);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Instance.Configuration.Statuses)";
    }
}
