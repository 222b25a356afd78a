/*
 * Supplies the CardResult transformer set to the injection graph. get() resolves RefreshData from
 * the provider and passes it to PushNewsTransformersModule.createCardTransformers. The result is
 * null-checked before it is returned. The static helpers give the same path without an instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the CardResult-typed set from createCardTransformers: filter, sort and push marking,
 * with no error handler. Each get() fetches RefreshData and builds a new set, which reaches
 * PushHistoryCardPresenter through setTransformers.
 */
public final class CardTransformerSetFactory implements Factory {
  /**
   * Module that builds the set on each request.
   */
  private final PushNewsTransformersModule module;

  /**
   * Resolved lazily; in the component it is a DoubleCheck, so repeated calls see one RefreshData.
   */
  private final Provider<RefreshData> refreshDataProvider;

  /**
   * Only stores its arguments; nothing is built until provideCardTransformers or get() runs.
   */
  public CardTransformerSetFactory(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers() {
    return provideCardTransformersFromProvider(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformersFromProvider(
      PushNewsTransformersModule instance, Provider<RefreshData> refreshDataProvider) {
    // RefreshData is read at call time, and its pushMeta decides the flag passed to
    // PushMetaCardTransformer.
    return provideCardTransformersOrThrow(instance, refreshDataProvider.get());
  }

  public static CardTransformerSetFactory create(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    return new CardTransformerSetFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformersOrThrow(
      PushNewsTransformersModule instance, RefreshData refreshData) {
    // Throws NullPointerException with this message on a null set; createCardTransformers returns
    // a new LinkedHashSet, so it does not.
    return Preconditions.checkNotNull(instance.createCardTransformers(refreshData), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Raw Factory, so the set comes back as Object.
   */
  @Override
  public Object get() {
    return provideCardTransformers();
  }
}
