/*
 * Maps the fields_limits object to PleromaConfiguration.FieldLimits and back, using one nullable
 * Integer adapter for its three keys. fromJson collects each value by its index in the key table
 * and skips unknown keys. toJson writes all three keys in table order, nulls included, so a round
 * trip turns absent limits into explicit nulls.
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
 * Reads and writes PleromaConfiguration.FieldLimits. Every key may be absent or null.
 */
public final class PleromaConfiguration_FieldLimitsJsonAdapter extends JsonAdapter {

    /**
     * Indices 0, 1 and 2 map to max_fields, name_length and value_length; the switch in fromJson
     * depends on this order.
     */
    public final JsonReader.Options options;

    public final JsonAdapter nullableIntAdapter;

    public PleromaConfiguration_FieldLimitsJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("max_fields", "name_length", "value_length");

        final Set annotations = EmptySet.INSTANCE;

        // Shared by all three keys. A number that does not fit a whole int is rejected rather than
        // cut; for example, 2.5 or 3000000000 makes parsing throw.
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "maxFields");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        Integer maxFields = null;
        Integer nameLength = null;
        Integer valueLength = null;

        // If a key repeats, the later value overwrites the earlier one; for example, max_fields 4
        // followed by max_fields 10 yields 10.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    maxFields = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    nameLength = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    valueLength = (Integer) this.nullableIntAdapter.fromJson(reader);
                    break;
                // An unmatched name returns -1 and is still unread, hence skipName before
                // skipValue.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new PleromaConfiguration.FieldLimits(maxFields, nameLength, valueLength);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final PleromaConfiguration.FieldLimits value_ = (PleromaConfiguration.FieldLimits) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("max_fields");
        this.nullableIntAdapter.toJson(writer, value_.maxFields);
        writer.name("name_length");
        this.nullableIntAdapter.toJson(writer, value_.nameLength);
        writer.name("value_length");
        this.nullableIntAdapter.toJson(writer, value_.valueLength);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PleromaConfiguration.FieldLimits)";
    }
}
