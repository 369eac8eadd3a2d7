/*
 * Converts DeletedStatus objects to and from JSON through Moshi, handing each property to a child
 * adapter fetched once in the constructor. fromJson accepts keys in any order, skips unknown ones
 * and rejects JSON null for non-null properties. It also records in an int mask which of the three
 * defaulted properties (in_reply_to_id, poll, language) appeared. If all three appeared it calls
 * the public constructor; otherwise it calls the synthetic defaults constructor, found by
 * reflection and cached, passing the mask so absent ones take their defaults. toJson writes the
 * nine keys in a fixed order.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import app.model.visibility.Visibility;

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

public final class DeletedStatusJsonAdapter extends JsonAdapter {
   public final JsonAdapter attachmentsAdapter;
   /**
    * Null until the first object missing a defaulted property needs it; volatile so a constructor
    * stored by one thread is visible to others, and a race only repeats an identical lookup.
    */
   public volatile Constructor<DeletedStatus> constructorRef;
   public final JsonAdapter createdAtAdapter;
   /**
    * Shared by text, in_reply_to_id and language, which keep JSON null as null; spoiler_text goes
    * through its own adapter and is null-checked after reading.
    */
   public final JsonAdapter nullableStringAdapter;
   public final Options options;
   public final JsonAdapter pollAdapter;
   public final JsonAdapter sensitiveAdapter;
   public final JsonAdapter spoilerTextAdapter;
   public final JsonAdapter visibilityAdapter;

   public DeletedStatusJsonAdapter(Moshi moshi) {
      // selectName returns the position of a key in this array, so the case numbers in fromJson
      // depend on this exact order.
      this.options = Options.of(new String[]{"text", "in_reply_to_id", "spoiler_text", "visibility", "sensitive", "media_attachments", "poll", "created_at", "language"});
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "text");
      this.spoilerTextAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "spoilerText");
      this.visibilityAdapter = moshi.adapter(Visibility.class, EmptySet.INSTANCE, "visibility");
      this.sensitiveAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "sensitive");
      // The parameterized List<Attachment> type lets Moshi pick an element adapter for Attachment
      // instead of reading a raw list.
      this.attachmentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Attachment.class), EmptySet.INSTANCE, "attachments");
      this.pollAdapter = moshi.adapter(Poll.class, EmptySet.INSTANCE, "poll");
      this.createdAtAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "createdAt");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         // A set bit means the constructor parameter at that position still needs its default: bit
         // 1 inReplyToId, bit 6 poll, bit 8 language.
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

         // A key seen twice is read twice, so its last value wins.
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               // Both name and value are skipped to keep the reader aligned on the next key.
               reader.skipName();
               reader.skipValue();
               continue;
            case 0:
               text = (String)this.nullableStringAdapter.fromJson(reader);
               continue;
            case 1:
               inReplyToId = (String)this.nullableStringAdapter.fromJson(reader);
               // -3 is ~2, clearing bit 1; a JSON null here still counts as supplied.
               mask &= -3;
               continue;
            case 2:
               spoilerText = (String)this.spoilerTextAdapter.fromJson(reader);
               if (spoilerText == null) {
                  // A JSON null fails here at once; an absent key leaves the local null and is
                  // reported after the loop.
                  throw Util.unexpectedNull("spoilerText", "spoiler_text", reader);
               }
               continue;
            case 3:
               visibility = (Visibility)this.visibilityAdapter.fromJson(reader);
               if (visibility == null) {
                  throw Util.unexpectedNull("visibility", "visibility", reader);
               }
               continue;
            case 4:
               sensitive = (Boolean)this.sensitiveAdapter.fromJson(reader);
               if (sensitive == null) {
                  throw Util.unexpectedNull("sensitive", "sensitive", reader);
               }
               continue;
            case 5:
               attachments = (List)this.attachmentsAdapter.fromJson(reader);
               if (attachments == null) {
                  throw Util.unexpectedNull("attachments", "media_attachments", reader);
               }
               continue;
            case 6:
               poll = (Poll)this.pollAdapter.fromJson(reader);
               // -65 is ~64, clearing bit 6.
               mask &= -65;
               continue;
            case 7:
               createdAt = (Date)this.createdAtAdapter.fromJson(reader);
               if (createdAt == null) {
                  throw Util.unexpectedNull("createdAt", "created_at", reader);
               }
               continue;
            case 8:
               language = (String)this.nullableStringAdapter.fromJson(reader);
               // -257 is ~256, clearing bit 8.
               mask &= -257;
               continue;
            default:
               continue;
            }
         }

         reader.endObject();
         DeletedStatus status;
         // Every property with a default was read: the plain constructor can be used;
         // otherwise the defaults constructor fills the missing ones from the mask.
         if (mask == -323) {
            // -1 with bits 2, 64 and 256 cleared is -323. Required properties are still checked,
            // since a key that never appeared leaves its local null.
            if (spoilerText == null) {
               throw Util.missingProperty("spoilerText", "spoiler_text", reader);
            } else if (visibility == null) {
               throw Util.missingProperty("visibility", "visibility", reader);
            } else if (sensitive == null) {
               throw Util.missingProperty("sensitive", "sensitive", reader);
            } else {
               // Unboxed only after the null check above, so it cannot throw.
               boolean sensitiveValue = sensitive;
               if (attachments == null) {
                  throw Util.missingProperty("attachments", "media_attachments", reader);
               } else if (createdAt == null) {
                  throw Util.missingProperty("createdAt", "created_at", reader);
               } else {
                  status = new DeletedStatus(text, inReplyToId, spoilerText, visibility, sensitiveValue, attachments, poll, createdAt, language);
               }
            }
         } else {
            // Example: in_reply_to_id and poll present, language absent gives -1 & -3 & -65 = -67;
            // bit 8 stays set and the defaults constructor supplies language.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               Class stringClass = String.class;
               // Nine property types, then the int mask and the marker type that sets this
               // synthetic constructor apart from the public one.
               constructor = DeletedStatus.class.getDeclaredConstructor(stringClass, stringClass, stringClass, Visibility.class, Boolean.TYPE, List.class, Poll.class, Date.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            // The mask covers only defaulted properties, so required ones are checked here too.
            if (spoilerText == null) {
               throw Util.missingProperty("spoilerText", "spoiler_text", reader);
            } else if (visibility == null) {
               throw Util.missingProperty("visibility", "visibility", reader);
            } else if (sensitive == null) {
               throw Util.missingProperty("sensitive", "sensitive", reader);
            } else if (attachments == null) {
               throw Util.missingProperty("attachments", "media_attachments", reader);
            } else if (createdAt == null) {
               throw Util.missingProperty("createdAt", "created_at", reader);
            } else {
               // sensitive goes in boxed and reflection unboxes it for the boolean parameter;
               // unread defaulted values pass as null and are replaced where their bit is set, and
               // the final null fills the marker slot.
               status = (DeletedStatus)constructor.newInstance(text, inReplyToId, spoilerText, visibility, sensitive, attachments, poll, createdAt, language, mask, null);
            }
         }

         return status;
      } catch (Throwable thrown) {
         // Every Throwable, including JsonDataException from Util and reflective exceptions, is
         // rethrown unchanged; an exception from inside the constructor arrives wrapped in
         // InvocationTargetException.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      DeletedStatus status = (DeletedStatus)value;
      if (status != null) {
         writer.beginObject();
         writer.name("text");
         // Nullable properties are written too; whether a null value appears in the output is up
         // to the writer's settings.
         this.nullableStringAdapter.toJson(writer, status.text);
         writer.name("in_reply_to_id");
         this.nullableStringAdapter.toJson(writer, status.inReplyToId);
         writer.name("spoiler_text");
         this.spoilerTextAdapter.toJson(writer, status.spoilerText);
         writer.name("visibility");
         this.visibilityAdapter.toJson(writer, status.visibility);
         writer.name("sensitive");
         this.sensitiveAdapter.toJson(writer, status.sensitive);
         writer.name("media_attachments");
         this.attachmentsAdapter.toJson(writer, status.attachments);
         writer.name("poll");
         this.pollAdapter.toJson(writer, status.poll);
         writer.name("created_at");
         this.createdAtAdapter.toJson(writer, status.createdAt);
         writer.name("language");
         this.nullableStringAdapter.toJson(writer, status.language);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   public String toString() {
      // 35 is the character count of the literal.
      return util.StringUtils.build("GeneratedJsonAdapter(DeletedStatus)", 35);
   }

   // Rethrows checked exceptions from the reflective calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
