/*
 * Converts the pleroma object to and from PleromaConfiguration by handing the metadata value to
 * the Metadata adapter Moshi supplies, which in turn reads fields_limits. fromJson keeps only
 * metadata and skips every other key. toJson always writes the metadata key, even when its value
 * is null.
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
 * Reads and writes PleromaConfiguration. metadata may be absent or null; other keys are skipped.
 */
public final class PleromaConfigurationJsonAdapter extends JsonAdapter {

    /**
     * Holds the single name metadata at index 0, which is the case fromJson matches.
     */
    public final JsonReader.Options options;

    public final JsonAdapter nullableMetadataAdapter;

    public PleromaConfigurationJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("metadata");

        final Set annotations = EmptySet.INSTANCE;

        // Looked up through Moshi, so whichever adapter Moshi holds for
        // PleromaConfiguration.Metadata handles the nested object.
        this.nullableMetadataAdapter = moshi.adapter(PleromaConfiguration.Metadata.class, annotations, "metadata");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Stays null if metadata never appears, so a pleroma object made only of other keys still
        // gives a PleromaConfiguration, with null metadata.
        PleromaConfiguration.Metadata metadata = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    metadata = (PleromaConfiguration.Metadata) this.nullableMetadataAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new PleromaConfiguration(metadata);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final PleromaConfiguration value_ = (PleromaConfiguration) value;
        // Only the outer value must be non-null; a null metadata inside it is passed to the nested
        // adapter as it is.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("metadata");
        this.nullableMetadataAdapter.toJson(writer, value_.metadata);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PleromaConfiguration)";
    }
}
