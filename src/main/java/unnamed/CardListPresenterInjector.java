package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands a transformer set to an already constructed presenter through its setter.
 * Applies the transformer set through the public setter once construction has finished: a
 * CardListData set, or a CardListResult&lt;Card&gt; set.
 */
public final class CardListPresenterInjector {
  @SuppressWarnings("unchecked")
  public static void injectTransformers(CardListPresenter instance,
      Set<? extends ObservableTransformer<?, ?>> transformers) {
    instance.setTransformers((Set) transformers);
  }
}
