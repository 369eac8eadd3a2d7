/*
 * Checks that each clickable span passes its own value to a ClickCallback: a hashtag span passes
 * its tag rather than its URL, a mention span its id rather than its display text, and a web link
 * its URL. The callback appends one labelled string per click, so a single list shows which method
 * ran and in what order.
 */
package app.image

import android.view.View
import fragment.FragmentHost
import model.ListEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.ClickCallback
import ui.ListScreen

@RunWith(RobolectricTestRunner::class)
class LinkSpanTest {
    private val clicks = mutableListOf<String>()
    private val callback = object : ClickCallback {
        override fun onHashtagClick(tag: String) { clicks += "tag $tag" }
        override fun onLinkClick(url: String) { clicks += "url $url" }
        override fun onMentionClick(id: String) { clicks += "account $id" }
    }

    @Test
    fun eachLinkReportsItsOwnValueToTheCallback() {
        val view = View(RuntimeEnvironment.getApplication())
        HashtagSpan(callback, "kotlin", "https://example.test/tags/kotlin").onClick(view)
        WebLinkSpan(callback, "https://example.test/page").onClick(view)
        MentionSpan(callback, "@someone", "42").onClick(view)
        assertEquals(listOf("tag kotlin", "url https://example.test/page", "account 42"), clicks)

        // An entry is selected at the position it has when the click comes.
        val entry = object : ListEntry { var at = 1; override fun getIndex() = at }
        val screen = object : ListScreen, FragmentHost {
            override fun selectItem(index: Int) { clicks += "select $index" }
        }
        val select = HashtagSpan(entry, screen)
        entry.at = 3
        select.onClick(view)
        assertEquals("select 3", clicks.last())
    }
}
