/*
 * Checks FilterLoader.hides against one filter set directly on the loader, so nothing is ever
 * loaded through the API, a proxy whose every method returns null. A whole-word keyword matches
 * only the separate word, in any case, while a plain keyword also matches inside words. Only a
 * "hide" action whose expiry is null or still ahead hides a post.
 */
package app.timeline

import com.fenbevex.tusky.entity.Filter
import com.fenbevex.tusky.entity.FilterKeyword
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import upload.ApiService

/** What the home timeline hides: the posts that an active "hide" filter's keywords match. */
class FilterLoaderTest {
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> null } as ApiService

    private fun filter(action: String, keyword: String, wholeWord: Boolean, expiresAt: Date? = null) =
        Filter("1", "t", listOf("home"), expiresAt, action, listOf(FilterKeyword("2", keyword, wholeWord)))

    /**
     * Builds a fresh loader for each call, so one assertion's filter never carries into the next.
     */
    private fun hides(filter: Filter, vararg texts: String) = FilterLoader(api).apply { filters = listOf(filter) }.let { loader ->
        texts.map { loader.hides(it) }
    }

    @Test
    fun aWholeWordKeywordMatchesOnlyTheWordAndAnyCase() {
        assertEquals(listOf(true, true, false), hides(filter("hide", "cat", true), "A cat.", "CAT!", "concatenate"))
        assertEquals(listOf(true, true), hides(filter("hide", "cat", false), "A cat.", "concatenate"))
    }

    @Test
    fun onlyAnActiveHideFilterHides() {
        assertEquals(listOf(false), hides(filter("warn", "cat", true), "A cat."))
        assertEquals(listOf(false), hides(filter("hide", "cat", true, Date(System.currentTimeMillis() - 1000)), "A cat."))
        assertEquals(listOf(true), hides(filter("hide", "cat", true, Date(System.currentTimeMillis() + 60_000)), "A cat."))
    }
}
