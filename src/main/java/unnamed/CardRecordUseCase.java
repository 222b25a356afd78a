/*
 * Records an action on a card by updating the top listener's card state with code 5 and emitting
 * the same card back.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CardRecordUseCase extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    public CardRecordUseCase(LifecycleOwner owner,
                             Scheduler mainThread,
                             Scheduler ioThread) {
        super(owner, mainThread, ioThread);
    }

    @Override
    public Observable<CardActionResult> execute(CardActionParams params) {
        // The listener is taken and updated inside execute, before the returned Observable is
        // subscribed.
        CardStore2 listener = ListenerStack.getInstance().peek();
        listener.updateCardState(params.card, 5);
        return Observable.just(CardActionResult.ofCard(params.card));
    }
}
