/*
 * Converts Field objects, made of a name, a value and an optional verified_at date, to and from
 * JSON with Moshi. One string adapter serves both name and value, and fromJson rejects JSON null
 * or absence for either. It records in a mask whether verified_at was present. With it present the
 * public constructor is called; otherwise a cached defaults constructor found by reflection
 * supplies verifiedAt's default.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class FieldJsonAdapter extends JsonAdapter {
   /**
    * Set on first need and kept; volatile so threads see the stored value.
    */
   public volatile Constructor<Field> constructorRef;
   public final Options options;
   public final JsonAdapter stringAdapter;
   public final JsonAdapter verifiedAtAdapter;

   public FieldJsonAdapter(Moshi moshi) {
      // Key order gives selectName's indexes: 0 name, 1 value, 2 verified_at.
      this.options = Options.of(new String[]{"name", "value", "verified_at"});
      EmptySet noAnnotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(String.class, noAnnotations, "name");
      // Date parsing comes from whatever Date adapter the Moshi instance provides.
      this.verifiedAtAdapter = moshi.adapter(Date.class, noAnnotations, "verifiedAt");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         Field field = null;
         reader.beginObject();
         // Bit 2 set means verifiedAt, the third constructor parameter, still needs its default.
         int mask = -1;
         String name = null;
         String fieldValue = null;
         Date verifiedAt = null;

         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index == 2) {
                        verifiedAt = (Date)this.verifiedAtAdapter.fromJson(reader);
                        // -5 is ~4, clearing bit 2; a JSON null counts as supplied and reaches the
                        // constructor as null.
                        mask = -5;
                     }
                  } else {
                     fieldValue = (String)this.stringAdapter.fromJson(reader);
                     if (fieldValue == null) {
                        // value__ is the property name reported in the error; value is the JSON
                        // key.
                        throw Util.unexpectedNull("value__", "value", reader);
                     }
                  }
               } else {
                  name = (String)this.stringAdapter.fromJson(reader);
                  if (name == null) {
                     throw Util.unexpectedNull("name", "name", reader);
                  }
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // verified_at was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -5) {
            // -1 with bit 4 cleared is -5. name and value have no bit, so they are checked
            // directly.
            if (name == null) {
               throw Util.missingProperty("name", "name", reader);
            }

            if (fieldValue == null) {
               throw Util.missingProperty("value__", "value", reader);
            }

            field = new Field(name, fieldValue, verifiedAt);
         } else {
            // Example: {"name":"n","value":"v"} leaves mask -1 with bit 2 set, so verifiedAt is
            // defaulted by the constructor.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class stringClass = String.class;
               constructor = Field.class.getDeclaredConstructor(stringClass, stringClass, Date.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            if (name == null) {
               throw Util.missingProperty("name", "name", reader);
            }

            if (fieldValue == null) {
               throw Util.missingProperty("value__", "value", reader);
            }

            // The trailing null fills the marker slot that only the defaults constructor has.
            field = (Field)constructor.newInstance(name, fieldValue, verifiedAt, mask, null);
         }

         return field;
      } catch (Throwable thrown) {
         // Anything thrown, including reflective and Util exceptions, is rethrown unchanged.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      Field field = (Field)value;
      // Null input throws; nullable output needs the nullSafe wrapper.
      if (field != null) {
         writer.beginObject();
         writer.name("name");
         this.stringAdapter.toJson(writer, field.name);
         writer.name("value");
         this.stringAdapter.toJson(writer, field.value);
         writer.name("verified_at");
         this.verifiedAtAdapter.toJson(writer, field.verifiedAt);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      // 27 is the literal's character count.
      return util.StringUtils.build("GeneratedJsonAdapter(Field)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
