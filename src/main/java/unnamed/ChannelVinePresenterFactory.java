/*
 * Turns five provided dependencies into a Vine presenter for dependency injection. The constructor
 * and the static create store the module and the providers. get passes them to
 * provideFromProviders, which reads each provider and hands the values to provideValue.
 * provideValue calls ChannelVineModule.provideVinePresenter and checks the result is not null. The
 * factory itself keeps no presenter, so whether two calls share one depends on the module and the
 * providers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

/**
 * Builds the VineContract.Presenter through ChannelVineModule.provideVinePresenter from five provided
 * dependencies. Every get() resolves all five again and calls the module anew.
 */
public final class ChannelVinePresenterFactory implements Factory {
  /**
   * The module whose view, refresh data, play card id and source go into each presenter built
   * here.
   */
  private final ChannelVineModule module;

  /**
   * Its value becomes the module method's loadRequest argument.
   */
  private final Provider<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider;

  /**
   * Its value becomes the refreshRequest argument.
   */
  private final Provider<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider;

  /**
   * Its value becomes the relatedRequest argument.
   */
  private final Provider<StoreResetUseCase> relatedProvider;

  /**
   * Its value becomes the praiseRequest argument.
   */
  private final Provider<StoreDrainUseCase> praiseProvider;

  /**
   * Its value becomes the listPresenter argument, passed last.
   */
  private final Provider<BaseCardFeedPresenter> listPresenterProvider;

  public ChannelVinePresenterFactory(
      ChannelVineModule module,
      Provider<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider,
      Provider<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider,
      Provider<StoreResetUseCase> relatedProvider,
      Provider<StoreDrainUseCase> praiseProvider,
      Provider<BaseCardFeedPresenter> listPresenterProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.refresherProvider = refresherProvider;
    this.relatedProvider = relatedProvider;
    this.praiseProvider = praiseProvider;
    this.listPresenterProvider = listPresenterProvider;
  }

  public VineContract.Presenter get() {
    return provideFromProviders(module, loaderProvider, refresherProvider, relatedProvider, praiseProvider, listPresenterProvider);
  }

  /**
   * A static entry point equal to the constructor, taking the same six arguments in the same
   * order.
   */
  public static ChannelVinePresenterFactory create(
      ChannelVineModule module,
      Provider<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loaderProvider,
      Provider<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresherProvider,
      Provider<StoreResetUseCase> relatedProvider,
      Provider<StoreDrainUseCase> praiseProvider,
      Provider<BaseCardFeedPresenter> listPresenterProvider) {
    return new ChannelVinePresenterFactory(module, loaderProvider, refresherProvider, relatedProvider, praiseProvider, listPresenterProvider);
  }

  /** Proxies {@link ChannelVineModule#provideVinePresenter(BaseLoadPresenter, BaseRefreshPresenter, StoreResetUseCase, StoreDrainUseCase, BaseCardFeedPresenter)} */
  public static VineContract.Presenter provideFromProviders(
      ChannelVineModule instance,
      Provider<BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult>> loader,
      Provider<BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult>> refresher,
      Provider<StoreResetUseCase> related,
      Provider<StoreDrainUseCase> praise,
      Provider<BaseCardFeedPresenter> listPresenter) {
    // Providers are read in the module method's parameter order: load, refresh, related, praise,
    // then list presenter.
    return provideValue(instance, loader.get(), refresher.get(), related.get(), praise.get(), listPresenter.get());
  }

  /**
   * Takes values that are already resolved, so it can be called without providers.
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * returns null.
   */
  public static VineContract.Presenter provideValue(ChannelVineModule instance, BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> loader, BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> refresher, StoreResetUseCase related, StoreDrainUseCase praise, BaseCardFeedPresenter listPresenter) {
    // When the view or refresh data is missing, the module returns VinePresenters.empty() rather
    // than null, so that case still yields a value here.
    return Preconditions.checkNotNull(instance.provideVinePresenter(loader, refresher, related, praise, listPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
