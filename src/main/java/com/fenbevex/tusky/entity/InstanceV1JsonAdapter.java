/*
 * Converts an instance description JSON object to an InstanceV1 and back, using Moshi. The
 * constructor builds one child adapter per property type from the Moshi instance, plus a table of
 * key names. fromJson walks the object's keys against that table and fills local variables,
 * recording in a bitmask which optional properties it saw. When every optional property was seen
 * it calls the regular constructor. Otherwise it finds, caches and invokes the defaults
 * constructor with the mask, so absent properties take their declared defaults. toJson writes all
 * nine properties back in a fixed order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class InstanceV1JsonAdapter extends JsonAdapter
  {
  /**
   * Key names in the order the switch in fromJson expects. selectName returns a position in this
   * list, so reordering it without reordering the cases would send values to the wrong fields.
   */
  public final Options options;
  /**
   * Shared by uri and version. It is not asked to reject null, so fromJson checks for null itself.
   */
  public final JsonAdapter stringAdapter;
  /**
   * Boxed Integer adapter shared by max_toot_chars, max_media_attachments and upload_limit, so a
   * JSON null passes through as a null field rather than failing.
   */
  public final JsonAdapter intAdapter;
  public final JsonAdapter pollConfigurationAdapter;
  public final JsonAdapter instanceConfigurationAdapter;
  public final JsonAdapter pleromaConfigurationAdapter;
  public final JsonAdapter rulesAdapter;
  /**
   * Looked up lazily on the first parse that lacks an optional property, then reused; volatile so
   * a lookup made by one thread is visible to others.
   */
  public volatile Constructor defaultsConstructor;

  public InstanceV1JsonAdapter(Moshi moshi) {
    this.options = Options.of("uri", "version", "max_toot_chars", "poll_limits", "configuration", "max_media_attachments", "pleroma", "upload_limit", "rules");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.stringAdapter = moshi.adapter(String.class, noAnnotations, "uri");
    this.intAdapter = moshi.adapter(Integer.class, noAnnotations, "maxTootChars");
    this.pollConfigurationAdapter = moshi.adapter(PollConfiguration.class, noAnnotations, "pollConfiguration");
    this.instanceConfigurationAdapter = moshi.adapter(InstanceConfiguration.class, noAnnotations, "configuration");
    this.pleromaConfigurationAdapter = moshi.adapter(PleromaConfiguration.class, noAnnotations, "pleroma");
    this.rulesAdapter = moshi.adapter(Types.newParameterizedType(List.class, InstanceRules.class), noAnnotations, "rules");
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader)
    {
    try
      {
      PollConfiguration pollConfiguration = null;
      Integer maxTootChars = null;
      Integer uploadLimit = null;
      String uri = null;
      InstanceConfiguration configuration = null;
      Integer maxMediaAttachments = null;
      PleromaConfiguration pleroma = null;
      List rules = null;
      jsonReader.beginObject();
      String version = null;
      // All bits set means every parameter still takes its default, and bit n stands for
      // constructor parameter n. Each optional case clears its own bit, while bits 0 and 1 (uri,
      // version) are never cleared because those parameters have no default.
      int mask = -1;
      while (jsonReader.hasNext())
        {
        switch (jsonReader.selectName(this.options))
          {
          // Keys not in options are skipped together with their value, so unknown fields are
          // ignored.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
          break;
          case 0:
            uri = (String)this.stringAdapter.fromJson(jsonReader);
            // An explicit null is rejected here; an absent key is caught after the loop with
            // missingProperty instead.
            if (uri == null)
              {
              throw Util.unexpectedNull("uri", "uri", jsonReader);
              }
          break;
          case 1:
            version = (String)this.stringAdapter.fromJson(jsonReader);
            if (version == null)
              {
              throw Util.unexpectedNull("version", "version", jsonReader);
              }
            break;
          // A present key clears its bit even when its value is JSON null, so null is stored
          // instead of the default.
          case 2:
            maxTootChars = (Integer)this.intAdapter.fromJson(jsonReader);
            mask &= -5;
          break;
          case 3:
            pollConfiguration = (PollConfiguration)this.pollConfigurationAdapter.fromJson(jsonReader);
            mask &= -9;
          break;
          case 4:
            configuration = (InstanceConfiguration)this.instanceConfigurationAdapter.fromJson(jsonReader);
            mask &= -17;
          break;
          case 5:
            maxMediaAttachments = (Integer)this.intAdapter.fromJson(jsonReader);
            mask &= -33;
          break;
          case 6:
            pleroma = (PleromaConfiguration)this.pleromaConfigurationAdapter.fromJson(jsonReader);
            mask &= -65;
          break;
          case 7:
            uploadLimit = (Integer)this.intAdapter.fromJson(jsonReader);
            mask &= -129;
          break;
          case 8:
            rules = (List)this.rulesAdapter.fromJson(jsonReader);
            // Unlike the other optional properties, rules may be absent but not null.
            if (rules == null)
              {
              throw Util.unexpectedNull("rules", "rules", jsonReader);
              }
            mask &= -257;
          default:
          }
        }
      // Clearing bits 2 through 8 subtracts 4+8+16+32+64+128+256 = 508 from -1, giving the -509
      // checked below. If, say, only rules is missing, bit 8 stays set and mask is -253, so the
      // defaults constructor is used.
      jsonReader.endObject();
      // Every optional property was present, so the primary constructor can be used
      if (mask == -509)
        {
        // A JSON null for these keys was already rejected in the loop, so null here means the key
        // never appeared.
        if (uri == null)
          {
          throw Util.missingProperty("uri", "uri", jsonReader);
          }
        if (version == null)
          {
          throw Util.missingProperty("version", "version", jsonReader);
          }
        return new InstanceV1(uri, version, maxTootChars, pollConfiguration, configuration, maxMediaAttachments, pleroma, uploadLimit, rules);
        }
      Constructor constructor = this.defaultsConstructor;
      if (constructor == null)
        {
        // The nine property parameters are followed by the int mask and the marker type, which set
        // the defaults constructor apart from the regular one.
        constructor = InstanceV1.class.getDeclaredConstructor(String.class, String.class, Integer.class, PollConfiguration.class, InstanceConfiguration.class, Integer.class, PleromaConfiguration.class, Integer.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.defaultsConstructor = constructor;
        }
      // These checks run after the lookup, but a missing required property still fails before any
      // instance is built.
      if (uri == null)
        {
        throw Util.missingProperty("uri", "uri", jsonReader);
        }
      if (version == null)
        {
        throw Util.missingProperty("version", "version", jsonReader);
        }
      // The mask tells the defaults constructor which parameters to replace with defaults; the
      // trailing null fills the marker parameter.
      return constructor.newInstance(uri, version, maxTootChars, pollConfiguration, configuration, maxMediaAttachments, pleroma, uploadLimit, rules, Integer.valueOf(mask), null);
      }
    catch (Throwable throwable)
      {
      // Anything thrown while reading, including IOException from the reader, leaves the method
      // here unchanged.
      throw sneakyThrow(throwable);
      }
    }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException
    {
    InstanceV1 instanceV1 = (InstanceV1)obj;
    // A null value is refused rather than written as JSON null.
    if (instanceV1 == null)
      {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
    // Keys are written in a fixed order that mirrors the options table.
    jsonWriter.beginObject();
    jsonWriter.name("uri");
    this.stringAdapter.toJson(jsonWriter, instanceV1.uri);
    jsonWriter.name("version");
    this.stringAdapter.toJson(jsonWriter, instanceV1.version);
    jsonWriter.name("max_toot_chars");
    this.intAdapter.toJson(jsonWriter, instanceV1.maxTootChars);
    jsonWriter.name("poll_limits");
    this.pollConfigurationAdapter.toJson(jsonWriter, instanceV1.pollConfiguration);
    jsonWriter.name("configuration");
    this.instanceConfigurationAdapter.toJson(jsonWriter, instanceV1.configuration);
    jsonWriter.name("max_media_attachments");
    this.intAdapter.toJson(jsonWriter, instanceV1.maxMediaAttachments);
    jsonWriter.name("pleroma");
    this.pleromaConfigurationAdapter.toJson(jsonWriter, instanceV1.pleroma);
    jsonWriter.name("upload_limit");
    this.intAdapter.toJson(jsonWriter, instanceV1.uploadLimit);
    jsonWriter.name("rules");
    this.rulesAdapter.toJson(jsonWriter, instanceV1.rules);
    jsonWriter.endObject();
    }

  @Override
  public final String toString() {
    return util.StringUtils.build("GeneratedJsonAdapter(InstanceV1)", 32);
    }

  // Rethrows checked reflection exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
    throw (T) thrown;
    }
  }
