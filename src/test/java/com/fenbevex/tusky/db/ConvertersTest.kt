/*
 * Checks that Converters, built on TestDatabase's Moshi, reads back values from JSON in the form
 * the database stores. The first test writes each value with a plain Moshi adapter or with the
 * converter's own writer, reads it with the matching jsonTo method, and checks fields that could
 * be dropped or mixed up. The second test checks that both a null string and the JSON text null
 * come back as null.
 */
package com.fenbevex.tusky.db

import app.model.visibility.AttachmentType
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Card
import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.Filter
import com.fenbevex.tusky.entity.FilterResult
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Poll
import com.fenbevex.tusky.entity.PollOption
import com.fenbevex.tusky.entity.Status
import com.squareup.moshi.adapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Moshi's reified adapter<T>() extension requires this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
class ConvertersTest {
    private val moshi = TestDatabase.moshi
    /**
     * Converters gets the same Moshi as the insert side, so both sides read and write Date values
     * the same way.
     */
    private val converters = Converters(moshi)

    @Test
    fun valuesComeBackFromTheJsonTheDatabaseStores() {
        val emojis = listOf(Emoji("blob", "https://e.example/b.png", "https://e.example/b_s.png", false, "cats"))
        val emojiJson = converters.emojisToJson(emojis)
        // For a non-null list, both emoji writers produce identical text; only emojiListToJson is
        // also called with null, in the second test.
        assertEquals(emojiJson, converters.emojiListToJson(emojis))
        val emoji = converters.jsonToEmojiList(emojiJson)!!.single()
        assertEquals("blob", emoji.shortcode)
        assertEquals("https://e.example/b_s.png", emoji.staticUrl)
        assertEquals(false, emoji.visibleInPicker)
        assertEquals("cats", emoji.category)

        // The other columns are written with the same Moshi by the insert adapters.
        val attachmentJson = moshi.adapter<List<Attachment>>().toJson(listOf(
            Attachment("m1", "https://e.example/m1.jpg", null, null, AttachmentType.IMAGE, "a cat", null)))
        val attachment = converters.jsonToAttachmentList(attachmentJson)!!.single()
        assertEquals(AttachmentType.IMAGE, attachment.type)
        assertEquals("a cat", attachment.description)
        val mentionJson = moshi.adapter<List<Status.Mention>>().toJson(listOf(Status.Mention("9", "https://e.example/@bob", "bob@e.example", "bob")))
        assertEquals("bob@e.example", converters.jsonToMentionList(mentionJson)!!.single().username)
        assertEquals("bob", converters.jsonToMentionList(mentionJson)!!.single().localUsername)
        val tagJson = moshi.adapter<List<HashTag>>().toJson(listOf(HashTag("cats", "https://e.example/tags/cats", true)))
        assertEquals("cats", converters.jsonToHashTagList(tagJson)!!.single().name)
        assertEquals(true, converters.jsonToHashTagList(tagJson)!!.single().following)
        val filterJson = moshi.adapter<List<FilterResult>>().toJson(listOf(
            FilterResult(Filter("f1", "spoilers", listOf("home"), null, "warn", emptyList()))))
        assertEquals("spoilers", converters.jsonToFilterResultList(filterJson)!!.single().filter.title)
        assertEquals("warn", converters.jsonToFilterResultList(filterJson)!!.single().filter.filterAction)

        val application = converters.jsonToApplication(moshi.adapter<Status.Application?>().toJson(Status.Application("Web", "https://w.example")))!!
        assertEquals("Web", application.name)
        // The expiry of 1_700_000_000_000 ms comes back equal, so the Date adapter keeps
        // milliseconds through the round trip.
        val poll = converters.jsonToPoll(moshi.adapter<Poll?>().toJson(
            Poll("p1", Date(1_700_000_000_000), false, true, 7, listOf(PollOption("yes", 7)), true)))!!
        assertEquals(Date(1_700_000_000_000), poll.expiresAt)
        assertEquals("yes", poll.options.single().title)
        val card = converters.jsonToCard(moshi.adapter<Card?>().toJson(
            Card("https://e.example/a", "A", "about", null, null, "link", 0, 0, null, null)))!!
        assertEquals("https://e.example/a", card.url)
        // The string list is read from literal JSON, not from a Moshi write.
        assertEquals(listOf("s1", "s2"), converters.jsonToStringList("[\"s1\",\"s2\"]"))
    }

    @Test
    fun absentValuesStayAbsent() {
        // The insert adapters store a missing application, poll or card as the JSON text null;
        // a NULL column reaches the converters as a null string.
        assertNull(converters.jsonToApplication("null"))
        assertNull(converters.jsonToPoll("null"))
        assertNull(converters.jsonToCard("null"))
        assertNull(converters.jsonToApplication(null))
        assertNull(converters.jsonToPoll(null))
        assertNull(converters.jsonToCard(null))
        // For list columns, NULL comes back as null and not as an empty list.
        assertNull(converters.jsonToEmojiList(null))
        assertNull(converters.emojiListToJson(null))
        assertNull(converters.jsonToStringList(null))
    }
}
