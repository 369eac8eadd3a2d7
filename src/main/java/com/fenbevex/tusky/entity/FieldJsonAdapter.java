package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;
import java.util.Date;

import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

/**
 * Reads and writes Field. name and value are required, and verified_at has a default.
 */
public final class FieldJsonAdapter extends t5.k {
   public volatile Constructor<Field> constructorRef;
   public final j_2 options;
   public final t5.k stringAdapter;
   public final t5.k verifiedAtAdapter;

   public FieldJsonAdapter(z_2 moshi) {
      this.options = j_2.j(new String[]{"name", "value", "verified_at"});
      // Both adapters are looked up with the same empty annotation set.
      v_2 noAnnotations = v_2.X;
      this.stringAdapter = moshi.b(String.class, noAnnotations, "name");
      this.verifiedAtAdapter = moshi.b(Date.class, noAnnotations, "verifiedAt");
   }

   @Override
   public final Object b(o_2 reader) {
      try {
         Field field = null;
         reader.b();
         // Only verified_at is defaulted. Reading it clears bit 2, giving -5.
         int mask = -1;
         Object name = null;
         Object fieldValue = name;
         Object verifiedAt = fieldValue;

         while(reader.r()) {
            int index = reader.O(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index == 2) {
                        // A null verified_at still counts as read and reaches the plain
                        // constructor as null.
                        verifiedAt = (Date)this.verifiedAtAdapter.b(reader);
                        mask = -5;
                     }
                  } else {
                     // name and value share one adapter. A null value is rejected with the
                     // property name value__.
                     fieldValue = (String)this.stringAdapter.b(reader);
                     if (fieldValue == null) {
                        throw f_2.k("value__", "value", reader);
                     }
                  }
               } else {
                  name = (String)this.stringAdapter.b(reader);
                  if (name == null) {
                     throw f_2.k("name", "name", reader);
                  }
               }
            } else {
               reader.Q();
               reader.R();
            }
         }

         reader.g();
         // verified_at was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -5) {
            if (name == null) {
               throw f_2.e("name", "name", reader);
            }

            if (fieldValue == null) {
               throw f_2.e("value__", "value", reader);
            }

            field = new Field((String)name, (String)fieldValue, (Date)verifiedAt);
         } else {
            Constructor constructor = this.constructorRef;
            Class intClass = Integer.TYPE;
            if (constructor == null) {
               Class stringClass = String.class;
               // The types are name, value, verifiedAt, the int mask, then one more parameter.
               constructor = Field.class.getDeclaredConstructor(stringClass, stringClass, Date.class, intClass, f_2.c);
               this.constructorRef = constructor;
            }

            if (name == null) {
               throw f_2.e("name", "name", reader);
            }

            if (fieldValue == null) {
               throw f_2.e("value__", "value", reader);
            }

            field = (Field)constructor.newInstance(name, fieldValue, verifiedAt, mask, null);
         }

         return field;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void e(r_2 writer, Object value) {
      Field field = (Field)value;
      if (field != null) {
         writer.b();
         writer.h("name");
         this.stringAdapter.e(writer, field.name);
         writer.h("value");
         this.stringAdapter.e(writer, field.value);
         writer.h("verified_at");
         this.verifiedAtAdapter.e(writer, field.verifiedAt);
         writer.f();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      return A.a_2.h("GeneratedJsonAdapter(Field)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
