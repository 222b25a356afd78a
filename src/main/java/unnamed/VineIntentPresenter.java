/*
 * Drives the vine screen from cards handed in by the launcher. start() sends the cover and play
 * lists to the first-page loader. Each fetchMore() asks the next-page loader for videos related to
 * the last card held, all under one session id fixed at construction. Results reach the base class
 * through pageObserver with LOAD_FIRST or LOAD_MORE. The channel's fromId, when the refresh data
 * has a channel, feeds both the session id and each related request.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

/**
 * The vine screen over cards handed in by the launcher (the cover list, with the play list's
 * fresher copies put first), then the videos related to the last one, page by page.
 */
public class VineIntentPresenter extends BaseVideoPresenter {
    private final RefreshData refreshData;
    private final List<Card> coverList;
    private final List<Card> playList;
    private final BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> firstPagePresenter;
    private final BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> nextPagePresenter;
    private final String presetId;
    private final String sessionId;

    public VineIntentPresenter(VineContract.View2 view, RefreshData refreshData, List<Card> coverList,
                               List<Card> playList, String playCardId,
                               BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> firstPagePresenter,
                               BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> nextPagePresenter,
                               int fromSource, StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                               BaseCardFeedPresenter updatePresenter, String presetId) {
        super(fromSource, resetUseCase, drainUseCase, updatePresenter);
        this.refreshData = refreshData;
        this.coverList = coverList;
        this.playList = playList;
        this.firstPagePresenter = firstPagePresenter;
        this.nextPagePresenter = nextPagePresenter;
        this.presetId = presetId;
        this.playCardId = playCardId;
        if (refreshData != null && refreshData.channel != null) {
            fromId = refreshData.channel.fromId;
        }
        // The construction time in milliseconds, followed by "_" and fromId when fromId is
        // non-empty. For example, time 1000 and fromId "abc" give "1000_abc", and a null or empty
        // fromId gives "1000". The id stays the same for every later page.
        sessionId = System.currentTimeMillis() + (TextUtils.isEmpty(fromId) ? "" : "_" + fromId);
        attachView(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        super.start();
        firstPagePresenter.execute(new CardListRequest(coverList, playList, null), pageObserver(LOAD_FIRST));
    }

    /**
     * The videos related to the last one shown; none when it is not a video.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void fetchMore() {
        // An empty list gives null, which fails the instanceof test below. So the base fetchMore
        // handles both an empty list and a non-video last card.
        Card last = getCards().isEmpty() ? null : getCards().get(getCards().size() - 1);
        if (!(last instanceof VideoLiveCard)) {
            super.fetchMore();
            return;
        }
        // A missing refresh data or channel sends an empty string rather than null.
        String channelFromId = refreshData != null && refreshData.channel != null ? refreshData.channel.fromId : "";
        RelatedRequestParams params = new RelatedRequestParams(((VideoLiveCard) last).srcDocId, last.id, last.cType,
                last.videoType, sessionId, "immersive", false, "", channelFromId, "", "", presetId);
        // The group id and group fromId are set after construction, since the constructor call
        // above does not pass them.
        params.setGroupId(last.groupId);
        params.setGroupFromId(last.groupFromId);
        // The request is keyed by the last card's id, so each page follows on from whatever card
        // ended the previous one.
        nextPagePresenter.execute(new CardListRequest(last.id, params), pageObserver(LOAD_MORE));
    }

    @Override
    public void destroy() {
        super.destroy();
        firstPagePresenter.dispose();
        nextPagePresenter.dispose();
    }
}
