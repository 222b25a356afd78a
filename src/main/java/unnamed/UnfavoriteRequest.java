package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * Takes a card out of the user's favorites: the local favorite copy is deleted and, when the use
 * case works for a list, the list's copy of the card is updated. The result carries the card,
 * no longer a favorite.
 */
public class UnfavoriteRequest extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    private final CardStore cardStore = new CardStore();
    private final CardStore2 listStore;

    /** For a page: the run ends when the page is destroyed. */
    public UnfavoriteRequest(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
        this.listStore = null;
    }

    /** For a card list: the list's copy of the card is updated too. */
    public UnfavoriteRequest(CardStore2 listStore, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.listStore = listStore;
    }

    @Override
    public Observable<CardActionResult> execute(CardActionParams params) {
        return cardStore.favorite(params)
                .doOnNext(new Consumer<CardActionResult>() {
                    @Override
                    public void accept(CardActionResult result) {
                        FavoriteDatabase.removeCard(result.card);
                        if (listStore != null) {
                            listStore.updateCardState(result.card, 0);
                        }
                    }
                });
    }
}
