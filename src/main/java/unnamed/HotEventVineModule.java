/*
 * Holds a VineContract.View2 and three values read from the launching Intent, and builds the Vine
 * presenter and its helpers from a HotEventLoader and schedulers. createPresenter combines four
 * parts built elsewhere with the stored intent values. Each provide method constructs a new object
 * on every call.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class HotEventVineModule {

    private VineContract.View2 view;
    private String playCardId;
    private int fromSource;
    private String actionDocId;

    public HotEventVineModule(VineContract.View2 view, Intent intent) {
        this.view = view;
        // With a null intent, the card id is null, the source is 0 and the doc id is an empty
        // string. When an intent lacks the extras, getStringExtra gives null for both strings and
        // the source falls back to 0.
        playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
        fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
        actionDocId = intent != null ? intent.getStringExtra("vine_action_docid"): "";
    }

    public VineContract.Presenter createPresenter(
            BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> cardPipeline,
            StoreResetUseCase chapterLoader,
            StoreDrainUseCase feedUseCase,
            BaseCardFeedPresenter commentsUseCase) {

        // Without a view, the empty presenter from VinePresenters is returned and the four parts
        // go unused.
        if (view == null)
        {
            return VinePresenters.empty();
        }

        // The second constructor argument is always null here. The intent values are passed in the
        // order doc id, card id, source.
        return new VinePresenterImpl(view, null, cardPipeline, actionDocId, playCardId, fromSource, chapterLoader, feedUseCase, commentsUseCase);
    }

    public BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> provideCardPipeline(HotEventLoader loader,
                                                                                                   Scheduler uiScheduler,
                                                                                                   Scheduler workScheduler) {
        return new BasePlainNewsPresenter<>(loader, uiScheduler, workScheduler);
    }

    public BaseContentPresenter provideDetailLoader(HotEventLoader loader,
                                                    Scheduler uiScheduler,
                                                    Scheduler workScheduler) {
        return new BaseContentPresenter(loader, uiScheduler, workScheduler);
    }

    public StoreResetUseCase provideChapterLoader(HotEventLoader loader,
                                                  Scheduler scheduler) {
        // The same scheduler is passed for both scheduler arguments, here and in
        // provideFeedLoader.
        return new StoreResetUseCase(loader, scheduler, scheduler);
    }

    public StoreDrainUseCase provideFeedLoader(HotEventLoader loader,
                                               Scheduler scheduler) {
        return new StoreDrainUseCase(loader, scheduler, scheduler);
    }

}
