/*
 * Turns a click on the login web view into a dialog that lists the server's rules, read from items
 * at click time.
 */
package app.ui

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.fenbevex.tusky.components.login.LoginWebViewActivity
import com.fenbevex.tusky.entity.InstanceRules

import login.LoginRequest

/** A click handler chosen by kind: 11 shows the server's rules over the login web view. */
class ClickAction(val activity: LoginWebViewActivity, val request: LoginRequest, val items: List<*>, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 11 ignores the click.
        when (kind) {
            // Every element of items must be an InstanceRules, or the map throws
            // ClassCastException; with no item listener, a tap on a rule runs nothing of its own.
            11 -> AlertDialog.Builder(activity)
                .setTitle(request.domain)
                .setItems(items.map { (it as InstanceRules).text }.toTypedArray(), null)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
