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

    /**
     * Shows a message of the related list; a view without one ignores it.
     */
    default void showMessage(String message) {
    }

    void setRelatedData(List<CardWrapper<Card>> items);

    /**
     * Runs script in the page's web view; a view without one ignores it.
     */
    default void evaluateJavascript(String script) {
    }

    /**
     * The impression id of the related list; a view that does not report it ignores it.
     */
    default void setSourceId(String sourceId) {
    }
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

    /**
     * Loads the first page again.
     */
    void reload2();

    /**
     * Forgets what was listed and reported, then loads the first page for the ids set.
     */
    void reset();

    /**
     * The view is leaving.
     */
    void detach();
  }
}
