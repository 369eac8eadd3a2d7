/*
 * Holds what a status row binds: the status, the account that boosted it, and its HTML content
 * parsed once at construction. of unwraps a boost so the row acts on the boosted status and keeps
 * the booster.
 */
package viewdata

import android.text.Spanned

import androidx.core.text.HtmlCompat

import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount

/**
 * A status as its row shows it: [status] is the one the row acts on (the boosted status of a boost,
 * which [boostedBy] made), [content] its text with the server's links.
 */
class StatusViewData(@JvmField val status: Status, @JvmField val boostedBy: TimelineAccount? = null) {
    /**
     * FROM_HTML_MODE_LEGACY separates paragraphs with blank lines, which bindContent trims away.
     */
    @JvmField val content: Spanned = HtmlCompat.fromHtml(status.content, HtmlCompat.FROM_HTML_MODE_LEGACY)

    val attachments: List<Attachment> get() = status.attachments

    fun statusId(): String = status.id

    fun actionableStatus(): Status = status

    companion object {
        /** The row of a status of the server: a boost shows the boosted status. */
        @JvmStatic fun of(status: Status) = StatusViewData(status.reblog ?: status, status.account.takeIf { status.reblog != null })
    }
}
