package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

/**
 * An {@link InstanceFactory} for creating objects of type {@link VerticalPresenter}.
 */
public final class VerticalPresenterFactory implements InstanceFactory {
  private final InstanceProvider<VerticalData> dataProvider;

  private final InstanceProvider<VerticalRefreshPresenter> refreshPresenterProvider;

  private final InstanceProvider<StoreResetUseCase> pollingProvider;

  private final InstanceProvider<StoreDrainUseCase> ttsProvider;

  public VerticalPresenterFactory(
      InstanceProvider<VerticalData> dataProvider,
      InstanceProvider<VerticalRefreshPresenter> refreshPresenterProvider,
      InstanceProvider<StoreResetUseCase> pollingProvider,
      InstanceProvider<StoreDrainUseCase> ttsProvider) {
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.pollingProvider = pollingProvider;
    this.ttsProvider = ttsProvider;
  }

  /**
   * Builds a new presenter on every call; nothing is cached.
   */
  @Override
  public Object get() {
    return getPresenter();
  }

  public VerticalPresenter getPresenter() {
    return createPresenter(dataProvider, refreshPresenterProvider, pollingProvider, ttsProvider);
  }

  public static VerticalPresenterFactory create(
      InstanceProvider<VerticalData> dataProvider,
      InstanceProvider<VerticalRefreshPresenter> refreshPresenterProvider,
      InstanceProvider<StoreResetUseCase> pollingProvider,
      InstanceProvider<StoreDrainUseCase> ttsProvider) {
    // Same result as calling the constructor directly.
    return new VerticalPresenterFactory(dataProvider, refreshPresenterProvider, pollingProvider, ttsProvider);
  }

  public static VerticalPresenter createPresenter(
      InstanceProvider<VerticalData> dataProvider,
      InstanceProvider<VerticalRefreshPresenter> refreshPresenterProvider,
      InstanceProvider<StoreResetUseCase> pollingProvider,
      InstanceProvider<StoreDrainUseCase> ttsProvider) {
    // Each provider's get() runs at creation time, in argument order. The order must match the
    // VerticalPresenter constructor: data, refresh presenter, polling use case, tts use case.
    return new VerticalPresenter(dataProvider.get(), refreshPresenterProvider.get(), pollingProvider.get(), ttsProvider.get());
  }
}
