/*
 * Keeps one shared factory instance, but get and provideLoader build a new PushHistoryTaskLoader
 * on every call, using the loader's package-private constructor.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Creates PushHistoryTaskLoader instances.
 */
public final class PushHistoryTaskLoaderFactory implements Factory {

    private static final PushHistoryTaskLoaderFactory instance =
            new PushHistoryTaskLoaderFactory();

    public PushHistoryTaskLoader get() {
        return provideLoader();
    }

    public static PushHistoryTaskLoaderFactory getInstance() {
        return instance;
    }

    public static PushHistoryTaskLoader provideLoader() {
        return new PushHistoryTaskLoader();
    }
}
