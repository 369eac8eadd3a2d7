/*
 * Converts Attachment.Focus values to and from JSON objects with the keys x and y, reading and
 * writing both through one Float adapter. An absent key and an explicit null both leave that value
 * null, and the constructor is always called directly, with no defaults path.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class Attachment_FocusJsonAdapter extends JsonAdapter {

    public final JsonAdapter floatAdapter;

    public final JsonReader.Options options;

    public Attachment_FocusJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("x", "y");

        final Set annotations = EmptySet.INSTANCE;

        // The boxed Float class is requested rather than Float.TYPE, so a JSON null reads as null
        // instead of raising an error; y shares this adapter.
        this.floatAdapter = moshi.adapter(Float.class, annotations, "x");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        Float x = null;
        Float y = null;

        while (reader.hasNext()) {
            // Index 0 is x and index 1 is y, following the order in options.
            switch (reader.selectName(this.options)) {
                case 0:
                    x = (Float) this.floatAdapter.fromJson(reader);
                    break;
                case 1:
                    y = (Float) this.floatAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // No key is required: an empty object {} gives a Focus built from two nulls.
        return new Attachment.Focus(x, y);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Attachment.Focus value_ = (Attachment.Focus) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("x");
        this.floatAdapter.toJson(writer, value_.x);
        writer.name("y");
        this.floatAdapter.toJson(writer, value_.y);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 38 is 20 for the prefix plus 18 for (Attachment.Focus).
        final StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(Attachment.Focus)");
        return builder.toString();
    }
}
