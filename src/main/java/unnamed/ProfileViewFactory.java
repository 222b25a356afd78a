package unnamed;

/**
 * Each get() reads all four providers, then builds and registers a new UgcListDataSource. Calling
 * get() twice registers twice under the same tab id.
 */
public final class ProfileViewFactory implements iby {
  private final ProfileViewModule module;

  private final ids<String> tabIdProvider;

  private final ids<DataLoader> registryProvider;

  private final ids<UgcListObservable> dataSourceProvider;

  private final ids<CardFinder> stateProvider;

  public ProfileViewFactory(ProfileViewModule module, ids<String> tabIdProvider,
      ids<DataLoader> registryProvider,
      ids<UgcListObservable> dataSourceProvider, ids<CardFinder> stateProvider) {
    this.module = module;
    this.tabIdProvider = tabIdProvider;
    this.registryProvider = registryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Returns the same new source that get() builds and registers, typed as Object.
   */
  @Override
  public Object b() {
    return get();
  }

  public UgcListDataSource get() {
    return provideProfileView(module, tabIdProvider, registryProvider, dataSourceProvider, stateProvider);
  }

  public static UgcListDataSource provideProfileView(ProfileViewModule module,
      ids<String> tabIdProvider, ids<DataLoader> registryProvider,
      ids<UgcListObservable> dataSourceProvider, ids<CardFinder> stateProvider) {
    // Java evaluates arguments left to right, so providers are read in order: tab id, registry,
    // data source, state.
    return proxyProvideProfileView(module, tabIdProvider.b(), registryProvider.b(), dataSourceProvider.b(), stateProvider.b());
  }

  public static ProfileViewFactory create(ProfileViewModule module,
      ids<String> tabIdProvider, ids<DataLoader> registryProvider,
      ids<UgcListObservable> dataSourceProvider, ids<CardFinder> stateProvider) {
    return new ProfileViewFactory(module, tabIdProvider, registryProvider, dataSourceProvider, stateProvider);
  }

  public static UgcListDataSource proxyProvideProfileView(ProfileViewModule module,
      String tabId, DataLoader registry, UgcListObservable dataSource, CardFinder state) {
    return icb.a(module.createProfileView(tabId, registry, dataSource, state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
