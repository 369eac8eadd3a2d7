/*
 * Converts Error objects to and from JSON with Moshi: the required error string and the optional
 * error_description. fromJson skips unknown keys and rejects a JSON null for error. It uses a mask
 * to choose between the public constructor, when error_description was present, and a cached,
 * reflectively found defaults constructor that supplies its default otherwise.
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

public final class ErrorJsonAdapter extends JsonAdapter {
   /**
    * Filled lazily the first time error_description is absent; volatile for visibility across
    * threads.
    */
   public volatile Constructor<Error> constructorRef;
   public final JsonAdapter nullableStringAdapter;
   public final Options options;
   public final JsonAdapter stringAdapter;

   public ErrorJsonAdapter(Moshi moshi) {
      // Index 0 is error and index 1 error_description, matching the checks in fromJson.
      this.options = Options.of(new String[]{"error", "error_description"});
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "error");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "errorDescription");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         Error error = null;
         reader.beginObject();
         // Bit 1 set means errorDescription, the second constructor parameter, still needs its
         // default.
         int mask = -1;
         String message = null;
         String description = null;

         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     description = (String)this.nullableStringAdapter.fromJson(reader);
                     // -3 is ~2; a JSON null here still counts as supplied, so the constructor
                     // gets null rather than its default.
                     mask = -3;
                  }
               } else {
                  message = (String)this.stringAdapter.fromJson(reader);
                  // Rejects JSON null; a missing error key is reported after the loop.
                  if (message == null) {
                     throw Util.unexpectedNull("error", "error", reader);
                  }
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // error_description was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -3) {
            // -1 with bit 2 cleared is -3.
            if (message == null) {
               throw Util.missingProperty("error", "error", reader);
            }

            error = new Error(message, description);
         } else {
            // Example: {"error":"x"} leaves mask -1, so the defaults constructor receives
            // description null with bit 1 set and replaces it.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class stringClass = String.class;
               constructor = Error.class.getDeclaredConstructor(stringClass, stringClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            if (message == null) {
               throw Util.missingProperty("error", "error", reader);
            }

            // The final null fills the marker parameter.
            error = (Error)constructor.newInstance(message, description, mask, null);
         }

         return error;
      } catch (Throwable thrown) {
         // Caught exceptions, checked ones included, leave unchanged.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      Error error = (Error)value;
      // A null value throws instead of writing JSON null.
      if (error != null) {
         writer.beginObject();
         writer.name("error");
         this.stringAdapter.toJson(writer, error.error);
         writer.name("error_description");
         this.nullableStringAdapter.toJson(writer, error.errorDescription);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      // 27 is the literal's character count.
      return util.StringUtils.build("GeneratedJsonAdapter(Error)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
