/*
 * Converts the translation part of the instance configuration, a single required enabled flag, to
 * Instance.Configuration.Translation and back. With no optional properties, fromJson builds the
 * object directly or throws, and needs no bitmask or reflective constructor.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;
import java.io.IOException;

public final class Instance_Configuration_TranslationJsonAdapter extends JsonAdapter
  {
  public final Options options;
  public final JsonAdapter booleanAdapter;

  public Instance_Configuration_TranslationJsonAdapter(Moshi moshi) {
    this.options = Options.of("enabled");
    // Adapter for the primitive boolean type. The value is unboxed when constructing and boxed
    // again when writing.
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "enabled");
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader) throws IOException
    {
    jsonReader.beginObject();
    Boolean enabled = null;
    while (jsonReader.hasNext())
      {
      // -1 marks an unrecognised key, whose value is skipped; if enabled repeats, the last value
      // wins.
      int index = jsonReader.selectName(this.options);
      if (index == -1)
        {
          jsonReader.skipName();
          jsonReader.skipValue();
        }
      else if (index == 0)
        {
        enabled = (Boolean)this.booleanAdapter.fromJson(jsonReader);
        // An explicit JSON null is reported as an unexpected null rather than a missing property.
        if (enabled == null)
          {
          throw Util.unexpectedNull("enabled", "enabled", jsonReader);
          }
        }
      }
    jsonReader.endObject();
    // Still null here only if the key never appeared, so an empty object {} ends in
    // missingProperty.
    if (enabled != null)
      {
      return new Instance.Configuration.Translation(enabled.booleanValue());
      }
    throw Util.missingProperty("enabled", "enabled", jsonReader);
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException
    {
    Instance.Configuration.Translation translation = (Instance.Configuration.Translation)obj;
    // A null value is refused rather than written as JSON null.
    if (translation == null)
      {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
    jsonWriter.beginObject();
    jsonWriter.name("enabled");
    this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(translation.enabled));
    jsonWriter.endObject();
    }

  @Override
  public final String toString() {
    return util.StringUtils.build("GeneratedJsonAdapter(Instance.Configuration.Translation)", 56);
  }
}
