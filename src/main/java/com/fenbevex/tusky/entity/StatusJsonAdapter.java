/*
 * Converts JSON status objects into Status instances and back, with one property for each key in
 * options. fromJson reads keys in any order into locals. It rejects an explicit null for a
 * non-null property as soon as the key is read, and after the object closes it reports the first
 * required property that never appeared. It then builds the Status through the public constructor
 * when every optional key was seen; otherwise it uses a reflective defaults constructor that
 * receives a presence bitmask and is cached in constructorCache after the first lookup. toJson
 * writes every property in the same key order, passing each value to an adapter fetched once in
 * the constructor.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import app.model.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import util.StringUtils;

public final class StatusJsonAdapter extends JsonAdapter {
   /**
    * Filled lazily by the first fromJson call that needs the defaults constructor. It is volatile
    * so other threads see the stored reference; in a race the reflective lookup may simply run
    * more than once, and each thread stores an equal constructor.
    */
   public volatile Constructor constructorCache;
   /**
    * Each name's position is the index selectName returns and also the mask bit for optional
    * properties. For example, url at index 1 clears bit 1 (value 2), and filtered at index 28
    * clears bit 28. Reordering entries would break the switch cases, the mask values and the
    * all-present constant together.
    */
   public final Options options = Options.of("id", "url", "account", "in_reply_to_id", "in_reply_to_account_id", "reblog", "content", "created_at", "edited_at", "emojis", "reblogs_count", "favourites_count", "replies_count", "reblogged", "favourited", "bookmarked", "sensitive", "spoiler_text", "visibility", "media_attachments", "mentions", "tags", "application", "pinned", "muted", "poll", "card", "language", "filtered");
   public final JsonAdapter stringAdapter;
   public final JsonAdapter nullableStringAdapter;
   public final JsonAdapter accountAdapter;
   /**
    * A nested status object is read here; it is optional, may be null and clears bit 5.
    */
   public final JsonAdapter reblogAdapter;
   public final JsonAdapter createdAtAdapter;
   public final JsonAdapter editedAtAdapter;
   public final JsonAdapter emojisAdapter;
   public final JsonAdapter intAdapter;
   public final JsonAdapter booleanAdapter;
   public final JsonAdapter visibilityAdapter;
   public final JsonAdapter attachmentsAdapter;
   public final JsonAdapter mentionsAdapter;
   public final JsonAdapter tagsAdapter;
   public final JsonAdapter applicationAdapter;
   public final JsonAdapter pollAdapter;
   public final JsonAdapter cardAdapter;
   public final JsonAdapter filteredAdapter;

   /**
    * Adapters are resolved once and shared by type. stringAdapter and nullableStringAdapter both handle String,
    * intAdapter all three counts, and booleanAdapter every boolean. Whether null is
    * accepted is decided by the checks in fromJson, not by which adapter is used.
    */
   public StatusJsonAdapter(Moshi moshi) {
      // With an empty annotation set, each lookup asks Moshi for the plain adapter of the type,
      // with no qualifier.
      EmptySet annotations = EmptySet.INSTANCE;
      // The third argument is the property name Moshi uses when it reports a failed adapter
      // lookup; only the first property of each shared type is named.
      this.stringAdapter = moshi.adapter(String.class, annotations, "id");
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "url");
      this.accountAdapter = moshi.adapter(TimelineAccount.class, annotations, "account");
      this.reblogAdapter = moshi.adapter(Status.class, annotations, "reblog");
      this.createdAtAdapter = moshi.adapter(Date.class, annotations, "createdAt");
      this.editedAtAdapter = moshi.adapter(Date.class, annotations, "editedAt");
      // Types.newParameterizedType builds List<Emoji> so that Moshi resolves an element-aware list
      // adapter instead of one for a raw List; the other list adapters are built the same way.
      this.emojisAdapter = moshi.adapter(Types.newParameterizedType(List.class, Emoji.class), annotations, "emojis");
      // Integer.TYPE and Boolean.TYPE request adapters for the primitive types, matching the int
      // and boolean parameters of both Status constructors.
      this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "reblogsCount");
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "reblogged");
      this.visibilityAdapter = moshi.adapter(Visibility.class, annotations, "visibility");
      this.attachmentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Attachment.class), annotations, "attachments");
      this.mentionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Status.Mention.class), annotations, "mentions");
      this.tagsAdapter = moshi.adapter(Types.newParameterizedType(List.class, HashTag.class), annotations, "tags");
      this.applicationAdapter = moshi.adapter(Status.Application.class, annotations, "application");
      this.pollAdapter = moshi.adapter(Poll.class, annotations, "poll");
      this.cardAdapter = moshi.adapter(Card.class, annotations, "card");
      this.filteredAdapter = moshi.adapter(Types.newParameterizedType(List.class, FilterResult.class), annotations, "filtered");
   }

   /**
    * Casting to the unchecked type parameter lets checked exceptions leave fromJson unchanged even
    * though it declares none; these include IOException from the reader and the reflection
    * exceptions from the defaults constructor. The RuntimeException return type exists only so
    * callers can write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         // Every property starts as null (or false for five flags), so after the loop a null means
         // the key never appeared; the required checks then turn that into missingProperty errors.
         String id = null;
         String url = null;
         TimelineAccount account = null;
         String inReplyToId = null;
         String inReplyToAccountId = null;
         Status reblog = null;
         String content = null;
         Date createdAt = null;
         Date editedAt = null;
         List emojis = null;
         Integer reblogsCount = null;
         Integer favouritesCount = null;
         Integer repliesCount = null;
         // The flags with constructor defaults start as false rather than null because the
         // defaults path passes them through Constructor.newInstance to primitive boolean
         // parameters, and reflection rejects null for those. When such a key is absent, its bit
         // stays set and this placeholder value is ignored.
         Boolean reblogged = false;
         Boolean favourited = false;
         Boolean bookmarked = false;
         Boolean sensitive = null;
         String spoilerText = null;
         Visibility visibility = null;
         List attachments = null;
         List mentions = null;
         List tags = null;
         Status.Application application = null;
         Boolean pinned = false;
         Boolean muted = false;
         Poll poll = null;
         Card card = null;
         String language = null;
         List filtered = null;
         // A cleared bit marks an optional property that was read; set bits fall back to constructor defaults.
         int mask = -1;
         // beginObject fails if the next token is not an object, so a JSON null or an array in
         // place of a status fails here.
         reader.beginObject();

         // This outer loop never repeats: once the inner loop ends, every branch below either
         // returns or throws.
         while(true) {
            while(reader.hasNext()) {
               switch (reader.selectName(this.options)) {
                  // selectName does not consume an unknown key, so both the name and its whole
                  // value are skipped to keep the reader aligned.
                  case -1:
                     reader.skipName();
                     reader.skipValue();
                     break;
                  case 0:
                     // Required properties clear no mask bit. An explicit JSON null throws here at
                     // once, while a missing key is only caught after the loop. A repeated key
                     // overwrites the earlier value.
                     id = (String)this.stringAdapter.fromJson(reader);
                     if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                     }
                     break;
                  case 1:
                     // Nullable optional properties accept null and still clear their bit. url has
                     // index 1, so -3 (every bit except value 2) clears bit 1, and an explicit
                     // null is then passed to the constructor instead of the default.
                     url = (String)this.nullableStringAdapter.fromJson(reader);
                     mask &= -3;
                     break;
                  case 2:
                     account = (TimelineAccount)this.accountAdapter.fromJson(reader);
                     if (account == null) {
                        throw Util.unexpectedNull("account", "account", reader);
                     }
                     break;
                  case 3:
                     inReplyToId = (String)this.nullableStringAdapter.fromJson(reader);
                     mask &= -9;
                     break;
                  case 4:
                     inReplyToAccountId = (String)this.nullableStringAdapter.fromJson(reader);
                     mask &= -17;
                     break;
                  case 5:
                     reblog = (Status)this.reblogAdapter.fromJson(reader);
                     mask &= -33;
                     break;
                  case 6:
                     content = (String)this.stringAdapter.fromJson(reader);
                     if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader);
                     }
                     break;
                  case 7:
                     createdAt = (Date)this.createdAtAdapter.fromJson(reader);
                     if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader);
                     }
                     break;
                  case 8:
                     editedAt = (Date)this.editedAtAdapter.fromJson(reader);
                     mask &= -257;
                     break;
                  case 9:
                     // emojis is required and non-null, so an empty JSON array is accepted but
                     // null is not.
                     emojis = (List)this.emojisAdapter.fromJson(reader);
                     if (emojis == null) {
                        throw Util.unexpectedNull("emojis", "emojis", reader);
                     }
                     break;
                  case 10:
                     reblogsCount = (Integer)this.intAdapter.fromJson(reader);
                     if (reblogsCount == null) {
                        throw Util.unexpectedNull("reblogsCount", "reblogs_count", reader);
                     }
                     break;
                  case 11:
                     favouritesCount = (Integer)this.intAdapter.fromJson(reader);
                     if (favouritesCount == null) {
                        throw Util.unexpectedNull("favouritesCount", "favourites_count", reader);
                     }
                     break;
                  case 12:
                     repliesCount = (Integer)this.intAdapter.fromJson(reader);
                     if (repliesCount == null) {
                        throw Util.unexpectedNull("repliesCount", "replies_count", reader);
                     }
                     break;
                  case 13:
                     // These optional flags reject null yet clear their bit, so a present key
                     // always overrides the default and a null value is an error rather than a
                     // fallback.
                     reblogged = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (reblogged == null) {
                        throw Util.unexpectedNull("reblogged", "reblogged", reader);
                     }
                     mask &= -8193;
                     break;
                  case 14:
                     favourited = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (favourited == null) {
                        throw Util.unexpectedNull("favourited", "favourited", reader);
                     }
                     mask &= -16385;
                     break;
                  case 15:
                     bookmarked = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (bookmarked == null) {
                        throw Util.unexpectedNull("bookmarked", "bookmarked", reader);
                     }
                     mask &= -32769;
                     break;
                  case 16:
                     sensitive = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (sensitive == null) {
                        throw Util.unexpectedNull("sensitive", "sensitive", reader);
                     }
                     break;
                  case 17:
                     spoilerText = (String)this.stringAdapter.fromJson(reader);
                     if (spoilerText == null) {
                        throw Util.unexpectedNull("spoilerText", "spoiler_text", reader);
                     }
                     break;
                  case 18:
                     visibility = (Visibility)this.visibilityAdapter.fromJson(reader);
                     if (visibility == null) {
                        throw Util.unexpectedNull("visibility", "visibility", reader);
                     }
                     break;
                  case 19:
                     attachments = (List)this.attachmentsAdapter.fromJson(reader);
                     if (attachments == null) {
                        throw Util.unexpectedNull("attachments", "media_attachments", reader);
                     }
                     break;
                  case 20:
                     mentions = (List)this.mentionsAdapter.fromJson(reader);
                     if (mentions == null) {
                        throw Util.unexpectedNull("mentions", "mentions", reader);
                     }
                     break;
                  case 21:
                     tags = (List)this.tagsAdapter.fromJson(reader);
                     if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader);
                     }

                     // tags is optional but non-null: a null value throws, while an absent key
                     // leaves bit 21 set so the constructor default applies.
                     mask &= -2097153;
                     break;
                  case 22:
                     application = (Status.Application)this.applicationAdapter.fromJson(reader);
                     mask &= -4194305;
                     break;
                  case 23:
                     pinned = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (pinned == null) {
                        throw Util.unexpectedNull("pinned", "pinned", reader);
                     }

                     mask &= -8388609;
                     break;
                  case 24:
                     muted = (Boolean)this.booleanAdapter.fromJson(reader);
                     if (muted == null) {
                        throw Util.unexpectedNull("muted", "muted", reader);
                     }

                     mask &= -16777217;
                     break;
                  case 25:
                     poll = (Poll)this.pollAdapter.fromJson(reader);
                     mask &= -33554433;
                     break;
                  case 26:
                     card = (Card)this.cardAdapter.fromJson(reader);
                     mask &= -67108865;
                     break;
                  case 27:
                     language = (String)this.nullableStringAdapter.fromJson(reader);
                     mask &= -134217729;
                     break;
                  // filtered is the last case, so falling off the end of the switch ends the
                  // iteration just as a break would.
                  case 28:
                     filtered = (List)this.filteredAdapter.fromJson(reader);
                     mask &= -268435457;
               }
            }

            // endObject consumes the closing brace. Required properties are checked only after it,
            // so any property may appear anywhere in the object.
            reader.endObject();
            Status status;
            Constructor constructor;
            // Every optional property was present, so the full constructor can be used directly.
            if (mask == -534831419) {
               // Checks run in a fixed order, so when several required keys are absent only the
               // first one in this chain is reported.
               if (id == null) {
                  throw Util.missingProperty("id", "id", reader);
               } else if (account == null) {
                  throw Util.missingProperty("account", "account", reader);
               } else if (content == null) {
                  throw Util.missingProperty("content", "content", reader);
               } else if (createdAt == null) {
                  throw Util.missingProperty("createdAt", "created_at", reader);
               } else if (emojis == null) {
                  throw Util.missingProperty("emojis", "emojis", reader);
               } else if (reblogsCount == null) {
                  throw Util.missingProperty("reblogsCount", "reblogs_count", reader);
               } else {
                  // Counts and flags are unboxed here to fit the primitive parameters of the
                  // public constructor. The required ones were just proven non-null, and every
                  // optional flag was read non-null because all their bits are cleared.
                  int reblogsCountValue = reblogsCount;
                  if (favouritesCount == null) {
                     throw Util.missingProperty("favouritesCount", "favourites_count", reader);
                  } else {
                     int favouritesCountValue = favouritesCount;
                     if (repliesCount == null) {
                        throw Util.missingProperty("repliesCount", "replies_count", reader);
                     } else {
                        int repliesCountValue = repliesCount;
                        boolean rebloggedValue = reblogged;
                        boolean favouritedValue = favourited;
                        boolean bookmarkedValue = bookmarked;
                        if (sensitive == null) {
                           throw Util.missingProperty("sensitive", "sensitive", reader);
                        } else {
                           boolean sensitiveValue = sensitive;
                           if (spoilerText == null) {
                              throw Util.missingProperty("spoilerText", "spoiler_text", reader);
                           } else if (visibility == null) {
                              throw Util.missingProperty("visibility", "visibility", reader);
                           } else if (attachments == null) {
                              throw Util.missingProperty("attachments", "media_attachments", reader);
                           } else if (mentions == null) {
                              throw Util.missingProperty("mentions", "mentions", reader);
                           } else {
                              boolean pinnedValue = pinned;
                              boolean mutedValue = muted;
                              // This is the public constructor path with no reflection; all 29
                              // values are passed by position in options order.
                              status = new Status(id, url, account, inReplyToId, inReplyToAccountId, reblog, content, createdAt, editedAt, emojis, reblogsCountValue, favouritesCountValue, repliesCountValue, rebloggedValue, favouritedValue, bookmarkedValue, sensitiveValue, spoilerText, visibility, attachments, mentions, tags, application, pinnedValue, mutedValue, poll, card, language, filtered);
                              return status;
                           }
                        }
                     }
                  }
               }
            } else {
               // The volatile field is read once into a local so the null check and the later use
               // see the same reference.
               constructor = this.constructorCache;
               if (constructor == null) {
                  // The parameter list is the 29 properties in options order, followed by the int
                  // mask and the marker type. It must match the declared constructor exactly, or
                  // getDeclaredConstructor throws NoSuchMethodException, which rethrow passes on.
                  constructor = Status.class.getDeclaredConstructor(String.class, String.class, TimelineAccount.class, String.class, String.class, Status.class, String.class, Date.class, Date.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Visibility.class, List.class, List.class, List.class, Status.Application.class, Boolean.TYPE, Boolean.TYPE, Poll.class, Card.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                  this.constructorCache = constructor;
               }

               // The required checks repeat on this path because the mask tracks only optional
               // properties, so a required key can be absent either way.
               if (id == null) {
                  throw Util.missingProperty("id", "id", reader);
               } else if (account == null) {
                  throw Util.missingProperty("account", "account", reader);
               } else if (content == null) {
                  throw Util.missingProperty("content", "content", reader);
               } else if (createdAt == null) {
                  throw Util.missingProperty("createdAt", "created_at", reader);
               } else if (emojis == null) {
                  throw Util.missingProperty("emojis", "emojis", reader);
               } else if (reblogsCount == null) {
                  throw Util.missingProperty("reblogsCount", "reblogs_count", reader);
               } else if (favouritesCount == null) {
                  throw Util.missingProperty("favouritesCount", "favourites_count", reader);
               } else if (repliesCount == null) {
                  throw Util.missingProperty("repliesCount", "replies_count", reader);
               } else if (sensitive == null) {
                  throw Util.missingProperty("sensitive", "sensitive", reader);
               } else if (spoilerText == null) {
                  throw Util.missingProperty("spoilerText", "spoiler_text", reader);
               } else if (visibility == null) {
                  throw Util.missingProperty("visibility", "visibility", reader);
               } else if (attachments == null) {
                  throw Util.missingProperty("attachments", "media_attachments", reader);
               } else if (mentions == null) {
                  throw Util.missingProperty("mentions", "mentions", reader);
               } else {
                  // Arguments follow the same 31-slot order as the lookup. Reflection unboxes the
                  // boxed counts, flags and mask; mask tells the constructor which slots to
                  // replace with defaults, and the final null fills the marker slot. Example: if
                  // only edited_at were absent, mask would be -534831419 | 256, so among the
                  // optional bits only bit 8 stays set and editedAt takes its default.
                  Object[] args = new Object[]{id, url, account, inReplyToId, inReplyToAccountId, reblog, content, createdAt, editedAt, emojis, reblogsCount, favouritesCount, repliesCount, reblogged, favourited, bookmarked, sensitive, spoilerText, visibility, attachments, mentions, tags, application, pinned, muted, poll, card, language, filtered, mask, null};
                  // An exception thrown inside the constructor arrives wrapped in
                  // InvocationTargetException, and the catch below rethrows it still in that
                  // wrapper.
                  status = (Status)constructor.newInstance(args);
               }

               return status;
            }
         }
      } catch (Throwable e) {
         // Catching Throwable also catches the JsonDataException values built by Util, which
         // rethrow passes on unchanged.
         throw rethrow(e);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object o) throws IOException {
      Status value = (Status)o;
      // A null Status is refused outright rather than written as JSON null; callers that need null
      // use the nullSafe() wrapper of JsonAdapter.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }

      // Every property is written with the same JSON names and in the same order as options, so
      // fromJson can read the output back. Nullable values are handed to their adapters as null.
      writer.beginObject();
      writer.name("id");
      stringAdapter.toJson(writer, value.id);
      writer.name("url");
      nullableStringAdapter.toJson(writer, value.url);
      writer.name("account");
      this.accountAdapter.toJson(writer, value.account);
      writer.name("in_reply_to_id");
      nullableStringAdapter.toJson(writer, value.inReplyToId);
      writer.name("in_reply_to_account_id");
      nullableStringAdapter.toJson(writer, value.inReplyToAccountId);
      writer.name("reblog");
      this.reblogAdapter.toJson(writer, value.reblog);
      writer.name("content");
      stringAdapter.toJson(writer, value.content);
      writer.name("created_at");
      this.createdAtAdapter.toJson(writer, value.createdAt);
      writer.name("edited_at");
      this.editedAtAdapter.toJson(writer, value.editedAt);
      writer.name("emojis");
      this.emojisAdapter.toJson(writer, value.emojis);
      writer.name("reblogs_count");
      intAdapter.toJson(writer, value.reblogsCount);
      writer.name("favourites_count");
      intAdapter.toJson(writer, value.favouritesCount);
      writer.name("replies_count");
      intAdapter.toJson(writer, value.repliesCount);
      writer.name("reblogged");
      booleanAdapter.toJson(writer, value.reblogged);
      writer.name("favourited");
      booleanAdapter.toJson(writer, value.favourited);
      writer.name("bookmarked");
      booleanAdapter.toJson(writer, value.bookmarked);
      writer.name("sensitive");
      booleanAdapter.toJson(writer, value.sensitive);
      writer.name("spoiler_text");
      stringAdapter.toJson(writer, value.spoilerText);
      writer.name("visibility");
      this.visibilityAdapter.toJson(writer, value.visibility);
      writer.name("media_attachments");
      this.attachmentsAdapter.toJson(writer, value.attachments);
      writer.name("mentions");
      this.mentionsAdapter.toJson(writer, value.mentions);
      writer.name("tags");
      this.tagsAdapter.toJson(writer, value.tags);
      writer.name("application");
      this.applicationAdapter.toJson(writer, value.application);
      writer.name("pinned");
      booleanAdapter.toJson(writer, value.pinned);
      writer.name("muted");
      booleanAdapter.toJson(writer, value.muted);
      writer.name("poll");
      this.pollAdapter.toJson(writer, value.poll);
      writer.name("card");
      this.cardAdapter.toJson(writer, value.card);
      writer.name("language");
      nullableStringAdapter.toJson(writer, value.language);
      writer.name("filtered");
      this.filteredAdapter.toJson(writer, value.filtered);
      writer.endObject();
   }

   @Override
   public final String toString() {
      // The second argument equals the length of the literal, 28 characters.
      return StringUtils.build("GeneratedJsonAdapter(Status)", 28);
   }
}
