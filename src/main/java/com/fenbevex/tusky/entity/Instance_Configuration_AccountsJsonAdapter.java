/*
 * Converts the accounts part of the instance configuration, a single required max_featured_tags
 * number, to Instance.Configuration.Accounts and back. Because the one property has no default,
 * fromJson needs no bitmask or reflective constructor: it either builds the object directly or
 * throws.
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

public final class Instance_Configuration_AccountsJsonAdapter extends JsonAdapter
  {
  public final Options options;
  public final JsonAdapter intAdapter;

  public Instance_Configuration_AccountsJsonAdapter(Moshi moshi) {
    this.options = Options.of("max_featured_tags");
    // Adapter for the primitive int type. The value is unboxed when constructing and boxed again
    // when writing.
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "maxFeaturedTags");
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader) throws IOException
    {
    jsonReader.beginObject();
    Integer maxFeaturedTags = null;
    while (jsonReader.hasNext())
      {
      // -1 marks an unrecognised key, whose value is skipped; if max_featured_tags repeats, the
      // last value wins.
      int index = jsonReader.selectName(this.options);
      if (index == -1)
        {
          jsonReader.skipName();
          jsonReader.skipValue();
        }
      else if (index == 0)
        {
        maxFeaturedTags = (Integer)this.intAdapter.fromJson(jsonReader);
        // An explicit JSON null is reported as an unexpected null rather than a missing property.
        if (maxFeaturedTags == null)
          {
          throw Util.unexpectedNull("maxFeaturedTags", "max_featured_tags", jsonReader);
          }
        }
      }
    jsonReader.endObject();
    // Still null here only if the key never appeared, so an empty object {} ends in
    // missingProperty.
    if (maxFeaturedTags != null)
      {
      return new Instance.Configuration.Accounts(maxFeaturedTags.intValue());
      }
    throw Util.missingProperty("maxFeaturedTags", "max_featured_tags", jsonReader);
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException
    {
    Instance.Configuration.Accounts accounts = (Instance.Configuration.Accounts)obj;
    if (accounts == null)
      {
      // A null value is refused rather than written as JSON null.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
    jsonWriter.beginObject();
    jsonWriter.name("max_featured_tags");
    this.intAdapter.toJson(jsonWriter, Integer.valueOf(accounts.maxFeaturedTags));
    jsonWriter.endObject();
    }

  @Override
  public final String toString() {
    return util.StringUtils.build("GeneratedJsonAdapter(Instance.Configuration.Accounts)", 53);
    }
  }
