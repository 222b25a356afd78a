/*
 * Static setters that NewsRecyclerViewProvider uses to attach the adapter, layout manager, item
 * animator and item decoration to a NewsRecyclerViewV2, each forwarding to one method of the view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

public final class NewsRecyclerViewBinder {

  public static void bindAdapter(NewsRecyclerViewV2 target, NewsAdapter adapter) {
    target.setNewsAdapter(adapter);
  }

  public static void bindLayoutManager(
      NewsRecyclerViewV2 target, RecyclerView.LayoutManager layoutManager) {
    target.setNewsLayoutManager(layoutManager);
  }

  public static void bindItemAnimator(NewsRecyclerViewV2 target, RecyclerView.ItemAnimator itemAnimator) {
    target.setNewsItemAnimator(itemAnimator);
  }

  public static void bindItemDecoration(NewsRecyclerViewV2 target, RecyclerView.ItemDecoration itemDecoration) {
    // Uses addDecoration rather than a setter, unlike the other three.
    target.addDecoration(itemDecoration);
  }

}
