/*
 * Streams one attachment to the server as a flow that ComposeViewModel collects. It reads the
 * file's display name and size from its content provider and wraps the Uri in a request body that
 * reports progress back into the flow. It ends by sending the server's reply. The companion's
 * uploads map, keyed by attachment id, is shared with ComposeViewModel, which fills it.
 */
package compose

import android.content.Context
import android.provider.OpenableColumns
import com.fenbevex.tusky.entity.MediaUploadResult
import events.ProgressEvent
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import retrofit2.HttpException
import upload.ContentUriRequestBody
import upload.MediaUploadService
import upload.UploadProgress

/**
 * Uploads the compose screen's attachments through the long-timeout upload service. upload emits
 * ProgressEvents while the file goes out, then the server's MediaUploadResult.
 */
class MediaUploader(private val context: Context, private val uploadService: MediaUploadService) {

    fun upload(media: AttachedMedia): Flow<Any> = channelFlow {
        val resolver = context.contentResolver
        // Fallbacks kept when the provider returns no cursor, no row, or no such columns.
        var name = "file"
        var length = -1L
        resolver.query(media.uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE)
                // getColumnIndex gives -1 for a missing column, so the index check and the null
                // check both leave the defaults in place.
                if (nameColumn >= 0 && !cursor.isNull(nameColumn)) name = cursor.getString(nameColumn)
                if (sizeColumn >= 0 && !cursor.isNull(sizeColumn)) length = cursor.getLong(sizeColumn)
            }
        }
        val body = ContentUriRequestBody(resolver.getType(media.uri)?.toMediaTypeOrNull(), length, resolver,
            media.uri, UploadProgress(Ref.IntRef(), this))
        val response = uploadService.uploadMedia(MultipartBody.Part.createFormData("file", name, body), null, null)
        // A missing body throws HttpException, which ends the flow with that error for the
        // collector to catch.
        send(response.body() ?: throw HttpException(response))
    }

    companion object {
        /** What ScopedFactory id 5 reads before it builds an uploader: no flags. */
        const val FLAGS = 0

        /** The running upload of each attachment id. */
        @JvmField val uploads = ConcurrentHashMap<Int, Job>()

        @JvmStatic fun cancelUploads(ids: IntArray) {
            // The job is removed first so the map no longer lists it, then cancelled; ids with no
            // running upload are skipped.
            for (id in ids) uploads.remove(id)?.cancel()
        }
    }
}
