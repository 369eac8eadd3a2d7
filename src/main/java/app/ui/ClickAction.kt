package app.ui

import android.view.View

/**
 * A click on a screen's button, by kind (11: the login web view's options, DispatchingCollector
 * case 3). Declared for that case; each kind's action comes with its screen's job.
 */
class ClickAction(val screen: Any, val params: Any?, val items: List<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
