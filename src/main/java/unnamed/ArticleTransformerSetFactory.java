package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set from createArticleTransformers, the only set with BaseErrorHandler. RefreshData
 * is fetched again and a new set built on every b(). In DaggerPushNewsComponent it feeds
 * PushHistoryDetailPresenter.
 */
public final class ArticleTransformerSetFactory implements iby {
  private final PushNewsTransformersModule module;

  private final ids<RefreshData> refreshDataProvider;

  public ArticleTransformerSetFactory(PushNewsTransformersModule module, ids<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformers() {
    return provideArticleTransformersFromProvider(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformersFromProvider(
      PushNewsTransformersModule instance, ids<RefreshData> refreshDataProvider) {
    return provideArticleTransformersOrThrow(instance, refreshDataProvider.b());
  }

  public static ArticleTransformerSetFactory create(PushNewsTransformersModule module, ids<RefreshData> refreshDataProvider) {
    return new ArticleTransformerSetFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideArticleTransformersOrThrow(
      PushNewsTransformersModule instance, RefreshData refreshData) {
    return icb.a(instance.createArticleTransformers(refreshData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return provideArticleTransformers();
  }
}
