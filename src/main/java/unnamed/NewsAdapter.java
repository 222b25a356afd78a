package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * The adapter of a refreshable card list: it shows the cards its presenter loads in the list view
 * it is bound to, and lets the card presenters and reporters reach the items, the presenter and
 * the list.
 */
public interface NewsAdapter extends AdapterInterface<Card> {

    IRefreshPagePresenter getPresenter();

    void setPresenter(IRefreshPagePresenter<Card> presenter);

    /**
     * Binds the list view the adapter shows in.
     */
    void setListView(ScrollableList list);

    /**
     * @return the list view the adapter shows in
     */
    ScrollableList getList();

    /**
     * Shows cards; more tells whether the presenter can load further pages.
     */
    void setData(List<Card> cards, boolean more);

    Object getItem(int position);

    /**
     * @return the number of rows, headers and footers included
     */
    int getItemCount();

    /**
     * @return the number of data items
     */
    default int getCount() {
        return getItemCount();
    }

    /**
     * Same as getCount.
     */
    default int getDataCount() {
        return getCount();
    }

    /**
     * Same as getItem.
     */
    default Object getDataItem(int position) {
        return getItem(position);
    }

    /**
     * A click on an item's view: the view handles it as if tapped.
     */
    default void handleItemClick(View view) {
        view.performClick();
    }

    default boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * A view that shows one of the adapter's items came up, for adapters that keep track of the
     * views they show; nothing happens by default.
     */
    default void attachView(View view) {
    }

    /**
     * Whether the list is refreshing; an adapter without a refresh state says false.
     */
    default boolean isRefreshing() {
        return false;
    }

    /**
     * The list's footer (the load-more row) was tapped; an adapter without a footer ignores it.
     */
    default void onFooterClick(View view) {
    }

    /**
     * The list's retry view (after a failed load) was tapped; an adapter without one ignores it.
     */
    default void onRetryClick(View view) {
    }

    /**
     * A view shown above the rows; an adapter without a header ignores it.
     */
    default void setHeaderView(View headerView) {
    }

    /**
     * Slides a row out of the list, as when its card goes away.
     */
    default void slideOutView(View view) {
    }

    /**
     * The card the view shows is being dismissed (the user turned it away); the list drops it once
     * the repository has removed it. An adapter without a dismiss animation does nothing here.
     */
    default void dismissCardView(View view) {
    }
}
