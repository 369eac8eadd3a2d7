/*
 * Reads and writes MediaAttachmentConfiguration objects: a list of supported MIME type strings
 * plus five integer limits for images and video. Every parameter has a default, so fromJson tracks
 * each key in its own mask bit, from bit 0 for the list to bit 5 for video_matrix_limit. It uses
 * the plain constructor only when all six keys appeared. Any other case goes through a reflected
 * constructor that receives the mask and supplies defaults, cached in constructorRef. toJson
 * writes all six keys in the order of options.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class MediaAttachmentConfigurationJsonAdapter extends JsonAdapter<MediaAttachmentConfiguration> {
    /**
     * Volatile so the cached lookup is seen by other threads; a race only repeats it.
     */
    public volatile Constructor<MediaAttachmentConfiguration> constructorRef;
    /**
     * One Integer adapter serves all five limits, and as a boxed type it can return null.
     */
    public final JsonAdapter<Integer> integerAdapter;
    /**
     * Built for the parameterized type List<String>, so each element is read as a string.
     */
    public final JsonAdapter<List<String>> supportedMimeTypesAdapter;
    public final Options options = Options.of("supported_mime_types", "image_size_limit", "image_matrix_limit", "video_size_limit", "video_frame_rate_limit", "video_matrix_limit");

    public MediaAttachmentConfigurationJsonAdapter(Moshi moshi) {
        this.supportedMimeTypesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "supportedMimeTypes");
        this.integerAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "imageSizeLimit");
    }

    @Override
    public MediaAttachmentConfiguration fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            Integer imageSizeLimit = null;
            Integer imageMatrixLimit = null;
            Integer videoSizeLimit = null;
            Integer videoFrameRateLimit = null;
            Integer videoMatrixLimit = null;
            List<String> supportedMimeTypes = null;
            // Bit n stands for options index n. Each case clears its bit by ANDing with the
            // complement of 1 << n, so -2, -3, -5, -9, -17 and -33 clear bits 0 through 5.
            int mask = -1;
            while (jsonReader.hasNext()) {
                // selectName returns -1 or an index from 0 to 5, so the default branch is not
                // taken. Each case ends with continue to read the next key.
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0:
                        supportedMimeTypes = this.supportedMimeTypesAdapter.fromJson(jsonReader);
                        // supported_mime_types may be absent, which keeps its default, but an
                        // explicit null is rejected.
                        if (supportedMimeTypes == null) {
                            throw Util.unexpectedNull("supportedMimeTypes", "supported_mime_types", jsonReader);
                        } else {
                            mask &= -2;
                            continue;
                        }
                    case 1:
                        // A JSON null for a limit still clears its bit, so null reaches the
                        // constructor instead of the default.
                        imageSizeLimit = this.integerAdapter.fromJson(jsonReader);
                        mask &= -3;
                        continue;
                    case 2:
                        imageMatrixLimit = this.integerAdapter.fromJson(jsonReader);
                        mask &= -5;
                        continue;
                    case 3:
                        videoSizeLimit = this.integerAdapter.fromJson(jsonReader);
                        mask &= -9;
                        continue;
                    case 4:
                        videoFrameRateLimit = this.integerAdapter.fromJson(jsonReader);
                        mask &= -17;
                        continue;
                    case 5:
                        videoMatrixLimit = this.integerAdapter.fromJson(jsonReader);
                        mask &= -33;
                        continue;
                    default:
                }
            }
            jsonReader.endObject();
            // -64 is -1 with the low six bits cleared, meaning every key appeared.
            if (mask == -64) {
                return new MediaAttachmentConfiguration(supportedMimeTypes, imageSizeLimit, imageMatrixLimit, videoSizeLimit, videoFrameRateLimit, videoMatrixLimit);
            }
            // Otherwise the defaults constructor fills each parameter whose bit is still set. For
            // example, only supported_mime_types given leaves the mask at -1 & ~1 = -2. The
            // lookup is cached.
            Constructor<MediaAttachmentConfiguration> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = MediaAttachmentConfiguration.class.getDeclaredConstructor(new Class[]{List.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter; the mask decides which of the earlier
            // arguments are replaced by defaults.
            return constructor.newInstance(new Object[]{supportedMimeTypes, imageSizeLimit, imageMatrixLimit, videoSizeLimit, videoFrameRateLimit, videoMatrixLimit, Integer.valueOf(mask), null});
        } catch (Throwable thrown) {
            // Reflection failures and the exceptions built by Util leave here without being
            // wrapped again.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MediaAttachmentConfiguration mediaAttachmentConfiguration) throws IOException {
        // A null value throws NullPointerException; wrapping the adapter with nullSafe() writes
        // JSON null instead.
        Objects.requireNonNull(mediaAttachmentConfiguration, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("supported_mime_types");
        this.supportedMimeTypesAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.supportedMimeTypes);
        jsonWriter.name("image_size_limit");
        this.integerAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.imageSizeLimit);
        jsonWriter.name("image_matrix_limit");
        this.integerAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.imageMatrixLimit);
        jsonWriter.name("video_size_limit");
        this.integerAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.videoSizeLimit);
        jsonWriter.name("video_frame_rate_limit");
        this.integerAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.videoFrameRateLimit);
        jsonWriter.name("video_matrix_limit");
        this.integerAdapter.toJson(jsonWriter, mediaAttachmentConfiguration.videoMatrixLimit);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 50 characters.
        return StringUtils.build("GeneratedJsonAdapter(MediaAttachmentConfiguration)", 50);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
