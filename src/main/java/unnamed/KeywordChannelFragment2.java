/*
 * Shows a keyword or search result list. onCreateView chooses one of three injection components
 * from the KeywordData, which fills in the presenter, adapter, list and empty view. It then links
 * them before the base class builds the page. Loading, retry and refresh all go to
 * searchPresenter, load-more is disabled, and the empty view is linked each time the base class
 * asks for it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.ISearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Keyword channel page fragment.
 */
public class KeywordChannelFragment2 extends BaseListFragment<Card>
    implements ISearchChannelPresenter.PageView {

  /**
   * Package-private so KeywordChannelFragmentMembersInjector can assign them; all are null until
   * injection in onCreateView.
   */
  SearchChannelPresenter searchPresenter;
  ScrollableList channelComponent;
  NewsAdapter refreshPresenter;
  EmptyViewWithRecommendChannelsView emptyView;
  EmptyViewWithRecommendChannelPresenter emptyPresenter;

  @Override public IRefreshEmptyViewPresenter.EmptyView getEmptyViewPresenter() {
    return createEmptyView();
  }

  /**
   * Stores the data under "keyword_data", which getKeywordData and createEmptyView read back;
   * creating the fragment without this method leaves no arguments, and those reads fail.
   */
  public static KeywordChannelFragment2 newInstance(KeywordData data) {
    KeywordChannelFragment2 fragment = new KeywordChannelFragment2();
    Bundle args = new Bundle();
    args.putSerializable("keyword_data", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    KeywordData data = getKeywordData();
    KeywordPresenterConfig config =  new KeywordPresenterConfig(getContext(), data);
    // A cType of "micro", in any case, is checked first; next comes an exact match of the keyword
    // to the literal, and every other keyword uses the default component.
    if ("micro".equalsIgnoreCase(data.cType)) {
        MicroKeywordComponent.builder().module(config).build().inject(this);
    } else if (TextUtils.equals("小视频", data.keyword)) {
        VideoKeywordComponent.builder().module(config).build().inject(this);
    } else {
        DefaultKeywordComponent.builder().module(config).build().inject(this);
    }

    // Linking happens after injection and before super.onCreateView, so the presenter already has
    // its view, adapter and list when the base class builds the page.
    searchPresenter.setView(this);
    searchPresenter.setNewsAdapter(refreshPresenter);
    searchPresenter.setScrollableList(channelComponent);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
    FragmentBinder.bind(this, refreshView);
  }

  @Override protected void loadData() {
    searchPresenter.loadData();
  }

  /**
   * Resets the presenter's view to this fragment each time the presenter is requested.
   */
  @Override public IRefreshPagePresenter<Card> getRefreshPresenter() {
    searchPresenter.setView(this);
    return searchPresenter;
  }

  @Override public EmptyViewHelper getRefreshListView() {
    return channelComponent;
  }

  @Override public AdapterInterface<Card> getAdapter() {
    return refreshPresenter;
  }

  /**
   * Each call re-links the injected presenter and view and sets a new click listener, so it only
   * works after onCreateView has injected them.
   */
  public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
    KeywordData data = (KeywordData) getArguments().getSerializable("keyword_data");
    emptyPresenter.setChannel(KeywordChannelMapper.toChannel(data));
    emptyPresenter.setView(emptyView);
    emptyView.setPresenter(emptyPresenter);
    emptyView.setErrorImg(R.drawable.guide_internet);
    emptyView.setEmptyText(ResourceUtils.getStringById(com.wellatro.news.R.string.page_network_timeout));
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The instrumentation calls wrap the retry, which runs searchPresenter.refresh through
        // onRetry.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onRetry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    return emptyView;
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only hiding is forwarded, and only after the view, and with it the injected presenter,
    // exists.
    if (hidden && isViewCreated()) {
      searchPresenter.onHidden();
    }
  }

  @Override protected void onRetry() {
    searchPresenter.refresh();
  }

  @Override public boolean isLoadMoreEnabled() {
    return false;
  }

  /**
   * Writes to the injected empty view, so it needs onCreateView to have run first.
   */
  public void setErrorMessage(String message) {
    emptyView.setErrorStr(message);
  }

  @Override public Context context() {
    return getActivity();
  }

  public KeywordData getKeywordData() {
    return (KeywordData) getArguments().getSerializable("keyword_data");
  }
}
