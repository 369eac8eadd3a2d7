package entities

/**
 * One item of an account's home timeline: a row of table HomeTimelineEntity, keyed by
 * (id, tuskyAccountId). statusId names the cached status it shows (null for a gap that is still to
 * be loaded), reblogAccountId the account that boosted it.
 */
data class TimelineEntity(
    @JvmField val tuskyAccountId: Long,
    @JvmField val id: String,
    @JvmField val statusId: String?,
    @JvmField val reblogAccountId: String?,
    @JvmField val loading: Boolean,
)
