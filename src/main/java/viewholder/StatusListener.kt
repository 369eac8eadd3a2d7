/*
 * Callbacks through which a status row reaches its screen; fragment is what the row holders expose
 * as their StatusItem fragment.
 */
package viewholder

import android.view.View

import androidx.fragment.app.Fragment

import com.fenbevex.tusky.entity.Status

import ui.ClickCallback

/** What a status row's taps reach: its links (ClickCallback), its thread, its author and its more menu. */
interface StatusListener : ClickCallback {
    val fragment: Fragment

    fun onViewThread(statusId: String)

    fun onViewAccount(accountId: String)

    fun onMore(view: View, status: Status)
}
