/*
 * database is fixed at construction, while accountManager starts null and is filled in by
 * assignment after the object is built.
 */
package db;

import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;

/**
 * The database together with the account manager (FactoryProvider id 11), for the parts that
 * read the active account's data.
 */
public final class DataAccess {
    public final AppDatabase database;
    public AccountManager accountManager;

    public DataAccess(AppDatabase database) {
        this.database = database;
    }
}
