/*
 * Gives an attachment's click the row's current status, which may be null, and the fragment
 * hosting the row.
 */
package app.view

import androidx.fragment.app.Fragment

import viewdata.StatusViewData

/** A status row as its attachments' click (DispatchAdapter) sees it: its status and its screen. */
interface StatusItem {
    val fragment: Fragment

    fun currentStatus(): StatusViewData?
}
