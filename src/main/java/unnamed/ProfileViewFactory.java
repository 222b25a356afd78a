/*
 * Builds a UgcListDataSource on each get() and registers it. The four providers are read, then
 * ProfileViewModule.createProfileView constructs the data source from the observable and the
 * CardFinder and registers it with the DataLoader under the tab id. Registration is a side effect,
 * so every get() calls register again with a new data source for the same tab id.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileViewFactory implements Factory {
  private final ProfileViewModule module;

  private final Provider<String> tabIdProvider;

  /**
   * The DataLoader is used only for its register call, which receives the tab id and the new data
   * source.
   */
  private final Provider<DataLoader> registryProvider;

  private final Provider<UgcListObservable> dataSourceProvider;

  private final Provider<CardFinder> stateProvider;

  public ProfileViewFactory(ProfileViewModule module, Provider<String> tabIdProvider,
      Provider<DataLoader> registryProvider,
      Provider<UgcListObservable> dataSourceProvider, Provider<CardFinder> stateProvider) {
    this.module = module;
    this.tabIdProvider = tabIdProvider;
    this.registryProvider = registryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.stateProvider = stateProvider;
  }

  public UgcListDataSource get() {
    return provideProfileView(module, tabIdProvider, registryProvider, dataSourceProvider, stateProvider);
  }

  public static UgcListDataSource provideProfileView(ProfileViewModule module,
      Provider<String> tabIdProvider, Provider<DataLoader> registryProvider,
      Provider<UgcListObservable> dataSourceProvider, Provider<CardFinder> stateProvider) {
    // Java evaluates arguments left to right, so the providers are read in the order tab id,
    // registry, data source, state.
    return proxyProvideProfileView(module, tabIdProvider.get(), registryProvider.get(), dataSourceProvider.get(), stateProvider.get());
  }

  public static ProfileViewFactory create(ProfileViewModule module,
      Provider<String> tabIdProvider, Provider<DataLoader> registryProvider,
      Provider<UgcListObservable> dataSourceProvider, Provider<CardFinder> stateProvider) {
    return new ProfileViewFactory(module, tabIdProvider, registryProvider, dataSourceProvider, stateProvider);
  }

  public static UgcListDataSource proxyProvideProfileView(ProfileViewModule module,
      String tabId, DataLoader registry, UgcListObservable dataSource, CardFinder state) {
    return Preconditions.checkNotNull(module.createProfileView(tabId, registry, dataSource, state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
