/*
 * Reads a cover list, a card id to play and a source code from the feed screen's launch Intent,
 * and builds that screen's presenter graph over a CardListLoader. The player, request, related
 * loader and feed loader are built first by their own methods and then passed into
 * createPresenter. Unlike the autoplay module it builds no transformed stream, and its pipeline is
 * typed with VineCardRequest and CardListResult.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import java.util.List;

public class VineFeedModule {

    private final VineContract.View2 view;

    private final List<Card> coverList;
    private final String playCardId;

    private final int fromSource;


    public VineFeedModule(VineContract.View2 view,
                           Intent intent) {
        this.view = view;
        // Null when there is no Intent or the extra is absent, and that null makes createPresenter
        // return the empty presenter.
        this.coverList = intent != null ? (List<Card>) intent.getSerializableExtra("vine_cover_list") : null;
        // Null rather than empty when missing, unlike VineIntentModule; it is passed to
        // VineFeedPresenter as it is.
        this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    }

    public VineContract.Presenter createPresenter(BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> player,
                                                  StoreResetUseCase relatedLoader,
                                                  StoreDrainUseCase feedLoader,
                                                  BaseContentPresenter request) {
        // Only view and coverList are checked, so an empty cover list or a null playCardId still
        // yields a VineFeedPresenter.
        return view == null || coverList == null ? VinePresenters.empty() :
                new VineFeedPresenter(view, coverList, playCardId, player,
                        fromSource, relatedLoader, feedLoader, request);
    }

    public BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> createPlayer(CardListLoader source,
                                                                         Scheduler ioScheduler,
                                                                         Scheduler uiScheduler) {
        // Gets both schedulers in IO then UI order, as createRequest does.
        return new BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>(source, ioScheduler, uiScheduler);
    }

    public BaseContentPresenter createRequest(CardListLoader source,
                                                  Scheduler ioScheduler,
                                                  Scheduler uiScheduler) {
        return new BaseContentPresenter(source, ioScheduler, uiScheduler);
    }

    public StoreResetUseCase createRelatedLoader(CardListLoader source,
                                                   Scheduler ioScheduler) {
        // The IO scheduler fills both scheduler arguments here and in createFeedLoader.
        return new StoreResetUseCase(source, ioScheduler, ioScheduler);
    }

    public StoreDrainUseCase createFeedLoader(CardListLoader source,
                                               Scheduler ioScheduler) {
        return new StoreDrainUseCase(source, ioScheduler, ioScheduler);
    }
}
