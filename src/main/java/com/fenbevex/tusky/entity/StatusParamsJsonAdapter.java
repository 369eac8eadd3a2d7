/*
 * Converts JSON objects with the keys text, sensitive, visibility, spoiler_text and in_reply_to_id
 * into StatusParams and back. fromJson reads the keys in any order, skips unknown ones and
 * requires text and visibility. When sensitive, spoiler_text and in_reply_to_id were all present,
 * it calls the public constructor. Otherwise it calls a reflectively found defaults constructor,
 * cached in constructorCache, with a bitmask marking which of those were absent. toJson writes all
 * five keys in options order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import app.model.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;

public final class StatusParamsJsonAdapter extends JsonAdapter {
   public volatile Constructor constructorCache;
   /**
    * Each name's index is both selectName's result and, for optional properties, the mask bit:
    * sensitive uses bit 1, spoiler_text bit 3 and in_reply_to_id bit 4.
    */
   public final Options options = Options.of("text", "sensitive", "visibility", "spoiler_text", "in_reply_to_id");
   public final JsonAdapter stringAdapter;
   public final JsonAdapter sensitiveAdapter;
   public final JsonAdapter visibilityAdapter;
   public final JsonAdapter nullableStringAdapter;

   public StatusParamsJsonAdapter(Moshi moshi) {
      EmptySet annotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(String.class, annotations, "text");
      // sensitive uses the boxed Boolean type, matching the Boolean.class constructor parameter.
      // An explicit null is therefore a permitted value, and the mask still records that the key
      // was present.
      this.sensitiveAdapter = moshi.adapter(Boolean.class, annotations, "sensitive");
      this.visibilityAdapter = moshi.adapter(Visibility.class, annotations, "visibility");
      // nullableStringAdapter serves both spoiler_text and in_reply_to_id, and both accept
      // explicit nulls.
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "spoilerText");
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         String text = null;
         Boolean sensitive = null;
         Visibility visibility = null;
         String spoilerText = null;
         String inReplyToId = null;
         // A cleared bit marks an optional property that was read; set bits fall back to constructor defaults.
         int mask = -1;

         while(true) {
            while(reader.hasNext()) {
               int index = reader.selectName(this.options);
               // selectName leaves an unknown key unconsumed, so the else branch skips both its
               // name and its value.
               if (index != -1) {
                  switch (index) {
                     case 0:
                        text = (String)this.stringAdapter.fromJson(reader);
                        if (text == null) {
                           throw Util.unexpectedNull("text", "text", reader);
                        }
                        break;
                     case 1:
                        sensitive = (Boolean)this.sensitiveAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                     case 2:
                        visibility = (Visibility)this.visibilityAdapter.fromJson(reader);
                        if (visibility == null) {
                           throw Util.unexpectedNull("visibility", "visibility", reader);
                        }
                        break;
                     case 3:
                        spoilerText = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                     case 4:
                        inReplyToId = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                  }
               } else {
                  reader.skipName();
                  reader.skipValue();
               }
            }

            reader.endObject();
            StatusParams params;
            // Every optional property was present, so the full constructor can be used directly.
            if (mask == -27) {
               if (text == null) {
                  throw Util.missingProperty("text", "text", reader);
               }

               if (visibility == null) {
                  throw Util.missingProperty("visibility", "visibility", reader);
               }

               // text and visibility are known non-null here, while sensitive, spoilerText and
               // inReplyToId may be explicit nulls.
               params = new StatusParams(text, sensitive, visibility, spoilerText, inReplyToId);
            } else {
               Constructor constructor = this.constructorCache;
               if (constructor == null) {
                  // The parameters are the five properties, then the int mask and the marker type.
                  // This must match the declared constructor, or the lookup throws and rethrow
                  // passes the exception on.
                  constructor = StatusParams.class.getDeclaredConstructor(String.class, Boolean.class, Visibility.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                  this.constructorCache = constructor;
               }

               if (text == null) {
                  throw Util.missingProperty("text", "text", reader);
               }

               if (visibility == null) {
                  throw Util.missingProperty("visibility", "visibility", reader);
               }

               // Reflection unboxes mask to the int parameter, and the trailing null fills the
               // marker slot.
               Object[] args = new Object[]{text, sensitive, visibility, spoilerText, inReplyToId, mask, null};
               params = (StatusParams)constructor.newInstance(args);
            }

            return params;
         }
      } catch (Throwable e) {
         // Checked exceptions from the reader and from reflection leave through rethrow without
         // being declared.
         throw rethrow(e);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object o) throws IOException {
      StatusParams value = (StatusParams)o;
      // A null value throws rather than being written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }

      writer.beginObject();
      writer.name("text");
      this.stringAdapter.toJson(writer, value.text);
      writer.name("sensitive");
      this.sensitiveAdapter.toJson(writer, value.sensitive);
      writer.name("visibility");
      this.visibilityAdapter.toJson(writer, value.visibility);
      writer.name("spoiler_text");
      nullableStringAdapter.toJson(writer, value.spoilerText);
      writer.name("in_reply_to_id");
      nullableStringAdapter.toJson(writer, value.inReplyToId);
      writer.endObject();
   }

   @Override
   public final String toString() {
      return StringUtils.build("GeneratedJsonAdapter(StatusParams)", 34);
   }
}
