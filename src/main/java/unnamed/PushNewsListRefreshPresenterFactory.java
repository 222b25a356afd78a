package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

/**
 * Builds PushNewsListRefreshPresenter from the detail, list and card presenters, resolving each
 * provider on every b() call.
 */
public final class PushNewsListRefreshPresenterFactory implements iby {
  private final ids<PushHistoryDetailPresenter> pushLoaderProvider;

  private final ids<PushHistoryListPresenter> pagingSourceProvider;

  private final ids<PushHistoryCardPresenter> pushInteractorProvider;

  public PushNewsListRefreshPresenterFactory(ids<PushHistoryDetailPresenter> pushLoaderProvider, ids<PushHistoryListPresenter> pagingSourceProvider, ids<PushHistoryCardPresenter> pushInteractorProvider) {
    this.pushLoaderProvider = pushLoaderProvider;
    this.pagingSourceProvider = pagingSourceProvider;
    this.pushInteractorProvider = pushInteractorProvider;
  }

  public PushNewsListRefreshPresenter provideRefreshPresenter() {
    return newRefreshPresenter(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider);
  }

  public static PushNewsListRefreshPresenter newRefreshPresenter(ids<PushHistoryDetailPresenter> pushLoaderProvider, ids<PushHistoryListPresenter> pagingSourceProvider, ids<PushHistoryCardPresenter> pushInteractorProvider) {
    // The constructor order is detail, list, card. The three types differ, so swapping them fails
    // to compile.
    return new PushNewsListRefreshPresenter(pushLoaderProvider.b(), pagingSourceProvider.b(), pushInteractorProvider.b());
  }

  public static PushNewsListRefreshPresenterFactory create(ids<PushHistoryDetailPresenter> pushLoaderProvider, ids<PushHistoryListPresenter> pagingSourceProvider, ids<PushHistoryCardPresenter> pushInteractorProvider) {
    return new PushNewsListRefreshPresenterFactory(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider);
  }

  @Override
  public Object b() {
    return provideRefreshPresenter();
  }
}
