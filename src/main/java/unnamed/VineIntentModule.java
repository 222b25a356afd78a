/*
 * Reads a play card id, a profile_utk value and a source code from a launch Intent and builds a
 * three-step chain. createCardSource turns a DataLoader into a LiveCardConverter. createStream
 * wraps that converter together with the schedulers. createPresenter then wraps the stream in a
 * VinePresenter, or returns the empty presenter when there is no view.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class VineIntentModule {

    private final VineContract.View2 view;

    private final int fromSource;

    private final String playCardId;

    private final String profileUtk;

    public VineIntentModule(VineContract.View2 view,
                            Intent intent) {
        this.view = view;
        // Empty with no Intent, but null if the Intent lacks the extra; createPresenter does not
        // check it.
        this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : "";
        // Same defaults as playCardId: empty with no Intent, null when the extra is missing.
        this.profileUtk = intent != null ? intent.getStringExtra("profile_utk") : "";
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    }

    public LiveCardConverter createCardSource(DataLoader cardLookup) {
        // profileUtk is passed on as it is, possibly null or empty.
        return cardLookup.createConverter(profileUtk);
    }

    public VineContract.Presenter createPresenter(BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> stream) {
        // Only a null view selects the empty presenter; none of the extras is validated.
        return view == null ? VinePresenters.empty() : new VinePresenter(view, playCardId, fromSource, stream);
    }

    public BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>  createStream(LiveCardConverter source,
                                                                Scheduler ioScheduler,
                                                                Scheduler uiScheduler) {
        return new BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>(source, ioScheduler, uiScheduler);
    }

}
