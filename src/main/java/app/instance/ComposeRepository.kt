/*
 * Asks the server for the instance configuration and fills each missing field from DEFAULT. A
 * successful answer is also saved as the domain's instance row, and a later failed request reads
 * that row back for the post length.
 */
package app.instance

import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.db.InstanceEntity
import upload.ApiService
import kotlinx.coroutines.CoroutineScope

/**
 * The active account's server limits for compose. The server's answer wins; the stored post length
 * stands in while the server cannot be reached, and every limit the server does not give takes
 * the default below.
 */
class ComposeRepository(
    private val api: ApiService,
    private val db: AppDatabase,
    private val accountManager: AccountManager,
    private val externalScope: CoroutineScope,
) {

    suspend fun loadInstanceInfo(): InstanceInfo {
        // Without an active account, the defaults come back and neither the server nor the
        // database is touched.
        val domain = accountManager.activeAccount?.domain ?: return DEFAULT
        val configuration = try {
            api.getInstance().configuration
        } catch (e: Exception) {
            val stored = db.instanceDao().loadMetadataForInstance(domain)
            // With no stored row, maxChars also falls back to DEFAULT.
            return DEFAULT.copy(maxChars = stored?.maximumTootCharacters ?: DEFAULT.maxChars)
        }
        val statuses = configuration?.statuses
        val polls = configuration?.polls
        val media = configuration?.mediaAttachments
        // The arguments follow the constructor order that copy below uses; maxFields always stays
        // at the default, and field-name length, field-value length and version are left null.
        val info = InstanceInfo(
            statuses?.maxCharacters ?: DEFAULT.maxChars,
            polls?.maxOptions ?: DEFAULT.pollMaxOptions,
            polls?.maxCharactersPerOption ?: DEFAULT.pollMaxLength,
            polls?.minExpiration ?: DEFAULT.pollMinDuration,
            polls?.maxExpiration ?: DEFAULT.pollMaxDuration,
            statuses?.charactersReservedPerUrl ?: DEFAULT.charactersReservedPerUrl,
            media?.videoSizeLimit?.toInt() ?: DEFAULT.videoSizeLimit,
            media?.imageSizeLimitBytes?.toInt() ?: DEFAULT.imageSizeLimit,
            media?.imageMatrixLimit?.toInt() ?: DEFAULT.imageMatrixLimit,
            statuses?.maxMediaAttachments ?: DEFAULT.maxMediaAttachments,
            DEFAULT.maxFields, null, null, null, configuration?.translation?.enabled,
        )
        // The row is read first so that the replace keeps its emoji list; the stored post length
        // becomes the server's value, or null when the server gave none.
        val stored = db.instanceDao().loadMetadataForInstance(domain)
        db.instanceDao().insertOrReplace(InstanceEntity(domain, stored?.emojiList, statuses?.maxCharacters))
        return info
    }

    private fun InstanceInfo.copy(maxChars: Int) = InstanceInfo(maxChars, pollMaxOptions, pollMaxLength, pollMinDuration,
        pollMaxDuration, charactersReservedPerUrl, videoSizeLimit, imageSizeLimit, imageMatrixLimit, maxMediaAttachments,
        maxFields, maxFieldNameLength, maxFieldValueLength, version, translationEnabled)

    /**
     * In that order, DEFAULT holds 500 characters, 4 poll options of 50 characters, a poll
     * duration from 300 to 604800, and 23 characters per URL, then the video, image and
     * image-matrix limits, 4 attachments and 4 fields.
     */
    companion object {
        /** The limits of a server that gives none. */
        @JvmField val DEFAULT = InstanceInfo(500, 4, 50, 300, 604800, 23, 41943040, 10485760, 16777216, 4, 4,
            null, null, null, null)
    }
}
