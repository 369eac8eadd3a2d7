/*
 * Displays the versions in the order of the list it is given, building each row in code as a
 * vertical pair of text views, with the time above the content. Binding parses the version's HTML
 * with DelInsTagHandler, so the tusky-ins and tusky-del elements written by DiffMarkupWriter reach
 * that handler. The parsed text then goes to StringUtils.emojify with that version's own emojis.
 */
package app.account

import android.text.Html
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image.StringUtils

import com.fenbevex.tusky.entity.StatusEdit

/**
 * The versions of a status, one row each: when it was written and its content, in which
 * DelInsTagHandler draws the removed and inserted text; custom emojis animate when animateEmojis
 * is set. The rows show no media, so useBlurhash (for media previews) changes nothing.
 */
class EditHistoryAdapter(
    private val edits: ArrayList<StatusEdit>,
    private val animateEmojis: Boolean,
    @Suppress("UNUSED_PARAMETER") useBlurhash: Boolean,
    private val fragment: EditHistoryFragment,
) : RecyclerView.Adapter<EditHistoryAdapter.Holder>() {

    /**
     * The holder keeps both text views, so binding needs no view lookups.
     */
    class Holder(view: LinearLayout, val time: TextView, val content: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        val time = TextView(parent.context)
        val content = TextView(parent.context)
        row.addView(time)
        row.addView(content)
        return Holder(row, time, content)
    }

    override fun getItemCount() = edits.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val edit = edits[position]
        // The two flags ask DateUtils for both the date and the time, formatted with the
        // fragment's context.
        holder.time.text = DateUtils.formatDateTime(fragment.context, edit.createdAt.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        val content = Html.fromHtml(edit.content, Html.FROM_HTML_MODE_LEGACY, null, DelInsTagHandler(fragment.requireContext()))
        // Html.fromHtml can leave trailing newlines after the last paragraph. trim removes them,
        // so a row does not end in blank space.
        holder.content.text = StringUtils.emojify(content.trim(), edit.emojis, holder.content, animateEmojis)
    }
}
