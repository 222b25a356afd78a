/*
 * Builds the favorites object graph and hands its pieces to two fragment types. The builder
 * collects a required MiguFavoriteModule and a scheduler module. The constructor then wires a
 * chain of providers in dependency order. Each inject call pulls a presenter, a list view and an
 * adapter into the fragment passed in. Every provider is wrapped in DoubleCheck, so each object is
 * created on its first get and then reused by this injector. As a result, both fragment types
 * injected by one injector share one presenter, one repository and one data source.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerMiguFavoriteInjector implements MiguFavoriteInjector {
  private Provider<MiguDataSource> dataSourceProvider;

  private Provider<MiguFavoriteRepository> repositoryProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<FavoriteRefreshUseCase> refreshUseCaseProvider;

  private Provider<FavoriteLoadMoreUseCase> loadMoreUseCaseProvider;

  private Provider<FavoriteLoadUseCase> loadUseCaseProvider;

  private Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider;

  private Provider<String> channelKeyProvider;

  private Provider<DislikeUseCase> dislikeUseCaseProvider;

  private Provider<MiguFavoritePresenter> favoritePresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<MovieAdapter> historyPresenterProvider;

  private Provider<MiguMovieRefreshListView> movieRefreshListViewProvider;

  private Provider<MiguTVProgramAdapter> tvProgramPresenterProvider;

  private Provider<MiguTVProgramRefreshListView> tvProgramRefreshListViewProvider;

  private DaggerMiguFavoriteInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order, because each factory captures the provider fields
   * it needs at the moment it is created. Moving an assignment above the ones it reads would hand
   * that factory a null provider. Nothing is constructed here; objects appear only when a
   * provider's get is first called, normally from an inject method.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first data source, so every consumer in this injector sees the same
    // one.
    this.dataSourceProvider = DoubleCheck.provider(MiguDataSourceFactory.getInstance());

    // One cached repository feeds the refresh, load, load-more and dislike use cases, so the card
    // list it holds is shared among all of them.
    this.repositoryProvider =
        DoubleCheck.provider(MiguFavoriteRepositoryFactory.create(dataSourceProvider));

    // Both schedulers come from builder.schedulerModule, which build has already filled with a
    // default when it was unset, so it is never null here.
    this.ioSchedulerProvider =
        DoubleCheck.provider(
            IoSchedulerModule.create(builder.schedulerModule));

    this.mainSchedulerProvider =
        DoubleCheck.provider(
            MainSchedulerModule.create(builder.schedulerModule));

    this.refreshUseCaseProvider =
        DoubleCheck.provider(
            FavoriteRefreshUseCaseFactory.create(
                repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.loadMoreUseCaseProvider =
        DoubleCheck.provider(
            FavoriteLoadMoreUseCaseFactory.create(
                repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.loadUseCaseProvider =
        DoubleCheck.provider(
            FavoriteLoadUseCaseFactory.create(
                repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider =
        DoubleCheck.provider(
            MiguFavoriteRefreshPresenterFactory.create(
                refreshUseCaseProvider, loadMoreUseCaseProvider, loadUseCaseProvider));

    // The channel key and the context are read from the module only when first requested. A null
    // key or context in the module therefore passes build and fails at the first inject.
    this.channelKeyProvider =
        DoubleCheck.provider(ModuleStringFactory.create(builder.module));

    this.dislikeUseCaseProvider =
        DoubleCheck.provider(
            DislikeUseCaseFactory.create(
                builder.module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.favoritePresenterProvider =
        DoubleCheck.provider(
            MiguFavoritePresenterFactory.create(
                refreshPresenterProvider, channelKeyProvider, dislikeUseCaseProvider));

    this.contextProvider =
        DoubleCheck.provider(ModuleContextFactory.create(builder.module));

    // The movie adapter and the TV program adapter are both built against the same cached
    // presenter provider, so they share one presenter.
    this.historyPresenterProvider =
        DoubleCheck.provider(
            MovieAdapterProvider.create(
                contextProvider, (Provider) favoritePresenterProvider));

    // The list view receives the cached adapter provider, so any adapter it reads from it is the
    // same instance injectPersonalFragment hands to the fragment.
    this.movieRefreshListViewProvider =
        DoubleCheck.provider(
            MovieListViewProvider.create(
                contextProvider, historyPresenterProvider));

    this.tvProgramPresenterProvider =
        DoubleCheck.provider(
            MiguTVProgramAdapterFactory.create(
                contextProvider, (Provider) favoritePresenterProvider));

    this.tvProgramRefreshListViewProvider =
        DoubleCheck.provider(
            MiguTVProgramRefreshListViewFactory.create(
                contextProvider, tvProgramPresenterProvider));
  }

  /**
   * The instance returned by the helper is ignored; injection works by setting members on the
   * fragment passed in.
   */
  @Override
  public void inject(MiguPersonalFragment fragment) {
    injectPersonalFragment(fragment);
  }

  @Override
  public void inject(MiguTVPageFragment fragment) {
    injectTVPageFragment(fragment);
  }

  /**
   * Sets three cached objects on the fragment through FragmentInjector. A second call, or a call
   * for another fragment, receives the very same instances.
   */
  private MiguPersonalFragment injectPersonalFragment(MiguPersonalFragment
                                                                  instance) {
    FragmentInjector.injectPresenter(instance, favoritePresenterProvider.get());
    FragmentInjector.injectListView(instance, movieRefreshListViewProvider.get());
    FragmentInjector.injectAdapter(instance, historyPresenterProvider.get());
    return instance;
  }

  /**
   * Mirrors injectPersonalFragment with the TV program list view and adapter. The presenter is the
   * same one the personal fragment gets.
   */
  private MiguTVPageFragment injectTVPageFragment(MiguTVPageFragment instance) {
    MiguTVPageFragmentMembersInjector.injectPresenter(instance, favoritePresenterProvider.get());
    MiguTVPageFragmentMembersInjector.injectRefreshListView(instance, tvProgramRefreshListViewProvider.get());
    MiguTVPageFragmentMembersInjector.injectAdapter(instance, tvProgramPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule schedulerModule;

    private MiguFavoriteModule module;

    private Builder() {
    }

    /**
     * A missing scheduler module is replaced by a new NetworkModule. A missing MiguFavoriteModule
     * stops the build with an IllegalStateException naming that class.
     */
    public MiguFavoriteInjector build() {
      if (schedulerModule == null) {
        this.schedulerModule = new NetworkModule();
      }
      if (module == null) {
        throw new IllegalStateException(MiguFavoriteModule.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerMiguFavoriteInjector(this);
    }

    /**
     * Preconditions.checkNotNull throws at once on null, so a null module fails here rather than
     * later in build.
     */
    public Builder setModule(MiguFavoriteModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
