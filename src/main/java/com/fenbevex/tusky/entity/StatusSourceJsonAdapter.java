package com.fenbevex.tusky.entity;

import kotlincollections.EmptySet;

import Y1.j_2;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import moshiinternal.Util;

import util.MathUtils;

/**
 * All three properties are required and non-null. With no optional ones there is no mask and no
 * default-arguments constructor, and the plain constructor is called directly.
 */
public final class StatusSourceJsonAdapter extends JsonAdapter {
   public final j_2 options = j_2.j("id", "text", "spoiler_text");
   public final JsonAdapter stringAdapter;

   public StatusSourceJsonAdapter(Moshi moshi) {
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      reader.beginObject();
      String id = null;
      String text = null;
      String spoilerText = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index != -1) {
            // Index dispatch matching options: 0 is id, 1 is text, 2 is spoiler_text. A repeated
            // key keeps its later value.
            if (index != 0) {
               if (index != 1) {
                  if (index == 2) {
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
            // Unknown keys are skipped together with their value.
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // Keys present with a null value already threw inside the loop. These checks catch only keys
      // that never appeared, reporting id first, then text, then spoiler_text.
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
   public final void toJson(JsonWriter writer, Object o) {
      StatusSource value = (StatusSource)o;
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         JsonAdapter adapter = this.stringAdapter;
         adapter.toJson(writer, value.id);
         writer.name("text");
         adapter.toJson(writer, value.text);
         writer.name("spoiler_text");
         adapter.toJson(writer, value.spoilerText);
         writer.endObject();
      }
   }

   @Override
   public final String toString() {
      // 34 is the literal's length: 20 + 14.
      return MathUtils.sanitize("GeneratedJsonAdapter(StatusSource)", 34);
   }
}
