/*
 * Converts between a JSON account object and TimelineAccount. fromJson streams keys into locals
 * and tracks in an int mask whether bot was seen. It then calls the plain constructor, or, when
 * bot was missing, a mask-taking constructor it looks up by reflection once and caches. Every
 * failure inside fromJson, checked or not, is rethrown unchanged through sneakyThrow. toJson
 * writes all eight keys in a fixed order.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;

/**
 * Reads and writes TimelineAccount. display_name may be absent or null and bot may be absent; the
 * other keys are required and non-null.
 */
public final class TimelineAccountJsonAdapter extends JsonAdapter {

    /**
     * Index i of these names is case i in fromJson's switch. username at 1 feeds localUsername,
     * and acct at 2 feeds username.
     */
    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableStringAdapter;

    public final JsonAdapter listOfEmojiAdapter;

    public final JsonAdapter booleanAdapter;

    /**
     * Holds the reflected defaults constructor after first use. It is volatile so a value stored
     * by one thread is seen by others; a race only makes two threads each look up and store an
     * equal constructor.
     */
    public volatile Constructor constructorCache;

    public TimelineAccountJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("id", "username", "acct", "display_name", "url", "avatar", "emojis", "bot");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "displayName");
        // Types.newParameterizedType builds List<Emoji>, so Moshi returns an adapter that knows
        // the element type.
        this.listOfEmojiAdapter = moshi.adapter(Types.newParameterizedType(List.class, Emoji.class), annotations, "emojis");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "bot");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        // The try covers the whole read so that the checked exceptions from the reader and from
        // reflection can leave a method that declares none.
        try {
            reader.beginObject();

            String id = null;
            String localUsername = null;
            String username = null;
            String displayName = null;
            String url = null;
            String avatar = null;
            List emojis = null;
            // bot starts as false because the defaults constructor takes a primitive boolean; bit 7
            // of the mask is cleared when bot is read.
            Boolean bot = false;
            // All bits start set. Reading bot clears bit 7, so -1 & -129 gives -129 when bot was
            // present, and the mask stays -1 when it was absent.
            int mask0 = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case 0:
                        id = (String) this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        localUsername = (String) this.stringAdapter.fromJson(reader);
                        if (localUsername == null) {
                            throw Util.unexpectedNull("localUsername", "username", reader);
                        }
                        break;
                    case 2:
                        username = (String) this.stringAdapter.fromJson(reader);
                        if (username == null) {
                            throw Util.unexpectedNull("username", "acct", reader);
                        }
                        break;
                    case 3:
                        // display_name is the only optional string: absent or null, it leaves
                        // displayName null with no error.
                        displayName = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", reader);
                        }
                        break;
                    case 5:
                        avatar = (String) this.stringAdapter.fromJson(reader);
                        if (avatar == null) {
                            throw Util.unexpectedNull("avatar", "avatar", reader);
                        }
                        break;
                    case 6:
                        emojis = (List) this.listOfEmojiAdapter.fromJson(reader);
                        if (emojis == null) {
                            throw Util.unexpectedNull("emojis", "emojis", reader);
                        }
                        break;
                    case 7:
                        bot = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (bot == null) {
                            throw Util.unexpectedNull("bot", "bot", reader);
                        }
                        mask0 &= -129;
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // These checks only catch keys that never appeared, since explicit nulls already threw
            // inside the loop. displayName and bot are not checked here.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            if (localUsername == null) {
                throw Util.missingProperty("localUsername", "username", reader);
            }
            if (username == null) {
                throw Util.missingProperty("username", "acct", reader);
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader);
            }
            if (avatar == null) {
                throw Util.missingProperty("avatar", "avatar", reader);
            }
            if (emojis == null) {
                throw Util.missingProperty("emojis", "emojis", reader);
            }
            // -129 means bot was read, so no default is needed and the plain constructor is called
            // without reflection.
            if (mask0 == -129) {
                return new TimelineAccount(id, localUsername, username, displayName, url, avatar, emojis, bot);
            }
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                // This parameter list must match the defaults constructor exactly: the eight field
                // types, then int for the mask and the marker class. Any change to
                // TimelineAccount's fields needs the same change here.
                constructor = TimelineAccount.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, String.class, List.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            // Reached only with mask0 at -1, so bot, still false, gets its default false. null
            // fills the marker slot.
            return constructor.newInstance(id, localUsername, username, displayName, url, avatar, emojis, bot, mask0, null);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw statement is there so that Java sees
            // the method end at this point.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final TimelineAccount value_ = (TimelineAccount) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.id);
        writer.name("username");
        this.stringAdapter.toJson(writer, value_.localUsername);
        writer.name("acct");
        this.stringAdapter.toJson(writer, value_.username);
        writer.name("display_name");
        this.nullableStringAdapter.toJson(writer, value_.displayName);
        writer.name("url");
        this.stringAdapter.toJson(writer, value_.url);
        writer.name("avatar");
        this.stringAdapter.toJson(writer, value_.avatar);
        writer.name("emojis");
        this.listOfEmojiAdapter.toJson(writer, value_.emojis);
        writer.name("bot");
        // bot is a primitive, so it is boxed for the Boolean adapter and always has a value to
        // write.
        this.booleanAdapter.toJson(writer, value_.bot);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(TimelineAccount)";
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as is and callers need not declare it.
        throw (T) thrown;
    }
}
