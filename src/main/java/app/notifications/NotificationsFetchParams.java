/*
 * Carries the database and the account as one value for building the notifications paging source;
 * both fields are final, set only by the constructor and not checked for null.
 */
package app.notifications;

import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;

/**
 * What the notifications paging source (ViewBindingFactory case 14) is built from: the database
 * and the account whose notifications it pages.
 */
public final class NotificationsFetchParams {
    public final AppDatabase database;
    public final AccountEntity account;

    public NotificationsFetchParams(AppDatabase database, AccountEntity account) {
        this.database = database;
        this.account = account;
    }
}
