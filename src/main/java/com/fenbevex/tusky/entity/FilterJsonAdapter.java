/*
 * Converts Filter objects to and from JSON with Moshi. It uses one string adapter for id, title
 * and filter_action, and separate adapters for the context list, the expiry date and the keyword
 * list. fromJson reads keys in any order, skips unknown ones, rejects JSON null for every property
 * but expires_at, and tracks in a mask whether the two defaulted properties, expires_at and
 * keywords, were present. Only when both were present is the public constructor called; otherwise
 * a cached defaults constructor, found by reflection, fills in the missing ones from the mask.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class FilterJsonAdapter extends JsonAdapter {
   public final JsonAdapter contextAdapter;
   /**
    * Null until a JSON object lacks expires_at or keywords; volatile so a stored constructor is
    * seen by other threads.
    */
   public volatile Constructor<Filter> constructorRef;
   public final JsonAdapter expiresAtAdapter;
   public final JsonAdapter keywordsAdapter;
   public final Options options;
   public final JsonAdapter stringAdapter;

   public FilterJsonAdapter(Moshi moshi) {
      // selectName returns the position here, 0 id through 5 keywords, which the switch cases
      // follow.
      this.options = Options.of(new String[]{"id", "title", "context", "expires_at", "filter_action", "keywords"});
      EmptySet noAnnotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(String.class, noAnnotations, "id");
      // List<String> for context and, below, List<FilterKeyword> for keywords, so Moshi resolves
      // element adapters.
      this.contextAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), noAnnotations, "context");
      this.expiresAtAdapter = moshi.adapter(Date.class, noAnnotations, "expiresAt");
      this.keywordsAdapter = moshi.adapter(Types.newParameterizedType(List.class, FilterKeyword.class), noAnnotations, "keywords");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         // Set bits mark parameters still needing defaults: bit 3 expiresAt, bit 5 keywords, their
         // positions in the constructor.
         int mask = -1;
         String id = null;
         String title = null;
         List context = null;
         Date expiresAt = null;
         String filterAction = null;
         List keywords = null;

         while(reader.hasNext()) {
            // A repeated key is read again and its last value wins.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = (String)this.stringAdapter.fromJson(reader);
               if (id == null) {
                  throw Util.unexpectedNull("id", "id", reader);
               }
               break;
            case 1:
               title = (String)this.stringAdapter.fromJson(reader);
               if (title == null) {
                  throw Util.unexpectedNull("title", "title", reader);
               }
               break;
            case 2:
               context = (List)this.contextAdapter.fromJson(reader);
               if (context == null) {
                  throw Util.unexpectedNull("context", "context", reader);
               }
               break;
            case 3:
               expiresAt = (Date)this.expiresAtAdapter.fromJson(reader);
               // -9 is ~8, clearing bit 3 even when the value is JSON null.
               mask &= -9;
               break;
            case 4:
               filterAction = (String)this.stringAdapter.fromJson(reader);
               if (filterAction == null) {
                  throw Util.unexpectedNull("filterAction", "filter_action", reader);
               }
               break;
            case 5:
               keywords = (List)this.keywordsAdapter.fromJson(reader);
               // Unlike expires_at, a JSON null for keywords fails; only absence falls back to the
               // default.
               if (keywords == null) {
                  throw Util.unexpectedNull("keywords", "keywords", reader);
               }
               // -33 is ~32, clearing bit 5, and only after the null check has passed.
               mask &= -33;
               break;
            }
         }

         reader.endObject();
         Filter filter;
         // Every property with a default was read: the plain constructor can be used;
         // otherwise the defaults constructor fills the missing ones from the mask.
         if (mask == -41) {
            // -1 & -9 & -33 is -41, so both defaulted keys were read; keywords is then non-null,
            // but the four required ones may still be missing.
            if (id == null) {
               throw Util.missingProperty("id", "id", reader);
            }

            if (title == null) {
               throw Util.missingProperty("title", "title", reader);
            }

            if (context == null) {
               throw Util.missingProperty("context", "context", reader);
            }

            if (filterAction == null) {
               throw Util.missingProperty("filterAction", "filter_action", reader);
            }

            filter = new Filter(id, title, context, expiresAt, filterAction, keywords);
         } else {
            // Example: keywords present, expires_at absent gives -1 & -33 = -33; bit 3 stays set
            // and the constructor supplies expiresAt's default.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class stringClass = String.class;
               constructor = Filter.class.getDeclaredConstructor(stringClass, stringClass, List.class, Date.class, stringClass, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            if (id == null) {
               throw Util.missingProperty("id", "id", reader);
            }

            if (title == null) {
               throw Util.missingProperty("title", "title", reader);
            }

            if (context == null) {
               throw Util.missingProperty("context", "context", reader);
            }

            if (filterAction == null) {
               throw Util.missingProperty("filterAction", "filter_action", reader);
            }

            // Absent defaulted values pass as null and are replaced where their bit is set; the
            // final null fills the marker slot.
            filter = (Filter)constructor.newInstance(id, title, context, expiresAt, filterAction, keywords, mask, null);
         }

         return filter;
      } catch (Throwable thrown) {
         // Rethrows any caught exception unchanged, Util's JsonDataException included.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      Filter filter = (Filter)value;
      // Null input throws rather than writing JSON null.
      if (filter != null) {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, filter.id);
         writer.name("title");
         this.stringAdapter.toJson(writer, filter.title);
         writer.name("context");
         this.contextAdapter.toJson(writer, filter.context);
         writer.name("expires_at");
         this.expiresAtAdapter.toJson(writer, filter.expiresAt);
         writer.name("filter_action");
         this.stringAdapter.toJson(writer, filter.filterAction);
         writer.name("keywords");
         this.keywordsAdapter.toJson(writer, filter.keywords);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      // 28 is the literal's character count.
      return util.StringUtils.build("GeneratedJsonAdapter(Filter)", 28);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
