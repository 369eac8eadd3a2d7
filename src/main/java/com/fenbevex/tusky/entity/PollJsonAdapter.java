/*
 * Converts Poll to and from JSON with one Moshi adapter per value type, two of them nullable, for
 * expires_at and voted. fromJson checks the required keys twice: an explicit JSON null fails at
 * once through unexpectedNull, and a key never seen fails after endObject through missingProperty.
 * Required values are kept in boxed locals so that null can mean not yet read, and the Poll is
 * built only when all five are set. toJson writes all seven keys, with the nullable ones written
 * as null when unset.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;

/**
 * Reads and writes Poll. expires_at and voted may be absent or null; the other keys are required
 * and non-null.
 */
public final class PollJsonAdapter extends JsonAdapter {

    /**
     * Index order drives the switch: id 0, expires_at 1, expired 2, multiple 3, votes_count 4,
     * options 5, voted 6.
     */
    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableDateAdapter;

    public final JsonAdapter booleanAdapter;

    public final JsonAdapter intAdapter;

    public final JsonAdapter listOfPollOptionAdapter;

    public final JsonAdapter nullableBooleanAdapter;

    public PollJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("id", "expires_at", "expired", "multiple", "votes_count", "options", "voted");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "id");
        this.nullableDateAdapter = moshi.adapter(Date.class, annotations, "expiresAt");
        // Boolean.TYPE and Integer.TYPE request the primitive adapters, which reject a JSON null;
        // the boxed Boolean.class used for voted accepts it.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "expired");
        this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "votesCount");
        // Types.newParameterizedType builds List<PollOption>, so Moshi hands each element to the
        // PollOption adapter.
        this.listOfPollOptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, PollOption.class), annotations, "options");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, annotations, "voted");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Boxed locals let null mean the key has not appeared yet; the checks after endObject rely
        // on that.
        String id = null;
        Date expiresAt = null;
        Boolean expired = null;
        Boolean multiple = null;
        Integer votesCount = null;
        List options = null;
        Boolean voted = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    id = (String) this.stringAdapter.fromJson(reader);
                    // Rejects a present but null id at once, naming the reader's path, rather than
                    // waiting for the missing-key check.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    expiresAt = (Date) this.nullableDateAdapter.fromJson(reader);
                    break;
                case 2:
                    expired = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (expired == null) {
                        throw Util.unexpectedNull("expired", "expired", reader);
                    }
                    break;
                case 3:
                    multiple = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (multiple == null) {
                        throw Util.unexpectedNull("multiple", "multiple", reader);
                    }
                    break;
                case 4:
                    votesCount = (Integer) this.intAdapter.fromJson(reader);
                    if (votesCount == null) {
                        throw Util.unexpectedNull("votesCount", "votes_count", reader);
                    }
                    break;
                case 5:
                    options = (List) this.listOfPollOptionAdapter.fromJson(reader);
                    if (options == null) {
                        throw Util.unexpectedNull("options", "options", reader);
                    }
                    break;
                // Like expires_at, voted gets no null check, so absent and null both leave it
                // null.
                case 6:
                    voted = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Reached only for keys that never appeared, since a present null has already thrown. For
        // example, a poll object without votes_count fails here, naming both votesCount and
        // votes_count.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (expired == null) {
            throw Util.missingProperty("expired", "expired", reader);
        }
        if (multiple == null) {
            throw Util.missingProperty("multiple", "multiple", reader);
        }
        if (votesCount == null) {
            throw Util.missingProperty("votesCount", "votes_count", reader);
        }
        if (options == null) {
            throw Util.missingProperty("options", "options", reader);
        }
        // expired, multiple and votesCount are unboxed into the primitive parameters here; the
        // checks above ensure none of them is null.
        return new Poll(id, expiresAt, expired, multiple, votesCount, options, voted);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Poll value_ = (Poll) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.id);
        writer.name("expires_at");
        this.nullableDateAdapter.toJson(writer, value_.expiresAt);
        writer.name("expired");
        // The primitive field is boxed so it can pass through the Boolean adapter.
        this.booleanAdapter.toJson(writer, value_.expired);
        writer.name("multiple");
        this.booleanAdapter.toJson(writer, value_.multiple);
        writer.name("votes_count");
        this.intAdapter.toJson(writer, value_.votesCount);
        writer.name("options");
        this.listOfPollOptionAdapter.toJson(writer, value_.options);
        writer.name("voted");
        this.nullableBooleanAdapter.toJson(writer, value_.voted);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Poll)";
    }
}
