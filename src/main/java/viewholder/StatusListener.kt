package viewholder

import androidx.fragment.app.Fragment

import ui.ClickCallback

/** What a status row's taps reach: its links (ClickCallback), its thread and its author. */
interface StatusListener : ClickCallback {
    val fragment: Fragment

    fun onViewThread(statusId: String)

    fun onViewAccount(accountId: String)
}
