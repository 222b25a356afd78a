package com.wellatro.news.ui.newsmain;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import unnamed.BaseView;
import unnamed.CardWrapper;

/**
 * Contract between the related-news list view and its presenter.
 */
public interface NewsRelatedContract {
  interface View2 extends BaseView<NewsRelatedContract.Presenter> {

    void showMessage(String message);

    void setRelatedData(List<CardWrapper<Card>> items);
  }

  interface Presenter extends IRefreshPagePresenter<Card> {
    /**
     * Binds the item at the given position to a view holder
     *
     * @param holder View holder
     * @param position Position
     */
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Callback for OnCardClick
     *
     * @param card clicked card
     */
    void onCardClicked(Card card);

    /**
     * Fetches cards related to the given document.
     */
    void loadRelated(String docId);

    void setChannelId(String channelId);

    String getChannelId();

    void setSourceId(String sourceId);

    void setDocId(String docId);

    void setTitle(String title);

    /**
     * Refetches the current list for the page.
     */
    void reload();

    List<Card> getCards();

    void setRefreshing(boolean refreshing);
  }
}
