/*
 * Converts between JSON objects and Instance.Configuration.Urls, reading only the streaming_api
 * key and skipping any other key. fromJson walks the object once and records in a bit mask whether
 * streaming_api was seen. If it was, the plain constructor builds the value; if not, a reflected
 * constructor that takes the mask fills in the default. toJson writes the single field back under
 * the same key, and the reflected constructor is looked up once and kept in constructorRef.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class Instance_Configuration_UrlsJsonAdapter extends JsonAdapter<Instance.Configuration.Urls> {
    /**
     * Cached defaults constructor. It is volatile so that a lookup done by one thread is seen by
     * others; if two threads race, the lookup just runs twice.
     */
    public volatile Constructor<Instance.Configuration.Urls> constructorRef;
    public final JsonAdapter<String> streamingApiAdapter;
    public final Options options = Options.of("streaming_api");

    public Instance_Configuration_UrlsJsonAdapter(Moshi moshi) {
        this.streamingApiAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "streamingApi");
    }

    @Override
    public Instance.Configuration.Urls fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            String streamingApi = null;
            // Bit 0 stands for streamingApi, and a set bit means the key was absent, so the
            // constructor supplies its default. Seeing the key sets mask to -2, which is -1 with
            // bit 0 cleared. An explicit JSON null also counts as present and passes null through.
            int mask = -1;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0) {
                    streamingApi = this.streamingApiAdapter.fromJson(jsonReader);
                    mask = -2;
                }
            }
            jsonReader.endObject();
            if (mask == -2) {
                return new Instance.Configuration.Urls(streamingApi);
            }
            Constructor<Instance.Configuration.Urls> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = Instance.Configuration.Urls.class.getDeclaredConstructor(new Class[]{String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter. A mask of -1 tells the constructor to
            // default streamingApi.
            return constructor.newInstance(new Object[]{streamingApi, Integer.valueOf(mask), null});
        } catch (Throwable thrown) {
            // Catching Throwable lets reflection and reader failures leave unchanged through
            // rethrow. The throw keyword tells the compiler the method ends here.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Configuration.Urls urls) throws IOException {
        // A null value throws NullPointerException; wrapping the adapter with nullSafe() writes
        // JSON null instead.
        Objects.requireNonNull(urls, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("streaming_api");
        this.streamingApiAdapter.toJson(jsonWriter, urls.streamingApi);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 49 characters.
        return StringUtils.build("GeneratedJsonAdapter(Instance.Configuration.Urls)", 49);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as is,
        // while T is inferred as RuntimeException at each call site.
        throw (T) thrown;
    }
}
