/*
 * Dagger factory for FMContentRemoteSource: create returns one shared factory, but each get call
 * builds a new remote source with its own display field.
 */
package unnamed;

import dagger.internal.Factory;

public final class FMContentRemoteSource_Factory implements Factory {
    private static final FMContentRemoteSource_Factory INSTANCE =
            new FMContentRemoteSource_Factory();

    @Override
    public FMContentRemoteSource get() {
        return newRemoteSource();
    }

    public static FMContentRemoteSource newRemoteSource() {
        return new FMContentRemoteSource();
    }

    public static FMContentRemoteSource_Factory create() {
        return INSTANCE;
    }
}
