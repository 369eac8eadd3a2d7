/*
 * Each instance is one step between two schema versions, given to Room's Migration base. Room runs
 * the steps in order from a database's stored version up to the current one. The no-argument
 * constructor fills in all three values itself.
 */
package database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One of the upgrade steps that AppDatabase declares and AppDatabase_Impl.getAutoMigrations lists
 * (from, to). R8 merged the steps into this class and the index told their bodies apart; the steps'
 * SQL is not in the program, so migrate does nothing, and Room's schema check after the steps
 * rejects a database that they did not bring to schema 64.
 */
public final class VersionMigration extends Migration {
    public final int index;

    /** The auto migration from 49 to 50. */
    public VersionMigration() {
        this(49, 50, 21);
    }

    public VersionMigration(int startVersion, int endVersion, int index) {
        super(startVersion, endVersion);
        this.index = index;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
    }
}
