package app.shortcut

import android.content.Context

/** The launcher shortcuts of the accounts, keyed by account id. */
class ShortcutHelper(val application: Context)
