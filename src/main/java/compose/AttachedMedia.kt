package compose

import android.net.Uri

/**
 * A file attached to the post being written: its content Uri, its id in the compose screen, how
 * much of it is uploaded (percent) and, once uploaded, the server's attachment id.
 */
data class AttachedMedia(
    @JvmField val uri: Uri,
    @JvmField val id: Int,
    @JvmField val uploadPercent: Int = 0,
    @JvmField val serverId: String? = null,
)
