/*
 * Holds one filter keyword, with its id, text and whole-word flag, as an immutable value. Moshi
 * builds it from JSON through a generated adapter, and Android can pass it through a Parcel or
 * Java serialization. equals and hashCode both use all three fields, and writeToParcel sets the
 * layout that CREATOR reads back.
 */
package com.fenbevex.tusky.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import parcel.ParcelableCreator;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FilterKeyword implements Parcelable, Serializable {
   /**
    * Android reads instances back from a Parcel through this static field; it has to read fields
    * in the order writeToParcel writes them.
    */
   public static final Parcelable.Creator<FilterKeyword> CREATOR = new ParcelableCreator(3);
   public final String id;
   public final String keyword;
   public final boolean wholeWord;

   /**
    * whole_word is the JSON key Moshi maps to wholeWord; id and keyword use their own names.
    */
   public FilterKeyword(String id, String keyword, @Json(name = "whole_word") boolean wholeWord) {
      this.id = id;
      this.keyword = keyword;
      this.wholeWord = wholeWord;
   }

   public final FilterKeyword copy(String id, String keyword, @Json(name = "whole_word") boolean wholeWord) {
      return new FilterKeyword(id, keyword, wholeWord);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof FilterKeyword)) {
            result = false;
         } else {
            FilterKeyword otherKeyword = (FilterKeyword)other;
            // x ^ true negates x, so this branch runs when both id and keyword are equal, compared
            // by Intrinsics.areEqual, which accepts nulls.
            if(!(Intrinsics.areEqual(this.id, otherKeyword.id) ^ true) && !(Intrinsics.areEqual(this.keyword, otherKeyword.keyword) ^ true)) {
               if(!(this.wholeWord ^ otherKeyword.wholeWord)) {
                  result = true;
                  return result;
               }
            } else {
               result = false;
               return result;
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return hashing.HashCodes.combine(this.id.hashCode() * 31, 31, this.keyword) + Boolean.hashCode(this.wholeWord);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("FilterKeyword(id=");
      builder.append(this.id);
      builder.append(", keyword=");
      builder.append(this.keyword);
      builder.append(", wholeWord=");
      builder.append(this.wholeWord);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeString(this.keyword);
      // The flag travels as an int, 1 for true and 0 for false.
      parcel.writeInt(this.wholeWord ? 1 : 0);
   }
}
