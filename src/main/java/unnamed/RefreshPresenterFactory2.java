package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Supplies the RefreshPresenter over ModelParam and ModelResult by combining one load presenter
 * with one refresh presenter.
 */
public final class RefreshPresenterFactory2 implements iby {
  private final PresenterModule module;
  private final ids<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor;
  private final ids<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor;

  public RefreshPresenterFactory2(
      PresenterModule module,
      ids<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      ids<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    this.module = module;
    this.interactor = interactor;
    this.processor = processor;
  }

  @Override
  public Object b() {
    return get();
  }

  public RefreshPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, interactor, processor);
  }

  public static RefreshPresenter<ListItem2, ModelParam, ModelResult> provide(
      PresenterModule module,
      ids<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      ids<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    // The interactor provider is read before the processor provider. Each get reads both again and
    // builds a new RefreshPresenter.
    return provideValue(module, interactor.b(), processor.b());
  }

  public static RefreshPresenterFactory2 create(
      PresenterModule module,
      ids<BaseLoadPresenter<ListItem2, ModelParam, ModelResult>> interactor,
      ids<BaseRefreshPresenter<ListItem2, ModelParam, ModelResult>> processor) {
    return new RefreshPresenterFactory2(module, interactor, processor);
  }

  public static RefreshPresenter<ListItem2, ModelParam, ModelResult> provideValue(
      PresenterModule module,
      BaseLoadPresenter<ListItem2, ModelParam, ModelResult> interactor,
      BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> processor) {
    // Order matters here: createPresenter takes the loader first and the refresher second.
    return icb.a(module.createPresenter(interactor, processor), "Cannot return null from a non-@Nullable @Provides method");
  }

}
