/*
 * Converts a JSON object with id, text and spoiler_text into a StatusSource and back. All three
 * properties are required and non-null, so there is no mask and no reflective constructor.
 * fromJson collects the values, checks them after the object closes and calls the public
 * constructor. A single String adapter serves all three keys in both directions.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;
import java.io.IOException;

public final class StatusSourceJsonAdapter extends JsonAdapter {
   public final Options options = Options.of("id", "text", "spoiler_text");
   public final JsonAdapter stringAdapter;

   public StatusSourceJsonAdapter(Moshi moshi) {
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      String text = null;
      String spoilerText = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         // -1 means an unknown key, which selectName leaves unconsumed, so both the name and its
         // value are skipped. The other indexes follow options order: 0 is id, 1 is text and 2 is
         // spoiler_text.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index == 2) {
                     // A JSON null for any of the three keys fails at once with unexpectedNull,
                     // and a repeated key replaces the earlier value.
                     spoilerText = (String)this.stringAdapter.fromJson(reader);
                     if (spoilerText == null) {
                        throw Util.unexpectedNull("spoilerText", "spoiler_text", reader);
                     }
                  }
               } else {
                  text = (String)this.stringAdapter.fromJson(reader);
                  if (text == null) {
                     throw Util.unexpectedNull("text", "text", reader);
                  }
               }
            } else {
               id = (String)this.stringAdapter.fromJson(reader);
               if (id == null) {
                  throw Util.unexpectedNull("id", "id", reader);
               }
            }
         } else {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // Absent keys are reported only after endObject, checked in the order id, text,
      // spoiler_text, so only the first absent one is named.
      if (id == null) {
         throw Util.missingProperty("id", "id", reader);
      } else if (text == null) {
         throw Util.missingProperty("text", "text", reader);
      } else if (spoilerText == null) {
         throw Util.missingProperty("spoilerText", "spoiler_text", reader);
      } else {
         return new StatusSource(id, text, spoilerText);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object o) throws IOException {
      StatusSource value = (StatusSource)o;
      if (value == null) {
         // Null is rejected rather than written; wrap the adapter with nullSafe() to handle
         // nullable values.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in options order, so fromJson can read the output back.
         writer.beginObject();
         writer.name("id");
         stringAdapter.toJson(writer, value.id);
         writer.name("text");
         stringAdapter.toJson(writer, value.text);
         writer.name("spoiler_text");
         stringAdapter.toJson(writer, value.spoilerText);
         writer.endObject();
      }
   }

   @Override
   public final String toString() {
      // The second argument equals the length of the literal, 34 characters.
      return StringUtils.build("GeneratedJsonAdapter(StatusSource)", 34);
   }
}
