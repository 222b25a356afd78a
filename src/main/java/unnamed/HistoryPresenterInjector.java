package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;

/**
 * Writes the field directly. Because MiguHistoryPresenter is in another package,
 * historyEditUseCase must stay public.
 */
public final class HistoryPresenterInjector {
  public static void injectPresenter(MiguHistoryPresenter instance, MiguHistoryEditUseCase presenter) {
    instance.historyEditUseCase = presenter;
  }
}
