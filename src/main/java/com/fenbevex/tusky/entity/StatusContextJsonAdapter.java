/*
 * Converts a JSON object with ancestors and descendants arrays to and from a StatusContext. One
 * List<Status> adapter, obtained once in the constructor, reads and writes both arrays. fromJson
 * sends each key through the Options index and rejects a null or missing list, and toJson writes
 * both keys in a fixed order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class StatusContextJsonAdapter extends JsonAdapter {
    public final Options options;

    public final JsonAdapter statusListAdapter;

    public StatusContextJsonAdapter(Moshi moshi) {
        this.options = Options.of("ancestors", "descendants");
        // Both properties share this adapter because both are List<Status>.
        this.statusListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Status.class), EmptySet.INSTANCE, "ancestors");
    }

    /**
     * A JSON null fails immediately with unexpectedNull. A key absent from the object fails after
     * endObject with missingProperty, so an object holding only ancestors throws for descendants.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        List ancestors = null;
        List descendants = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // An unknown key loses both its name and its value, so the next hasNext sees the
                // following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ancestors = (List) statusListAdapter.fromJson(reader);
                    if (ancestors == null) {
                        throw Util.unexpectedNull("ancestors", "ancestors", reader);
                    }
                    break;
                case 1:
                    descendants = (List) statusListAdapter.fromJson(reader);
                    if (descendants == null) {
                        throw Util.unexpectedNull("descendants", "descendants", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        if (ancestors == null) throw Util.missingProperty("ancestors", "ancestors", reader);
        if (descendants == null) throw Util.missingProperty("descendants", "descendants", reader);

        return new StatusContext(ancestors, descendants);
    }

    /**
     * A null context throws instead of writing JSON null. Both arrays are then written in this
     * order.
     */
    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        StatusContext context = (StatusContext) obj;

        if (context == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("ancestors");
        statusListAdapter.toJson(writer, context.ancestors);
        writer.name("descendants");
        statusListAdapter.toJson(writer, context.descendants);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return util.StringUtils.build("GeneratedJsonAdapter(StatusContext)", 35);
    }
}
