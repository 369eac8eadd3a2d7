package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import app.model.visibility.Visibility;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import t5.E_2;
import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

/**
 * Reads and writes DeletedStatus as one JSON object with the keys in options. The property
 * adapters are created once here and reused for every read and write.
 */
public final class DeletedStatusJsonAdapter extends t5.k {
   public final t5.k attachmentsAdapter;
   /**
    * Set on first use, the first time an object lacks one of the defaulted keys. It is volatile so
    * other threads see the constructor once it is stored. Two threads racing here only repeat the
    * same lookup.
    */
   public volatile Constructor<DeletedStatus> constructorRef;
   public final t5.k createdAtAdapter;
   public final t5.k nullableStringAdapter;
   public final j_2 options;
   public final t5.k pollAdapter;
   public final t5.k sensitiveAdapter;
   public final t5.k spoilerTextAdapter;
   public final t5.k visibilityAdapter;

   public DeletedStatusJsonAdapter(z_2 moshi) {
      // The order of these names fixes the indexes the read loop switches on. Reordering them
      // without renumbering the cases would store values in the wrong properties.
      this.options = j_2.j(new String[]{"text", "in_reply_to_id", "spoiler_text", "visibility", "sensitive", "media_attachments", "poll", "created_at", "language"});
      // Shared by text, in_reply_to_id and language, all of which accept null.
      this.nullableStringAdapter = moshi.b(String.class, v_2.X, "text");
      this.spoilerTextAdapter = moshi.b(String.class, v_2.X, "spoilerText");
      this.visibilityAdapter = moshi.b(Visibility.class, v_2.X, "visibility");
      this.sensitiveAdapter = moshi.b(Boolean.TYPE, v_2.X, "sensitive");
      this.attachmentsAdapter = moshi.b(E_2.g(Attachment.class), v_2.X, "attachments");
      this.pollAdapter = moshi.b(Poll.class, v_2.X, "poll");
      this.createdAtAdapter = moshi.b(Date.class, v_2.X, "createdAt");
   }

   @Override
   public final Object b(o_2 reader) {
      try {
         reader.b();
         // All bits start set, and each defaulted property clears its own bit when read: bit 1
         // in_reply_to_id, bit 6 poll, bit 8 language. With all three read the mask is -1 - 2 - 64
         // - 256 = -323, the value tested after the loop.
         int mask = -1;
         String text = null;
         String inReplyToId = null;
         String spoilerText = null;
         Visibility visibility = null;
         Boolean sensitive = null;
         List attachments = null;
         Poll poll = null;
         Date createdAt = null;
         String language = null;

         while(reader.r()) {
            switch(reader.O(this.options)) {
            // The name matched none of the options entries.
            case -1:
               reader.Q();
               reader.R();
               continue;
            // text has no bit in the mask, so a missing text key simply leaves it null.
            case 0:
               text = (String)this.nullableStringAdapter.b(reader);
               continue;
            case 1:
               inReplyToId = (String)this.nullableStringAdapter.b(reader);
               mask &= -3;
               continue;
            case 2:
               spoilerText = (String)this.spoilerTextAdapter.b(reader);
               // This rejects a key that is present with a null value. A key that never appears is
               // rejected after the loop instead.
               if (spoilerText == null) {
                  throw f_2.k("spoilerText", "spoiler_text", reader);
               }
               continue;
            case 3:
               visibility = (Visibility)this.visibilityAdapter.b(reader);
               if (visibility == null) {
                  throw f_2.k("visibility", "visibility", reader);
               }
               continue;
            case 4:
               sensitive = (Boolean)this.sensitiveAdapter.b(reader);
               if (sensitive == null) {
                  throw f_2.k("sensitive", "sensitive", reader);
               }
               continue;
            case 5:
               attachments = (List)this.attachmentsAdapter.b(reader);
               if (attachments == null) {
                  throw f_2.k("attachments", "media_attachments", reader);
               }
               continue;
            case 6:
               poll = (Poll)this.pollAdapter.b(reader);
               mask &= -65;
               continue;
            case 7:
               createdAt = (Date)this.createdAtAdapter.b(reader);
               if (createdAt == null) {
                  throw f_2.k("createdAt", "created_at", reader);
               }
               continue;
            case 8:
               language = (String)this.nullableStringAdapter.b(reader);
               mask &= -257;
               continue;
            default:
               continue;
            }
         }

         reader.g();
         DeletedStatus status;
         // Every property with a default was read: the plain constructor can be used;
         // otherwise the defaults constructor fills the missing ones from the mask.
         if (mask == -323) {
            if (spoilerText == null) {
               throw f_2.e("spoilerText", "spoiler_text", reader);
            } else if (visibility == null) {
               throw f_2.e("visibility", "visibility", reader);
            } else if (sensitive == null) {
               throw f_2.e("sensitive", "sensitive", reader);
            } else {
               // The unboxing is safe only because the null check comes first.
               boolean sensitiveValue = sensitive;
               if (attachments == null) {
                  throw f_2.e("attachments", "media_attachments", reader);
               } else if (createdAt == null) {
                  throw f_2.e("createdAt", "created_at", reader);
               } else {
                  status = new DeletedStatus(text, inReplyToId, spoilerText, visibility, sensitiveValue, attachments, poll, createdAt, language);
               }
            }
         } else {
            Constructor constructor = this.constructorRef;
            Class intClass = Integer.TYPE;
            if (constructor == null) {
               Class stringClass = String.class;
               Class visibilityClass = Visibility.class;
               Class booleanClass = Boolean.TYPE;
               Class markerClass = f_2.c;
               // These types must match the declared constructor exactly: the nine properties in
               // order, then the int mask, then one more parameter. A mismatch throws
               // NoSuchMethodException, which is rethrown unchanged below.
               constructor = DeletedStatus.class.getDeclaredConstructor(stringClass, stringClass, stringClass, visibilityClass, booleanClass, List.class, Poll.class, Date.class, String.class, intClass, markerClass);
               this.constructorRef = constructor;
            }

            // The required keys are checked again because the defaults path fills in only
            // in_reply_to_id, poll and language.
            if (spoilerText == null) {
               throw f_2.e("spoilerText", "spoiler_text", reader);
            } else if (visibility == null) {
               throw f_2.e("visibility", "visibility", reader);
            } else if (sensitive == null) {
               throw f_2.e("sensitive", "sensitive", reader);
            } else if (attachments == null) {
               throw f_2.e("attachments", "media_attachments", reader);
            } else if (createdAt == null) {
               throw f_2.e("createdAt", "created_at", reader);
            } else {
               // If the constructor itself throws, the exception arrives wrapped in
               // InvocationTargetException.
               status = (DeletedStatus)constructor.newInstance(text, inReplyToId, spoilerText, visibility, sensitive, attachments, poll, createdAt, language, mask, null);
            }
         }

         return status;
      } catch (Throwable thrown) {
         // Every failure leaves this method as is, including the errors for missing or null keys.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void e(r_2 writer, Object value) {
      DeletedStatus status = (DeletedStatus)value;
      if (status != null) {
         writer.b();
         writer.h("text");
         this.nullableStringAdapter.e(writer, status.text);
         writer.h("in_reply_to_id");
         this.nullableStringAdapter.e(writer, status.inReplyToId);
         writer.h("spoiler_text");
         this.spoilerTextAdapter.e(writer, status.spoilerText);
         writer.h("visibility");
         this.visibilityAdapter.e(writer, status.visibility);
         writer.h("sensitive");
         this.sensitiveAdapter.e(writer, status.sensitive);
         writer.h("media_attachments");
         this.attachmentsAdapter.e(writer, status.attachments);
         writer.h("poll");
         this.pollAdapter.e(writer, status.poll);
         writer.h("created_at");
         this.createdAtAdapter.e(writer, status.createdAt);
         writer.h("language");
         this.nullableStringAdapter.e(writer, status.language);
         writer.f();
      } else {
         // Only a non-null value can be written.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      return A.a_2.h("GeneratedJsonAdapter(DeletedStatus)", 35);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
