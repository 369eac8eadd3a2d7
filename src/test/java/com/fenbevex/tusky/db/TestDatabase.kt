/*
 * Shared fixtures for the db tests: a Moshi with an RFC 3339 Date adapter, a builder for
 * AppDatabase wired with Converters over that Moshi, and factories for a timeline status row and a
 * cached timeline account. The sample status holds one value of each JSON-stored kind (emoji,
 * mention, hashtag, application, poll, card), so tests that touch those columns have something to
 * convert. ConvertersTest reuses moshi, so values written in tests and values read by the database
 * go through the same adapters.
 */
package com.fenbevex.tusky.db

import app.db.entity.TimelineAccountEntity as CachedAccount
import app.model.visibility.Visibility
import androidx.room.Room
import androidx.room.migration.Migration
import com.fenbevex.tusky.entity.Card
import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Poll
import com.fenbevex.tusky.entity.PollOption
import com.fenbevex.tusky.entity.Status
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import entities.TimelineStatusEntity
import java.util.Date
import org.robolectric.RuntimeEnvironment

/** Test helpers: tuskyDB built as the app's database provider builds it, and sample rows. */
object TestDatabase {
    /**
     * Dates are read and written as RFC 3339 text; nullSafe also lets null dates such as the
     * sample poll's expiry pass as JSON null.
     */
    val moshi: Moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()

    /** Room's builder, name tuskyDB, a Converters instance, main-thread queries, AppDatabase's migrations. */
    fun build(): AppDatabase {
        // Reflection collects every public field of AppDatabase whose type is a Migration, so a
        // new migration field is included without editing this code; get(null) requires each such
        // field to be static.
        val migrations = AppDatabase::class.java.fields
            .filter { Migration::class.java.isAssignableFrom(it.type) }
            .map { it.get(null) as Migration }
        // Every build uses the name "tuskyDB", so a second build reopens the same database;
        // AppDatabaseTest relies on this.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "tuskyDB")
            .addTypeConverter(Converters(moshi))
            .allowMainThreadQueries()
            .addMigrations(*migrations.toTypedArray())
            .build()
    }

    /**
     * serverId appears in the URL and the HTML content, accountId names the owning account, and
     * authorServerId defaults to "a1", so tests can match statuses to accounts made by the account
     * factory.
     */
    fun status(serverId: String, accountId: Long, authorServerId: String = "a1") = TimelineStatusEntity(
        serverId, "https://example.org/@alice/$serverId", accountId, authorServerId, null, null,
        "<p>hello $serverId</p>", 1_700_000_000_000, null,
        listOf(Emoji("blob", "https://example.org/blob.png", "https://example.org/blob_s.png", true, null)),
        1, 2, 3, false, false, false, false, "", Visibility.UNLISTED, emptyList(),
        listOf(Status.Mention("m1", "https://example.org/@bob", "bob", "bob")),
        listOf(HashTag("tag", "https://example.org/tags/tag", null)),
        Status.Application("app", null),
        Poll("p1", null, false, false, 4, listOf(PollOption("yes", 4)), null),
        false, false, true, false, false,
        Card("https://example.org/page", "Title", "", null, null, "link", 0, 0, null, null),
        "en", emptyList(),
    )

    /**
     * A username such as "bob@host" gives the local name "bob" through substringBefore('@');
     * without '@' both names equal serverId.
     */
    fun account(serverId: String, accountId: Long, username: String = serverId) = CachedAccount(
        serverId, accountId, username.substringBefore('@'), username, "Name $serverId",
        "https://example.org/@$serverId", "https://example.org/$serverId.png", emptyList(), false,
    )
}
