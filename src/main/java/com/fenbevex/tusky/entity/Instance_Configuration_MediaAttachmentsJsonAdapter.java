/*
 * Converts the media attachment limits object to Instance.Configuration.MediaAttachments and back.
 * The four size and matrix limits are read as nullable Long values and the frame rate limit as a
 * nullable Integer, and all five are optional. A bitmask records which keys appeared. It picks the
 * regular constructor when all did, and otherwise a cached defaults constructor that fills the
 * rest.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class Instance_Configuration_MediaAttachmentsJsonAdapter extends JsonAdapter
  {
  public final Options options;
  /**
   * Boxed Long adapter shared by the four size and matrix limits, so a JSON null is accepted for
   * each.
   */
  public final JsonAdapter longAdapter;
  public final JsonAdapter intAdapter;
  /**
   * Looked up on the first parse that lacks a key, then reused; volatile so other threads see the
   * stored value.
   */
  public volatile Constructor defaultsConstructor;

  public Instance_Configuration_MediaAttachmentsJsonAdapter(Moshi moshi) {
    this.options = Options.of("image_size_limit", "image_matrix_limit", "video_size_limit", "video_matrix_limit", "video_frame_rate_limit");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.longAdapter = moshi.adapter(Long.class, noAnnotations, "imageSizeLimitBytes");
    this.intAdapter = moshi.adapter(Integer.class, noAnnotations, "videoFrameRateLimit");
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader)
    {
    try {
    // Bit n set means parameter n still takes its default; cases 0 to 4 clear bits 0 to 4.
    int mask = -1;
    Long videoMatrixLimit = null;
    jsonReader.beginObject();
    Long videoSizeLimit = null;
    Long imageMatrixLimit = null;
    Long imageSizeLimit = null;
    Integer videoFrameRateLimit = null;
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(this.options)) {
            // Unrecognised keys are skipped with their values; a repeated known key keeps its last
            // value.
            case -1:
                jsonReader.skipName();
                jsonReader.skipValue();
            break;
            // A JSON null still clears the bit, giving a null limit rather than the default.
            case 0:
                imageSizeLimit = (Long)this.longAdapter.fromJson(jsonReader);
                mask &= -2;
            break;
            case 1:
                imageMatrixLimit = (Long)this.longAdapter.fromJson(jsonReader);
                mask &= -3;
            break;
            case 2:
                videoSizeLimit = (Long)this.longAdapter.fromJson(jsonReader);
                mask &= -5;
            break;
            case 3:
                videoMatrixLimit = (Long)this.longAdapter.fromJson(jsonReader);
                mask &= -9;
            break;
            case 4:
                videoFrameRateLimit = (Integer)this.intAdapter.fromJson(jsonReader);
                mask &= -17;
            default:
        }
    }
    // With all five bits cleared, mask is -1 - 31 = -32. If only image_size_limit is missing, bit
    // 0 stays set and mask is -31, so the reflective path is taken.
    jsonReader.endObject();
    // Every property was present, so the primary constructor can be used
    if (mask == -32) {
      return new Instance.Configuration.MediaAttachments(imageSizeLimit, imageMatrixLimit, videoSizeLimit, videoMatrixLimit, videoFrameRateLimit);
    }
    Constructor constructor = this.defaultsConstructor;
    if (constructor == null) {
      Class longClass = Long.class;
      // Four Long parameters and the Integer are followed by the mask and the marker type, which
      // pick the defaults constructor.
      constructor = Instance.Configuration.MediaAttachments.class.getDeclaredConstructor(longClass, longClass, longClass, longClass, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
      this.defaultsConstructor = constructor;
    }
    // The null fills the marker parameter.
    return constructor.newInstance(imageSizeLimit, imageMatrixLimit, videoSizeLimit, videoMatrixLimit, videoFrameRateLimit, Integer.valueOf(mask), null);
    } catch (Throwable throwable) {
      // Reader and reflection failures alike leave the method through here as thrown.
      throw sneakyThrow(throwable);
    }
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
    Instance.Configuration.MediaAttachments mediaAttachments = (Instance.Configuration.MediaAttachments)obj;
    // A null value is refused rather than written as JSON null.
    if (mediaAttachments == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    jsonWriter.beginObject();
    jsonWriter.name("image_size_limit");
    // The imageSizeLimitBytes field goes out under image_size_limit, the same key fromJson reads
    // it from.
    this.longAdapter.toJson(jsonWriter, mediaAttachments.imageSizeLimitBytes);
    jsonWriter.name("image_matrix_limit");
    this.longAdapter.toJson(jsonWriter, mediaAttachments.imageMatrixLimit);
    jsonWriter.name("video_size_limit");
    this.longAdapter.toJson(jsonWriter, mediaAttachments.videoSizeLimit);
    jsonWriter.name("video_matrix_limit");
    this.longAdapter.toJson(jsonWriter, mediaAttachments.videoMatrixLimit);
    jsonWriter.name("video_frame_rate_limit");
    this.intAdapter.toJson(jsonWriter, mediaAttachments.videoFrameRateLimit);
    jsonWriter.endObject();
    }

  @Override
  public final String toString() {
    return util.StringUtils.build("GeneratedJsonAdapter(Instance.Configuration.MediaAttachments)", 61);
  }

  // Rethrows checked reflection exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
