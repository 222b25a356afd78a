package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

/**
 * Assembles a NewsRecyclerViewV2 from five providers. Every call yields a new view.
 */
public final class NewsRecyclerViewProvider implements iby {
  private final ids<Context> contextProvider;
  private final ids<NewsAdapter> adapterProvider;
  private final ids<RecyclerView.LayoutManager> layoutManagerProvider;
  private final ids<RecyclerView.ItemAnimator> itemAnimatorProvider;
  private final ids<RecyclerView.ItemDecoration> itemDecorationProvider;

  public NewsRecyclerViewProvider(
      ids<Context> contextProvider,
      ids<NewsAdapter> adapterProvider,
      ids<RecyclerView.LayoutManager> layoutManagerProvider,
      ids<RecyclerView.ItemAnimator> itemAnimatorProvider,
      ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemAnimatorProvider = itemAnimatorProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public Object b() {
    return provideRecyclerView();
  }

  public NewsRecyclerViewV2 provideRecyclerView() {
    return createRecyclerView(
        contextProvider, adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider);
  }

  public static NewsRecyclerViewV2 createRecyclerView(
      ids<Context> contextProvider,
      ids<NewsAdapter> adapterProvider,
      ids<RecyclerView.LayoutManager> layoutManagerProvider,
      ids<RecyclerView.ItemAnimator> itemAnimatorProvider,
      ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // Each provider is asked exactly once per build. With the News* providers, every view
    // therefore gets its own layout manager, animator and decoration.
    NewsRecyclerViewV2 recyclerView =
        new NewsRecyclerViewV2(contextProvider.b());
    // Adapter, layout manager, animator and decoration are bound in this order. The animator and
    // decoration may be null when their provider is @Nullable.
    NewsRecyclerViewBinder.bindAdapter(recyclerView, adapterProvider.b());
    NewsRecyclerViewBinder.bindLayoutManager(recyclerView, layoutManagerProvider.b());
    NewsRecyclerViewBinder.bindItemAnimator(recyclerView, itemAnimatorProvider.b());
    NewsRecyclerViewBinder.bindItemDecoration(recyclerView, itemDecorationProvider.b());
    return recyclerView;
  }

  public static NewsRecyclerViewProvider create(
      ids<Context> contextProvider,
      ids<NewsAdapter> adapterProvider,
      ids<RecyclerView.LayoutManager> layoutManagerProvider,
      ids<RecyclerView.ItemAnimator> itemAnimatorProvider,
      ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }

}
