package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Contract of the vine screen (VineActivity): a full-screen vertical list of short videos, one a
 * page. The list holds the video and ad cards and Integer markers for its status rows (see
 * VineAdapter): 0 load failed (first row: retry; later: error text), 1 no more, 2 loading more,
 * 3 nothing new, 4 end of a hot event.
 */
public interface VineContract {

    /**
     * The screen. The holders call the last five methods; the presenter the others.
     */
    interface View2 {
        Context getContext();

        /** Shows the list (cards and markers); an unchanged item is not redrawn. */
        void setItems(List<Object> items);

        /** Turns the list to the item at position. */
        void scrollToPosition(int position);

        void showLoading();

        void hideLoading();

        void onPlayPauseClick();

        void showAllComments();

        void showShareDialog();

        /** Items left the list: the one playing among them stops. */
        void notifyItemRangeRemoved(int positionStart, int itemCount);
    }

    /**
     * Loads the videos of one entry (a channel, a profile, a hot event, a card list, a doc) and
     * tells the screen what to show.
     */
    interface Presenter {
        void attachView(View2 view);

        /** The first load. */
        void start();

        void loadMore();

        /** Loads again from the start. */
        void reload();

        /** The retry row was tapped. */
        void retry();

        /** A status row asking for more (error text, loading more) was bound. */
        void onAction();

        /** The item at position came on screen: it becomes the current one. */
        void onItemAttached(int position);

        /** The card on screen, or null. */
        Card getCurrentCard();

        /**
         * Where the screen was entered from: 1 a doc's related videos, 2 a profile, 5 a hot
         * event; 0 otherwise. Holders hide navigation and reports by it.
         */
        int getEntryType();

        /** A report of actionId on card, from this screen (page 140). */
        UserActionReporter.ActionBuilder buildAction(Card card, int actionId);

        void destroy();
    }
}
