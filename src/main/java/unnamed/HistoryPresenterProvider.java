/*
 * Dagger factory for MiguHistoryPresenter that combines constructor and field injection. provide()
 * builds the presenter from the refresh presenter and the name string, then sets its
 * historyEditUseCase field through HistoryPresenterInjector before returning it. Each get()
 * repeats all of this, so a shared presenter depends on the DoubleCheck wrapper the component
 * adds.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;

public final class HistoryPresenterProvider implements Factory<MiguHistoryPresenter> {
  private final Provider<MiguHistoryRefreshPresenter> historyRefreshPresenterProvider;
  /**
   * Supplies the page name; in the component it is backed by MiguPageModule.getName() through
   * NameProvider.
   */
  private final Provider<String> nameProvider;
  private final Provider<MiguHistoryEditUseCase> presenterProvider;

  public HistoryPresenterProvider(
      Provider<MiguHistoryRefreshPresenter> historyRefreshPresenterProvider,
      Provider<String> nameProvider,
      Provider<MiguHistoryEditUseCase> presenterProvider) {
    this.historyRefreshPresenterProvider = historyRefreshPresenterProvider;
    this.nameProvider = nameProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MiguHistoryPresenter get() {
    return provide(historyRefreshPresenterProvider, nameProvider, presenterProvider);
  }

  public static MiguHistoryPresenter provide(
      Provider<MiguHistoryRefreshPresenter> historyRefreshPresenterProvider,
      Provider<String> nameProvider,
      Provider<MiguHistoryEditUseCase> presenterProvider) {
    MiguHistoryPresenter instance = new MiguHistoryPresenter(historyRefreshPresenterProvider.get(), nameProvider.get());
    // Field injection runs after construction, so the edit use case is still unset while the
    // presenter's constructor runs.
    HistoryPresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static HistoryPresenterProvider create(
      Provider<MiguHistoryRefreshPresenter> historyRefreshPresenterProvider,
      Provider<String> nameProvider,
      Provider<MiguHistoryEditUseCase> presenterProvider) {
    return new HistoryPresenterProvider(
        historyRefreshPresenterProvider, nameProvider, presenterProvider);
  }
}
