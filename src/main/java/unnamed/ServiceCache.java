/*
 * Caches Retrofit service proxies per interface so that repeated lookups reuse one instance, and
 * rebuilds a proxy when it is requested with a different Retrofit.
 */
package unnamed;

import android.util.SparseArray;

import retrofit2.Retrofit;

/**
 * Retrofit service cache layer
 */
public final class ServiceCache {

    private static final SparseArray<Object> cache = new SparseArray<>(16);

    private static final SparseArray<Retrofit> owners = new SparseArray<>(16);

    private ServiceCache() {
    }

    public static <S> S create(final Class<S> serviceClass) {
        return createWith(RetrofitHolder.getRetrofit(), serviceClass);
    }

    public static <S> S createWith(final Retrofit r, final Class<S> serviceClass) {
        synchronized (ServiceCache.class) {
            // The key is the class's hashCode, and owners records which Retrofit made each entry.
            // A miss, or a different Retrofit compared by reference, creates and stores a new
            // proxy that replaces the old one; the lock keeps both arrays in step.
            final Integer key = serviceClass.hashCode();
            final Object service = cache.get(key);
            if (service == null || owners.get(key) != r) {
                final Object created = r.create(serviceClass);
                cache.put(key, created);
                owners.put(key, r);
                return (S) created;
            }
            return (S) service;
        }
    }
}
