/*
 * Dagger Factory for RequestSignInterceptor: get, createInterceptor and newInterceptor each build
 * a new interceptor, while getInstance returns the one shared factory.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Simple factory for creating new instances of {@link RequestSignInterceptor}.
 */
public final class RequestSignInterceptorProvider implements Factory {

    private static final RequestSignInterceptorProvider INSTANCE =
            new RequestSignInterceptorProvider();

    @Override
    public Object get() {
        return createInterceptor();
    }

    public RequestSignInterceptor createInterceptor() {
        return newInterceptor();
    }

    public static RequestSignInterceptor newInterceptor() {
        return new RequestSignInterceptor();
    }

    public static RequestSignInterceptorProvider getInstance() {
        return INSTANCE;
    }
}
