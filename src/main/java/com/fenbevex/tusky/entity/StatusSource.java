/*
 * Immutable value holding a status id with its text and spoiler text, with value-based equality,
 * hashing, printing and a copy that takes every field. Moshi maps the spoiler_text key to
 * spoilerText through the @Json name on the constructor parameter.
 */
package com.fenbevex.tusky.entity;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import util.StringUtils;

/**
 * generateAdapter = true marks the class for a Moshi generated adapter, StatusSourceJsonAdapter in
 * this package, rather than reflection.
 */
@JsonClass(generateAdapter = true)
public final class StatusSource {
   public final String id;
   public final String text;
   public final String spoilerText;

   public StatusSource(String id, String text, @Json(name = "spoiler_text") String spoilerText) {
      this.id = id;
      this.text = text;
      this.spoilerText = spoilerText;
   }

   @Override
   public final int hashCode() {
      // hashCode is called directly on id and spoilerText, so hashing needs both to be non-null;
      // StatusSourceJsonAdapter never builds an instance with nulls.
      int result = this.id.hashCode();
      result = HashCodes.combine(result * 31, 31, this.text);
      return result + this.spoilerText.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("StatusSource(id=");
      sb.append(this.id);
      sb.append(", text=");
      sb.append(this.text);
      sb.append(", spoilerText=");
      return StringUtils.finish(sb, this.spoilerText, ")");
   }

   public final StatusSource copy(String id, String text, @Json(name = "spoiler_text") String spoilerText) {
      return new StatusSource(id, text, spoilerText);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof StatusSource)) {
         return false;
      } else {
         // All three fields are compared with null-tolerant equality, the same fields hashCode
         // uses, so equal sources hash alike.
         StatusSource source = (StatusSource)o;
         if (!Intrinsics.areEqual(this.id, source.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, source.text)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.spoilerText, source.spoilerText);
         }
      }
   }
}
