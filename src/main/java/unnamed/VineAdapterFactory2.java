package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Builds the VineContract.Presenter through VineModule3.provideVinePresenter from five provided
 * dependencies. Every get() resolves all five again and calls the module anew.
 */
public final class VineAdapterFactory2 implements iby {
  private final VineModule3 module;

  private final ids<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider;

  private final ids<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider;

  private final ids<StoreResetUseCase> relatedProvider;

  private final ids<StoreDrainUseCase> praiseProvider;

  private final ids<BaseCardFeedPresenter> listPresenterProvider;

  public VineAdapterFactory2(
      VineModule3 module,
      ids<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider,
      ids<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider,
      ids<StoreResetUseCase> relatedProvider,
      ids<StoreDrainUseCase> praiseProvider,
      ids<BaseCardFeedPresenter> listPresenterProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.refresherProvider = refresherProvider;
    this.relatedProvider = relatedProvider;
    this.praiseProvider = praiseProvider;
    this.listPresenterProvider = listPresenterProvider;
  }

  @Override
  public Object b() {
    // Gives the same result as get() for callers that see this only as iby.
    return get();
  }

  public VineContract.Presenter get() {
    return provideFromProviders(module, loaderProvider, refresherProvider, relatedProvider, praiseProvider, listPresenterProvider);
  }

  public static VineAdapterFactory2 create(
      VineModule3 module,
      ids<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider,
      ids<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider,
      ids<StoreResetUseCase> relatedProvider,
      ids<StoreDrainUseCase> praiseProvider,
      ids<BaseCardFeedPresenter> listPresenterProvider) {
    return new VineAdapterFactory2(module, loaderProvider, refresherProvider, relatedProvider, praiseProvider, listPresenterProvider);
  }

  /** Proxies {@link VineModule3#provideVinePresenter(BaseLoadPresenter, BaseRefreshPresenter, StoreResetUseCase, StoreDrainUseCase, BaseCardFeedPresenter)} */
  public static VineContract.Presenter provideFromProviders(
      VineModule3 instance,
      ids<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loader,
      ids<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresher,
      ids<StoreResetUseCase> related,
      ids<StoreDrainUseCase> praise,
      ids<BaseCardFeedPresenter> listPresenter) {
    // Providers are read in the module method's parameter order: load, refresh, related, praise,
    // then list presenter.
    return provideValue(instance, loader.b(), refresher.b(), related.b(), praise.b(), listPresenter.b());
  }

  public static VineContract.Presenter provideValue(VineModule3 instance, BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> loader, BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> refresher, StoreResetUseCase related, StoreDrainUseCase praise, BaseCardFeedPresenter listPresenter) {
    // When the view or refresh data is missing, the module returns VinePresenters.empty() rather
    // than null, so that case still yields a value here.
    return icb.a(instance.provideVinePresenter(loader, refresher, related, praise, listPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
