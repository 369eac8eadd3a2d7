/*
 * Hands its start and end versions to Room's Migration, which chains such steps from a database's
 * stored version up to the current one. The index is kept as a field.
 */
package database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One of AppDatabase's upgrade steps (from, to). R8 merged the steps into this class and the index
 * told their bodies apart; the steps' SQL is not in the program, so migrate does nothing, and Room's
 * schema check after the steps rejects a database that they did not bring to schema 64.
 */
public final class DatabaseMigration extends Migration {
    public final int index;

    public DatabaseMigration(int startVersion, int endVersion, int index) {
        super(startVersion, endVersion);
        this.index = index;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
    }
}
