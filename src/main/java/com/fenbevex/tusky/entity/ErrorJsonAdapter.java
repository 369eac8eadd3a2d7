package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;

import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

/**
 * Reads and writes Error. error is required and error_description may be null or missing.
 */
public final class ErrorJsonAdapter extends t5.k {
   public volatile Constructor<Error> constructorRef;
   public final t5.k nullableStringAdapter;
   public final j_2 options;
   public final t5.k stringAdapter;

   public ErrorJsonAdapter(z_2 moshi) {
      this.options = j_2.j(new String[]{"error", "error_description"});
      this.stringAdapter = moshi.b(String.class, v_2.X, "error");
      this.nullableStringAdapter = moshi.b(String.class, v_2.X, "errorDescription");
   }

   @Override
   public final Object b(o_2 reader) {
      try {
         Error error = null;
         reader.b();
         // Reading error_description clears bit 1, giving -3.
         int mask = -1;
         Object message = null;
         Object description = message;

         while(reader.r()) {
            int index = reader.O(this.options);
            if (index != -1) {
               if (index != 0) {
                  // An explicit null still counts as read, so the plain constructor receives the
                  // null.
                  if (index == 1) {
                     description = this.nullableStringAdapter.b(reader);
                     mask = -3;
                  }
               } else {
                  // A present error key with a null value is rejected at once.
                  message = (String)this.stringAdapter.b(reader);
                  if (message == null) {
                     throw f_2.k("error", "error", reader);
                  }
               }
            } else {
               reader.Q();
               reader.R();
            }
         }

         reader.g();
         // error_description was read: the plain constructor can be used;
         // otherwise the defaults constructor fills it in from the mask.
         if (mask == -3) {
            if (message == null) {
               throw f_2.e("error", "error", reader);
            }

            error = new Error((String)message, (String)description);
         } else {
            Constructor constructor = this.constructorRef;
            Class intClass = Integer.TYPE;
            if (constructor == null) {
               Class stringClass = String.class;
               // The types are the two strings, the int mask, then one more parameter.
               constructor = Error.class.getDeclaredConstructor(stringClass, stringClass, intClass, f_2.c);
               this.constructorRef = constructor;
            }

            if (message == null) {
               throw f_2.e("error", "error", reader);
            }

            error = (Error)constructor.newInstance(message, description, mask, null);
         }

         return error;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void e(r_2 writer, Object value) {
      Error error = (Error)value;
      if (error != null) {
         writer.b();
         writer.h("error");
         this.stringAdapter.e(writer, error.error);
         writer.h("error_description");
         this.nullableStringAdapter.e(writer, error.errorDescription);
         writer.f();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      return A.a_2.h("GeneratedJsonAdapter(Error)", 27);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
