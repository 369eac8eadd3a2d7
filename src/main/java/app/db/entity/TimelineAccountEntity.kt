package app.db.entity

import com.fenbevex.tusky.entity.Emoji

/**
 * An account as the timeline and notification caches keep it: a row of table
 * TimelineAccountEntity, keyed by (serverId, tuskyAccountId). Not the logged-in account, which is
 * com.fenbevex.tusky.db.AccountEntity.
 */
data class TimelineAccountEntity(
    @JvmField val serverId: String,
    @JvmField val tuskyAccountId: Long,
    @JvmField val localUsername: String,
    @JvmField val username: String,
    @JvmField val displayName: String,
    @JvmField val url: String,
    @JvmField val avatar: String,
    @JvmField val emojis: List<Emoji>,
    @JvmField val bot: Boolean,
)
