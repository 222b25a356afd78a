/*
 * Shows a comic album's chapter list with a sort-order toggle, a finished-or-serializing label and
 * a latest-update line. The album travels in the arguments Bundle under "comic_album", which
 * newInstance sets. onCreateView first asks the hosting ComicAlbumDetailActivity's component to
 * handle this fragment, giving it an AlbumHolder that wraps that album. Only then does it let the
 * base class build the view and look up the header widgets. ComicCatalogPresenter drives the view
 * back through the public setters, and refresh, load-more and visibility events are forwarded to
 * it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * 详情页的章节目录
 */
public class ComicCatalogFragment extends BaseListFragment<ComicChapter> implements PageEnumProvider {
  
  /**
   * Package-private so ComicCatalogFragmentInjector can assign them; they stay null until that
   * happens.
   */
  ComicCatalogPresenter catalogPresenter;
  ComicCatalogRefreshListView catalogListView;
  ChapterAdapter catalogAdapter;
  
  private TextWithImageView orderView;
  private YdTextView statusView;
  private YdTextView latestUpdateView;
  
  @Override
  public IRefreshPagePresenter getRefreshPresenter() {
    return getCatalogPresenter();
  }
  
  @Override
  public EmptyViewHelper getRefreshListView() {
    return getCatalogListView();
  }
  
  @Override
  public AdapterInterface getAdapter() {
    return getCatalogAdapter();
  }
  
  /**
   * A fragment built with the plain constructor has no arguments, so getArguments() in
   * createModule and onCreateView would be null and throw NullPointerException.
   */
  public static ComicCatalogFragment newInstance(ComicAlbum album) {
    ComicCatalogFragment fragment = new ComicCatalogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("comic_album", album);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  private void injectDependencies() {
    FragmentActivity activity = getActivity();
    // Injection happens only inside ComicAlbumDetailActivity; under any other host nothing is
    // injected and the three fields stay null.
    if (activity instanceof ComicAlbumDetailActivity) {
      ((ComicAlbumDetailActivity) activity).getComicDetailPageComponent()
          .albumActionListener(createModule())
          .onAlbumEvent(this);
    }
  }
  
  private AlbumHolder createModule() {
    ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
    return new AlbumHolder(comicAlbum);
  }
  
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Runs before super.onCreateView, so the injected objects are already in place if the base
    // class asks for them through the three getters above while building the view.
    injectDependencies();
    ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
    
    orderView = (TextWithImageView) view.findViewById(R.id.category_order);
    orderView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // toggleOrder runs only when ClickThrottle.isFastClick(1000L) returns false, so taps the
        // throttle flags as fast do not toggle the order.
        if (!ClickThrottle.isFastClick(1000L)) {
          catalogPresenter.toggleOrder();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    statusView = (YdTextView) view.findViewById(R.id.comic_status);
    latestUpdateView = (YdTextView) view.findViewById(R.id.latest_update);
    
    ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
    // Fills the base class's viewInfo with the album's id and impId and the card type "comic" for
    // page reporting.
    viewInfo = PageReportElement.create(8)
        .setDocId(comicAlbum.id)
        .setImpId(comicAlbum.impId)
        .setCardType("comic")
        .build();
    
    return view;
  }
  
  /**
   * Rebinds this fragment as the presenter's view on every call, so each call to
   * getRefreshPresenter also renews that link.
   */
  public ComicCatalogPresenter getCatalogPresenter() {
    catalogPresenter.setView(this);
    return catalogPresenter;
  }
  
  public ComicCatalogRefreshListView getCatalogListView() {
    return catalogListView;
  }
  
  public ChapterAdapter getCatalogAdapter() {
    return catalogAdapter;
  }
  
  @Override
  protected void onRefresh() {
    catalogPresenter.refresh();
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.comic_category_layout;
  }
  
  public void setPullToRefreshEnabled(boolean enable) {
    refreshView.setAllowPullToRefresh(enable);
  }
  
  public void setLoadMoreEnabled(boolean enable) {
    refreshView.setAllowLoadMore(enable);
  }
  
  /**
   * Night mode is read at call time, so after a later night-mode switch the old icon stays until
   * this method runs again.
   */
  public void updateOrderIcon(boolean isAsc) {
    if (isAsc) {
      orderView.setText(R.string.comic_category_asc);
      orderView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_category_asc_nt : R.drawable.comic_category_asc);
    } else {
      orderView.setText(R.string.comic_category_desc);
      orderView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_category_desc_nt : R.drawable.comic_category_desc);
    }
  }
  
  public void setOrderEnabled(boolean isEnabled) {
    orderView.setEnabled(isEnabled);
  }
  
  public void setStatusText(boolean isFinish) {
    statusView.setText(isFinish ? R.string.comic_finish : R.string.comic_serialize);
  }
  
  public void setLatestUpdateText(String text) {
    // Java string concatenation turns a null argument into the text "null" followed by the suffix.
    latestUpdateView.setText(text + "更新");
  }
  
  @Override
  protected void onLoadMore() {
    catalogPresenter.loadMore();
  }
  
  @Override
  protected void onFragmentShown() {
    super.onFragmentShown();
    // Notifies the presenter after the base class has handled the event, then sends a user-action
    // report tagged with this page's id.
    catalogPresenter.onPageVisible();
    new UserActionReporter.ActionBuilder(2301).setPage(getPageEnumId()).send();
  }
  
  public void scrollToPosition(int position) {
    catalogListView.scrollToChapter(position);
  }
  
  @Override
  public int getPageEnumId() {
    return 5028;
  }
  
  @Override
  public int getPageEnumIdIncludeFragment() {
    return PageEnumHelper.getPageEnumIdIncludeFragment(this);
  }
}
