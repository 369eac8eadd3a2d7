/*
 * Converts Card values to and from JSON objects with ten keys, reading strings, nullable strings
 * and two ints through three shared sub-adapters. fromJson rejects explicit nulls for every
 * non-nullable field, requires url, title and type to be present, and records in a bitmask which
 * of the seven defaultable parameters appeared. When all seven did, the constructor is called
 * directly; otherwise a constructor that takes the mask, found by reflection once and cached,
 * fills in the defaults. toJson writes all ten keys in the table's order.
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

public final class CardJsonAdapter extends JsonAdapter {

    /**
     * Serves both width and height.
     */
    public final JsonAdapter intAdapter;

    /**
     * Used for image, blurhash and embed_url, the only fields whose reads keep a null.
     */
    public final JsonAdapter nullableStringAdapter;

    public final JsonReader.Options options;

    /**
     * Used for url, title, description, author_name and type, each of which fromJson null-checks.
     */
    public final JsonAdapter stringAdapter;

    /**
     * Filled on the first read that lacks a defaultable key; it is volatile so other threads see
     * the stored reference.
     */
    public volatile Constructor constructorCache;

    public CardJsonAdapter(final Moshi moshi) {
        // The case labels in fromJson index into this list, from url at 0 to embed_url at 9;
        // reordering these names without renumbering the cases would send values to the wrong
        // fields.
        this.options = JsonReader.Options.of("url", "title", "description", "author_name", "image", "type", "width", "height", "blurhash", "embed_url");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "url");

        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "image");

        this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "width");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        String url;
        int mask0;
        String title;
        String description;
        String authorName;
        String image;
        String type;
        Integer width;
        Integer height;
        String blurhash;
        String embedUrl;
        try {
            reader.beginObject();

            // A cleared bit marks an optional parameter that was present in the JSON.
            mask0 = -1;
            url = null;
            title = null;
            description = null;
            authorName = null;
            image = null;
            type = null;
            // width and height start at 0, not null, because their constructor slots are primitive
            // int and reflection cannot pass null there; when a key is absent, its set mask bit
            // selects the default instead of this 0.
            width = 0;
            height = 0;
            blurhash = null;
            embedUrl = null;

            while (reader.hasNext()) {
                // Keys may arrive in any order; a repeated key overwrites the earlier value.
                switch (reader.selectName(this.options)) {
                    case 0:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", reader);
                        }
                        break;
                    case 1:
                        title = (String) this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader);
                        }
                        break;
                    case 2:
                        // description and author_name are defaultable but not nullable: an absent
                        // key falls back to the default, while an explicit null fails here.
                        description = (String) this.stringAdapter.fromJson(reader);
                        if (description == null) {
                            throw Util.unexpectedNull("description", "description", reader);
                        }
                        // -5 clears bit 2, description's parameter position; authorName clears bit
                        // 3, image bit 4, width bit 6, height bit 7, blurhash bit 8 and embedUrl
                        // bit 9. Bits 0, 1 and 5 (url, title and type) are never cleared.
                        mask0 &= -5;
                        break;
                    case 3:
                        authorName = (String) this.stringAdapter.fromJson(reader);
                        if (authorName == null) {
                            // The first argument is the property name and the second the JSON key;
                            // they differ here, so the message can show both.
                            throw Util.unexpectedNull("authorName", "author_name", reader);
                        }
                        mask0 &= -9;
                        break;
                    case 4:
                        image = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -17;
                        break;
                    case 5:
                        type = (String) this.stringAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 6:
                        width = (Integer) this.intAdapter.fromJson(reader);
                        if (width == null) {
                            throw Util.unexpectedNull("width", "width", reader);
                        }
                        mask0 &= -65;
                        break;
                    case 7:
                        height = (Integer) this.intAdapter.fromJson(reader);
                        if (height == null) {
                            throw Util.unexpectedNull("height", "height", reader);
                        }
                        mask0 &= -129;
                        break;
                    case 8:
                        blurhash = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -257;
                        break;
                    case 9:
                        embedUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -513;
                        break;
                    case -1:
                        // Unknown keys are skipped together with their whole value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Card result;

            // -989 is -1 minus 4+8+16+64+128+256+512 = 988, meaning all seven defaultable keys
            // were seen.
            if (mask0 == -989) {
                // These checks catch keys that were never seen; explicit nulls were already
                // rejected in the loop.
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader);
                }
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                result = new Card(
                        url,
                        title,
                        description,
                        authorName,
                        image,
                        type,
                        width,
                        height,
                        blurhash,
                        embedUrl
                );
            } else {
                // Example: a card with only url, title and type leaves mask0 at -1, so all seven
                // defaultable parameters take their defaults through this constructor.
                Constructor constructor = this.constructorCache;
                if (constructor == null) {
                    // The ten field types come first, then the int mask and the marker type; they
                    // must match the declared constructor exactly, or getDeclaredConstructor
                    // throws NoSuchMethodException.
                    final Class<?>[] parameterTypes = new Class[]{
                            String.class,
                            String.class,
                            String.class,
                            String.class,
                            String.class,
                            String.class,
                            Integer.TYPE,
                            Integer.TYPE,
                            String.class,
                            String.class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    };

                    constructor =
                            Card.class.getDeclaredConstructor(parameterTypes);
                    // Later reads reuse this reference; a race between threads only stores an
                    // equal constructor twice.
                    this.constructorCache = constructor;
                }

                // These run after the lookup, so on a first read a missing required key still
                // costs the one-time reflection.
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader);
                }
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                // width, height and mask0 are unboxed into int slots, and the final null fills the
                // marker parameter.
                result = (Card) constructor.newInstance(
                        url,
                        title,
                        description,
                        authorName,
                        image,
                        type,
                        width,
                        height,
                        blurhash,
                        embedUrl,
                        mask0,
                        null
                );
            }

            return result;
        } catch (Throwable thrown) {
            // Parse errors, missing-property errors and reflection failures leave this method as
            // the same Throwable, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Card value_ = (Card) value;
        if (value_ == null) {
            // A null value is refused outright instead of being written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // The non-null strings go through stringAdapter and the three nullable ones through
        // nullableStringAdapter, keeping the same pairing that fromJson uses.
        writer.beginObject();
        writer.name("url");
        this.stringAdapter.toJson(writer, value_.url);
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.title);
        writer.name("description");
        this.stringAdapter.toJson(writer, value_.description);
        writer.name("author_name");
        this.stringAdapter.toJson(writer, value_.authorName);
        writer.name("image");
        this.nullableStringAdapter.toJson(writer, value_.image);
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.type);
        writer.name("width");
        this.intAdapter.toJson(writer, value_.width);
        writer.name("height");
        this.intAdapter.toJson(writer, value_.height);
        writer.name("blurhash");
        this.nullableStringAdapter.toJson(writer, value_.blurhash);
        writer.name("embed_url");
        this.nullableStringAdapter.toJson(writer, value_.embedUrl);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 26 is 20 for the prefix plus 6 for (Card).
        final StringBuilder builder = new StringBuilder(26);
        builder.append("GeneratedJsonAdapter(Card)");
        return builder.toString();
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception pass through a method that declares none.
        throw (T) thrown;
    }
}
