/*
 * Backs a list that must stay empty: each load answers with one empty page and no key before or
 * after, so paging never asks for more.
 */
package app.image;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * Answers every request with empty items and never gives a cache key.
 */
public final class EmptyPagingSource extends PagingSource {
    @Override // androidx.paging.PagingSource
    public final Object load(PagingSource.LoadParams params, Continuation continuation) {
        // Both extra fields are always null.
        return new PagingSource.LoadResult.Page(CollectionsKt.emptyList(), null, null);
    }

    @Override // androidx.paging.PagingSource
    public final Object getRefreshKey(PagingState state) {
        // With no key, every refresh starts again from the initial load.
        return null;
    }
}
