/*
 * Converts the configuration object nested in the instance JSON to Instance.Configuration and back
 * through Moshi. Each of its six keys is delegated to an adapter for the matching nested type,
 * built once in the constructor from the Moshi instance. fromJson tracks which keys it has seen in
 * a bitmask. With all six present it calls the regular constructor; otherwise a cached defaults
 * constructor receives the mask so absent keys take defaults. toJson writes the six keys back in a
 * fixed order.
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

public final class Instance_ConfigurationJsonAdapter extends JsonAdapter
  {
  /**
   * Order must match the case numbers in fromJson, since selectName returns positions in this
   * list.
   */
  public final Options options;
  public final JsonAdapter urlsAdapter;
  public final JsonAdapter accountsAdapter;
  public final JsonAdapter statusesAdapter;
  public final JsonAdapter mediaAttachmentsAdapter;
  public final JsonAdapter pollsAdapter;
  public final JsonAdapter translationAdapter;
  /**
   * Looked up on the first parse that lacks a key, then reused; volatile so other threads see the
   * stored value.
   */
  public volatile Constructor defaultsConstructor;

  public Instance_ConfigurationJsonAdapter(Moshi moshi) {
    this.options = Options.of("urls", "accounts", "statuses", "media_attachments", "polls", "translation");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.urlsAdapter = moshi.adapter(Instance.Configuration.Urls.class, noAnnotations, "urls");
    this.accountsAdapter = moshi.adapter(Instance.Configuration.Accounts.class, noAnnotations, "accounts");
    this.statusesAdapter = moshi.adapter(Instance.Configuration.Statuses.class, noAnnotations, "statuses");
    this.mediaAttachmentsAdapter = moshi.adapter(Instance.Configuration.MediaAttachments.class, noAnnotations, "mediaAttachments");
    this.pollsAdapter = moshi.adapter(Instance.Configuration.Polls.class, noAnnotations, "polls");
    this.translationAdapter = moshi.adapter(Instance.Configuration.Translation.class, noAnnotations, "translation");
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader)
    {
    try
      {
      jsonReader.beginObject();
      Instance.Configuration.Urls urls = null;
      // Bit n set means parameter n still takes its default. All six properties are optional, so
      // every bit can be cleared.
      int mask = -1;
      Instance.Configuration.Accounts accounts = null;
      Instance.Configuration.Statuses statuses = null;
      Instance.Configuration.MediaAttachments mediaAttachments = null;
      Instance.Configuration.Polls polls = null;
      Instance.Configuration.Translation translation = null;
      while (jsonReader.hasNext())
        {
        switch (jsonReader.selectName(this.options))
          {
          // Unrecognised keys are skipped with their values; if a known key repeats, the last
          // value wins.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
          break;
          // A JSON null still clears the bit, so the field becomes null instead of its default.
          case 0:
            urls = (Instance.Configuration.Urls)this.urlsAdapter.fromJson(jsonReader);
            mask &= -2;
          break;
          case 1:
            accounts = (Instance.Configuration.Accounts)this.accountsAdapter.fromJson(jsonReader);
            mask &= -3;
          break;
          case 2:
            statuses = (Instance.Configuration.Statuses)this.statusesAdapter.fromJson(jsonReader);
            mask &= -5;
          break;
          case 3:
            mediaAttachments = (Instance.Configuration.MediaAttachments)this.mediaAttachmentsAdapter.fromJson(jsonReader);
            mask &= -9;
          break;
          case 4:
            polls = (Instance.Configuration.Polls)this.pollsAdapter.fromJson(jsonReader);
            mask &= -17;
          break;
          case 5:
            translation = (Instance.Configuration.Translation)this.translationAdapter.fromJson(jsonReader);
            mask &= -33;
          default:
          }
        }
      // Clearing bits 0 to 5 subtracts 63 from -1, giving -64. An empty object leaves mask at -1,
      // so every property takes its default through the reflective path.
      jsonReader.endObject();
      // Every property was present, so the primary constructor can be used
      if (mask == -64)
        {
        return new Instance.Configuration(urls, accounts, statuses, mediaAttachments, polls, translation);
        }
      Constructor constructor = this.defaultsConstructor;
      if (constructor == null)
        {
        // The trailing int and marker parameters select the defaults constructor over the
        // six-argument one.
        constructor = Instance.Configuration.class.getDeclaredConstructor(Instance.Configuration.Urls.class, Instance.Configuration.Accounts.class, Instance.Configuration.Statuses.class, Instance.Configuration.MediaAttachments.class, Instance.Configuration.Polls.class, Instance.Configuration.Translation.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.defaultsConstructor = constructor;
        }
      // The mask marks which parameters get defaults, and the null fills the marker parameter.
      return constructor.newInstance(urls, accounts, statuses, mediaAttachments, polls, translation, Integer.valueOf(mask), null);
      }
    catch (Throwable throwable)
      {
      // Reader and reflection failures alike leave the method through here as thrown.
      throw sneakyThrow(throwable);
      }
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException
    {
    Instance.Configuration configuration = (Instance.Configuration)obj;
    // A null value is refused rather than written as JSON null.
    if (configuration == null)
      {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
    // Keys are written in the same order as the options table.
    jsonWriter.beginObject();
    jsonWriter.name("urls");
    this.urlsAdapter.toJson(jsonWriter, configuration.urls);
    jsonWriter.name("accounts");
    this.accountsAdapter.toJson(jsonWriter, configuration.accounts);
    jsonWriter.name("statuses");
    this.statusesAdapter.toJson(jsonWriter, configuration.statuses);
    jsonWriter.name("media_attachments");
    this.mediaAttachmentsAdapter.toJson(jsonWriter, configuration.mediaAttachments);
    jsonWriter.name("polls");
    this.pollsAdapter.toJson(jsonWriter, configuration.polls);
    jsonWriter.name("translation");
    this.translationAdapter.toJson(jsonWriter, configuration.translation);
    jsonWriter.endObject();
    }

  @Override
  public final String toString() {
    return util.StringUtils.build("GeneratedJsonAdapter(Instance.Configuration)", 44);
    }

  // Rethrows checked reflection exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
    throw (T) thrown;
    }
  }
