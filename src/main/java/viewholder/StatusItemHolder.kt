/*
 * Binds the status rows of a RecyclerView. StatusItemHolder keeps the bound view data, opens the
 * thread on a row tap, renders content through withLinks and withEmojis, and offers name, time and
 * avatar helpers. StatusRowHolder fills every view of its binding from the view data. Subclasses
 * call super.bind first so viewData is current before anything reads it, and every bind sets each
 * view, so a recycled row keeps nothing of its previous status.
 */
package viewholder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image.BlurHashDecoder
import app.listeners.ActionClickListener
import app.support.DispatchAdapter
import app.ui.binding.StatusItemBinding
import app.view.StatusItem

import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount

import ui.ClickCallback

import viewdata.StatusViewData

/**
 * A status row: a tap on it opens the thread (ActionClickListener kind 17), its content shows the
 * custom emoji and clickable links of the status, and its attachments open in the media viewer
 * (DispatchAdapter through ActionClickListener kind 8).
 */
open class StatusItemHolder(itemView: View, private val contentView: TextView, @JvmField val listener: StatusListener) :
    RecyclerView.ViewHolder(itemView), StatusItem {
    /**
     * Null until the first bind; only bind sets it, and a tap before then does nothing.
     */
    var viewData: StatusViewData? = null
        private set

    override val fragment get() = listener.fragment

    override fun currentStatus() = viewData

    init {
        // Set once, because the holder is reused: the listener is given the holder, and the tap
        // reads whatever status is bound at that moment.
        itemView.setOnClickListener(ActionClickListener(17, this))
    }

    open fun bind(viewData: StatusViewData) {
        this.viewData = viewData
    }

    fun onItemClick() {
        viewData?.let { listener.onViewThread(it.statusId()) }
    }

    /** Shows the content (when [showing]) with its emoji and links, or hides it. */
    fun bindContent(showing: Boolean, content: CharSequence, emojis: List<Emoji>, mentions: List<Status.Mention>,
        tags: List<HashTag>, listener: ClickCallback) {
        contentView.visibility = if (showing) View.VISIBLE else View.GONE
        // Links are replaced before trimming, so span offsets refer to the untrimmed text; trim
        // keeps the spans of what remains. When hidden, the empty string clears text left over
        // from a recycled row.
        contentView.text = if (showing) withEmojis(withLinks(content as android.text.Spanned, mentions, tags, listener).trim(), emojis, contentView) else ""
    }

    /** The listener that opens the row's first attachment in the media viewer. */
    protected fun attachmentsClick() = ActionClickListener(8, DispatchAdapter(0, this))

    /**
     * A null display name falls back to the username, and null emojis to none; the emoji spans are
     * tied to contentView.
     */
    protected fun name(account: TimelineAccount) = withEmojis(account.displayName ?: account.username, account.emojis.orEmpty(), contentView)

    /**
     * Computed once at bind, so the text stays as it is until the row is bound again.
     */
    protected fun time(status: Status) = DateUtils.getRelativeTimeSpanString(status.createdAt.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

    protected fun avatar(account: TimelineAccount, view: android.widget.ImageView) {
        BlurHashDecoder.loadAvatar(account.avatar, view, 8, false, null)
        view.setOnClickListener { listener.onViewAccount(account.id) }
    }
}

/** A status without a content warning (StatusItemBinding): author, account, time, content and its attachments. */
class StatusRowHolder(@JvmField val binding: StatusItemBinding, listener: StatusListener) :
    StatusItemHolder(binding.root, binding.contentText, listener) {

    override fun bind(viewData: StatusViewData) {
        super.bind(viewData)
        val status = viewData.status
        binding.displayNameText.text = name(status.account)
        binding.accountText.text = "@${status.account.username}"
        binding.timestampText.text = time(status)
        avatar(status.account, binding.avatar)
        // The icon and its description appear only for a boost, naming the account that boosted.
        binding.boostIcon.visibility = if (viewData.boostedBy != null) View.VISIBLE else View.GONE
        binding.boostIcon.contentDescription = viewData.boostedBy?.let { name(it) }
        bindContent(true, viewData.content, status.emojis, status.mentions, status.tags, listener)
        // The attachments button shows the first one's BlurHash and opens them all.
        val first = status.attachments.firstOrNull()
        binding.actionButton.visibility = if (first != null) View.VISIBLE else View.GONE
        // With no attachments the drawable is null, which clears any image left from a previous
        // status.
        binding.actionButton.setImageDrawable(first?.let { BlurHashDecoder.decodeToDrawable(itemView.context, it.blurhash) })
        // Falls back to the attachment type's name in lower case when there is no description.
        binding.actionButton.contentDescription = first?.description ?: first?.type?.name?.lowercase()
        binding.actionButton.setOnClickListener(attachmentsClick())
        binding.moreButton.setOnClickListener { listener.onMore(it, status) }
    }
}
