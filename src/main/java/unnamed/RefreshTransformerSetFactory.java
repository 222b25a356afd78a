/*
 * Supplies the push transformer set to the injection graph. get() resolves RefreshData from the
 * provider and passes it to PushNewsTransformersModule.createPushTransformers. The result is
 * null-checked before it is returned, and the static helpers give the same path without an
 * instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set from createPushTransformers, which differs from the article set only by lacking
 * BaseErrorHandler. RefreshData is fetched again and a new set built on every get(). In
 * DaggerPushNewsComponent it feeds PushHistoryListPresenter.
 */
public final class RefreshTransformerSetFactory implements Factory {
  /**
   * Module that builds the set.
   */
  private final PushNewsTransformersModule module;

  /**
   * Resolved on demand; one RefreshData per component under DoubleCheck.
   */
  private final Provider<RefreshData> refreshDataProvider;

  /**
   * Only stores its arguments; nothing is built here.
   */
  public RefreshTransformerSetFactory(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  /**
   * Delegates to the static path with the stored module and provider.
   */
  public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideRefreshTransformers() {
    return provideRefreshTransformersFromProvider(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideRefreshTransformersFromProvider(
      PushNewsTransformersModule instance, Provider<RefreshData> refreshDataProvider) {
    // RefreshData is read at call time and decides the push-marking flag.
    return provideRefreshTransformersOrThrow(instance, refreshDataProvider.get());
  }

  public static RefreshTransformerSetFactory create(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    return new RefreshTransformerSetFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideRefreshTransformersOrThrow(
      PushNewsTransformersModule instance, RefreshData refreshData) {
    // Throws NullPointerException with this message on null; createPushTransformers returns a new
    // set, so it does not.
    return Preconditions.checkNotNull(instance.createPushTransformers(refreshData), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Raw Factory, so the set is returned as Object.
   */
  @Override
  public Object get() {
    return provideRefreshTransformers();
  }
}
