/*
 * Clears an account's notifications by matching each shown notification's channel group against
 * the account's identifier.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.fenbevex.tusky.db.AccountEntity

object NotificationHelper {

    /** Cancels the notifications shown for the account: those in its channel group (API 26 and later). */
    @JvmStatic
    fun removeNotificationsForAccount(context: Context, account: AccountEntity) {
        // Channel groups exist only from API 26, so older devices cancel nothing.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        for (shown in manager.activeNotifications) {
            if (manager.getNotificationChannel(shown.notification.channelId)?.group == account.identifier) {
                // Tag and id together pick out one posted notification, so only that one is
                // cancelled.
                manager.cancel(shown.tag, shown.id)
            }
        }
    }
}
