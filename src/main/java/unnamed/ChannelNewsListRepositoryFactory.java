package unnamed;

public final class ChannelNewsListRepositoryFactory implements iby {
  private final ids<ChannelNewsListApi> apiProvider;

  private final ids<CardFinder> paramsProvider;

  public ChannelNewsListRepositoryFactory(ids<ChannelNewsListApi> apiProvider, ids<CardFinder> paramsProvider) {
    this.apiProvider = apiProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Object b() {
    return createRepository();
  }

  /**
   * Every call builds a new repository.
   */
  public ChannelNewsListRepository2 createRepository() {
    return provideRepository(apiProvider, paramsProvider);
  }

  /**
   * The CardFinder comes from paramsProvider. Each provider is queried once per repository.
   */
  public static ChannelNewsListRepository2 provideRepository(ids<ChannelNewsListApi> apiProvider, ids<CardFinder> paramsProvider) {
    return new ChannelNewsListRepository2(apiProvider.b(), paramsProvider.b());
  }

  /**
   * Stores the providers only. Nothing is built yet.
   */
  public static ChannelNewsListRepositoryFactory create(ids<ChannelNewsListApi> apiProvider, ids<CardFinder> paramsProvider) {
    return new ChannelNewsListRepositoryFactory(apiProvider, paramsProvider);
  }
}
