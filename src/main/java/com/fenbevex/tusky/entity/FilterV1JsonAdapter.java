/*
 * Maps a JSON filter object with the keys id, phrase, context, expires_at, irreversible and
 * whole_word onto a FilterV1 and back. Reading keeps each recognised value in a local variable and
 * uses a bitmask to record whether expiresAt, the one defaulted parameter, was present. If it was
 * present, the ordinary constructor is called. If not, a reflective constructor that takes the
 * mask fills in the default. That reflective constructor is looked up once and cached in a
 * volatile field shared by all reads. Writing always emits all six keys in a fixed order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;

public final class FilterV1JsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter stringListAdapter;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter booleanAdapter;
    /**
     * Holds the defaulting constructor after its first use. Under a race, two threads may each
     * look it up, and both store the same constructor.
     */
    public volatile Constructor constructorRef;

    public FilterV1JsonAdapter(Moshi moshi) {
        this.options = Options.of("id", "phrase", "context", "expires_at", "irreversible", "whole_word");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        // Built as List<String> so that each list element is read as a string.
        this.stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "context");
        this.dateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "expiresAt");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "irreversible");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            String id = null;
            String phrase = null;
            List<String> context = null;
            Date expiresAt = null;
            Boolean irreversible = null;
            Boolean wholeWord = null;

            reader.beginObject();


            // Each bit stands for one constructor parameter in order, and a set bit means that
            // parameter's default should be used. Starting at -1 sets every bit; only bit 3, for
            // expiresAt, is ever cleared.
            int mask0 = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch (index) {
                    case 0:
                        id = (String) this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        continue;
                    case 1:
                        phrase = (String) this.stringAdapter.fromJson(reader);
                        if (phrase == null) {
                            throw Util.unexpectedNull("phrase", "phrase", reader);
                        }
                        continue;
                    case 2:
                        context = (List<String>) this.stringListAdapter.fromJson(reader);
                        if (context == null) {
                            throw Util.unexpectedNull("context", "context", reader);
                        }
                        continue;
                    case 3:
                        expiresAt = (Date) this.dateAdapter.fromJson(reader);
                        // -1 & -9 clears the value-8 bit, leaving -9. This happens even when
                        // expires_at is JSON null, so an explicit null replaces the default
                        // instead of counting as absent. No null check follows because expiresAt
                        // may be null.
                        mask0 &= -9;
                        continue;
                    case 4:
                        irreversible = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (irreversible == null) {
                            throw Util.unexpectedNull("irreversible", "irreversible", reader);
                        }
                        continue;
                    case 5:
                        wholeWord = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (wholeWord == null) {
                            throw Util.unexpectedNull("wholeWord", "whole_word", reader);
                        }
                        continue;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            FilterV1 filterV1 = null;
            // A mask of -9 means expires_at was present, so every argument is known and the plain
            // constructor can be called without reflection.
            if (mask0 == -9) {
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (phrase == null) {
                    throw Util.missingProperty("phrase", "phrase", reader);
                }
                if (context == null) {
                    throw Util.missingProperty("context", "context", reader);
                }
                if (irreversible == null) {
                    throw Util.missingProperty("irreversible", "irreversible", reader);
                }
                if (wholeWord == null) {
                    throw Util.missingProperty("wholeWord", "whole_word", reader);
                }

                filterV1 = new FilterV1(id, phrase, context, expiresAt, irreversible.booleanValue(), wholeWord.booleanValue());
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The properties in declaration order, followed by the int mask and the marker
                    // type that Kotlin's default-argument constructor takes.
                    Class[] parameterTypes = {String.class, String.class, List.class, Date.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = FilterV1.class.getDeclaredConstructor(parameterTypes);

                    this.constructorRef = constructor;
                }


                // Required properties are still checked on this path, after the lookup, so a
                // missing id, phrase, context, irreversible or whole_word fails the same way as on
                // the direct path.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (phrase == null) {
                    throw Util.missingProperty("phrase", "phrase", reader);
                }
                if (context == null) {
                    throw Util.missingProperty("context", "context", reader);
                }
                if (irreversible == null) {
                    throw Util.missingProperty("irreversible", "irreversible", reader);
                }
                if (wholeWord == null) {
                    throw Util.missingProperty("wholeWord", "whole_word", reader);
                }

                // The mask is passed through with bit 3 still set, so the constructor substitutes
                // the default for the null expiresAt. The trailing null fills the marker slot.
                filterV1 = (FilterV1)constructor.newInstance(new Object[]{id, phrase, context, expiresAt, irreversible, wholeWord, mask0, null});
            }

            return filterV1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        FilterV1 filterV1 = (FilterV1)value_;
        if (filterV1 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, filterV1.id);
        writer.name("phrase");
        this.stringAdapter.toJson(writer, filterV1.phrase);
        writer.name("context");
        this.stringListAdapter.toJson(writer, filterV1.context);
        writer.name("expires_at");
        // expiresAt may be null; the date adapter receives it as it is.
        this.dateAdapter.toJson(writer, filterV1.expiresAt);
        writer.name("irreversible");
        this.booleanAdapter.toJson(writer, filterV1.irreversible);
        writer.name("whole_word");
        this.booleanAdapter.toJson(writer, filterV1.wholeWord);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(FilterV1)", 30);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
