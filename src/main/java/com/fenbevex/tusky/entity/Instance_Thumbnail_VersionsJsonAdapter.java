/*
 * Converts Instance.Thumbnail.Versions to and from JSON objects with the keys @1x and @2x, both
 * optional. fromJson clears one mask bit for each key it sees. If both bits are cleared it calls
 * the plain constructor; otherwise a reflected constructor receives the mask and fills each
 * missing value with its default. That constructor is found once and cached in constructorRef, and
 * toJson writes both keys back with the shared string adapter.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class Instance_Thumbnail_VersionsJsonAdapter extends JsonAdapter<Instance.Thumbnail.Versions> {
    /**
     * Volatile so a cached lookup is seen across threads; a race only repeats the lookup.
     */
    public volatile Constructor<Instance.Thumbnail.Versions> constructorRef;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Index 0 maps to at1x and index 1 to at2x, matching the mask bits below.
     */
    public final Options options = Options.of("@1x", "@2x");

    public Instance_Thumbnail_VersionsJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "at1x");
    }

    @Override
    public Instance.Thumbnail.Versions fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            String at1x = null;
            String at2x = null;
            // Bit 0 stands for at1x and bit 1 for at2x, and a set bit means the key was absent.
            // Reading @1x ANDs with -2 to clear bit 0, and reading @2x ANDs with -3 to clear bit
            // 1.
            int mask = -1;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0) {
                    at1x = this.stringAdapter.fromJson(jsonReader);
                    // A JSON null still clears the bit, so null is passed rather than the default.
                    mask &= -2;
                } else if (index == 1) {
                    at2x = this.stringAdapter.fromJson(jsonReader);
                    mask &= -3;
                }
            }
            jsonReader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, so both keys were seen. For example, an object
            // with only @1x leaves -2, and the defaults constructor supplies at2x.
            if (mask == -4) {
                return new Instance.Thumbnail.Versions(at1x, at2x);
            }
            Constructor<Instance.Thumbnail.Versions> constructor = this.constructorRef;
            if (constructor == null) {
                Class stringClass = String.class;
                constructor = Instance.Thumbnail.Versions.class.getDeclaredConstructor(new Class[]{stringClass, stringClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter after the mask.
            return constructor.newInstance(new Object[]{at1x, at2x, Integer.valueOf(mask), null});
        } catch (Throwable thrown) {
            // Reflection and reader failures leave through rethrow without being wrapped again.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Thumbnail.Versions versions) throws IOException {
        // A null value throws NullPointerException; nullSafe() writes JSON null instead.
        Objects.requireNonNull(versions, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("@1x");
        this.stringAdapter.toJson(jsonWriter, versions.at1x);
        jsonWriter.name("@2x");
        this.stringAdapter.toJson(jsonWriter, versions.at2x);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 49 characters.
        return StringUtils.build("GeneratedJsonAdapter(Instance.Thumbnail.Versions)", 49);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
