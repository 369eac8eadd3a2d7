/*
 * Maps a JSON object with the keys name, url and following to a HashTag and back. Reading collects
 * the three values, and a bitmask notes whether following appeared. If it did, the direct
 * constructor runs; if not, a cached reflective constructor applies the default for following.
 * name and url are required and non-null, while following may be null or absent.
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

import util.StringUtils;

public final class HashTagJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter booleanAdapter;
    public volatile Constructor constructorRef;

    public HashTagJsonAdapter(Moshi moshi) {
        this.options = Options.of("name", "url", "following");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        // Uses boxed Boolean.class rather than the primitive type because following is nullable: a
        // JSON null is read as null instead of failing.
        this.booleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "following");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            String name = null;
            String url = null;
            Boolean following = null;

            reader.beginObject();


            int mask0 = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch (index) {
                    case 0:
                        name = (String) this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", reader);
                        }
                        continue;
                    case 1:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", reader);
                        }
                        continue;
                    case 2:
                        following = (Boolean) this.booleanAdapter.fromJson(reader);
                        // Clearing the value-4 bit marks following as given, even when its value
                        // was null; -1 & -5 gives -5.
                        mask0 &= -5;
                        continue;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            HashTag hashTag = null;
            // A mask of -5 means following was present, so the plain constructor receives it
            // directly, null included.
            if (mask0 == -5) {
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader);
                }
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                hashTag = new HashTag(name, url, following);
            } else {

                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The parameter list of the default-argument constructor: the three
                    // properties, then the int mask and the marker type.
                    Class[] parameterTypes = {String.class, String.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = HashTag.class.getDeclaredConstructor(parameterTypes);

                    this.constructorRef = constructor;
                }
                // Required fields are checked after the constructor lookup here too, so a missing
                // name or url fails before any object is built.
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader);
                }
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                // Bit 2 is still set in mask0, which tells the constructor to ignore the null
                // passed for following and use its default.
                hashTag = (HashTag)constructor.newInstance(new Object[]{name, url, following, mask0, null});
            }

            return hashTag;
        } catch (Throwable throwable) {
            // Reader, missing-property and reflection exceptions all leave here unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        HashTag hashTag = (HashTag)value_;
        if (hashTag == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }


        writer.beginObject();
        writer.name("name");
        this.stringAdapter.toJson(writer, hashTag.name);
        writer.name("url");
        this.stringAdapter.toJson(writer, hashTag.url);
        writer.name("following");
        // following may be null here, unlike name and url, and is handed to the boxed adapter as
        // it is.
        this.booleanAdapter.toJson(writer, hashTag.following);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(HashTag)", 29);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
