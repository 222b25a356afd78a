/*
 * Creates XimaRankPresenter by wrapping the refresh presenter with this screen's rank id and kind.
 * It resolves the three providers only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;

public final class XimaRankPresenterFactory implements Factory<XimaRankPresenter> {
  
  private final Provider<XimaRankRefreshPresenter> presenterProvider;

  private final Provider<Integer> rankIdProvider;

  private final Provider<String> kindProvider;

  public XimaRankPresenterFactory(Provider<XimaRankRefreshPresenter> presenterProvider,
      Provider<Integer> rankIdProvider, Provider<String> kindProvider) {
    this.presenterProvider = presenterProvider;
    this.rankIdProvider = rankIdProvider;
    this.kindProvider = kindProvider;
  }

  @Override
  public XimaRankPresenter get() {
    // Each get() builds a new presenter. The component caches this factory, so the fragment gets
    // one per component.
    return newPresenter(presenterProvider, rankIdProvider, kindProvider);
  }

  public static XimaRankPresenter newPresenter(
      Provider<XimaRankRefreshPresenter> presenterProvider, Provider<Integer> rankIdProvider,
      Provider<String> kindProvider) {
    // intValue() unboxes the rank id. RankIdProvider returns a boxed int, so it is never null.
    // Resolving kindProvider throws if params held a null kind, so a presenter is never built with
    // one.
    return new XimaRankPresenter(presenterProvider.get(), rankIdProvider.get().intValue(), kindProvider.get());
  }

  public static XimaRankPresenterFactory create(
      Provider<XimaRankRefreshPresenter> presenterProvider, Provider<Integer> rankIdProvider,
      Provider<String> kindProvider) {
    return new XimaRankPresenterFactory(presenterProvider, rankIdProvider, kindProvider);
  }
}
