package app.db.entity

import java.util.Date

/**
 * A report that a notification points at: a row of table NotificationReportEntity, keyed by
 * (serverId, tuskyAccountId). statusIds is stored as a JSON array, createdAt as epoch milliseconds.
 */
data class NotificationReportEntity(
    @JvmField val tuskyAccountId: Long,
    @JvmField val serverId: String,
    @JvmField val category: String,
    @JvmField val statusIds: List<String>?,
    @JvmField val createdAt: Date,
    @JvmField val targetAccountId: String?,
)
