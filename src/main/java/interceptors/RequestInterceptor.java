/*
 * Implements an OkHttp application interceptor that forwards every request untouched, so each
 * response comes back exactly as the rest of the chain produced it.
 */
package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The shared client's application interceptor (FactoryProvider id 1 adds it as kind 1). It passes
 * each request on unchanged.
 */
public final class RequestInterceptor implements Interceptor {
    /**
     * Records the kind the provider created it as; intercept behaves the same for every kind.
     */
    public final int kind;

    public RequestInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
