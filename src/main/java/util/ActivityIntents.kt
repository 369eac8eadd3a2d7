package util

import android.content.Intent

/** What the program adds to the intents of the screens it opens from another one. */
object ActivityIntents {
    /** The intent of a screen that slides in over the one that opens it. */
    @JvmStatic fun prepare(intent: Intent): Intent = intent.putExtra("OPEN_WITH_SLIDE_IN", true)
}
