package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguChannelClassifyAdapterFactory implements Factory {
    private final Provider<MiguClassifyPresenter> presenterProvider;

    public MiguChannelClassifyAdapterFactory(Provider<MiguClassifyPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MiguChannelClassifyAdapter provide() {
        return provideInstance(presenterProvider);
    }

    /**
     * Each call builds a new adapter, and that adapter registers itself with the presenter
     * obtained here.
     */
    public static MiguChannelClassifyAdapter provideInstance(Provider<MiguClassifyPresenter> presenterProvider) {
        return new MiguChannelClassifyAdapter(presenterProvider.get());
    }

    public static MiguChannelClassifyAdapterFactory create(Provider<MiguClassifyPresenter> presenterProvider) {
        return new MiguChannelClassifyAdapterFactory(presenterProvider);
    }
}
