/*
 * Registers a Room migration step from schema 25 to 26 that leaves the database untouched.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

/**
 * The step from schema 25 to 26, given the app's "Tusky" external files directory. What the step
 * did there is not in the files, so it changes nothing.
 */
public final class ExternalFilesMigration extends Migration {
    public final File directory;

    public ExternalFilesMigration(File directory) {
        super(25, 26);
        this.directory = directory;
    }

    /**
     * Even with an empty body, the step gives Room a path from 25 to 26, so a version-25 database
     * opens instead of failing for lack of a migration.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
    }
}
