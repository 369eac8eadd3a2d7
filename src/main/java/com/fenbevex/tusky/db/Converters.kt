/*
 * Turns emoji lists into JSON text and reads stored JSON back into lists and objects of the API
 * entity types. Each conversion uses a Moshi adapter built on each call from the reified type.
 * Every method that takes a nullable argument maps a null column to null without parsing it.
 */
package com.fenbevex.tusky.db

import androidx.room.ProvidedTypeConverter
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Card
import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.FilterResult
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Poll
import com.fenbevex.tusky.entity.Status
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

/**
 * The database's one type converter: lists and objects go into TEXT columns as JSON written with the
 * app's Moshi. The app builds it with that Moshi and hands it to the database builder; the DAOs
 * reach it through RoomDatabase.getTypeConverter.
 */
@OptIn(ExperimentalStdlibApi::class)
@ProvidedTypeConverter
class Converters(@JvmField val json: Moshi) {

    /**
     * Non-null in and out; emojiListToJson below delegates here after its null check.
     */
    fun emojisToJson(emojis: List<Emoji>): String = json.adapter<List<Emoji>>().toJson(emojis)

    fun emojiListToJson(emojiList: List<Emoji>?): String? = emojiList?.let { emojisToJson(it) }

    /**
     * The adapter type is non-nullable, so the stored text null fails to parse instead of giving
     * null; malformed JSON also throws from Moshi.
     */
    fun jsonToEmojiList(emojiListJson: String?): List<Emoji>? =
        emojiListJson?.let { json.adapter<List<Emoji>>().fromJson(it) }

    fun jsonToAttachmentList(attachmentListJson: String?): List<Attachment>? =
        attachmentListJson?.let { json.adapter<List<Attachment>>().fromJson(it) }

    fun jsonToMentionList(mentionListJson: String?): List<Status.Mention>? =
        mentionListJson?.let { json.adapter<List<Status.Mention>>().fromJson(it) }

    /**
     * With List<HashTag>? as the type, a stored JSON null reads back as null, unlike the adapters
     * for non-nullable types above.
     */
    fun jsonToHashTagList(tagListJson: String?): List<HashTag>? =
        tagListJson?.let { json.adapter<List<HashTag>?>().fromJson(it) }

    fun jsonToApplication(applicationJson: String?): Status.Application? =
        applicationJson?.let { json.adapter<Status.Application?>().fromJson(it) }

    /**
     * A stored JSON null gives null, as it does for every nullable adapter type here.
     */
    fun jsonToPoll(pollJson: String?): Poll? = pollJson?.let { json.adapter<Poll?>().fromJson(it) }

    fun jsonToCard(cardJson: String?): Card? = cardJson?.let { json.adapter<Card?>().fromJson(it) }

    fun jsonToStringList(stringListJson: String?): List<String>? =
        stringListJson?.let { json.adapter<List<String>?>().fromJson(it) }

    fun jsonToFilterResultList(filterResultListJson: String?): List<FilterResult>? =
        filterResultListJson?.let { json.adapter<List<FilterResult>?>().fromJson(it) }
}
