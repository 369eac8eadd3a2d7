/*
 * Reads and writes Marker objects with three required keys, last_read_id, version and updated_at,
 * each decoded by its own adapter. fromJson reads the keys in any order and skips unknown ones. A
 * JSON null is rejected when it is read, and after the object closes any missing key is reported,
 * checking lastReadId, then version, then updatedAt. Because no field has a default, the plain
 * Marker constructor is always used. toJson writes the three keys in the same order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class MarkerJsonAdapter extends JsonAdapter<Marker> {
    public final JsonAdapter<String> lastReadIdAdapter;
    /**
     * Date conversion is left to whatever adapter the Moshi instance supplies for Date.
     */
    public final JsonAdapter<Date> updatedAtAdapter;
    /**
     * Requested for primitive int.
     */
    public final JsonAdapter<Integer> versionAdapter;
    public final Options options = Options.of("last_read_id", "version", "updated_at");

    public MarkerJsonAdapter(Moshi moshi) {
        EmptySet annotations = EmptySet.INSTANCE;
        this.lastReadIdAdapter = moshi.adapter(String.class, annotations, "lastReadId");
        this.versionAdapter = moshi.adapter(Integer.TYPE, annotations, "version");
        this.updatedAtAdapter = moshi.adapter(Date.class, annotations, "updatedAt");
    }

    @Override
    public Marker fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String lastReadId = null;
        // Boxed so that null can mean version has not been read yet.
        Integer version = null;
        Date updatedAt = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                // Skipping both the name and the value keeps the reader positioned at the next
                // key.
                jsonReader.skipValue();
            } else if (index == 0) {
                lastReadId = this.lastReadIdAdapter.fromJson(jsonReader);
                if (lastReadId == null) {
                    throw Util.unexpectedNull("lastReadId", "last_read_id", jsonReader);
                }
            } else if (index == 1) {
                version = this.versionAdapter.fromJson(jsonReader);
                if (version == null) {
                    throw Util.unexpectedNull("version", "version", jsonReader);
                }
            } else if (index == 2) {
                updatedAt = this.updatedAtAdapter.fromJson(jsonReader);
                if (updatedAt == null) {
                    throw Util.unexpectedNull("updatedAt", "updated_at", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        if (lastReadId == null) {
            throw Util.missingProperty("lastReadId", "last_read_id", jsonReader);
        } else if (version == null) {
            throw Util.missingProperty("version", "version", jsonReader);
        } else {
            if (updatedAt != null) {
                // version is unboxed here only after the checks above have ruled out null.
                return new Marker(lastReadId, version.intValue(), updatedAt);
            }
            throw Util.missingProperty("updatedAt", "updated_at", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Marker marker) throws IOException {
        // A null marker throws NullPointerException; nullSafe() wraps the adapter to write JSON
        // null instead.
        Objects.requireNonNull(marker, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("last_read_id");
        this.lastReadIdAdapter.toJson(jsonWriter, marker.lastReadId);
        jsonWriter.name("version");
        // The int is boxed because the adapter works on Integer.
        this.versionAdapter.toJson(jsonWriter, Integer.valueOf(marker.version));
        jsonWriter.name("updated_at");
        this.updatedAtAdapter.toJson(jsonWriter, marker.updatedAt);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 28 characters.
        return StringUtils.build("GeneratedJsonAdapter(Marker)", 28);
    }
}
