/*
 * Robolectric helpers shared by the screen tests: reading and awaiting a list's rows, finding a
 * main-screen tab fragment once its view exists, and answering a text dialog. Waiting always goes
 * through LoginDriver.await. answerDialog idles the main looper, so the dialog's listener has run
 * before the call returns.
 */
package com.fenbevex.tusky.components

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.components.login.LoginDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The texts of a list's rows (each a TextView), as shown. */
fun texts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

/** Waits until the list's rows show these texts. */
fun awaitTexts(list: RecyclerView, expected: List<String>) =
    LoginDriver.await({ texts(list) == expected }, "the rows $expected, showing ${texts(list)}")

/** The main screen's tab of this class, once it has its view. */
fun <T : Fragment> tab(main: MainActivity, type: Class<T>): T {
    // A fragment counts only once it has a view, so callers can look up views in it straight away.
    LoginDriver.await({ main.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }, "the tab ${type.simpleName}")
    // The lookup is repeated because await returns no value; cast keeps the result typed as T.
    return type.cast(main.supportFragmentManager.fragments.first { type.isInstance(it) && it.view != null })
}

/** Types into the latest dialog's text field and presses OK; the button's listener has run on return. */
fun answerDialog(text: String) {
    // The dialog to answer must be the last one shown, and the cast fails for a dialog that is not
    // an AlertDialog.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The text field is searched for anywhere in the dialog's view tree.
    editTextIn(dialog.window!!.decorView)!!.setText(text)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper runs whatever the click posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Depth-first search: returns the view itself if it is an EditText, otherwise the first EditText
 * among its children in order, or null if there is none.
 */
private fun editTextIn(view: View): EditText? = view as? EditText
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editTextIn(group.getChildAt(it)) } }
