/*
 * Binds a row whose content sits behind a content warning. Each bind reads the status's choice
 * from contentStates, a map shared with the caller. From that choice it draws the warning, the
 * author line, the toggle label and the content. The toggle's listener is set once in init.
 */
package viewholder

import android.view.View

import app.listeners.ActionClickListener
import app.ui.binding.ItemStatusWarningBinding

import com.fenbevex.tusky.R

import viewdata.StatusViewData

/**
 * A status with a content warning (ItemStatusWarningBinding): the warning, the toggle that shows or
 * hides the content (ActionClickListener kind 16; [contentStates] keeps each status's choice, by id),
 * the author line and a button for the attachments.
 */
class StatusViewHolder(
    @JvmField val binding: ItemStatusWarningBinding,
    @JvmField val contentStates: HashMap<String, Boolean>,
    listener: StatusListener,
) : StatusItemHolder(binding.root, binding.warningContent, listener) {

    init {
        binding.warningToggle.setOnClickListener(ActionClickListener(16, this))
    }

    override fun bind(viewData: StatusViewData) {
        super.bind(viewData)
        val status = viewData.status
        // A status missing from the map starts hidden; for a boost the key is the boosted status's
        // id.
        val showing = contentStates[status.id] ?: false
        binding.warningText.text = status.spoilerText
        binding.warningAuthor.text = "${name(status.account)} @${status.account.username} · ${time(status)}"
        // The label offers the opposite of the current state.
        binding.warningToggle.setText(if (showing) R.string.status_content_warning_show_less else R.string.status_content_warning_show_more)
        bindContent(showing, viewData.content, status.emojis, status.mentions, status.tags, listener)
        val media = binding.warningMedia
        media.visibility = if (status.attachments.isEmpty()) View.GONE else View.VISIBLE
        media.setOnClickListener(attachmentsClick())
    }
}
