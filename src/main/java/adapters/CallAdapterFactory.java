/*
 * Hands every call-adapter lookup of the shared Retrofit to the NetworkResult adapter factory of
 * the calladapter library.
 */
package adapters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import at.connyduck.calladapter.networkresult.NetworkResultCallAdapterFactory;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter factory of the shared Retrofit (FactoryProvider id 2 adds it as kind 0): methods
 * that return a NetworkResult get its call; Retrofit's own adapters serve the others.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {
    public final int kind;

    public CallAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A fresh library factory is made on each lookup. Under Retrofit's factory contract, a
        // null result for a return type it does not handle lets Retrofit try the next factory.
        return NetworkResultCallAdapterFactory.create().get(returnType, annotations, retrofit);
    }
}
