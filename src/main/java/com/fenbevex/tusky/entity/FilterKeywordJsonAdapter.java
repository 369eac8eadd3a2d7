/*
 * Converts between a JSON object with the keys id, keyword and whole_word and a FilterKeyword
 * value, in both directions, for Moshi. Reading walks the object key by key and keeps each
 * recognised value in a local variable. After the object closes, it checks that all three keys
 * were seen and then calls the constructor. Writing emits the three keys in a fixed order from the
 * object's fields. The Options table and the two delegate adapters are built once in the
 * constructor and shared by every call.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;
import java.io.IOException;

public final class FilterKeywordJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter booleanAdapter;

    public FilterKeywordJsonAdapter(Moshi moshi) {
        // The key order here fixes the indexes that selectName returns below: 0 is id, 1 is
        // keyword and 2 is whole_word.
        this.options = Options.of("id", "keyword", "whole_word");
        // One String adapter serves both id and keyword.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "wholeWord");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        String id = null;
        String keyword = null;
        Boolean wholeWord = null;

        reader.beginObject();


        while (reader.hasNext()) {
            // selectName returns -1 for a key outside the table without consuming that key, so the
            // -1 branch must call skipName before skipValue.
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    // A repeated key overwrites the earlier value. An explicit JSON null is
                    // rejected at once, before the missing-property checks run.
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    continue;
                case 1:
                    keyword = (String) this.stringAdapter.fromJson(reader);
                    if (keyword == null) {
                        throw Util.unexpectedNull("keyword", "keyword", reader);
                    }
                    continue;
                case 2:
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
        // These checks run after endObject, so a key that never appeared is reported as missing,
        // naming both the property and its JSON key.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (keyword == null) {
            throw Util.missingProperty("keyword", "keyword", reader);
        }
        if (wholeWord == null) {
            throw Util.missingProperty("wholeWord", "whole_word", reader);
        }
        return new FilterKeyword(id, keyword, wholeWord.booleanValue());
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        FilterKeyword filterKeyword = (FilterKeyword)value_;
        if (filterKeyword == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }


        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, filterKeyword.id);
        writer.name("keyword");
        this.stringAdapter.toJson(writer, filterKeyword.keyword);
        writer.name("whole_word");
        this.booleanAdapter.toJson(writer, filterKeyword.wholeWord);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(FilterKeyword)", 35);
    }
}
