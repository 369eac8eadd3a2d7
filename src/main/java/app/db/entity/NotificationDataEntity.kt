package app.db.entity

import app.model.visibility.NotificationType

/**
 * One cached notification: a row of table NotificationEntity, keyed by (id, tuskyAccountId). The
 * account, status and report are stored once in their own tables and named here by server id; the
 * type is stored by its name.
 */
data class NotificationDataEntity(
    @JvmField val tuskyAccountId: Long,
    @JvmField val type: NotificationType?,
    @JvmField val id: String,
    @JvmField val accountId: String?,
    @JvmField val statusId: String?,
    @JvmField val reportId: String?,
    @JvmField val loading: Boolean,
)
