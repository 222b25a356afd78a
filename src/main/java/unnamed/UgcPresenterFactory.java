/*
 * Dagger factory that builds a UGCPresenter on every get from six providers. They supply two store
 * use cases, a CardDetailPresenter, a CardListPresenter, a CardPresenter and a lifecycle owner.
 * The constructor and create only keep the providers; newInstance calls get on each in field order
 * and passes the results straight to the UGCPresenter constructor. Because every get asks the
 * providers anew, whether presenters are shared depends on their scoping.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

public final class UgcPresenterFactory implements Factory<UGCPresenter> {
  /**
   * Supplies the StoreResetUseCase passed first to UGCPresenter.
   */
  private final Provider<StoreResetUseCase> sessionProvider;

  /**
   * Supplies the StoreDrainUseCase passed second to UGCPresenter.
   */
  private final Provider<StoreDrainUseCase> readTrackerProvider;

  private final Provider<CardDetailPresenter> detailPresenterProvider;

  private final Provider<CardListPresenter> listPresenterProvider;

  private final Provider<CardPresenter> cardPresenterProvider;

  /**
   * Supplies the LifecycleOwner passed last to UGCPresenter.
   */
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public UgcPresenterFactory(Provider<StoreResetUseCase> sessionProvider,
      Provider<StoreDrainUseCase> readTrackerProvider,
      Provider<CardDetailPresenter> detailPresenterProvider,
      Provider<CardListPresenter> listPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.sessionProvider = sessionProvider;
    this.readTrackerProvider = readTrackerProvider;
    this.detailPresenterProvider = detailPresenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.cardPresenterProvider = cardPresenterProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public UGCPresenter get() {
    return newInstance(sessionProvider, readTrackerProvider, detailPresenterProvider, listPresenterProvider, cardPresenterProvider, lifecycleOwnerProvider);
  }

  public static UGCPresenter newInstance(Provider<StoreResetUseCase> sessionProvider,
      Provider<StoreDrainUseCase> readTrackerProvider,
      Provider<CardDetailPresenter> detailPresenterProvider,
      Provider<CardListPresenter> listPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    // The arguments must stay in this order to match the UGCPresenter constructor. Each of the six
    // providers is called once per new UGCPresenter.
    UGCPresenter instance = new UGCPresenter(sessionProvider.get(), readTrackerProvider.get(), detailPresenterProvider.get(), listPresenterProvider.get(), cardPresenterProvider.get(), lifecycleOwnerProvider.get());
    return instance;
  }

  public static UgcPresenterFactory create(Provider<StoreResetUseCase> sessionProvider,
      Provider<StoreDrainUseCase> readTrackerProvider,
      Provider<CardDetailPresenter> detailPresenterProvider,
      Provider<CardListPresenter> listPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new UgcPresenterFactory(sessionProvider, readTrackerProvider, detailPresenterProvider, listPresenterProvider, cardPresenterProvider, lifecycleOwnerProvider);
  }
}
