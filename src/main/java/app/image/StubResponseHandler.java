package app.image;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * Answers every request with empty items and never gives a cache key.
 */
public final class StubResponseHandler extends PagingSource {
    @Override // androidx.paging.PagingSource
    public final Object load(PagingSource.LoadParams requestData, Continuation requestScope) {
        // Both extra fields are always null.
        return new PagingSource.LoadResult.Page(CollectionsKt.emptyList(), null, null);
    }

    @Override // androidx.paging.PagingSource
    public final Object getRefreshKey(PagingState requestData) {
        return null;
    }
}
