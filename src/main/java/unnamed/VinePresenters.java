package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The presenters the vine modules hand out when the screen lacks what a real one needs.
 */
public final class VinePresenters {
    private VinePresenters() {
    }

    /**
     * A presenter that loads nothing: the screen stays empty, and reports still carry page 140.
     */
    public static VineContract.Presenter empty() {
        return new VineContract.Presenter() {
            @Override
            public void attachView(VineContract.View2 view) {
            }

            @Override
            public void start() {
            }

            @Override
            public void loadMore() {
            }

            @Override
            public void reload() {
            }

            @Override
            public void retry() {
            }

            @Override
            public void onAction() {
            }

            @Override
            public void onItemAttached(int position) {
            }

            @Override
            public Card getCurrentCard() {
                return null;
            }

            @Override
            public int getEntryType() {
                return 0;
            }

            @Override
            public UserActionReporter.ActionBuilder buildAction(Card card, int actionId) {
                return new UserActionReporter.ActionBuilder(actionId).setPage(140);
            }

            @Override
            public void destroy() {
            }
        };
    }
}
