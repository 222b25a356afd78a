/*
 * Provides PushNewsListRefreshPresenter from three presenter providers, read in the order detail,
 * list, card, which is also the constructor's argument order.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

/**
 * Builds PushNewsListRefreshPresenter from the detail, list and card presenters, resolving each
 * provider on every get() call.
 */
public final class PushNewsListRefreshPresenterFactory implements Factory {
  /**
   * Holds the detail presenter, which uses the article set with BaseErrorHandler.
   */
  private final Provider<PushHistoryDetailPresenter> pushLoaderProvider;

  /**
   * Holds the list presenter, which uses the push set.
   */
  private final Provider<PushHistoryListPresenter> pagingSourceProvider;

  /**
   * Holds the card presenter, which uses the CardResult set.
   */
  private final Provider<PushHistoryCardPresenter> pushInteractorProvider;

  public PushNewsListRefreshPresenterFactory(Provider<PushHistoryDetailPresenter> pushLoaderProvider, Provider<PushHistoryListPresenter> pagingSourceProvider, Provider<PushHistoryCardPresenter> pushInteractorProvider) {
    this.pushLoaderProvider = pushLoaderProvider;
    this.pagingSourceProvider = pagingSourceProvider;
    this.pushInteractorProvider = pushInteractorProvider;
  }

  public PushNewsListRefreshPresenter provideRefreshPresenter() {
    return newRefreshPresenter(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider);
  }

  public static PushNewsListRefreshPresenter newRefreshPresenter(Provider<PushHistoryDetailPresenter> pushLoaderProvider, Provider<PushHistoryListPresenter> pagingSourceProvider, Provider<PushHistoryCardPresenter> pushInteractorProvider) {
    // Each get() here triggers that presenter's own factory; under DoubleCheck the presenters are
    // built only once and then reused.
    return new PushNewsListRefreshPresenter(pushLoaderProvider.get(), pagingSourceProvider.get(), pushInteractorProvider.get());
  }

  public static PushNewsListRefreshPresenterFactory create(Provider<PushHistoryDetailPresenter> pushLoaderProvider, Provider<PushHistoryListPresenter> pagingSourceProvider, Provider<PushHistoryCardPresenter> pushInteractorProvider) {
    return new PushNewsListRefreshPresenterFactory(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider);
  }

  @Override
  public Object get() {
    // Raw Factory, so the refresh presenter is returned as Object.
    return provideRefreshPresenter();
  }
}
