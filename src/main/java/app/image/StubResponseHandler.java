package app.image;

import async.Resumable;
import app.cache.RequestData;
import app.cache.RequestHandler;
import app.cache.RequestParams;
import app.cache.RequestResult;
import shared.EmptyItems;

/**
 * Answers every request with empty items and never gives a cache key.
 */
public final class StubResponseHandler extends RequestHandler {
    @Override // app.cache.RequestHandler
    public final Object load(RequestParams requestData, Resumable requestScope) {
        // Both extra fields are always null.
        return new RequestResult(EmptyItems.INSTANCE, null, null);
    }

    @Override // app.cache.RequestHandler
    public final Object keyFor(RequestData requestData) {
        return null;
    }
}
