/*
 * Builds the object graph for the history list screen and injects it into a HistoryFragment.
 * Builder requires a HistoryModule and supplies a NetworkModule. initialize wires one caching
 * provider per dependency. A data source feeds a use case, which with two schedulers feeds both a
 * controller and a list presenter; these build the refresh presenter and then the top presenter.
 * Separately, the module's context and report element feed the adapter and then the list view.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

import io.reactivex.Scheduler;

public final class DaggerHistoryComponent implements HistoryComponent {
  /**
   * Every provider field is wrapped in DoubleCheck, so within one component each dependency is
   * created on its first get() and that same object is returned afterwards.
   */
  private Provider<PlayHistoryDataSource> dataSourceProvider;

  private Provider<PlayHistoryListUseCase> repositoryProvider;

  private Provider<Scheduler> subscribeSchedulerProvider;

  private Provider<Scheduler> observeSchedulerProvider;

  private Provider<PlayHistoryListController> interactorProvider;

  private Provider<PlayHistoryListPresenter> fetcherProvider;

  private Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider;

  private Provider<XimaHistoryPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<MediaReportElement> mediaReportProvider;

  private Provider<HistoryAdapter> adapterProvider;

  private Provider<XimaHistoryRefreshListView> listViewProvider;

  private DaggerHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create(...) receives the provider fields as they stand at that moment, so
   * a field must be assigned before any line that passes it on, or the factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.dataSourceProvider = DoubleCheck.provider(PlayHistoryDataSourceFactory.getInstance());
    this.repositoryProvider = DoubleCheck.provider(PlayHistoryListUseCaseFactory.create(dataSourceProvider));
    this.subscribeSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.holder));
    this.observeSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.holder));
    this.interactorProvider = DoubleCheck.provider(HistoryInteractorFactory.create(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    // The controller and the list presenter receive the same cached use case and scheduler
    // instances.
    this.fetcherProvider = DoubleCheck.provider(PlayHistoryListPresenterFactory.create(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.refreshPresenterProvider = DoubleCheck.provider(XimaHistoryRefreshPresenterProvider.create(interactorProvider, fetcherProvider));
    this.presenterProvider = DoubleCheck.provider(XimaHistoryPresenterProvider.create(refreshPresenterProvider));
    this.contextProvider = DoubleCheck.provider(HistoryContextProvider.create(builder.module));
    this.mediaReportProvider = DoubleCheck.provider(HistoryReportElementProvider.create(builder.module));
    // Because adapterProvider is cached, the list view and the fragment hold the same adapter
    // object.
    this.adapterProvider = DoubleCheck.provider(HistoryAdapterProvider.create(contextProvider, mediaReportProvider));
    this.listViewProvider = DoubleCheck.provider(HistoryListViewProvider.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Resolving the list view already creates and caches the adapter, so the third line only reads
   * that instance.
   */
  private HistoryFragment injectFragment(HistoryFragment instance) {
    HistoryFragmentInjector.setPresenter(instance, presenterProvider.get());
    HistoryFragmentInjector.setListView(instance, listViewProvider.get());
    HistoryFragmentInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule holder;

    private HistoryModule module;

    private Builder() {
    }

    public HistoryComponent build() {
      // No Builder method sets holder, so build always creates a new NetworkModule here.
      if (holder == null) {
        this.holder = new NetworkModule();
      }
      // The context and report element come only from this module, so build fails without it.
      if (module == null) {
        throw new IllegalStateException(HistoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoryComponent(this);
    }

    public Builder module(HistoryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
