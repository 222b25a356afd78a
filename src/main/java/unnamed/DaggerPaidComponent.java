/*
 * Builds the object graph for the paid list screen and injects it into a PaidFragment. A
 * repository feeds an interactor, which with the subscribe and observe schedulers feeds the list
 * presenter, then the refresh presenter and then the top presenter. The PaidModule's context and
 * report element feed the adapter and then the list view. Each provider caches its first result
 * for the life of the component.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

import io.reactivex.Scheduler;

public final class DaggerPaidComponent implements PaidComponent {
  private Provider<PaidListRepository> repositoryProvider;

  private Provider<PaidListInteractor> interactorProvider;

  private Provider<Scheduler> subscribeSchedulerProvider;

  private Provider<Scheduler> observeSchedulerProvider;

  private Provider<PaidListPresenter> listPresenterProvider;

  private Provider<XimaPaidRefreshPresenter> refreshPresenterProvider;

  private Provider<XimaPaidPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<MediaReportElement> reportElementProvider;

  private Provider<PaidAdapter> adapterProvider;

  private Provider<XimaPaidRefreshListView> listViewProvider;

  private DaggerPaidComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment follows dependency order, because each factory is given the provider fields as they
   * are when it is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryProvider = DoubleCheck.provider(PaidListRepositoryProvider.getInstance());
    this.interactorProvider = DoubleCheck.provider(PaidListInteractorProvider.create(repositoryProvider));
    this.subscribeSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.holder));
    this.observeSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.holder));
    this.listPresenterProvider = DoubleCheck.provider(PaidListPresenterProvider.create(interactorProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.refreshPresenterProvider = DoubleCheck.provider(PaidRefreshPresenterFactory.of(listPresenterProvider));
    this.presenterProvider = DoubleCheck.provider(PaidPresenterFactory.of(refreshPresenterProvider));
    this.contextProvider = DoubleCheck.provider(PaidContextProvider.create(builder.module));
    this.reportElementProvider = DoubleCheck.provider(PaidReportElementProvider.create(builder.module));
    // The cached adapter is the same object handed to the list view and to the fragment.
    this.adapterProvider = DoubleCheck.provider(PaidAdapterFactory.of(contextProvider, reportElementProvider));
    this.listViewProvider = DoubleCheck.provider(PaidListViewFactory.of(contextProvider, adapterProvider));
  }

  @Override
  public void inject(PaidFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Fields are filled from cached providers, so calling inject again on this component sets the
   * same instances.
   */
  private PaidFragment injectFragment(PaidFragment instance) {
    PaidFragmentInjector.injectPresenter(instance, presenterProvider.get());
    PaidFragmentInjector.injectListView(instance, listViewProvider.get());
    PaidFragmentInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule holder;

    private PaidModule module;

    private Builder() {
    }

    public PaidComponent build() {
      // holder has no setter in Builder, so a new NetworkModule is always made here.
      if (holder == null) {
        this.holder = new NetworkModule();
      }
      // Without a PaidModule there is no context or report element, so build throws
      // IllegalStateException.
      if (module == null) {
        throw new IllegalStateException(PaidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaidComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, before build is reached.
     */
    public Builder module(PaidModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
