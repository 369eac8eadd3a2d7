/*
 * Builds the notifications paging source for an account id on a given database, for the paging
 * tests.
 */
package app.timeline.db

import app.di.ViewBindingFactory
import app.notifications.NotificationsFetchParams
import com.fenbevex.tusky.db.AccountEntity
import com.fenbevex.tusky.db.AppDatabase

/** The notifications paging source as ViewBindingFactory (case 14) builds it for an account. */
fun notificationsPagingSource(db: AppDatabase, accountId: Long): NotificationsPagingSource {
    // Only the id varies between calls; every other field is a fixed value.
    val account = AccountEntity(accountId, "example.org", "token", true, "1", "user", "User", "",
        true, true, true, true, true, true, true, true, "0", "", emptyList())
    return ViewBindingFactory(14, NotificationsFetchParams(db, account)).invoke() as NotificationsPagingSource
}
