package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;

import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

/**
 * Reads and writes Emoji. shortcode, url and static_url are required, visible_in_picker has a
 * default, and category may be null.
 */
public final class EmojiJsonAdapter extends t5.k {
   public volatile Constructor<Emoji> constructorRef;
   public final t5.k nullableStringAdapter;
   public final j_2 options;
   public final t5.k stringAdapter;
   public final t5.k visibleInPickerAdapter;

   public EmojiJsonAdapter(z_2 moshi) {
      this.options = j_2.j(new String[]{"shortcode", "url", "static_url", "visible_in_picker", "category"});
      this.stringAdapter = moshi.b(String.class, v_2.X, "shortcode");
      this.visibleInPickerAdapter = moshi.b(Boolean.TYPE, v_2.X, "visibleInPicker");
      this.nullableStringAdapter = moshi.b(String.class, v_2.X, "category");
   }

   @Override
   public final Object b(o_2 reader) {
      try {
         Emoji emoji = null;
         // This starts as FALSE, not null, because the reflective constructor takes a primitive
         // boolean. A null there would make newInstance throw IllegalArgumentException even when
         // the key is absent.
         Boolean visibleInPicker = Boolean.FALSE;
         reader.b();
         Object url = null;
         // visible_in_picker is the only defaulted property, so reading it sets the mask straight
         // to -9 (bit 3 cleared) rather than clearing one bit.
         int mask = -1;
         Object shortcode = null;
         Object staticUrl = url;
         Object category = staticUrl;

         while(reader.r()) {
            int index = reader.O(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        if (index != 3) {
                           // category has no bit in the mask, so a missing key leaves it null.
                           if (index == 4) {
                              category = this.nullableStringAdapter.b(reader);
                           }
                        } else {
                           visibleInPicker = (Boolean)this.visibleInPickerAdapter.b(reader);
                           if (visibleInPicker == null) {
                              throw f_2.k("visibleInPicker", "visible_in_picker", reader);
                           }

                           mask = -9;
                        }
                     } else {
                        // shortcode, url and static_url share one adapter. A null value is
                        // rejected by the check that follows each read.
                        staticUrl = (String)this.stringAdapter.b(reader);
                        if (staticUrl == null) {
                           throw f_2.k("staticUrl", "static_url", reader);
                        }
                     }
                  } else {
                     url = (String)this.stringAdapter.b(reader);
                     if (url == null) {
                        throw f_2.k("url", "url", reader);
                     }
                  }
               } else {
                  shortcode = (String)this.stringAdapter.b(reader);
                  if (shortcode == null) {
                     throw f_2.k("shortcode", "shortcode", reader);
                  }
               }
            } else {
               reader.Q();
               reader.R();
            }
         }

         reader.g();
         // visible_in_picker was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -9) {
            if (shortcode == null) {
               throw f_2.e("shortcode", "shortcode", reader);
            } else if (url == null) {
               throw f_2.e("url", "url", reader);
            } else if (staticUrl == null) {
               throw f_2.e("staticUrl", "static_url", reader);
            } else {
               emoji = new Emoji((String)shortcode, (String)url, (String)staticUrl, (Boolean)visibleInPicker, (String)category);
            }
         } else {
            Constructor constructor = this.constructorRef;
            Class intClass = Integer.TYPE;
            if (constructor == null) {
               Class stringClass = String.class;
               Class booleanClass = Boolean.TYPE;
               Class markerClass = f_2.c;
               // The types must follow the constructor exactly: the five properties, then the int
               // mask, then one more parameter.
               constructor = Emoji.class.getDeclaredConstructor(stringClass, stringClass, stringClass, booleanClass, stringClass, intClass, markerClass);
               this.constructorRef = constructor;
            }

            // visibleInPicker needs no check here; it is either FALSE or a non-null value that was
            // read.
            if (shortcode == null) {
               throw f_2.e("shortcode", "shortcode", reader);
            } else if (url == null) {
               throw f_2.e("url", "url", reader);
            } else if (staticUrl == null) {
               throw f_2.e("staticUrl", "static_url", reader);
            } else {
               emoji = (Emoji)constructor.newInstance(shortcode, url, staticUrl, visibleInPicker, category, mask, null);
            }
         }

         return emoji;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void e(r_2 writer, Object value) {
      Emoji emoji = (Emoji)value;
      if (emoji != null) {
         writer.b();
         writer.h("shortcode");
         this.stringAdapter.e(writer, emoji.shortcode);
         writer.h("url");
         this.stringAdapter.e(writer, emoji.url);
         writer.h("static_url");
         this.stringAdapter.e(writer, emoji.staticUrl);
         writer.h("visible_in_picker");
         this.visibleInPickerAdapter.e(writer, emoji.visibleInPicker);
         writer.h("category");
         this.nullableStringAdapter.e(writer, emoji.category);
         writer.f();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      return A.a_2.h("GeneratedJsonAdapter(Emoji)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
