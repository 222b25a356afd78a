/*
 * Sends a thumb-down request through CardStore and, when a card comes back, clamps its down count,
 * notifies every listener with state code 2 and saves the thumb value in the local database.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class ThumbDownUseCase extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    private final CardStore cardStore;

    public ThumbDownUseCase(LifecycleOwner owner,
                            Scheduler mainThread,
                            Scheduler ioThread) {
        super(owner, mainThread, ioThread);
        this.cardStore = new CardStore();
    }

    @Override
    public Observable<CardActionResult> execute(final CardActionParams params) {
        // The listener array is fetched when execute runs, not when the result arrives.
        final CardStore2[] listeners = ListenerStack.getInstance()
                .getListeners(ListenerStack.DEFAULT_SIZE);
        return cardStore.thumbDown(params)
                .doOnNext(new Consumer<CardActionResult>() {
                    @Override
                    public void accept(CardActionResult result) throws Exception {
                        if (result.card != null) {
                            // Clamps a negative count to 0 before listeners see it; for example -1
                            // becomes 0.
                            if (result.card.down < 0) {
                                result.card.down = 0;
                            }
                            for (CardStore2 listener : listeners) {
                                listener.updateCardState(result.card, 2);
                            }
                            if (result.card.isDown) {
                                // The saved value is keyed by the request card's id and follows
                                // the returned card's isDown flag: true saves THUMB_DOWN, false
                                // saves NO_THUMB.
                                HipuDBUtil.saveThumbValue(params.card.id, HipuDBUtil.ThumbValue.THUMB_DOWN);
                            } else {
                                HipuDBUtil.saveThumbValue(params.card.id, HipuDBUtil.ThumbValue.NO_THUMB);
                            }
                        }
                    }
                });
    }

}
