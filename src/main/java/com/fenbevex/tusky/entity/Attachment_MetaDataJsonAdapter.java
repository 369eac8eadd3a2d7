/*
 * Converts Attachment.MetaData values to and from JSON objects with the keys focus, duration,
 * original and small. Every parameter is both nullable and defaultable, so fromJson does no null
 * or presence checks of its own and only records in a bitmask which keys appeared. With all four
 * keys present it calls the constructor directly. Otherwise it passes the mask to a constructor
 * found once by reflection and then cached. Nested focus and size objects are read by the Focus
 * and Size adapters that Moshi supplies.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class Attachment_MetaDataJsonAdapter extends JsonAdapter {

    public final JsonAdapter focusAdapter;

    public final JsonAdapter durationAdapter;

    public final JsonReader.Options options;

    public final JsonAdapter sizeAdapter;

    public volatile Constructor constructorCache;

    public Attachment_MetaDataJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("focus", "duration", "original", "small");

        final Set annotations = EmptySet.INSTANCE;

        this.focusAdapter = moshi.adapter(Attachment.Focus.class, annotations, "focus");

        this.durationAdapter = moshi.adapter(Float.class, annotations, "duration");

        // original and small share this adapter; the name passed is only a label.
        this.sizeAdapter = moshi.adapter(Attachment.Size.class, annotations, "original");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();

            Attachment.Focus focus = null;
            Float duration = null;
            Attachment.Size original = null;
            Attachment.Size small = null;
            // A cleared bit marks an optional parameter that was present in the JSON.
            int mask0 = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case 0:
                        focus = (Attachment.Focus) this.focusAdapter.fromJson(reader);
                        // The bits follow parameter positions: focus clears bit 0 (-2 is ~1),
                        // duration clears bit 1, original bit 2 and small bit 3.
                        mask0 &= -2;
                        break;
                    case 1:
                        duration = (Float) this.durationAdapter.fromJson(reader);
                        mask0 &= -3;
                        break;
                    case 2:
                        original = (Attachment.Size) this.sizeAdapter.fromJson(reader);
                        mask0 &= -5;
                        break;
                    case 3:
                        small = (Attachment.Size) this.sizeAdapter.fromJson(reader);
                        mask0 &= -9;
                        break;
                    case -1:
                        // Unknown keys are skipped together with their whole value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Attachment.MetaData result;

            // -16 is -1 minus 1+2+4+8 = 15, so every key was present. Example: JSON holding only
            // duration gives mask0 = -3, which leaves bits 0, 2 and 3 set and takes the defaults
            // path.
            if (mask0 == -16) {
                result = new Attachment.MetaData(
                        focus,
                        duration,
                        original,
                        small
                );
            } else {
                // Looked up once and kept in the volatile field; a concurrent duplicate lookup
                // only writes an equal constructor.
                Constructor constructor = this.constructorCache;
                if (constructor == null) {
                    // The four field types come first, then the int mask and the marker type; they
                    // must match the declared constructor exactly, or getDeclaredConstructor
                    // throws NoSuchMethodException.
                    final Class<?>[] parameterTypes = new Class[]{
                            Attachment.Focus.class,
                            Float.class,
                            Attachment.Size.class,
                            Attachment.Size.class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    };

                    constructor =
                            Attachment.MetaData.class.getDeclaredConstructor(parameterTypes);
                    this.constructorCache = constructor;
                }
                // mask0 is unboxed into the int slot, and the final null fills the marker
                // parameter.
                result = (Attachment.MetaData) constructor.newInstance(
                        focus,
                        duration,
                        original,
                        small,
                        mask0,
                        null
                );
            }

            return result;
        } catch (Throwable thrown) {
            // A JsonDataException from a nested adapter and any reflection exception both leave
            // this method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Attachment.MetaData value_ = (Attachment.MetaData) value;
        if (value_ == null) {
            // A null value is refused outright instead of being written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All four keys are written on every call, in the order of the options table.
        writer.beginObject();
        writer.name("focus");
        this.focusAdapter.toJson(writer, value_.focus);
        writer.name("duration");
        this.durationAdapter.toJson(writer, value_.duration);
        writer.name("original");
        this.sizeAdapter.toJson(writer, value_.original);
        writer.name("small");
        this.sizeAdapter.toJson(writer, value_.small);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 41 is 20 for the prefix plus 21 for (Attachment.MetaData).
        final StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(Attachment.MetaData)");
        return builder.toString();
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception pass through a method that declares none.
        throw (T) thrown;
    }
}
