/*
 * Converts Emoji objects to and from JSON with Moshi. fromJson reads the five keys in any order
 * and skips unknown ones. It rejects JSON null for shortcode, url, static_url and
 * visible_in_picker, and notes in a mask whether visible_in_picker, the one defaulted property,
 * was present. It then builds the object with the public constructor or, when that key was absent,
 * with a reflectively found and cached defaults constructor. toJson writes all five keys.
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

public final class EmojiJsonAdapter extends JsonAdapter {
   /**
    * Looked up on first use and cached; volatile so other threads see the stored constructor.
    */
   public volatile Constructor<Emoji> constructorRef;
   public final JsonAdapter nullableStringAdapter;
   public final Options options;
   /**
    * Shared by shortcode, url and static_url, each null-checked after reading; category uses the
    * nullable adapter instead.
    */
   public final JsonAdapter stringAdapter;
   public final JsonAdapter visibleInPickerAdapter;

   public EmojiJsonAdapter(Moshi moshi) {
      this.options = Options.of(new String[]{"shortcode", "url", "static_url", "visible_in_picker", "category"});
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "shortcode");
      this.visibleInPickerAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "visibleInPicker");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "category");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         Emoji emoji = null;
         // Starts as FALSE rather than null because the defaults constructor takes a primitive
         // boolean, and passing null for it through newInstance would fail; when the key is absent
         // bit 3 stays set and the constructor ignores this placeholder.
         Boolean visibleInPicker = Boolean.FALSE;
         reader.beginObject();
         String url = null;
         // Bit 3 set means visibleInPicker, the fourth constructor parameter, still needs its
         // default.
         int mask = -1;
         String shortcode = null;
         String staticUrl = null;
         String category = null;

         while(reader.hasNext()) {
            // The nested checks map selectName's result: 0 shortcode, 1 url, 2 static_url, 3
            // visible_in_picker, 4 category, -1 unknown.
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        if (index != 3) {
                           if (index == 4) {
                              // category may be absent or null; it has no mask bit, so absence
                              // passes null.
                              category = (String)this.nullableStringAdapter.fromJson(reader);
                           }
                        } else {
                           visibleInPicker = (Boolean)this.visibleInPickerAdapter.fromJson(reader);
                           if (visibleInPicker == null) {
                              throw Util.unexpectedNull("visibleInPicker", "visible_in_picker", reader);
                           }

                           // Plain assignment works because this is the only mask bit: -9 is ~8,
                           // clearing bit 3.
                           mask = -9;
                        }
                     } else {
                        staticUrl = (String)this.stringAdapter.fromJson(reader);
                        if (staticUrl == null) {
                           throw Util.unexpectedNull("staticUrl", "static_url", reader);
                        }
                     }
                  } else {
                     url = (String)this.stringAdapter.fromJson(reader);
                     if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                     }
                  }
               } else {
                  shortcode = (String)this.stringAdapter.fromJson(reader);
                  if (shortcode == null) {
                     throw Util.unexpectedNull("shortcode", "shortcode", reader);
                  }
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // visible_in_picker was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -9) {
            // Reached when mask went from -1 to -9; absent required keys still leave their locals
            // null.
            if (shortcode == null) {
               throw Util.missingProperty("shortcode", "shortcode", reader);
            } else if (url == null) {
               throw Util.missingProperty("url", "url", reader);
            } else if (staticUrl == null) {
               throw Util.missingProperty("staticUrl", "static_url", reader);
            } else {
               emoji = new Emoji(shortcode, url, staticUrl, visibleInPicker, category);
            }
         } else {
            // Example: {"shortcode":"a","url":"u","static_url":"s"} leaves mask -1, so bit 3 is
            // set and the defaults constructor chooses visibleInPicker.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class stringClass = String.class;
               constructor = Emoji.class.getDeclaredConstructor(stringClass, stringClass, stringClass, Boolean.TYPE, stringClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            if (shortcode == null) {
               throw Util.missingProperty("shortcode", "shortcode", reader);
            } else if (url == null) {
               throw Util.missingProperty("url", "url", reader);
            } else if (staticUrl == null) {
               throw Util.missingProperty("staticUrl", "static_url", reader);
            } else {
               // The mask tells the constructor which parameters to default; the trailing null
               // fills the marker slot.
               emoji = (Emoji)constructor.newInstance(shortcode, url, staticUrl, visibleInPicker, category, mask, null);
            }
         }

         return emoji;
      } catch (Throwable thrown) {
         // Rethrows everything caught unchanged, including JsonDataException from Util.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      Emoji emoji = (Emoji)value;
      // A null value throws; callers wanting null output must use the nullSafe wrapper named in
      // the message.
      if (emoji != null) {
         writer.beginObject();
         writer.name("shortcode");
         this.stringAdapter.toJson(writer, emoji.shortcode);
         writer.name("url");
         this.stringAdapter.toJson(writer, emoji.url);
         writer.name("static_url");
         this.stringAdapter.toJson(writer, emoji.staticUrl);
         writer.name("visible_in_picker");
         this.visibleInPickerAdapter.toJson(writer, emoji.visibleInPicker);
         writer.name("category");
         this.nullableStringAdapter.toJson(writer, emoji.category);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      // 27 is the character count of the literal.
      return util.StringUtils.build("GeneratedJsonAdapter(Emoji)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
