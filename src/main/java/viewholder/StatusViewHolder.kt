package viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

import app.listeners.ActionClickListener
import app.ui.binding.StyledResourcesBinding

import com.fenbevex.tusky.R

import viewdata.StatusViewData

/**
 * A status with a content warning (StyledResourcesBinding): the warning, the toggle that shows or
 * hides the content (ActionClickListener kind 16; [contentStates] keeps each status's choice, by id),
 * the author line and a button for the attachments.
 */
class StatusViewHolder(
    @JvmField val binding: StyledResourcesBinding,
    @JvmField val contentStates: HashMap<String, Boolean>,
    listener: StatusListener,
) : StatusItemHolder(binding.root, binding.leadingText as TextView, listener) {

    init {
        (binding.primaryButton as Button).setOnClickListener(ActionClickListener(16, this))
    }

    override fun bind(viewData: StatusViewData) {
        super.bind(viewData)
        val status = viewData.status
        val showing = contentStates[status.id] ?: false
        (binding.trailingText as TextView).text = status.spoilerText
        (binding.secondaryText as TextView).text = "${name(status.account)} @${status.account.username} · ${time(status)}"
        (binding.primaryButton as Button).setText(if (showing) R.string.status_content_warning_show_less else R.string.status_content_warning_show_more)
        bindContent(showing, viewData.content, status.emojis, status.mentions, status.tags, listener)
        val media = binding.secondaryButton as Button
        media.visibility = if (status.attachments.isEmpty()) View.GONE else View.VISIBLE
        media.setOnClickListener(attachmentsClick())
    }
}
