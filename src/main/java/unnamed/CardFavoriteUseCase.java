/*
 * Sends a favorite request for a card through CardStore and, when the result carries a card,
 * removes it from the favorite database and tells each listener of its new state.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class CardFavoriteUseCase extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    private final CardStore cardStore;

    public CardFavoriteUseCase(LifecycleOwner owner,
                               Scheduler mainThread,
                               Scheduler ioThread) {
        super(owner, mainThread, ioThread);
        this.cardStore = new CardStore();
    }

    @Override
    public Observable<CardActionResult> execute(CardActionParams params) {
        // The listener array is fetched when execute runs, not when the result arrives.
        final CardStore2[] listeners = ListenerStack.getInstance()
                .getListeners(ListenerStack.DEFAULT_SIZE);
        return cardStore.favorite(params)
                .doOnNext(new Consumer<CardActionResult>() {
                    @Override
                    public void accept(CardActionResult result) throws Exception {
                        // A result without a card skips both the database removal and the listener
                        // notifications.
                        if (result.card != null) {
                            FavoriteDatabase.removeCard(result.card);
                            for (CardStore2 listener : listeners) {
                                listener.updateCardState(result.card, 0);
                            }
                        }
                    }
                });
    }

}
