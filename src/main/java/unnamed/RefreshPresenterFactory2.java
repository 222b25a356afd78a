/*
 * Supplies the following-feed RefreshPresenter, typed on ListItem2, ModelParam and ModelResult, by
 * joining a load presenter and a refresh presenter. get resolves both from their providers, and
 * PresenterModule.createPresenter wraps them in a new RefreshPresenter whose other three
 * constructor arguments are null. The provider types match what ListInteractorFactory and
 * ProcessorFactory supply.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.thor.presentation.RefreshPresenter;

public final class RefreshPresenterFactory2 implements Factory {
  private final PresenterModule module;
  private final Provider<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor;
  private final Provider<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor;

  public RefreshPresenterFactory2(
      PresenterModule module,
      Provider<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      Provider<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    this.module = module;
    this.interactor = interactor;
    this.processor = processor;
  }

  public RefreshPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, interactor, processor);
  }

  public static RefreshPresenter<ListItem2, ModelParam, ModelResult> provide(
      PresenterModule module,
      Provider<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      Provider<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    // The loader is resolved before the refresher, and both providers are asked again on every
    // get, so each RefreshPresenter receives whatever instances they return at that time.
    return provideValue(module, interactor.get(), processor.get());
  }

  public static RefreshPresenterFactory2 create(
      PresenterModule module,
      Provider<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      Provider<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    return new RefreshPresenterFactory2(module, interactor, processor);
  }

  public static RefreshPresenter<ListItem2, ModelParam, ModelResult> provideValue(
      PresenterModule module,
      BaseLoadPresenter<ListItem2, ModelParam, ModelResult> interactor,
      BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> processor) {
    // checkNotNull throws with the shown message if the module returns null.
    return Preconditions.checkNotNull(module.createPresenter(interactor, processor), "Cannot return null from a non-@Nullable @Provides method");
  }

}
