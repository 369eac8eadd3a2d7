package app.db.entity

import app.model.visibility.NotificationType
import entities.TimelineStatusEntity

/**
 * A cached notification as the notifications list reads it: the NotificationEntity row joined with
 * its account, its status and that status's author, and its report and the report's target.
 */
data class NotificationEntity(
    @JvmField val tuskyAccountId: Long,
    @JvmField val type: NotificationType?,
    @JvmField val id: String,
    @JvmField val account: TimelineAccountEntity?,
    @JvmField val status: TimelineStatusEntity?,
    @JvmField val statusAccount: TimelineAccountEntity?,
    @JvmField val report: NotificationReportEntity?,
    @JvmField val reportTarget: TimelineAccountEntity?,
    @JvmField val loading: Boolean,
)
