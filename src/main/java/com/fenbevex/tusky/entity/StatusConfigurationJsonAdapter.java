/*
 * Converts a JSON object of three integer limits to and from a StatusConfiguration. fromJson
 * records in a bit mask which of the three keys appeared. When any key is missing, it builds the
 * object through a reflective constructor that takes that mask, and it caches the Constructor in a
 * volatile field for later calls. The single intAdapter serves all three properties, and toJson
 * writes them back in a fixed order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class StatusConfigurationJsonAdapter extends JsonAdapter {

    public final Options options;

    public final JsonAdapter intAdapter;

    /**
     * Filled on the first read that lacks a key. Two threads may both look it up, and whichever
     * value is stored is used afterwards.
     */
    public volatile Constructor constructorCache;

    public StatusConfigurationJsonAdapter(Moshi moshi) {
        this.options = Options.of("max_characters", "max_media_attachments", "characters_reserved_per_url");

        this.intAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "maxCharacters");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();

            Integer maxCharacters = null;
            Integer maxMediaAttachments = null;
            Integer charactersReservedPerUrl = null;
            // Bits 0, 1 and 2 stand for max_characters, max_media_attachments and
            // characters_reserved_per_url. The mask starts at -1 (all bits set), and each key
            // found clears its bit.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // There is no null check here: a JSON null is stored as null and still
                        // clears the bit, so it counts as present.
                        maxCharacters = (Integer) intAdapter.fromJson(reader);
                        mask &= ~1;
                        break;
                    case 1:
                        maxMediaAttachments = (Integer) intAdapter.fromJson(reader);
                        mask &= ~2;
                        break;
                    case 2:
                        charactersReservedPerUrl = (Integer) intAdapter.fromJson(reader);
                        mask &= ~4;
                        break;
                    default:
                }
            }
            reader.endObject();

            // All three properties present: use the primary constructor, otherwise the one filling in defaults
            StatusConfiguration configuration;
            // -1 with bits 0 to 2 cleared is -8. If only max_characters appeared, the mask is -2,
            // so bits 1 and 2 stay set and the other constructor supplies those two values.
            if (mask == -8) {
                configuration = new StatusConfiguration(maxCharacters, maxMediaAttachments, charactersReservedPerUrl);
            } else {
                Constructor constructor = constructorCache;
                if (constructor == null) {
                    // The parameter list is the three properties, then the int mask, then the
                    // Util.DEFAULT_CONSTRUCTOR_MARKER class, whose argument newInstance receives
                    // as null.
                    Class<?>[] parameterTypes = {Integer.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = StatusConfiguration.class.getDeclaredConstructor(parameterTypes);
                    this.constructorCache = constructor;
                }
                configuration = (StatusConfiguration) constructor.newInstance(maxCharacters, maxMediaAttachments, charactersReservedPerUrl, mask, null);
            }
            return configuration;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        StatusConfiguration value = (StatusConfiguration) obj;

        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("max_characters");
        intAdapter.toJson(writer, value.maxCharacters);
        writer.name("max_media_attachments");
        intAdapter.toJson(writer, value.maxMediaAttachments);
        writer.name("characters_reserved_per_url");
        intAdapter.toJson(writer, value.charactersReservedPerUrl);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return util.StringUtils.build("GeneratedJsonAdapter(StatusConfiguration)", 41);
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
