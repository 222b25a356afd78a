/*
 * Builds the object graph for one ranking-list fragment and fills that fragment's fields from it.
 * A caller sets XimaRankParams on the Builder, and build() creates the component. initialize()
 * then chains the factories so that the parameter values (context, rank id, kind, report element)
 * and the module-supplied schedulers flow into the network, the two presenters, the adapter and
 * the list view. inject() reads the presenter, the list view and the adapter in that order and
 * writes them into the fragment through XimaRankInjector. A fresh component, and so a fresh graph,
 * exists for each builder run.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;

import io.reactivex.Scheduler;

public final class DaggerXimaRankComponent implements XimaRankComponent {
  /**
   * Each provider field is assigned only in initialize(), which the constructor runs. None of them
   * is null once build() has returned.
   */
  private Provider<Context> contextProvider;

  private Provider<Integer> rankIdProvider;

  private Provider<String> kindProvider;

  private Provider<MediaReportElement> reportElementProvider;

  private Provider<XimaRankDataSource> dataSourceProvider;

  private Provider<XimaRankRepository> repositoryProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<XimaRankNetwork> networkProvider;

  private Provider<XimaRankRefreshDeps> refreshDepsProvider;

  private Provider<XimaRankRefreshPresenter> refreshPresenterProvider;

  private Provider<XimaRankAdapter> adapterProvider;

  private Provider<XimaRankRefreshListView> listViewProvider;

  private Provider<XimaRankPresenter> presenterProvider;

  /**
   * Private, so the only way to get an instance is Builder.build(), which has already checked that
   * params is set.
   */
  private DaggerXimaRankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every binding is wrapped in DoubleCheck.provider, so one component hands out a single instance per
   * type. Each provider field must be assigned before a later factory receives it. Reordering
   * these steps would pass a still-null field into that factory.
   */
  private void initialize(final Builder builder) {
    // The data source and repository come first because the network and refresh-deps factories
    // below both take repositoryProvider.
    this.dataSourceProvider = DoubleCheck.provider(XimaRankDataModule_ProvideDataSourceFactory.create());

    this.repositoryProvider = DoubleCheck.provider(XimaRankRepositoryModule_ProvideRepositoryFactory.create(dataSourceProvider));

    // Both schedulers come from the same networkModule instance, which build() guarantees is
    // non-null.
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerModule_ProvideIoSchedulerFactory.create(builder.networkModule));

    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerModule_ProvideMainSchedulerFactory.create(builder.networkModule));

    this.networkProvider = DoubleCheck.provider(XimaRankPresenterModule_ProvideNetworkFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshDepsProvider = DoubleCheck.provider(XimaRankRefreshModule_ProvideRefreshDepsFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider = DoubleCheck.provider(XimaRankRefreshPresenterFactory.create(networkProvider, refreshDepsProvider));

    // The params-backed providers only keep a reference to builder.params here. A null kind,
    // context or report element fails with an exception when that provider is first asked, not
    // during initialize().
    this.rankIdProvider = DoubleCheck.provider(RankIdProvider.create(builder.params));

    this.kindProvider = DoubleCheck.provider(KindProvider.create(builder.params));

    this.presenterProvider = DoubleCheck.provider(XimaRankPresenterFactory.create(refreshPresenterProvider, rankIdProvider, kindProvider));

    this.contextProvider = DoubleCheck.provider(XimaRankContextProvider.create(builder.params));

    this.reportElementProvider = DoubleCheck.provider(ReportElementProvider.create(builder.params));

    this.adapterProvider = DoubleCheck.provider(XimaRankAdapterFactory.create(contextProvider, reportElementProvider));

    this.listViewProvider = DoubleCheck.provider(XimaRankListViewFactory.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(XimaRankFragment fragment) {
    injectFragment(fragment);
  }

  private XimaRankFragment injectFragment(XimaRankFragment fragment) {
    // Getting the presenter builds the whole presenter chain: data source, repository, schedulers,
    // network, refresh deps and refresh presenter. Getting the list view then builds the context,
    // report element and adapter, so a null report element surfaces as an exception inside
    // inject().
    XimaRankInjector.injectPresenter(fragment, presenterProvider.get());
    XimaRankInjector.injectListView(fragment, listViewProvider.get());
    // adapterProvider is cached, so this is the same adapter instance that listViewProvider handed
    // to the list view one line earlier. The fragment and the list view share one adapter.
    XimaRankInjector.injectAdapter(fragment, adapterProvider.get());
    return fragment;
  }

  public static final class Builder {
    /**
     * No method here sets it, so build() always supplies a new NetworkModule.
     */
    private NetworkModule networkModule;

    private XimaRankParams params;

    private Builder() {
    }

    public XimaRankComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Params is mandatory. Without it build() throws IllegalStateException naming the params
      // class.
      if (params == null) {
        throw new IllegalStateException(XimaRankParams.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaRankComponent(this);
    }

    public Builder params(XimaRankParams params) {
      // A null argument is rejected at once by checkNotNull instead of waiting until build().
      this.params = Preconditions.checkNotNull(params);
      return this;
    }
  }
}
