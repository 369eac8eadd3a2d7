/*
 * Converts the JSON object of a search response to and from a SearchResult that holds three lists:
 * accounts, statuses and hashtags. The constructor asks Moshi for one list adapter per property.
 * fromJson sends each recognised key to its adapter through the Options index, and toJson writes
 * the three keys back in a fixed order. All three lists are required and must be non-null, and
 * unknown keys are skipped.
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

public final class SearchResultJsonAdapter extends JsonAdapter {
    public final Options options;

    public final JsonAdapter accountsAdapter;
    public final JsonAdapter statusesAdapter;
    public final JsonAdapter hashtagsAdapter;

    public SearchResultJsonAdapter(Moshi moshi) {
        // The indices 0, 1 and 2 that selectName returns follow this order and match the switch
        // cases in fromJson, so reordering these names means reordering the cases too.
        this.options = Options.of("accounts", "statuses", "hashtags");
        this.accountsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TimelineAccount.class), EmptySet.INSTANCE, "accounts");
        this.statusesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Status.class), EmptySet.INSTANCE, "statuses");
        this.hashtagsAdapter = moshi.adapter(Types.newParameterizedType(List.class, HashTag.class), EmptySet.INSTANCE, "hashtags");
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier list. A JSON null for
     * a list fails at once with unexpectedNull. A key that never appears fails only after
     * endObject, with missingProperty, so {"accounts":[],"statuses":[]} throws for hashtags.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        List accounts = null;
        List statuses = null;
        List hashtags = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // selectName returns -1 for a name outside options, and both the name and its
                // whole value are skipped so the reader stays in step for the next hasNext.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    accounts = (List) accountsAdapter.fromJson(reader);
                    if (accounts == null) {
                        throw Util.unexpectedNull("accounts", "accounts", reader);
                    }
                    break;
                case 1:
                    statuses = (List) statusesAdapter.fromJson(reader);
                    if (statuses == null) {
                        throw Util.unexpectedNull("statuses", "statuses", reader);
                    }
                    break;
                case 2:
                    hashtags = (List) hashtagsAdapter.fromJson(reader);
                    if (hashtags == null) {
                        throw Util.unexpectedNull("hashtags", "hashtags", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        if (accounts == null) throw Util.missingProperty("accounts", "accounts", reader);
        if (statuses == null) throw Util.missingProperty("statuses", "statuses", reader);
        if (hashtags == null) throw Util.missingProperty("hashtags", "hashtags", reader);

        return new SearchResult(accounts, statuses, hashtags);
    }

    /**
     * Writes all three keys in this order, whatever order they were read in, and each list goes
     * through the same adapter that reads it.
     */
    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        SearchResult result = (SearchResult) obj;

        if (result == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("accounts");
        accountsAdapter.toJson(writer, result.accounts);
        writer.name("statuses");
        statusesAdapter.toJson(writer, result.statuses);
        writer.name("hashtags");
        hashtagsAdapter.toJson(writer, result.hashtags);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return util.StringUtils.build("GeneratedJsonAdapter(SearchResult)", 34);
    }
}
