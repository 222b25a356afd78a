/*
 * Reads the autoplay screen's launch extras from an Intent once, in the constructor, and builds
 * that screen's presenter graph over one CardListLoader. The graph has a card pipeline, a
 * transformed stream, a content loader presenter, a reset use case and a drain use case. Each of
 * these is created first and then passed into createPresenter, which builds the screen presenter.
 * When there is no view or no document id, createPresenter returns VinePresenters.empty() instead,
 * and the collaborators go unused.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class VineAutoplayModule {

    private final VineContract.View2 view;

    private final String docId;

    private final boolean allowLoadRelated;

    /**
     * Null when the Intent lacks the extra and empty when there is no Intent; it is passed to the
     * presenter without any check.
     */
    private String deeplinkPresetId;

    private final int fromSource;

    public VineAutoplayModule(VineContract.View2 view,
                           Intent intent) {
        this.view = view;
        // With no Intent the id is the empty string, but an Intent that lacks the extra gives
        // null; createPresenter treats both the same through TextUtils.isEmpty.
        this.docId = intent != null ? intent.getStringExtra("vine_action_docid") : "";
        // False both when the Intent is null and when the extra is absent.
        this.allowLoadRelated = intent != null ? intent.getBooleanExtra("vine_action_allow_load_related", false) :
                false;
        // 0 when the extra is missing or there is no Intent; passed to the presenter unchanged.
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
        this.deeplinkPresetId = intent != null ? intent.getStringExtra("deeplink_preset_id") : "";
    }

    public VineContract.Presenter createPresenter(BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> player,
                                                  BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> stream,
                                                  StoreResetUseCase relatedLoader,
                                                  StoreDrainUseCase feedLoader,
                                                  BaseContentPresenter request) {
        // Example: a null Intent gives docId "", so TextUtils.isEmpty is true and the empty
        // presenter is returned even though all five collaborators were supplied.
        return view == null || TextUtils.isEmpty(docId) ? VinePresenters.empty() :
                new VideoImmerseListPresenter(view, docId, allowLoadRelated, player, stream, fromSource,
                        relatedLoader, feedLoader, request, deeplinkPresetId);
    }

    public BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> createPlayer(CardListLoader source,
                                                                         Scheduler ioScheduler,
                                                                         Scheduler uiScheduler) {
        // Receives both the IO and the UI scheduler, in that order, as do createStream and
        // createRequest.
        return new BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>(source, ioScheduler, uiScheduler);
    }

    public BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> createStream(CardListLoader source,
                                                                       Scheduler ioScheduler,
                                                                       Scheduler uiScheduler) {
        return new BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>(source, ioScheduler, uiScheduler);
    }

    public BaseContentPresenter createRequest(CardListLoader source,
                                                  Scheduler ioScheduler,
                                                  Scheduler uiScheduler) {
        return new BaseContentPresenter(source, ioScheduler, uiScheduler);
    }

    public StoreResetUseCase createRelatedLoader(CardListLoader source,
                                                 Scheduler ioScheduler) {
        // The IO scheduler fills both scheduler arguments, so this use case needs no UI scheduler
        // from its factory.
        return new StoreResetUseCase(source, ioScheduler, ioScheduler);
    }

    public StoreDrainUseCase createFeedLoader(CardListLoader source,
                                              Scheduler ioScheduler) {
        // As in createRelatedLoader, the IO scheduler is passed for both scheduler arguments.
        return new StoreDrainUseCase(source, ioScheduler, ioScheduler);
    }
}
