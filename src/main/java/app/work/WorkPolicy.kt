/*
 * Returns true while any stored account has notifications on and false when there are no accounts;
 * the context plays no part.
 */
package app.work

import android.content.Context

import com.fenbevex.tusky.db.AccountManager

object WorkPolicy {

    /** Background work (fetching notifications) is needed while an account has notifications on. */
    @JvmStatic
    fun isWorkNeeded(context: Context, accountManager: AccountManager): Boolean =
        accountManager.accounts.any { it.notificationsEnabled }
}
