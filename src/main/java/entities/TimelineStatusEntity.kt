package entities

import app.model.visibility.Visibility
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Card
import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.FilterResult
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Poll
import com.fenbevex.tusky.entity.Status

/**
 * One cached status: a row of table TimelineStatusEntity, keyed by (serverId, tuskyAccountId). The
 * lists and objects are stored as JSON through Converters, the visibility as its code.
 */
data class TimelineStatusEntity(
    @JvmField val serverId: String,
    @JvmField val url: String?,
    @JvmField val tuskyAccountId: Long,
    @JvmField val authorServerId: String,
    @JvmField val inReplyToId: String?,
    @JvmField val inReplyToAccountId: String?,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
    @JvmField val editedAt: Long?,
    @JvmField val emojis: List<Emoji>,
    @JvmField val reblogsCount: Int,
    @JvmField val favouritesCount: Int,
    @JvmField val repliesCount: Int,
    @JvmField val reblogged: Boolean,
    @JvmField val bookmarked: Boolean,
    @JvmField val favourited: Boolean,
    @JvmField val sensitive: Boolean,
    @JvmField val spoilerText: String,
    @JvmField val visibility: Visibility,
    @JvmField val attachments: List<Attachment>,
    @JvmField val mentions: List<Status.Mention>,
    @JvmField val tags: List<HashTag>,
    @JvmField val application: Status.Application?,
    @JvmField val poll: Poll?,
    @JvmField val muted: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val contentCollapsed: Boolean,
    @JvmField val contentShowing: Boolean,
    @JvmField val pinned: Boolean,
    @JvmField val card: Card?,
    @JvmField val language: String?,
    @JvmField val filtered: List<FilterResult>,
)
