package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The vine screen over the cards handed in by the launcher (a feed's videos): that list only,
 * turned to the card that was tapped.
 */
public class VineFeedPresenter extends BaseVideoPresenter {
    private final List<Card> coverList;
    private final BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> listPresenter;

    public VineFeedPresenter(VineContract.View2 view, List<Card> coverList, String playCardId,
                             BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> listPresenter,
                             int fromSource, StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                             BaseContentPresenter updatePresenter) {
        super(fromSource, resetUseCase, drainUseCase, updatePresenter);
        this.coverList = coverList;
        this.listPresenter = listPresenter;
        this.playCardId = playCardId;
        attachView(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        super.start();
        // The loader keeps the video cards of the list; the list is the whole feed, so the first
        // further page asked for ends it.
        listPresenter.execute(new VineCardRequest(coverList, null, null), pageObserver(LOAD_FIRST));
    }

    @Override
    public void destroy() {
        super.destroy();
        listPresenter.dispose();
    }
}
