/*
 * Factory that pulls a ChannelNewsListApi and a CardFinder from its providers and builds a
 * ChannelNewsListRepository2 from them. get, createRepository and the static provideRepository all
 * end in the same construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelNewsListRepositoryFactory implements Factory {
  private final Provider<ChannelNewsListApi> apiProvider;

  private final Provider<CardFinder> paramsProvider;

  public ChannelNewsListRepositoryFactory(Provider<ChannelNewsListApi> apiProvider, Provider<CardFinder> paramsProvider) {
    this.apiProvider = apiProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Object get() {
    return createRepository();
  }

  public ChannelNewsListRepository2 createRepository() {
    return provideRepository(apiProvider, paramsProvider);
  }

  /**
   * The providers are read on each call, so every call builds a new repository; the api and finder
   * are shared only if the providers return shared objects.
   */
  public static ChannelNewsListRepository2 provideRepository(Provider<ChannelNewsListApi> apiProvider, Provider<CardFinder> paramsProvider) {
    return new ChannelNewsListRepository2(apiProvider.get(), paramsProvider.get());
  }

  public static ChannelNewsListRepositoryFactory create(Provider<ChannelNewsListApi> apiProvider, Provider<CardFinder> paramsProvider) {
    return new ChannelNewsListRepositoryFactory(apiProvider, paramsProvider);
  }
}
