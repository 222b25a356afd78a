/*
 * Factory that builds the related presenter through NewsRelatedModule. get resolves five providers
 * and hands their values to the module's providePresenter, and a null result from the module is
 * rejected with an exception. The static methods let generated wiring build presenters or
 * factories without an instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

/**
 * Each get() call builds a new presenter. The providers decide whether the loaders inside it are
 * new or shared.
 */
public final class NewsRelatedPresenterFactory implements Factory {
  /**
   * The same module, and so the same page state, serves every get() call.
   */
  private final NewsRelatedModule module;

  /**
   * None of the providers below is called at construction; each is read only inside
   * provideInstance.
   */
  private final Provider<BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult>> initialLoaderProvider;

  private final Provider<BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult>> pagingLoaderProvider;

  private final Provider<BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult>> cacheLoaderProvider;

  private final Provider<StoreResetUseCase> resetUseCaseProvider;

  private final Provider<StoreDrainUseCase> drainUseCaseProvider;

  /**
   * Only stores references, so building the factory triggers no loader or use case creation.
   */
  public NewsRelatedPresenterFactory(
      NewsRelatedModule module,
      Provider<BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult>> initialLoaderProvider,
      Provider<BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult>> pagingLoaderProvider,
      Provider<BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult>> cacheLoaderProvider,
      Provider<StoreResetUseCase> resetUseCaseProvider,
      Provider<StoreDrainUseCase> drainUseCaseProvider) {
    this.module = module;
    this.initialLoaderProvider = initialLoaderProvider;
    this.pagingLoaderProvider = pagingLoaderProvider;
    this.cacheLoaderProvider = cacheLoaderProvider;
    this.resetUseCaseProvider = resetUseCaseProvider;
    this.drainUseCaseProvider = drainUseCaseProvider;
  }

  @Override
  public NewsRelatedContract.Presenter get() {
    // Passes the stored fields through to the static path, so get() and provideInstance behave the
    // same.
    return provideInstance(
        module, initialLoaderProvider, pagingLoaderProvider, cacheLoaderProvider, resetUseCaseProvider, drainUseCaseProvider);
  }

  /**
   * Reads each provider exactly once per call, in the order initial, paging, cache, reset, drain.
   * A provider that throws stops the build before the module is called.
   */
  public static NewsRelatedContract.Presenter provideInstance(
      NewsRelatedModule module,
      Provider<BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult>> initialLoaderProvider,
      Provider<BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult>> pagingLoaderProvider,
      Provider<BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult>> cacheLoaderProvider,
      Provider<StoreResetUseCase> resetUseCaseProvider,
      Provider<StoreDrainUseCase> drainUseCaseProvider) {
    // Provider values are fetched here, at call time, not when the factory was created.
    return providePresenter(module, initialLoaderProvider.get(), pagingLoaderProvider.get(), cacheLoaderProvider.get(), resetUseCaseProvider.get(), drainUseCaseProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is read.
   */
  public static NewsRelatedPresenterFactory create(
      NewsRelatedModule module,
      Provider<BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult>> initialLoaderProvider,
      Provider<BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult>> pagingLoaderProvider,
      Provider<BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult>> cacheLoaderProvider,
      Provider<StoreResetUseCase> resetUseCaseProvider,
      Provider<StoreDrainUseCase> drainUseCaseProvider) {
    return new NewsRelatedPresenterFactory(
        module, initialLoaderProvider, pagingLoaderProvider, cacheLoaderProvider, resetUseCaseProvider, drainUseCaseProvider);
  }

  /**
   * Proxies {@link NewsRelatedModule#providePresenter(BaseLoadPresenter, BaseRefreshPresenter, BaseListPresenter, StoreResetUseCase, StoreDrainUseCase)}.
   */
  public static NewsRelatedContract.Presenter providePresenter(
      NewsRelatedModule instance,
      BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult> initialLoader,
      BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> pagingLoader,
      BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> cacheLoader,
      StoreResetUseCase resetUseCase,
      StoreDrainUseCase drainUseCase) {
    // The module's result is passed to Preconditions.checkNotNull along with the message for a null return from a
    // non-@Nullable provides method.
    return Preconditions.checkNotNull(instance.providePresenter(initialLoader, pagingLoader, cacheLoader, resetUseCase, drainUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
