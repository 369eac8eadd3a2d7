/*
 * Converts MastoList to and from JSON objects with the keys id, title, exclusive and
 * replies_policy. id and title are required strings sharing one adapter, while exclusive and
 * replies_policy are optional and recorded in a bit mask. When both optional keys appear the plain
 * constructor is used; otherwise a reflected constructor that takes the mask supplies defaults for
 * the absent ones. That constructor is looked up once and cached in constructorRef, and the
 * required fields are checked on both paths.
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

public final class MastoListJsonAdapter extends JsonAdapter<MastoList> {
    /**
     * Volatile so the cached lookup is seen across threads; a race only repeats it.
     */
    public volatile Constructor<MastoList> constructorRef;
    /**
     * Requested for boxed Boolean, so the value may be null.
     */
    public final JsonAdapter<Boolean> exclusiveAdapter;
    public final JsonAdapter<String> repliesPolicyAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Indexes 0 to 3 follow the constructor parameter order, so bits 2 and 3 of the mask belong to
     * exclusive and replies_policy.
     */
    public final Options options = Options.of("id", "title", "exclusive", "replies_policy");

    public MastoListJsonAdapter(Moshi moshi) {
        EmptySet annotations = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, annotations, "id");
        this.exclusiveAdapter = moshi.adapter(Boolean.class, annotations, "exclusive");
        this.repliesPolicyAdapter = moshi.adapter(String.class, annotations, "repliesPolicy");
    }

    @Override
    public MastoList fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            // A set bit marks an absent optional parameter. Reading exclusive clears bit 2 by
            // ANDing with -5, and reading replies_policy clears bit 3 by ANDing with -9.
            int mask = -1;
            String id = null;
            String title = null;
            Boolean exclusive = null;
            String repliesPolicy = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0) {
                    id = this.stringAdapter.fromJson(jsonReader);
                    // An explicit null for a required field is rejected at once.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader);
                    }
                } else if (index == 1) {
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", jsonReader);
                    }
                } else if (index == 2) {
                    exclusive = this.exclusiveAdapter.fromJson(jsonReader);
                    // A JSON null still clears the bit, so null reaches the constructor instead of
                    // the default.
                    mask &= -5;
                } else if (index == 3) {
                    repliesPolicy = this.repliesPolicyAdapter.fromJson(jsonReader);
                    mask &= -9;
                }
            }
            jsonReader.endObject();
            // -13 is -1 with bits 2 and 3 cleared, meaning both optional keys appeared.
            if (mask == -13) {
                if (id == null) {
                    throw Util.missingProperty("id", "id", jsonReader);
                } else if (title != null) {
                    return new MastoList(id, title, exclusive, repliesPolicy);
                } else {
                    throw Util.missingProperty("title", "title", jsonReader);
                }
            } else {
                // For example, an object with only id, title and exclusive leaves mask -5, and the
                // constructor fills repliesPolicy with its default.
                Constructor<MastoList> constructor = this.constructorRef;
                if (constructor == null) {
                    Class stringClass = String.class;
                    constructor = MastoList.class.getDeclaredConstructor(new Class[]{stringClass, stringClass, Boolean.class, stringClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                }
                // Required fields are checked after the lookup, so on this path too a missing id
                // is reported before a missing title.
                if (id == null) {
                    throw Util.missingProperty("id", "id", jsonReader);
                } else if (title != null) {
                    // The trailing null fills the marker parameter.
                    return constructor.newInstance(new Object[]{id, title, exclusive, repliesPolicy, Integer.valueOf(mask), null});
                } else {
                    throw Util.missingProperty("title", "title", jsonReader);
                }
            }
        } catch (Throwable thrown) {
            // Reflection and reader failures leave through rethrow without being wrapped again.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MastoList mastoList) throws IOException {
        // A null list throws NullPointerException; nullSafe() wraps the adapter to write JSON null
        // instead.
        Objects.requireNonNull(mastoList, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, mastoList.id);
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, mastoList.title);
        jsonWriter.name("exclusive");
        this.exclusiveAdapter.toJson(jsonWriter, mastoList.exclusive);
        jsonWriter.name("replies_policy");
        this.repliesPolicyAdapter.toJson(jsonWriter, mastoList.repliesPolicy);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 31 characters.
        return StringUtils.build("GeneratedJsonAdapter(MastoList)", 31);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
