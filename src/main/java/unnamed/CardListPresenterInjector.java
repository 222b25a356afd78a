package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands a transformer set to an already constructed presenter through its setter.
 */
public final class CardListPresenterInjector {
  public static void injectTransformers(CardListPresenter instance,
      Set<ObservableTransformer<CardListData, CardListData>> transformers) {
    instance.setTransformers(transformers);
  }
}
