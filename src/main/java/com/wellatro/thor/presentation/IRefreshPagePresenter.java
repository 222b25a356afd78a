package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.CardStore2;
import unnamed.ListenerStack;

/**
 * The presenter of a refreshable list page. The page hands it its refresh view and asks it to
 * load, refresh and load more. The actions come under several names: each name passes the call on
 * to the next, so a presenter overrides the name it implements and a page may call any of them.
 */
public interface IRefreshPagePresenter<Item> extends IPresenter {
    void setRefreshView(RefreshView<Item> view);

    /**
     * The first load of the page.
     */
    default void loadInitialData() {
        loadFirstPage();
    }

    default void loadFirstPage() {
    }

    default void refreshData() {
        refresh();
    }

    default void refresh() {
        refreshList();
    }

    default void refreshList() {
    }

    default void loadMoreData() {
        loadMoreList();
    }

    default void loadMoreList() {
    }

    /**
     * Loads the page again from its start.
     */
    default void reload() {
        loadInitialData();
    }

    /**
     * Asks again after a failed load.
     */
    default void retry() {
        loadMoreData();
    }

    default void stopRefresh() {
    }

    default void clearData() {
    }

    default void resetList() {
    }

    default void onPageEnter() {
    }

    /** The page's view was attached; nothing by default. */
    default void onAttach() {
    }

    /** The page's view was detached; nothing by default. */
    default void onDetach() {
    }

    /** The page was hidden; nothing by default. */
    default void onHide() {
    }

    default void onPageLeave() {
    }

    /**
     * The store of the list shown now.
     */
    default CardStore2 getRepository() {
        return ListenerStack.getInstance().peek();
    }

    /**
     * Same as getRepository: the store the card use cases of the list work on.
     */
    default CardStore2 getLoaderContext() {
        return getRepository();
    }
}
