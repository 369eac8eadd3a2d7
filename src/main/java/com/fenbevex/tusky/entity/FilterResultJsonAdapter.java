/*
 * Reads and writes a FilterResult as a JSON object whose only recognised key, filter, is handed to
 * Moshi's adapter for Filter. Other keys are skipped. A null or absent filter fails the read with
 * a JsonDataException instead of producing a result.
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

public final class FilterResultJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter filterAdapter;

    public FilterResultJsonAdapter(Moshi moshi) {
        this.options = Options.of("filter");
        // The Filter adapter is looked up once here and reused for both reading and writing.
        this.filterAdapter = moshi.adapter(Filter.class, EmptySet.INSTANCE, "filter");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Filter filter = null;


        reader.beginObject();


        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    filter = (Filter) this.filterAdapter.fromJson(reader);
                    if (filter == null) {
                        throw Util.unexpectedNull("filter", "filter", reader);
                    }
                    continue;
                case -1:
                    // The unknown name has to be consumed before its value can be skipped; the
                    // loop then moves on to the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        if (filter == null) {
            throw Util.missingProperty("filter", "filter", reader);
        }
        return new FilterResult(filter);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        FilterResult filterResult = (FilterResult)value_;
        // Only non-null values are written; a nullSafe wrapper around this adapter is what lets
        // JSON null through.
        if (filterResult == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }


        writer.beginObject();
        writer.name("filter");
        this.filterAdapter.toJson(writer, filterResult.filter);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(FilterResult)", 34);
    }
}
