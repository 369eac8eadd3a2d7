package intents

import android.content.Context
import android.content.Intent

import com.fenbevex.tusky.StatusListActivity

/** The intents that open the program's screens. */
object IntentFactory {
    /** The hashtag timeline of [hashtag] (StatusListActivity). */
    @JvmStatic fun newStatusListIntent(context: Context, hashtag: String): Intent =
        Intent(context, StatusListActivity::class.java).putExtra(StatusListActivity.EXTRA_HASHTAG, hashtag)
}
