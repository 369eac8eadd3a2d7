/*
 * Converts Attachment.Size values to and from JSON objects with the keys width, height and aspect,
 * mapped to int, int and double. Explicit nulls are rejected key by key, while absent keys are
 * allowed. A bitmask records which keys were present, and unless all three appeared, a constructor
 * that takes the mask supplies defaults. That constructor is found by reflection once and then
 * cached.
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

public final class Attachment_SizeJsonAdapter extends JsonAdapter {

    public final JsonAdapter doubleAdapter;

    public final JsonAdapter intAdapter;

    public final JsonReader.Options options;

    public volatile Constructor constructorCache;

    public Attachment_SizeJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("width", "height", "aspect");

        final Set annotations = EmptySet.INSTANCE;

        // height also uses this adapter, so both int fields share one lookup.
        this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "width");

        this.doubleAdapter = moshi.adapter(Double.TYPE, annotations, "aspect");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();

            // A cleared bit marks a parameter that was present in the JSON.
            int mask0 = -1;
            // Starting at 0 rather than null keeps an absent key from becoming a null argument for
            // a primitive parameter, which reflection would reject with IllegalArgumentException;
            // the mask bit then decides whether the constructor keeps this 0 or uses its default.
            Integer width = 0;
            Integer height = 0;
            Double aspect = 0.0;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case 0:
                        width = (Integer) this.intAdapter.fromJson(reader);
                        if (width == null) {
                            throw Util.unexpectedNull("width", "width", reader);
                        }
                        // width clears bit 0, height bit 1 (-3) and aspect bit 2 (-5), matching
                        // the parameter positions.
                        mask0 &= -2;
                        break;
                    case 1:
                        height = (Integer) this.intAdapter.fromJson(reader);
                        if (height == null) {
                            throw Util.unexpectedNull("height", "height", reader);
                        }
                        mask0 &= -3;
                        break;
                    case 2:
                        aspect = (Double) this.doubleAdapter.fromJson(reader);
                        if (aspect == null) {
                            throw Util.unexpectedNull("aspect", "aspect", reader);
                        }
                        mask0 &= -5;
                        break;
                    case -1:
                        // Unknown keys are skipped together with their whole value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Attachment.Size result;

            // -8 is -1 with the low three bits cleared (1+2+4 = 7), so all keys were present.
            // Example: {width: 4, height: 3} leaves mask0 = -5, with bit 2 still set, so aspect
            // takes its default while 0.0 sits in its slot.
            if (mask0 == -8) {
                result = new Attachment.Size(
                        width,
                        height,
                        aspect
                );
            } else {
                Constructor constructor = this.constructorCache;
                if (constructor == null) {
                    // The three primitive slots come first, then the int mask and the marker;
                    // these types must match the declared constructor exactly, or
                    // getDeclaredConstructor throws NoSuchMethodException.
                    final Class<?>[] parameterTypes = new Class[]{
                            Integer.TYPE,
                            Integer.TYPE,
                            Double.TYPE,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    };

                    constructor =
                            Attachment.Size.class.getDeclaredConstructor(parameterTypes);
                    // Later reads reuse this reference; a race between threads only stores an
                    // equal constructor twice.
                    this.constructorCache = constructor;
                }
                // Reflection unboxes width, height, aspect and mask0 into their primitive
                // parameters, and the final null fills the marker.
                result = (Attachment.Size) constructor.newInstance(
                        width,
                        height,
                        aspect,
                        mask0,
                        null
                );
            }

            return result;
        } catch (Throwable thrown) {
            // Parse errors and reflection failures both leave this method as the same Throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Attachment.Size value_ = (Attachment.Size) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All three keys are written on every call, in the order of the options table.
        writer.beginObject();
        writer.name("width");
        this.intAdapter.toJson(
                writer,
                value_.width
        );
        writer.name("height");
        this.intAdapter.toJson(
                writer,
                value_.height
        );
        writer.name("aspect");
        this.doubleAdapter.toJson(
                writer,
                value_.aspect
        );
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 37 is 20 for the prefix plus 17 for (Attachment.Size).
        final StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(Attachment.Size)");
        return builder.toString();
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
