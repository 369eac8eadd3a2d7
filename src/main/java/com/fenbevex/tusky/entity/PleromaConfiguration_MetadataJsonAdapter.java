/*
 * Converts the pleroma metadata object to PleromaConfiguration.Metadata and back, delegating the
 * fields_limits value to the FieldLimits adapter obtained from Moshi. It sits between
 * PleromaConfigurationJsonAdapter and PleromaConfiguration_FieldLimitsJsonAdapter, so a read of
 * the pleroma section passes through all three adapters in that order.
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
 * Reads and writes PleromaConfiguration.Metadata. fields_limits may be absent or null; other keys
 * are skipped.
 */
public final class PleromaConfiguration_MetadataJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    public final JsonAdapter nullableFieldLimitsAdapter;

    public PleromaConfiguration_MetadataJsonAdapter(final Moshi moshi) {
        // With a one-name table, selectName gives 0 for fields_limits and -1 for anything else.
        this.options = JsonReader.Options.of("fields_limits");

        final Set annotations = EmptySet.INSTANCE;

        this.nullableFieldLimitsAdapter = moshi.adapter(PleromaConfiguration.FieldLimits.class, annotations, "fieldsLimits");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Left null when fields_limits is missing; the Metadata is built anyway, so absence is not
        // an error.
        PleromaConfiguration.FieldLimits fieldsLimits = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    fieldsLimits = (PleromaConfiguration.FieldLimits) this.nullableFieldLimitsAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new PleromaConfiguration.Metadata(fieldsLimits);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Throws for a null Metadata instead of writing null; callers writing a value that may be
        // null must wrap the adapter, as the message says.
        final PleromaConfiguration.Metadata value_ = (PleromaConfiguration.Metadata) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("fields_limits");
        this.nullableFieldLimitsAdapter.toJson(writer, value_.fieldsLimits);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PleromaConfiguration.Metadata)";
    }
}
