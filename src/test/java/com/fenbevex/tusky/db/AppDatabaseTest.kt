/*
 * Builds a new database with TestDatabase and checks that SQLite reports user version 64 and that
 * Room has written its identity hash into room_master_table. The database is then closed and built
 * again under the same name, so Room checks the stored hash. The empty account list shows that the
 * second open worked on a database with no rows.
 */
package com.fenbevex.tusky.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun freshInstallOpensAtSchema64AndOpensAgain() {
        val db = TestDatabase.build()
        val sqlite = db.openHelper.writableDatabase
        assertEquals(64, sqlite.version)
        // Room keeps its one master row under id 42; the stored hash must equal the one this
        // schema's Room code expects.
        sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            assertTrue(it.moveToFirst())
            assertEquals("12c1f266e9fb1d7fea3dde12866eb338", it.getString(0))
        }
        db.close()

        // The second open checks the stored identity hash against the one the database expects.
        val again = TestDatabase.build()
        assertTrue(again.accountDao().loadAll().isEmpty())
        again.close()
    }
}
