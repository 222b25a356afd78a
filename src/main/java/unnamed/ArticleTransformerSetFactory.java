/*
 * Supplies the article transformer set to the injection graph. get() goes through
 * provideArticleTransformers and the static FromProvider helper, which resolves RefreshData from
 * the provider and passes it to PushNewsTransformersModule.createArticleTransformers. The static
 * OrThrow step then rejects a null result. The static helpers let the same path run with a module
 * and data in hand, without a factory instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set from createArticleTransformers, the only set with BaseErrorHandler. RefreshData
 * is fetched again and a new set built on every get(). In DaggerPushNewsComponent it feeds
 * PushHistoryDetailPresenter.
 */
public final class ArticleTransformerSetFactory implements Factory {
  /**
   * Builds the set; held so each get() can call it later, not at construction.
   */
  private final PushNewsTransformersModule module;

  /**
   * Kept as a provider, so RefreshData is only resolved when a set is requested.
   */
  private final Provider<RefreshData> refreshDataProvider;

  public ArticleTransformerSetFactory(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformers() {
    return provideArticleTransformersFromProvider(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformersFromProvider(
      PushNewsTransformersModule instance, Provider<RefreshData> refreshDataProvider) {
    // RefreshData is pulled here at call time; in DaggerPushNewsComponent this provider is a
    // DoubleCheck, so every call sees the same RefreshData instance.
    return provideArticleTransformersOrThrow(instance, refreshDataProvider.get());
  }

  public static ArticleTransformerSetFactory create(PushNewsTransformersModule module, Provider<RefreshData> refreshDataProvider) {
    return new ArticleTransformerSetFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformersOrThrow(
      PushNewsTransformersModule instance, RefreshData refreshData) {
    // checkNotNull throws NullPointerException with this message if the module returns null;
    // createArticleTransformers returns a newly built LinkedHashSet, so the check passes.
    return Preconditions.checkNotNull(instance.createArticleTransformers(refreshData), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns Object because the class implements the raw Factory type; callers cast the result to
   * the set type.
   */
  @Override
  public Object get() {
    return provideArticleTransformers();
  }
}
