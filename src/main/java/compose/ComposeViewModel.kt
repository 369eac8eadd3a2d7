/*
 * Holds the post being written as MutableStateFlows that the screen collects and the methods below
 * update. pickMedia and cropped add or replace attachments and call startUpload. startUpload runs
 * one coroutine per attachment id, records its Job in MediaUploader.uploads, and folds progress
 * and result events into media. send joins those jobs before building the request, and saveDraft
 * writes the same state to the database under draftId. The server's limits reach instanceInfo once
 * the init coroutine's load returns.
 */
package compose

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appmodule.AppModule
import app.db.DraftHelper
import app.db.entity.DraftEntity
import app.instance.ComposeRepository
import app.model.visibility.Visibility
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.entity.MediaUploadResult
import com.fenbevex.tusky.entity.NewPoll
import upload.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import events.ProgressEvent
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * The post being written on the compose screen: its attachments (each uploaded as soon as it is
 * added), poll, visibility and schedule, the server's limits, and sending it or saving it as a draft.
 */
class ComposeViewModel(
    private val api: ApiService,
    private val accountManager: AccountManager,
    @JvmField val mediaUploader: MediaUploader,
    private val appModule: AppModule,
    private val draftHelper: DraftHelper,
    repository: ComposeRepository,
) : ViewModel() {
    @JvmField val media = MutableStateFlow<List<AttachedMedia>>(emptyList())
    @JvmField val poll = MutableStateFlow<NewPoll?>(null)
    @JvmField val visibility = MutableStateFlow(Visibility.PUBLIC)
    @JvmField val scheduledAt = MutableStateFlow<String?>(null)
    @JvmField val instanceInfo = MutableStateFlow(ComposeRepository.DEFAULT)
    /**
     * Set from outside before cropping starts; cropped reads and clears it, and does nothing while
     * it is null.
     */
    @JvmField var croppingMedia: AttachedMedia? = null

    /**
     * The two option toggles that DispatchingCollector case 1 hands to the screen after each item
     * list: the media are marked sensitive, and the post has a content warning.
     */
    val markMediaSensitive = MutableStateFlow(false)
    val showContentWarning = MutableStateFlow(false)

    /** Whether something changed since the screen opened or the draft was saved. */
    @JvmField var contentChanged = false
    /**
     * Pre-incremented, so the first attachment gets id 1 and ids only ever increase.
     */
    private var nextId = 0
    /**
     * Holds 0 until the first save, then the id that DraftHelper returned, which is passed back on
     * each later save.
     */
    private var draftId = 0

    init {
        // Until this load finishes, DEFAULT's limits apply, including the attachment count used by
        // pickMedia.
        viewModelScope.launch { instanceInfo.value = repository.loadInstanceInfo() }
    }

    fun onContentChanged() {
        contentChanged = true
    }

    /** Attaches the picked files, as many as the server allows. */
    fun pickMedia(uris: List<Uri>) {
        // Example: with a limit of 4 and 1 attached, only 3 of 5 picked files are taken; at the
        // limit, take(0) attaches none.
        for (uri in uris.take(instanceInfo.value.maxMediaAttachments - media.value.size)) {
            val item = AttachedMedia(uri, ++nextId)
            media.update { it + item }
            startUpload(item)
        }
        onContentChanged()
    }

    /** The cropped image takes the place of the one being cropped and is uploaded again. */
    fun cropped(uri: Uri) {
        val old = croppingMedia ?: return
        croppingMedia = null
        // Stops the old file's upload before the replacement starts under the same id, so the item
        // keeps its place in the list.
        MediaUploader.cancelUploads(intArrayOf(old.id))
        val item = AttachedMedia(uri, old.id)
        media.update { list -> list.map { if (it.id == old.id) item else it } }
        startUpload(item)
        onContentChanged()
    }

    private fun startUpload(item: AttachedMedia) {
        // Stored under the attachment's id; a later start for the same id, as cropped makes,
        // overwrites the entry.
        MediaUploader.uploads[item.id] = viewModelScope.launch {
            try {
                mediaUploader.upload(item).collect { event ->
                    media.update { list ->
                        list.map {
                            when {
                                // Matching on uri as well keeps a late event from a replaced
                                // file's upload, which shares the id, off the new item.
                                it.id != item.id || it.uri != item.uri -> it
                                event is ProgressEvent -> it.copy(uploadPercent = event.percentage)
                                // The result sets the upload to 100 and supplies the id that send
                                // passes to the server.
                                event is MediaUploadResult -> it.copy(uploadPercent = 100, serverId = event.id)
                                else -> it
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The attachment stays without a server id, so the post is not sent.
                if (e is CancellationException) throw e
            } finally {
                // Two-argument remove drops the entry only while it still maps to this coroutine's
                // Job, so a newer upload registered under the same id stays listed.
                MediaUploader.uploads.remove(item.id, coroutineContext[kotlinx.coroutines.Job])
            }
        }
    }

    /**
     * Waits for the uploads, then posts (or schedules) the status, with the content warning when it is
     * on; the server's answer (the posted status's JSON, or the scheduled one's), or null if it was refused.
     */
    suspend fun send(content: String, contentWarning: String): String? {
        // Finished uploads have already removed themselves, so only running ones are joined; a
        // failed upload ends with serverId still null.
        media.value.mapNotNull { MediaUploader.uploads[it.id] }.joinAll()
        val items = media.value
        // Checked after the join, so a null result here means no request was made.
        if (items.any { it.serverId == null }) return null
        val poll = poll.value
        // The sensitive flag is on when either toggle is on. The warning text goes only when
        // showContentWarning is on, and a post with no attachments sends null rather than an empty
        // list.
        val response = api.createStatus(UUID.randomUUID().toString(), content, visibility.value.apiName,
            markMediaSensitive.value || showContentWarning.value, contentWarning.takeIf { showContentWarning.value },
            items.mapNotNull { it.serverId }.ifEmpty { null }, poll?.options, poll?.expiresIn, poll?.multiple,
            scheduledAt.value)
        // Retrofit's body() is null for an error status, which yields the null result.
        return response.body()?.string()
    }

    /** Saves the post as a draft of the active account; saving again replaces that draft. */
    suspend fun saveDraft(content: String) {
        // With no active account nothing is saved, and contentChanged keeps its value.
        val account = accountManager.activeAccount ?: return
        // Only the attachments' content Uris are kept, as a JSON list without their server ids;
        // the poll is stored as JSON through polls.
        val draft = DraftEntity(draftId, account.id, null, content, null, false, visibility.value,
            uris.toJson(media.value.map { it.uri.toString() }), poll.value?.let { polls.toJson(it) }, false,
            scheduledAt.value, null)
        draftId = draftHelper.saveDraft(draft)
        contentChanged = false
    }

    companion object {
        private val moshi = Moshi.Builder().build()
        private val uris = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

        /** How drafts keep their poll. */
        @JvmField val polls = moshi.adapter(NewPoll::class.java)
    }
}
