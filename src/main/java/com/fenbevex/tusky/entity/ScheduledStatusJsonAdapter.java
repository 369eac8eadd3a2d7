/*
 * Converts between a JSON object and ScheduledStatus by streaming its keys through a Moshi
 * JsonReader. Both strings go through one shared String adapter, and the nested params object goes
 * to the StatusParams adapter taken from the same Moshi. fromJson collects values into locals and
 * builds the object only once the whole object has been read. toJson writes the three keys in a
 * fixed order.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

/**
 * Reads and writes ScheduledStatus: id, scheduled_at and params, all required and non-null.
 */
public final class ScheduledStatusJsonAdapter extends JsonAdapter<ScheduledStatus> {
    /**
     * The order of these names fixes the indices selectName returns: 0 for id, 1 for scheduled_at
     * and 2 for params, so reordering them would send values into the wrong locals.
     */
    private final JsonReader.Options options = JsonReader.Options.of("id", "scheduled_at", "params");
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<StatusParams> paramsAdapter;

    public ScheduledStatusJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class);
        this.paramsAdapter = moshi.adapter(StatusParams.class);
    }

    @Override
    public ScheduledStatus fromJson(JsonReader reader) throws IOException {
        String id = null;
        String scheduledAt = null;
        StatusParams params = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // A key given twice overwrites the earlier value. An explicit JSON null throws at
            // once, while a key that never appears is caught after endObject.
            switch (reader.selectName(options)) {
                case 0:
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    scheduledAt = stringAdapter.fromJson(reader);
                    if (scheduledAt == null) {
                        throw Util.unexpectedNull("scheduledAt", "scheduled_at", reader);
                    }
                    break;
                case 2:
                    params = paramsAdapter.fromJson(reader);
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader);
                    }
                    break;
                // Unknown keys come back as -1 and are skipped together with their value, so extra
                // fields in the input don't fail the read.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (scheduledAt == null) {
            throw Util.missingProperty("scheduledAt", "scheduled_at", reader);
        }
        if (params == null) {
            throw Util.missingProperty("params", "params", reader);
        }
        return new ScheduledStatus(id, scheduledAt, params);
    }

    @Override
    public void toJson(JsonWriter writer, ScheduledStatus value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.id);
        writer.name("scheduled_at");
        stringAdapter.toJson(writer, value.scheduledAt);
        writer.name("params");
        paramsAdapter.toJson(writer, value.params);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ScheduledStatus)";
    }
}
