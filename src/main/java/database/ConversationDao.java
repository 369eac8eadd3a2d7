/*
 * Holds the RoomDatabase given at construction in db and declares no queries.
 */
package database;

import androidx.room.RoomDatabase;

/**
 * AppDatabase.getConversationDao(), over table ConversationEntity. The program calls no method on
 * it (conversations are loaded from the server, not cached).
 */
public final class ConversationDao {
    public final RoomDatabase db;

    public ConversationDao(RoomDatabase db) {
        this.db = db;
    }
}
