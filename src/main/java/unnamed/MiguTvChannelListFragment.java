/*
 * Fragment that shows one channel's card list. onCreateView builds a component from the channel
 * data and classify in its arguments, injects the presenter, adapter and header presenter, and
 * then sets itself as the presenter's view. loadData and onRetry both ask the presenter to
 * refresh. Results come back through onRefreshResult, which broadcasts the category cards and
 * switches between the error view and the content.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget.MiguEmptyRefreshView;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MiguTvChannelListFragment extends BaseListFragment<Card> {
  MiguTvChannelListPresenter presenter;
  public MiguTvChannelAdapter adapter;
  ScrollableList headerPresenter;

  FooterPresenter footerPresenter;

  /**
   * The bundle must hold "channel_data" and "miguclassify", because getChannelData and
   * getMiguClassify read those keys back from the arguments.
   */
  public static MiguTvChannelListFragment newInstance(Bundle bundle) {
    MiguTvChannelListFragment sMiguTvChannelListFragment = new MiguTvChannelListFragment();
    sMiguTvChannelListFragment.setArguments(bundle);
    return sMiguTvChannelListFragment;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                     @Nullable Bundle savedInstanceState) {
    // Injection fills presenter, adapter and headerPresenter, so it must run before presenter is
    // used on the next line.
    MiguTvComponents.get().create(new ChannelNewsModule(getContext(), getChannelData(), getMiguClassify()))
        .inject(this);
    presenter.setView(this);
    return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
  }

  @Override public IRefreshPagePresenter<Card> getRefreshPresenter() {
    return presenter;
  }

  @Override public EmptyViewHelper getRefreshListView() {
    return headerPresenter;
  }

  @Override public AdapterInterface<Card> getAdapter() {
    return adapter;
  }

  @Override public boolean isPullToRefreshEnabled() {
    return false;
  }

  @Override public boolean hasLongVideoFooter() {
    // Throws if the arguments lack a MiguClassify, because the value is dereferenced directly.
    MiguClassify migClassify = getMiguClassify();
    return migClassify.isLongVideoType();
  }

  @Nullable
  @Override public IRefreshFooterPresenter.FooterView createRefreshFooter() {
    // The footer presenter is built on every call, even when null is returned. onRefreshResult
    // therefore still sets its type when no footer is shown.
    footerPresenter = new FooterPresenter();
    return hasLongVideoFooter() ? footerPresenter : null;
  }

  @Override protected void onRefresh() {
  }

  @Override protected void loadData() {
    presenter.refreshList();
  }

  @Override protected void onRetry() {
    presenter.refreshList();
  }

  /**
   * Passes an empty list through the adapter's setData, which hands it to updateItems in place of
   * the current items.
   */
  public void clearList() {
    adapter.setData(new ArrayList<Card>(), false);
  }

  @Override public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
    MiguEmptyRefreshView emptyRefreshView = new MiguEmptyRefreshView(getContext());
    emptyRefreshView.setBackgroundAttr(R.attr.main_bg);
    emptyRefreshView.setErrorImg(com.wellatro.news.R.drawable.news_load_fail);
    // Tapping the empty or error view reruns the refresh through onRetry.
    emptyRefreshView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onRetry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    return emptyRefreshView;
  }

  /**
   * Posts the category cards and their channel before any view change, so listeners receive them
   * on both paths. With null or zero items, the footer becomes BOTH_TRANSLATE and an error is
   * shown, using the empty-list tip for both the refresh and content tips. Otherwise the footer
   * becomes IN_CONTENT and content replaces the error. finishRefresh runs on both paths.
   */
  public void onRefreshResult(ChannelCardList channelCardList) {
    EventBus.getDefault().post(
        new MiguCategoryDataEvent(channelCardList.cards).withChannel(channelCardList.channel));

    if (channelCardList.items == null || channelCardList.items.size() == 0) {
      if (footerPresenter != null) {
        footerPresenter.setFooterType(FooterType.BOTH_TRANSLATE);
      }

      refreshView.finishRefresh();
      NullDataException e = new NullDataException("empty list");
      e.setRefreshTip(ResourceUtils.getStringById(com.wellatro.news.R.string.refresh_empty_list));
      e.setContentTip(ResourceUtils.getStringById(com.wellatro.news.R.string.refresh_empty_list));
      refreshView.showError(e);
    } else {
      if (footerPresenter != null) {
        footerPresenter.setFooterType(FooterType.IN_CONTENT);
      }
      refreshView.finishRefresh();
      refreshView.hideError();
      refreshView.showContent();
    }
  }

  /**
   * Throws if the fragment was created without arguments. A missing key yields null.
   */
  public ChannelData getChannelData() {
    return (ChannelData) getArguments().getSerializable("channel_data");
  }

  public MiguClassify getMiguClassify() {
    return (MiguClassify) getArguments().getSerializable("miguclassify");
  }
}
