package intents

import android.content.Context
import android.content.Intent
import com.fenbevex.tusky.StatusListActivity
import com.fenbevex.tusky.components.account.AccountActivity
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity

/** The intents that open the screens of an account, a status's thread and a hashtag's timeline. */
object IntentFactory {
    /** A hashtag's timeline: StatusListActivity with the extra "tag" (the name, without #). */
    @JvmStatic
    fun newStatusListIntent(context: Context, tag: String): Intent =
        Intent(context, StatusListActivity::class.java).putExtra("tag", tag)

    /** An account's screen: AccountActivity with the extra "id" (the account's id on its server). */
    @JvmStatic
    fun newAccountIntent(context: Context, accountId: String): Intent =
        Intent(context, AccountActivity::class.java).putExtra("id", accountId)

    /** A status's thread: ViewThreadActivity with the extras "id" and "url" of the status. */
    @JvmStatic
    fun newThreadIntent(context: Context, statusId: String, url: String?): Intent =
        Intent(context, ViewThreadActivity::class.java).putExtra("id", statusId).putExtra("url", url)
}
