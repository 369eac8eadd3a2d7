package app.db.entity

import app.model.visibility.Visibility

/**
 * A saved draft: a row of table DraftEntity. id 0 makes the database assign a new id on insert.
 * attachments and poll hold the composer's JSON as it saved them; the visibility is stored as its
 * code.
 */
data class DraftEntity(
    @JvmField val id: Int,
    @JvmField val accountId: Long,
    @JvmField val inReplyToId: String?,
    @JvmField val content: String?,
    @JvmField val contentWarning: String?,
    @JvmField val sensitive: Boolean,
    @JvmField val visibility: Visibility,
    @JvmField val attachments: String,
    @JvmField val poll: String?,
    @JvmField val failedToSend: Boolean,
    @JvmField val scheduledAt: String?,
    @JvmField val language: String?,
)
