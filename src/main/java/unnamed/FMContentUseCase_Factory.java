package unnamed;

/**
 * Makes a new FMContentUseCase on every get(), so each one starts with its own offset at 0.
 */
public final class FMContentUseCase_Factory implements InstanceFactory {
    private final InstanceProvider<FMContentRemoteSource> remoteSourceProvider;

    private final InstanceProvider<CardFinder> cardProvider;

    public FMContentUseCase_Factory(
            InstanceProvider<FMContentRemoteSource> remoteSourceProvider,
            InstanceProvider<CardFinder> cardProvider) {

        this.remoteSourceProvider = remoteSourceProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMContentUseCase get() {
        return newUseCase(remoteSourceProvider, cardProvider);
    }

    public static FMContentUseCase_Factory create(
            InstanceProvider<FMContentRemoteSource> remoteSourceProvider,
            InstanceProvider<CardFinder> cardProvider) {
        return new FMContentUseCase_Factory(remoteSourceProvider, cardProvider);
    }

    public static FMContentUseCase newUseCase(
            InstanceProvider<FMContentRemoteSource> remoteSourceProvider,
            InstanceProvider<CardFinder> cardProvider) {
        // The CardFinder from cardProvider is passed to CardListStore as the local recorder.
        return new FMContentUseCase(remoteSourceProvider.get(), cardProvider.get());
    }
}
