package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Removes an ad card from the list's store (the user dismissed it); emits once the card is gone.
 */
public class AdCardUseCase extends BaseCommandUseCase<AdCardUseCase.Params, ResponseData> {

    /** The card to remove. */
    public static class Params {
        final AdvertisementCard card;

        private Params(AdvertisementCard card) {
            this.card = card;
        }

        public static Params from(AdvertisementCard card) {
            return new Params(card);
        }
    }

    private final CardStore2 store;

    public AdCardUseCase(CardStore2 store, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
    }

    @Override
    public Observable<ResponseData> fetchAlbum(Params params) {
        if (store == null || params.card == null || !store.removeCard(params.card)) {
            return Observable.empty();
        }
        store.markChanged();
        return Observable.just(new ResponseData(params.card));
    }
}
