/*
 * Exercises the account DAO on a new TestDatabase for each test, closed after each one. account
 * builds rows with id 0 and lets the database assign ids, which the returned values show. It also
 * gives each user their own token and ids, an alternating true/false pattern for eight
 * notification flags, and one custom emoji, so a round trip shows that each column came back in
 * its own place.
 */
package com.fenbevex.tusky.db

import com.fenbevex.tusky.entity.Emoji
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDaoTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    private fun account(domain: String, username: String, active: Boolean) = AccountEntity(
        0, domain, "token-$username", active, "id-$username", username, "Name $username",
        "https://$domain/$username.png", true, false, true, false, true, false, true, false, "41", "[]",
        listOf(Emoji("wave", "https://$domain/wave.png", "https://$domain/wave_s.png", false, "people")),
    )

    @Test
    fun accountsAreInsertedLoadedInIdOrderReplacedAndDeleted() {
        val dao = db.accountDao()
        val alice = account("one.example", "alice", true)
        val firstId = dao.insertOrReplace(alice)
        val secondId = dao.insertOrReplace(account("two.example", "bob", false))
        // insertOrReplace returns the row id, and the second insert gets a larger one, so
        // loadAll's id order matches insert order.
        assertTrue(secondId > firstId)

        val loaded = dao.loadAll()
        assertEquals(listOf(firstId, secondId), loaded.map { it.id })
        val first = loaded[0]
        assertEquals("one.example", first.domain)
        assertEquals("token-alice", first.accessToken)
        assertTrue(first.isActive)
        assertEquals("id-alice", first.accountId)
        // The eight constructor booleans alternate, so swapping any two neighbouring columns would
        // break this list.
        assertEquals(listOf(true, false, true, false, true, false, true, false), listOf(
            first.notificationsEnabled, first.notificationsMentioned, first.notificationsFollowed,
            first.notificationsReblogged, first.notificationsFavorited, first.notificationSound,
            first.notificationVibration, first.notificationLight))
        assertEquals("41", first.lastNotificationId)
        // Emojis are stored as JSON through Converters; checking category as well as shortcode
        // shows the nullable field survives.
        assertEquals("wave", first.emojis.single().shortcode)
        assertEquals("people", first.emojis.single().category)

        // A known id replaces that row instead of adding one.
        first.isActive = false
        // first now carries firstId, so the call replaces that row: the same id comes back and the
        // count stays at 2.
        assertEquals(firstId, dao.insertOrReplace(first))
        assertEquals(2, dao.loadAll().size)
        assertFalse(dao.loadAll()[0].isActive)

        dao.delete(first)
        // Deleting by the loaded entity removes only alice's row.
        assertEquals(listOf("bob"), dao.loadAll().map { it.username })
    }
}
