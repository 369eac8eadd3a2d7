/*
 * Pages search results from api for one query and type, using result offsets as page keys. An
 * empty query yields a single empty page. A non-empty cached list is served as the first page,
 * with the next key set to its size. Later pages ask for loadSize results from that offset and
 * stop once a page comes back empty.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenbevex.tusky.entity.SearchResult
import upload.ApiService

class SearchPagingSource(
    private  val api: ApiService,
    private val searchType: Int,
    private val query: String,
    private val previousItems: List<Any>?,
    val transform: (SearchResult?) -> List<Any>
) : PagingSource<Int, Any>() {
    /**
     * With a null refresh key, a refresh loads again from a null key, so previousItems are served
     * again if present.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
         return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        if (query.isEmpty()) return LoadResult.Page(emptyList(),null, null)

        if (previousItems != null && params.key == null && previousItems.isNotEmpty()) {
            // Return the cached items as the first page; the next page starts after them
           return LoadResult.Page(previousItems.toList(),null, previousItems.size)
        }

        val offset = params.key ?: 0
        try {
            // Any other searchType throws, and the catch turns that into LoadResult.Error.
            val type = when (searchType) {
                1 -> "statuses"
                2 -> "accounts"
                3 -> "hashtags"
                else -> throw NullPointerException()
            }

            val results = api.search(query, type, true, params.loadSize, offset, false).getOrThrow()
            val items = transform(results)
            // Example: offset 20 with 10 items gives next key 30; zero items ends paging with a
            // null next key.
            return LoadResult.Page(items,null,if (items.isEmpty()) null else offset + items.size)
        } catch (e: Exception) {
            return  LoadResult.Error(e)
        }

    }

}
