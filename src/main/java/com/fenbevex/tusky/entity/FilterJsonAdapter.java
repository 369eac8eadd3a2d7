package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import t5.E_2;
import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

/**
 * Reads and writes Filter. id, title, context and filter_action are required, and expires_at and
 * keywords have defaults.
 */
public final class FilterJsonAdapter extends t5.k {
   public final t5.k contextAdapter;
   public volatile Constructor<Filter> constructorRef;
   public final t5.k expiresAtAdapter;
   public final t5.k keywordsAdapter;
   public final j_2 options;
   public final t5.k stringAdapter;

   public FilterJsonAdapter(z_2 moshi) {
      // The indexes in the switch below follow this order.
      this.options = j_2.j(new String[]{"id", "title", "context", "expires_at", "filter_action", "keywords"});
      v_2 noAnnotations = v_2.X;
      // One adapter serves id, title and filter_action.
      this.stringAdapter = moshi.b(String.class, noAnnotations, "id");
      this.contextAdapter = moshi.b(E_2.g(String.class), noAnnotations, "context");
      this.expiresAtAdapter = moshi.b(Date.class, noAnnotations, "expiresAt");
      this.keywordsAdapter = moshi.b(E_2.g(FilterKeyword.class), noAnnotations, "keywords");
   }

   @Override
   public final Object b(o_2 reader) {
      try {
         reader.b();
         // expires_at clears bit 3 and keywords clears bit 5. With both read the mask is -1 - 8 -
         // 32 = -41.
         int mask = -1;
         String id = null;
         String title = null;
         List context = null;
         Date expiresAt = null;
         String filterAction = null;
         List keywords = null;

         while(reader.r()) {
            switch(reader.O(this.options)) {
            case -1:
               reader.Q();
               reader.R();
               break;
            case 0:
               id = (String)this.stringAdapter.b(reader);
               if (id == null) {
                  throw f_2.k("id", "id", reader);
               }
               break;
            case 1:
               title = (String)this.stringAdapter.b(reader);
               if (title == null) {
                  throw f_2.k("title", "title", reader);
               }
               break;
            case 2:
               context = (List)this.contextAdapter.b(reader);
               if (context == null) {
                  throw f_2.k("context", "context", reader);
               }
               break;
            case 3:
               // expires_at accepts null and still counts as read.
               expiresAt = (Date)this.expiresAtAdapter.b(reader);
               mask &= -9;
               break;
            case 4:
               filterAction = (String)this.stringAdapter.b(reader);
               if (filterAction == null) {
                  throw f_2.k("filterAction", "filter_action", reader);
               }
               break;
            case 5:
               // keywords is defaulted but not nullable. A present null is rejected, while a
               // missing key falls to the defaults constructor.
               keywords = (List)this.keywordsAdapter.b(reader);
               if (keywords == null) {
                  throw f_2.k("keywords", "keywords", reader);
               }
               mask &= -33;
               break;
            }
         }

         reader.g();
         Filter filter;
         // Every property with a default was read: the plain constructor can be used;
         // otherwise the defaults constructor fills the missing ones from the mask.
         if (mask == -41) {
            if (id == null) {
               throw f_2.e("id", "id", reader);
            }

            if (title == null) {
               throw f_2.e("title", "title", reader);
            }

            if (context == null) {
               throw f_2.e("context", "context", reader);
            }

            if (filterAction == null) {
               throw f_2.e("filterAction", "filter_action", reader);
            }

            // keywords cannot be null here, because reaching this branch means it was read and
            // passed its null check.
            filter = new Filter(id, title, context, expiresAt, filterAction, keywords);
         } else {
            Constructor constructor = this.constructorRef;
            Class intClass = Integer.TYPE;
            Class markerClass = f_2.c;
            if (constructor == null) {
               Class stringClass = String.class;
               // The types are the six properties in order, the int mask, then one more parameter.
               // A mismatch throws NoSuchMethodException.
               constructor = Filter.class.getDeclaredConstructor(stringClass, stringClass, List.class, Date.class, stringClass, List.class, intClass, markerClass);
               this.constructorRef = constructor;
            }

            if (id == null) {
               throw f_2.e("id", "id", reader);
            }

            if (title == null) {
               throw f_2.e("title", "title", reader);
            }

            if (context == null) {
               throw f_2.e("context", "context", reader);
            }

            if (filterAction == null) {
               throw f_2.e("filterAction", "filter_action", reader);
            }

            filter = (Filter)constructor.newInstance(id, title, context, expiresAt, filterAction, keywords, mask, null);
         }

         return filter;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void e(r_2 writer, Object value) {
      Filter filter = (Filter)value;
      if (filter != null) {
         writer.b();
         writer.h("id");
         this.stringAdapter.e(writer, filter.id);
         writer.h("title");
         this.stringAdapter.e(writer, filter.title);
         writer.h("context");
         this.contextAdapter.e(writer, filter.context);
         writer.h("expires_at");
         this.expiresAtAdapter.e(writer, filter.expiresAt);
         writer.h("filter_action");
         this.stringAdapter.e(writer, filter.filterAction);
         writer.h("keywords");
         this.keywordsAdapter.e(writer, filter.keywords);
         writer.f();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      return A.a_2.h("GeneratedJsonAdapter(Filter)", 28);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
