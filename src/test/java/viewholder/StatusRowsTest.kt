package viewholder

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

import app.image.HashtagSpan
import app.image.DrawableSpan
import app.timeline.TimelineFragment

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.StatusListActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.ViewImageFragment
import com.fenbevex.tusky.ViewMediaActivity
import com.fenbevex.tusky.components.StandInAccount
import com.fenbevex.tusky.components.login.LoginDriver
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity
import com.fenbevex.tusky.view.ClickableSpanTextView

import java.io.ByteArrayOutputStream

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import video.VideoFragment

/**
 * The status rows of the home timeline against the stand-in, and the screens their taps open: the
 * thread, a hashtag's timeline and the media viewer.
 */
@RunWith(RobolectricTestRunner::class)
class StatusRowsTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    private fun send(path: String, body: RequestBody): String {
        val client = application.appComponent.httpClient.get() as OkHttpClient
        val request = Request.Builder().url(standIn.url(path)).header("Authorization", "Bearer ${standIn.token}").post(body).build()
        return client.newCall(request).execute().use { assertTrue(it.isSuccessful); it.body!!.string() }
    }

    private fun id(json: String) = Regex("\"id\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    private fun post(text: String, spoiler: String = "", inReplyTo: String? = null, media: List<String> = emptyList()): String {
        val form = FormBody.Builder().add("status", text).add("spoiler_text", spoiler)
        inReplyTo?.let { form.add("in_reply_to_id", it) }
        media.forEach { form.add("media_ids[]", it) }
        return id(send("api/v1/statuses", form.build()))
    }

    private fun upload(name: String, type: String, bytes: ByteArray) = id(send("api/v2/media", MultipartBody.Builder()
        .setType(MultipartBody.FORM).addFormDataPart("file", name, bytes.toRequestBody(type.toMediaType())).build()))

    /** The home timeline's rows once the one whose content starts with the text shows. */
    private fun timelineRow(main: MainActivity, text: String): StatusItemHolder {
        var row: StatusItemHolder? = null
        LoginDriver.await({
            val list = main.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)
            row = list?.let { (0 until it.childCount).map { i -> it.getChildViewHolder(it.getChildAt(i)) as StatusItemHolder } }
                ?.firstOrNull { it.viewData?.content?.startsWith(text) == true }
            row != null
        }, "the row of \"$text\"")
        return row!!
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as StatusItemHolder).viewData!!.content.toString().trim()
    }

    private fun logInAndOpenTimeline(): MainActivity {
        standIn.logIn(application, "alice")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun rowsShowAuthorAccountTimeAndContentWithEmojiAndLinks() {
        standIn.logIn(application, "alice")
        post("Caturday again #caturday :blobcat:")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = timelineRow(main, "Caturday again") as StatusRowHolder
        assertEquals("Alice", row.binding.displayNameText.text.toString())
        assertEquals("@alice", row.binding.accountText.text.toString())
        assertTrue(row.binding.timestampText.text.isNotEmpty())
        val content = row.binding.contentText.text as android.text.Spanned
        assertEquals("Caturday again #caturday :blobcat:", content.toString())
        val tag = content.getSpans(0, content.length, HashtagSpan::class.java).single()
        assertEquals("#caturday", content.subSequence(content.getSpanStart(tag), content.getSpanEnd(tag)).toString())
        val emoji = content.getSpans(0, content.length, DrawableSpan::class.java).single()
        assertEquals(":blobcat:", content.subSequence(content.getSpanStart(emoji), content.getSpanEnd(emoji)).toString())
    }

    @Test
    fun rowTapOpensTheThreadWithItsReplies() {
        standIn.logIn(application, "alice")
        val first = post("Who is up for a walk?")
        val reply = post("Me! @alice", inReplyTo = first)
        post("Count me in", inReplyTo = reply)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        timelineRow(main, "Who is up").itemView.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ViewThreadActivity::class.java.name, intent.component!!.className)
        val thread = Robolectric.buildActivity(ViewThreadActivity::class.java, intent).setup().get()
        LoginDriver.await({ thread.findViewById<RecyclerView>(R.id.recyclerView)?.let { rows(it) } ==
            listOf("Who is up for a walk?", "Me! @alice", "Count me in") }, "the thread")
    }

    @Test
    fun contentWarningToggleShowsTheText() {
        standIn.logIn(application, "alice")
        post("The butler did it", spoiler = "Spoilers for the film")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = timelineRow(main, "The butler") as StatusViewHolder
        val content = row.binding.warningContent as ClickableSpanTextView
        val toggle = row.binding.warningToggle
        assertEquals("Spoilers for the film", row.binding.warningText.text.toString())
        assertEquals(View.GONE, content.visibility)
        assertEquals("Show more", toggle.text.toString())

        toggle.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals("The butler did it", content.text.toString())
        assertEquals("Show less", toggle.text.toString())
        toggle.performClick()
        assertEquals(View.GONE, content.visibility)
    }

    @Test
    fun hashtagTapOpensItsTimeline() {
        standIn.logIn(application, "alice")
        post("Learning #kotlin today")
        post("Nothing tagged here")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = (timelineRow(main, "Learning") as StatusRowHolder).binding.contentText
        val text = content.text as android.text.Spanned
        val tag = text.getSpans(0, text.length, HashtagSpan::class.java).single()
        LoginDriver.await({ content.boundsOf(tag) != null }, "the laid-out link")
        val at = content.boundsOf(tag)!!
        val time = SystemClock.uptimeMillis()
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0))
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0))

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StatusListActivity::class.java.name, intent.component!!.className)
        assertEquals("kotlin", intent.getStringExtra(StatusListActivity.EXTRA_HASHTAG))
        val tagTimeline = Robolectric.buildActivity(StatusListActivity::class.java, intent).setup().get()
        LoginDriver.await({ tagTimeline.findViewById<RecyclerView>(R.id.recyclerView)?.let { rows(it) } == listOf("Learning #kotlin today") },
            "the hashtag's timeline")
    }

    @Test
    fun hashtagTimelinesFiltersButtonOpensTheFiltersWhenNoFilterHoldsTheTag() {
        standIn.logIn(application, "alice")
        val intent = intents.IntentFactory.newStatusListIntent(application, "caturday")
        val tagTimeline = Robolectric.buildActivity(StatusListActivity::class.java, intent).setup().get()
        val toolbar = tagTimeline.binding.includedToolbar.root as com.google.android.material.appbar.MaterialToolbar
        assertEquals("#caturday", toolbar.title.toString())
        StandInAccount.settle()
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        assertEquals(com.fenbevex.tusky.components.filters.FiltersActivity::class.java.name,
            shadowOf(tagTimeline).nextStartedActivity.component!!.className)
    }

    @Test
    fun imageAttachmentOpensTheViewerAndShows() {
        val main = openWithAttachments("A photo and a clip")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ViewMediaActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(ViewMediaActivity::class.java, intent).setup().get()
        var page: ViewImageFragment? = null
        LoginDriver.await({
            page = viewer.supportFragmentManager.fragments.filterIsInstance<ViewImageFragment>().firstOrNull()
            (page?.binding?.touchImageView?.drawable as? BitmapDrawable)?.bitmap?.width == 4
        }, "the image")
        assertEquals("A grey square", page!!.binding.textView.text.toString())
    }

    @Test
    fun videoAttachmentOpensTheViewerAndItsPlayerIsPrepared() {
        val main = openWithAttachments("A clip and a photo")
        val intent = shadowOf(main).nextStartedActivity
        val videoUrl = intent.getParcelableArrayListExtra<app.viewdata.AttachmentViewData>(ViewMediaActivity.EXTRA_ATTACHMENTS)!![1].attachment.url
        intent.putExtra(ViewMediaActivity.EXTRA_INDEX, 1)
        val viewer = Robolectric.buildActivity(ViewMediaActivity::class.java, intent).setup().get()
        var page: VideoFragment? = null
        LoginDriver.await({
            page = viewer.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull { it.player != null }
            page != null
        }, "the video page")
        val player = page!!.player!!
        assertEquals(videoUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(videoUrl.endsWith("/clip.mp4"))
    }

    /** Posts a status with an image and a video, and taps its row's attachments button on the home timeline. */
    private fun openWithAttachments(text: String): MainActivity {
        standIn.logIn(application, "alice")
        val png = ByteArrayOutputStream().also { out ->
            val image = java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 4) for (y in 0 until 4) image.setRGB(x, y, 0x808080)
            javax.imageio.ImageIO.write(image, "png", out)
        }.toByteArray()
        val image = id(send("api/v2/media", MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "square.png", png.toRequestBody("image/png".toMediaType()))
            .addFormDataPart("description", "A grey square").build()))
        val video = upload("clip.mp4", "video/mp4", ByteArray(64) { it.toByte() })
        post(text, media = listOf(image, video))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = timelineRow(main, text) as StatusRowHolder
        assertTrue(row.binding.actionButton.drawable is BitmapDrawable)
        row.binding.actionButton.performClick()
        return main
    }

    companion object {
        private lateinit var standIn: StandInAccount

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = StandInAccount.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }
}
