/*
 * One metadata row is kept per instance domain. The test checks that emojis and the post length
 * limit round-trip, that a null limit stays null, that an unknown domain returns null, and that
 * writing a domain again replaces its row.
 */
package com.fenbevex.tusky.db

import com.fenbevex.tusky.entity.Emoji
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstanceDaoTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    @Test
    fun metadataIsStoredPerInstanceAndAMissingLimitStaysNull() {
        val dao = db.instanceDao()
        dao.insertOrReplace(InstanceEntity("one.example",
            listOf(Emoji("blob", "https://one.example/blob.png", "https://one.example/blob_s.png", true, null)), 500))
        dao.insertOrReplace(InstanceEntity("two.example", emptyList(), null))

        val one = dao.loadMetadataForInstance("one.example")
        assertEquals("one.example", one.instance)
        assertEquals("blob", one.emojiList!!.single().shortcode)
        assertEquals(500, one.maximumTootCharacters)

        assertNull(dao.loadMetadataForInstance("two.example").maximumTootCharacters)
        // There is no row for three.example, so the lookup gives null.
        assertNull(dao.loadMetadataForInstance("three.example"))

        // Writing the same instance again replaces its row.
        dao.insertOrReplace(InstanceEntity("one.example", emptyList(), 1000))
        // The replacement also empties the emoji list; only the new limit of 1000 is checked here.
        assertEquals(1000, dao.loadMetadataForInstance("one.example").maximumTootCharacters)
    }
}
