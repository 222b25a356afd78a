/*
 * Builds a NewsRecyclerViewV2 from the provided Context, then attaches an adapter, layout manager,
 * item animator and item decoration, each pulled from its own Provider. get, provideRecyclerView
 * and the static createRecyclerView share one path, so the static form can build a view from any
 * set of providers. Every call asks each provider once, so a fresh view gets whatever each
 * provider hands out at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

public final class NewsRecyclerViewProvider implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<NewsAdapter> adapterProvider;
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;
  private final Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public NewsRecyclerViewProvider(
      Provider<Context> contextProvider,
      Provider<NewsAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemAnimatorProvider = itemAnimatorProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public Object get() {
    return provideRecyclerView();
  }

  public NewsRecyclerViewV2 provideRecyclerView() {
    return createRecyclerView(
        contextProvider, adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider);
  }

  public static NewsRecyclerViewV2 createRecyclerView(
      Provider<Context> contextProvider,
      Provider<NewsAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // The view is created before anything is bound to it, and the binder calls run in the order
    // adapter, layout manager, animator, decoration.
    NewsRecyclerViewV2 recyclerView =
        new NewsRecyclerViewV2(contextProvider.get());
    // Each get() here is a separate request. When the News*Provider factories are the ones
    // supplied, the layout manager, animator and decoration are new objects made for this view.
    NewsRecyclerViewBinder.bindAdapter(recyclerView, adapterProvider.get());
    NewsRecyclerViewBinder.bindLayoutManager(recyclerView, layoutManagerProvider.get());
    NewsRecyclerViewBinder.bindItemAnimator(recyclerView, itemAnimatorProvider.get());
    NewsRecyclerViewBinder.bindItemDecoration(recyclerView, itemDecorationProvider.get());
    return recyclerView;
  }

  public static NewsRecyclerViewProvider create(
      Provider<Context> contextProvider,
      Provider<NewsAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new NewsRecyclerViewProvider(
        contextProvider,
        adapterProvider,
        layoutManagerProvider,
        itemAnimatorProvider,
        itemDecorationProvider);
  }

}
