/*
 * Dagger factory that builds a new MiguChannelClassifyAdapter on each get call, reading one
 * MiguClassifyActionHelper from the provider for each adapter; create wraps a provider in a
 * factory, and provideInstance does the construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguChannelClassifyAdapterFactory implements Factory {
    private final Provider<MiguClassifyActionHelper> presenterProvider;

    public MiguChannelClassifyAdapterFactory(Provider<MiguClassifyActionHelper> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MiguChannelClassifyAdapter get() {
        return provideInstance(presenterProvider);
    }

    public static MiguChannelClassifyAdapter provideInstance(Provider<MiguClassifyActionHelper> presenterProvider) {
        // The adapter's constructor registers the new adapter with this helper.
        return new MiguChannelClassifyAdapter(presenterProvider.get());
    }

    public static MiguChannelClassifyAdapterFactory create(Provider<MiguClassifyActionHelper> presenterProvider) {
        return new MiguChannelClassifyAdapterFactory(presenterProvider);
    }
}
