package unnamed;

public final class MiguChannelClassifyAdapterFactory implements Factory {
    private final InstanceProvider<MiguClassifyPresenter> presenterProvider;

    public MiguChannelClassifyAdapterFactory(InstanceProvider<MiguClassifyPresenter> presenterProvider) {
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
    public static MiguChannelClassifyAdapter provideInstance(InstanceProvider<MiguClassifyPresenter> presenterProvider) {
        return new MiguChannelClassifyAdapter(presenterProvider.get());
    }

    public static MiguChannelClassifyAdapterFactory create(InstanceProvider<MiguClassifyPresenter> presenterProvider) {
        return new MiguChannelClassifyAdapterFactory(presenterProvider);
    }
}
