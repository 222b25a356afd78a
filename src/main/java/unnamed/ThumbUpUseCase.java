/*
 * Sends a thumb-up request through CardStore unless the card is already thumbed down; a returned
 * card gets its up count clamped, every listener notified with state code 1 and the thumb value
 * saved locally.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class ThumbUpUseCase extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    private final CardStore cardStore;

    public ThumbUpUseCase(LifecycleOwner owner,
                          Scheduler mainThread,
                          Scheduler ioThread) {
        super(owner, mainThread, ioThread);
        this.cardStore = new CardStore();
    }

    @Override
    public Observable<CardActionResult> execute(final CardActionParams params) {
        final CardStore2[] listeners = ListenerStack.getInstance()
                .getListeners(ListenerStack.DEFAULT_SIZE);
        // A thumbed-down card short-circuits to a result with a null card and no request; doOnNext
        // binds only to the thumbUp call, so that branch notifies nobody. params.card must be
        // non-null here.
        return params.card.isDown ? Observable.just(CardActionResult.ofCard(null))
                : cardStore.thumbUp(params)
                .doOnNext(new Consumer<CardActionResult>() {
                    @Override
                    public void accept(CardActionResult result) throws Exception {
                        if (result.card != null) {
                            if (result.card.up < 0) {
                                result.card.up = 0;
                            }
                            for (CardStore2 listener : listeners) {
                                listener.updateCardState(result.card, 1);
                            }
                            // Keyed by the request card's id: isUp true saves THUMB_UP, false
                            // saves NO_THUMB.
                            if (result.card.isUp) {
                                HipuDBUtil.saveThumbValue(params.card.id, HipuDBUtil.ThumbValue.THUMB_UP);
                            } else {
                                HipuDBUtil.saveThumbValue(params.card.id, HipuDBUtil.ThumbValue.NO_THUMB);
                            }
                        }
                    }
                });
    }
}
