/*
 * Dagger component wiring the personal history page. initialize() builds a provider graph running
 * from the repository and schedulers up through the use cases and presenters to the adapters and
 * list views, and wraps each provider in DoubleCheck so each dependency is created at most once
 * per component. The inject methods then pull the cached presenter, list view and adapter into a
 * fragment. Because of that caching, the adapter in the fragment is the one its list view
 * received, and the movie and TV adapters share one presenter.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

import io.reactivex.Scheduler;

public final class MiguPersonalComponent implements MiguPageInjector {
  private Provider<MiguHistoryDataSource> dataSourceProvider;

  private Provider<MiguHistoryRepository> apiProvider;

  private Provider<Scheduler> subscribeSchedulerProvider;

  private Provider<Scheduler> observeSchedulerProvider;

  private Provider<CardListController> controllerProvider;

  private Provider<MiguHistoryLoadMoreUseCase> cardListPresenterProvider;

  private Provider<MiguHistoryLoadUseCase> modelProvider;

  private Provider<MiguHistoryRefreshPresenter> historyRefreshPresenterProvider;

  private Provider<String> queryProvider;

  private Provider<MiguHistoryEditUseCase> repositoryProvider;

  private Provider<MiguHistoryPresenter> historyPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<MovieAdapter> movieAdapterProvider;

  private Provider<MiguMovieRefreshListView> movieListViewProvider;

  private Provider<MiguTVProgramAdapter> tvProvider;

  private Provider<MiguTVProgramRefreshListView> tvListViewProvider;

  private MiguPersonalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers are assigned in dependency order; a factory handed a field that is not yet
    // assigned would keep null and fail on its first get().
    this.dataSourceProvider =
        DoubleCheck.provider(MiguHistoryDataSourceFactory.getInstance());

    // A single repository is shared by every use case below, since all four use-case factories
    // receive this same apiProvider.
    this.apiProvider = DoubleCheck.provider(MiguHistoryRepositoryFactory.create(dataSourceProvider));

    this.subscribeSchedulerProvider =
        DoubleCheck.provider(IoSchedulerModule.create(builder.appModule));

    this.observeSchedulerProvider =
        DoubleCheck.provider(MainSchedulerModule.create(builder.appModule));

    this.controllerProvider =
        DoubleCheck.provider(
            CardListControllerProvider.create(
                apiProvider, subscribeSchedulerProvider, observeSchedulerProvider));

    this.cardListPresenterProvider =
        DoubleCheck.provider(
            CardListPresenterProvider.create(
                apiProvider, subscribeSchedulerProvider, observeSchedulerProvider));

    this.modelProvider =
        DoubleCheck.provider(
            ModelProvider.create(
                apiProvider, subscribeSchedulerProvider, observeSchedulerProvider));

    this.historyRefreshPresenterProvider =
        DoubleCheck.provider(
            HistoryRefreshPresenterProvider.create(
                controllerProvider, cardListPresenterProvider, modelProvider));

    // The name string from MiguPageModule, passed to MiguHistoryPresenter as its name argument.
    this.queryProvider = DoubleCheck.provider(NameProvider.create(builder.pageModule));

    // The edit use case is made by MiguPageModule.createPresenter rather than by a constructor
    // factory, and its result is null-checked.
    this.repositoryProvider =
        DoubleCheck.provider(
            PresenterProvider.create(
                builder.pageModule,
                apiProvider,
                subscribeSchedulerProvider,
                observeSchedulerProvider));

    this.historyPresenterProvider =
        DoubleCheck.provider(
            HistoryPresenterProvider.create(
                historyRefreshPresenterProvider, queryProvider, repositoryProvider));

    this.contextProvider = DoubleCheck.provider(MiguPageContextProvider.create(builder.pageModule));

    // Provider is invariant in its type argument, so the history presenter provider is passed
    // through a raw cast where Provider<MiguBasePresenter> is expected; this unchecked conversion
    // is why initialize() suppresses the warning.
    this.movieAdapterProvider =
        DoubleCheck.provider(
            MovieAdapterProvider.create(contextProvider, (Provider) historyPresenterProvider));

    // The list view receives the cached movie adapter, the same instance later injected into the
    // fragment's adapter field.
    this.movieListViewProvider =
        DoubleCheck.provider(MovieListViewProvider.create(contextProvider, movieAdapterProvider));

    // The TV adapter and list view mirror the movie pair, sharing the context and the one history
    // presenter.
    this.tvProvider =
        DoubleCheck.provider(
            MiguTVProgramAdapterFactory.create(contextProvider, (Provider) historyPresenterProvider));

    this.tvListViewProvider =
        DoubleCheck.provider(MiguTVProgramRefreshListViewFactory.create(contextProvider, tvProvider));
  }

  @Override
  public void inject(MiguPersonalFragment fragment) {
    injectMovieFragment(fragment);
  }

  @Override
  public void inject(MiguTVPageFragment refreshPageFragment) {
    injectTvFragment(refreshPageFragment);
  }

  /**
   * The order of the gets does not change which instances are returned, since each provider is
   * cached; fetching the presenter first builds the refresh presenter and the use cases behind it.
   */
  private MiguPersonalFragment injectMovieFragment(MiguPersonalFragment instance) {
    FragmentInjector.injectPresenter(instance, historyPresenterProvider.get());
    FragmentInjector.injectListView(instance, movieListViewProvider.get());
    FragmentInjector.injectAdapter(instance, movieAdapterProvider.get());
    return instance;
  }

  private MiguTVPageFragment injectTvFragment(MiguTVPageFragment instance) {
    MiguTVPageFragmentMembersInjector.injectPresenter(instance, historyPresenterProvider.get());
    MiguTVPageFragmentMembersInjector.injectRefreshListView(instance, tvListViewProvider.get());
    MiguTVPageFragmentMembersInjector.injectAdapter(instance, tvProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule appModule;

    private MiguPageModule pageModule;

    private Builder() {}

    public MiguPageInjector build() {
      // A missing network module is created here, but a missing page module is an error because
      // the context and name have no default.
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (pageModule == null) {
        throw new IllegalStateException(MiguPageModule.class.getCanonicalName() + " must be set");
      }
      return new MiguPersonalComponent(this);
    }

    public Builder setPageModule(MiguPageModule pageModule) {
      // Null is rejected here, so build() sees a null page module only when this setter was never
      // called.
      this.pageModule = Preconditions.checkNotNull(pageModule);
      return this;
    }
  }
}
