/*
 * Holds the relationship data class together with an adapter that reads it with direct reader
 * calls rather than nested adapters. fromJson puts the four flags in an array indexed by key
 * position and requires only id. toJson writes all five keys in table order.
 */
package com.fenbevex.tusky.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** How the logged-in account stands to the account of this id. */
@JsonClass(generateAdapter = true)
data class Relationship(
    val id: String,
    val following: Boolean,
    val followedBy: Boolean,
    val muting: Boolean,
    val requested: Boolean,
)

/** The adapter that @JsonClass names for Relationship; an absent flag is false. */
class RelationshipJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Relationship>() {
    /**
     * Keys 1 to 4 must stay in the same order as the constructor's Boolean parameters, since index
     * - 1 picks the array slot.
     */
    private val options = JsonReader.Options.of("id", "following", "followed_by", "muting", "requested")

    override fun fromJson(reader: JsonReader): Relationship {
        var id: String? = null
        // Slots 0 to 3 hold following, followed_by, muting and requested; for example, followed_by
        // has index 2 and lands in flags[1].
        val flags = BooleanArray(4)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // nextString and nextBoolean throw on a JSON null, so a present but null id or
                // flag fails parsing.
                0 -> id = reader.nextString()
                else -> flags[index - 1] = reader.nextBoolean()
            }
        }
        reader.endObject()
        return Relationship(id ?: throw JsonDataException("Required value 'id' missing at ${reader.path}"),
            flags[0], flags[1], flags[2], flags[3])
    }

    override fun toJson(writer: JsonWriter, value: Relationship?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("following").value(value.following)
        writer.name("followed_by").value(value.followedBy)
        writer.name("muting").value(value.muting)
        writer.name("requested").value(value.requested)
        writer.endObject()
    }
}
