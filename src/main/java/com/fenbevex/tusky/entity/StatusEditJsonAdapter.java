/*
 * Converts a JSON object describing an edit of a status to and from a StatusEdit with content,
 * spoiler text, sensitivity, creation date, account, poll, media attachments and emojis. The
 * constructor asks Moshi for one adapter per property type, shared where types match, and fromJson
 * sends each key through the Options index. Only poll may be absent or null, and the other seven
 * fail when null or missing. When poll is absent, the object is built through a reflective
 * constructor that takes a bit mask, which is cached in a volatile field, and toJson writes all
 * eight keys in a fixed order.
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

public final class StatusEditJsonAdapter extends JsonAdapter {
    public final Options options;

    /**
     * Used for both content and spoiler_text.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter accountAdapter;
    public final JsonAdapter pollAdapter;
    public final JsonAdapter attachmentsAdapter;
    public final JsonAdapter emojisAdapter;

    public volatile Constructor constructorCache;

    public StatusEditJsonAdapter(Moshi moshi) {
        // The order of these names fixes the indices 0 to 7 that the switch in fromJson uses.
        this.options = Options.of("content", "spoiler_text", "sensitive", "created_at", "account", "poll", "media_attachments", "emojis");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "content");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "sensitive");
        this.dateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "createdAt");
        this.accountAdapter = moshi.adapter(TimelineAccount.class, EmptySet.INSTANCE, "account");
        this.pollAdapter = moshi.adapter(Poll.class, EmptySet.INSTANCE, "poll");
        this.attachmentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Attachment.class), EmptySet.INSTANCE, "mediaAttachments");
        this.emojisAdapter = moshi.adapter(Types.newParameterizedType(List.class, Emoji.class), EmptySet.INSTANCE, "emojis");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();

            String content = null;
            String spoilerText = null;
            Boolean sensitive = null;
            Date createdAt = null;
            TimelineAccount account = null;
            Poll poll = null;
            List attachments = null;
            List emojis = null;
            // Only bit 5, which matches the poll's option index, is ever cleared, and all other
            // bits stay set.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        content = (String) stringAdapter.fromJson(reader);
                        // Required properties throw at once on a JSON null, naming both the
                        // property and the JSON key, for example spoilerText and spoiler_text.
                        if (content == null) {
                            throw Util.unexpectedNull("content", "content", reader);
                        }
                        break;
                    case 1:
                        spoilerText = (String) stringAdapter.fromJson(reader);
                        if (spoilerText == null) {
                            throw Util.unexpectedNull("spoilerText", "spoiler_text", reader);
                        }
                        break;
                    case 2:
                        sensitive = (Boolean) booleanAdapter.fromJson(reader);
                        if (sensitive == null) {
                            throw Util.unexpectedNull("sensitive", "sensitive", reader);
                        }
                        break;
                    case 3:
                        createdAt = (Date) dateAdapter.fromJson(reader);
                        if (createdAt == null) {
                            throw Util.unexpectedNull("createdAt", "created_at", reader);
                        }
                        break;
                    case 4:
                        account = (TimelineAccount) accountAdapter.fromJson(reader);
                        if (account == null) {
                            throw Util.unexpectedNull("account", "account", reader);
                        }
                        break;
                    case 5:
                        // poll alone has no null check: an explicit null is kept and still clears
                        // bit 5, so it counts as present and reaches the primary constructor as
                        // null.
                        poll = (Poll) pollAdapter.fromJson(reader);
                        mask &= ~(1 << 5);
                        break;
                    case 6:
                        attachments = (List) attachmentsAdapter.fromJson(reader);
                        if (attachments == null) {
                            throw Util.unexpectedNull("mediaAttachments", "media_attachments", reader);
                        }
                        break;
                    case 7:
                        emojis = (List) emojisAdapter.fromJson(reader);
                        if (emojis == null) {
                            throw Util.unexpectedNull("emojis", "emojis", reader);
                        }
                        break;
                    default:
                }
            }
            reader.endObject();

            // The optional poll was present: use the primary constructor, otherwise the one filling in defaults
            StatusEdit result;
            // -1 with bit 5 cleared is -33, which happens only when the poll key appeared. Without
            // that key the mask stays -1, and the reflective constructor is told to supply the
            // poll itself.
            if (mask == -33) {
                if (content == null) throw Util.missingProperty("content", "content", reader);
                if (spoilerText == null) throw Util.missingProperty("spoilerText", "spoiler_text", reader);
                if (sensitive == null) throw Util.missingProperty("sensitive", "sensitive", reader);
                // Unboxed here because the primary constructor takes a primitive boolean, and the
                // missing check just above ensures the value is non-null.
                boolean sensitiveValue = sensitive;
                if (createdAt == null) throw Util.missingProperty("createdAt", "created_at", reader);
                if (account == null) throw Util.missingProperty("account", "account", reader);
                if (attachments == null) throw Util.missingProperty("mediaAttachments", "media_attachments", reader);
                if (emojis == null) throw Util.missingProperty("emojis", "emojis", reader);

                result = new StatusEdit(content, spoilerText, sensitiveValue, createdAt, account, poll, attachments, emojis);
            } else {
                // Looked up once, on the first read without a poll key, and then cached.
                // Concurrent first reads may each look it up, and any stored value works.
                Constructor constructor = constructorCache;
                if (constructor == null) {
                    // The eight properties, with a primitive boolean in third place, then the int
                    // mask and the Util.DEFAULT_CONSTRUCTOR_MARKER class, whose argument
                    // newInstance receives as null.
                    Class<?>[] parameterTypes = {String.class, String.class, Boolean.TYPE, Date.class, TimelineAccount.class, Poll.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = StatusEdit.class.getDeclaredConstructor(parameterTypes);
                    this.constructorCache = constructor;
                }

                // These checks repeat those of the primary branch because the mask tracks only the
                // poll. Each one still throws missingProperty before a null can reach the
                // constructor.
                if (content == null) throw Util.missingProperty("content", "content", reader);
                if (spoilerText == null) throw Util.missingProperty("spoilerText", "spoiler_text", reader);
                if (sensitive == null) throw Util.missingProperty("sensitive", "sensitive", reader);
                if (createdAt == null) throw Util.missingProperty("createdAt", "created_at", reader);
                if (account == null) throw Util.missingProperty("account", "account", reader);
                if (attachments == null) throw Util.missingProperty("mediaAttachments", "media_attachments", reader);
                if (emojis == null) throw Util.missingProperty("emojis", "emojis", reader);

                // Reflection unboxes the boxed sensitive to fit the boolean parameter.
                result = (StatusEdit) constructor.newInstance(content, spoilerText, sensitive, createdAt, account, poll, attachments, emojis, mask, null);
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes poll even when it is null and leaves its null handling to pollAdapter. The other
     * seven properties go through their adapters the same way, in this order.
     */
    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        StatusEdit value = (StatusEdit) obj;

        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("content");
        stringAdapter.toJson(writer, value.content);
        writer.name("spoiler_text");
        stringAdapter.toJson(writer, value.spoilerText);
        writer.name("sensitive");
        booleanAdapter.toJson(writer, value.sensitive);
        writer.name("created_at");
        dateAdapter.toJson(writer, value.createdAt);
        writer.name("account");
        accountAdapter.toJson(writer, value.account);
        writer.name("poll");
        pollAdapter.toJson(writer, value.poll);
        writer.name("media_attachments");
        attachmentsAdapter.toJson(writer, value.mediaAttachments);
        writer.name("emojis");
        emojisAdapter.toJson(writer, value.emojis);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return util.StringUtils.build("GeneratedJsonAdapter(StatusEdit)", 32);
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
