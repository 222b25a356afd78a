/*
 * Dagger factory for MiguHistoryRefreshPresenter, which is built from three collaborators: the
 * CardListController, the load-more use case and the load use case. get() calls provide(), which
 * pulls each provider once and passes the results positionally.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;

public final class HistoryRefreshPresenterProvider implements Factory<MiguHistoryRefreshPresenter> {
  private final Provider<CardListController> controllerProvider;
  /**
   * Supplies the load-more use case built by CardListPresenterProvider, while modelProvider
   * supplies the load use case built by ModelProvider.
   */
  private final Provider<MiguHistoryLoadMoreUseCase> cardListPresenterProvider;
  private final Provider<MiguHistoryLoadUseCase> modelProvider;

  public HistoryRefreshPresenterProvider(
      Provider<CardListController> controllerProvider,
      Provider<MiguHistoryLoadMoreUseCase> cardListPresenterProvider,
      Provider<MiguHistoryLoadUseCase> modelProvider) {
    this.controllerProvider = controllerProvider;
    this.cardListPresenterProvider = cardListPresenterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MiguHistoryRefreshPresenter get() {
    return provide(controllerProvider, cardListPresenterProvider, modelProvider);
  }

  public static MiguHistoryRefreshPresenter provide(
      Provider<CardListController> controllerProvider,
      Provider<MiguHistoryLoadMoreUseCase> cardListPresenterProvider,
      Provider<MiguHistoryLoadUseCase> modelProvider) {
    // The three parameter types differ, so the compiler rejects mis-ordered arguments here, unlike
    // the scheduler pair in the use-case factories.
    return new MiguHistoryRefreshPresenter(
          controllerProvider.get(), cardListPresenterProvider.get(), modelProvider.get());
  }

  public static HistoryRefreshPresenterProvider create(
      Provider<CardListController> controllerProvider,
      Provider<MiguHistoryLoadMoreUseCase> cardListPresenterProvider,
      Provider<MiguHistoryLoadUseCase> modelProvider) {
    return new HistoryRefreshPresenterProvider(
        controllerProvider, cardListPresenterProvider, modelProvider);
  }
}
