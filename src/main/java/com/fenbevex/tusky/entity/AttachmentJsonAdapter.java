/*
 * Converts between JSON objects and Attachment values using Moshi, handing each field to a
 * sub-adapter that the Moshi instance supplies at construction. fromJson walks the object's keys
 * in any order and matches them against a fixed name table. It rejects explicit nulls for id, url
 * and type, and records in a bitmask which optional parameters appeared. When every optional key
 * was seen it calls the constructor directly; otherwise it calls, by reflection, a constructor
 * that also takes the mask, and caches that Constructor for later reads. toJson writes all seven
 * keys in a fixed order.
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

import app.model.visibility.AttachmentType;

/**
 * Apart from the lazily filled constructor cache it keeps no per-call state, so one instance can
 * serve repeated reads and writes.
 */
public final class AttachmentJsonAdapter extends JsonAdapter {

    public final JsonAdapter stringAdapter;

    public final JsonAdapter metaAdapter;

    /**
     * The key order here defines the indices that selectName returns, so the case labels in
     * fromJson must stay aligned with it: id is 0, url is 1 and so on up to blurhash at 6.
     */
    public final JsonReader.Options options;

    public final JsonAdapter nullableStringAdapter;

    public final JsonAdapter typeAdapter;

    /**
     * Filled by the first read that lacks an optional key. It is volatile so other threads see the
     * stored reference; two threads racing here may both look it up, and the later write only
     * replaces it with an equal constructor.
     */
    public volatile Constructor constructorCache;

    public AttachmentJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("id", "url", "preview_url", "meta", "type", "description", "blurhash");

        // No qualifier annotations are used, so each lookup gets the plain adapter for its type;
        // the string argument is only a field label that Moshi can use when reporting a failed
        // lookup.
        final Set annotations = EmptySet.INSTANCE;

        // stringAdapter also reads url, and nullableStringAdapter also reads description and blurhash. All
        // of them are String adapters with no annotations.
        this.stringAdapter = moshi.adapter(String.class, annotations, "id");

        // Differs from stringAdapter only in how fromJson treats its results: its nulls are kept,
        // while stringAdapter results are null-checked.
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "previewUrl");

        this.metaAdapter = moshi.adapter(Attachment.MetaData.class, annotations, "meta");

        // A null result from this adapter is rejected in fromJson, because type cannot be null.
        this.typeAdapter = moshi.adapter(AttachmentType.class, annotations, "type");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            // Expects the reader to be positioned at a JSON object; any other token makes
            // beginObject throw, and that exception reaches the caller through the catch below.
            reader.beginObject();

            String id = null;
            String url = null;
            String previewUrl = null;
            Attachment.MetaData meta = null;
            AttachmentType type = null;
            String description = null;
            String blurhash = null;
            // A cleared bit marks an optional parameter that was present in the JSON.
            int mask0 = -1;

            // Keys may arrive in any order and may repeat; a repeated key overwrites the earlier
            // value.
            while (reader.hasNext()) {
                // selectName returns the option index, or -1 for a key that is not in the table.
                switch (reader.selectName(this.options)) {
                    case 0:
                        id = (String) this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for a required field fails here, with the reader
                        // path in the message, rather than later as a missing property.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", reader);
                        }
                        break;
                    case 2:
                        previewUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, which clears bit 2 and matches previewUrl's place as the third
                        // constructor parameter; meta, description and blurhash clear bits 3, 5
                        // and 6 in the same way.
                        mask0 &= -5;
                        break;
                    case 3:
                        meta = (Attachment.MetaData) this.metaAdapter.fromJson(reader);
                        mask0 &= -9;
                        break;
                    case 4:
                        type = (AttachmentType) this.typeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 5:
                        description = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -33;
                        break;
                    case 6:
                        blurhash = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -65;
                        break;
                    case -1:
                        // Unknown keys are dropped together with their whole value, nested objects
                        // included.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Attachment result;

            // -109 is -1 with bits 2, 3, 5 and 6 cleared (4+8+32+64 = 108), meaning all four
            // optional keys were present, so no defaults are needed. Bits 0, 1 and 4 are never
            // cleared because id, url and type have no defaults.
            if (mask0 == -109) {
                // A key that never appeared leaves its variable null, and that case is reported as
                // missing, apart from the explicit null already caught in the loop.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                result = new Attachment(
                        id,
                        url,
                        previewUrl,
                        meta,
                        type,
                        description,
                        blurhash
                );
            } else {
                // Example: JSON holding only id, url and type leaves mask0 at -1, so the
                // mask-taking constructor is asked for defaults for all four optional parameters.
                Constructor constructor = this.constructorCache;
                if (constructor == null) {
                    final Class<?>[] parameterTypes = new Class[]{
                            String.class,
                            String.class,
                            String.class,
                            Attachment.MetaData.class,
                            AttachmentType.class,
                            String.class,
                            String.class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    };

                    // The reflective lookup runs once per adapter instance, and later reads reuse
                    // the cached reference; getDeclaredConstructor also finds a non-public
                    // constructor.
                    constructor =
                            Attachment.class.getDeclaredConstructor(parameterTypes);
                    this.constructorCache = constructor;
                }

                // These checks run after the lookup, so a first read that lacks id still pays for
                // the one-time reflection.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (url == null) {
                    throw Util.missingProperty("url", "url", reader);
                }
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                // mask0 fills the Integer.TYPE slot after reflection unboxes it, and the trailing
                // null fills the marker parameter.
                result = (Attachment) constructor.newInstance(
                        id,
                        url,
                        previewUrl,
                        meta,
                        type,
                        description,
                        blurhash,
                        mask0,
                        null
                );
            }

            return result;
        } catch (Throwable thrown) {
            // Every failure, including the JsonDataException from unexpectedNull or
            // missingProperty and any reflection exception, leaves as the same Throwable with no
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // A null value is refused outright instead of being written as JSON null.
        final Attachment value_ = (Attachment) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Every key is written on each call, in the same order as the options table, optional ones
        // included.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.id);
        writer.name("url");
        this.stringAdapter.toJson(writer, value_.url);
        writer.name("preview_url");
        this.nullableStringAdapter.toJson(writer, value_.previewUrl);
        writer.name("meta");
        this.metaAdapter.toJson(writer, value_.meta);
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.type);
        writer.name("description");
        this.nullableStringAdapter.toJson(writer, value_.description);
        writer.name("blurhash");
        this.nullableStringAdapter.toJson(writer, value_.blurhash);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // The capacity of 32 is the exact length of the label: 20 characters for the prefix plus
        // 12 for (Attachment).
        final StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(Attachment)");
        return builder.toString();
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable leaves with its real type. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
