/*
 * Reads the vine screen's launch extras from an Intent and acts as the module that builds its
 * presenters over a CardListLoader. The constructor captures the card lists, play card id, source
 * and preset id, and derives refresh data from a channel id when one is given; createController
 * later feeds all of these into a VineIntentPresenter. The remaining create methods build the
 * load, refresh, card-feed and store use cases that the factory classes pass into
 * createController.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

import java.util.List;

public class VineIntentParams {

    /**
     * When null, createController returns the empty presenter whatever the other fields hold.
     */
    private final VineContract.View2 callback;
    /**
     * Not final because the constructor fills it only for a non-empty channel id; otherwise it
     * stays null and is still passed to the presenter.
     */
    private RefreshData refreshData;
    private final List<Card> coverList;
    private final List<Card> playList;
    private final String playCardId;
    private final int fromSource;
    private String presetId;

    public VineIntentParams(VineContract.View2 callback, Intent intent) {
        this.callback = callback;
        // With a null intent the two lists and the play card id are null and the source is 0.
        coverList = intent != null ? (List<Card>) intent.getSerializableExtra("vine_cover_list") : null;
        playList = intent != null ? (List<Card>) intent.getSerializableExtra("vine_play_list") : null;
        playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
        fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
        // presetId and the local channel id fall back to the empty string for a null intent, not
        // to null.
        presetId = intent != null ? intent.getStringExtra("deeplink_preset_id"):"";
        String channelId = intent != null ? intent.getStringExtra("vine_from_id") : "";
        PushMeta pushMeta = intent != null ? (PushMeta) intent.getSerializableExtra("push_meta") : null;

        // For example, vine_from_id set to a non-empty id gives a Channel whose id and fromId are
        // both that id, wrapped with a fixed group id and any push meta; an empty id leaves
        // refreshData null.
        if (refreshData == null && !StringUtils.isEmpty(channelId)) {
            Channel channel = new Channel();
            channel.fromId = channelId;
            channel.id = channelId;
            refreshData = RefreshData.fromChannelData(ChannelData.newBuilder().setChannel(channel).setGroupId("g181").setPushMeta(pushMeta).build());
        }
    }

    public VineContract.Presenter createController(
            BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> loadPresenter,
            BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> refreshPresenter,
            StoreResetUseCase cacheStore,
            StoreDrainUseCase syncStore,
            BaseCardFeedPresenter cardPresenter
    ) {
        return callback == null ? VinePresenters.empty()
                : new VineIntentPresenter(callback, refreshData, coverList, playList, playCardId,
                loadPresenter, refreshPresenter, fromSource,
                cacheStore, syncStore, cardPresenter,presetId);
    }

    public BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> createLoadPresenter(
            CardListLoader repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        // Scheduler arguments pass through in the order given, subscribe then observe, unlike the
        // ui/work methods below.
        return new BaseLoadPresenter<>(repository, subscribeScheduler, observeScheduler);
    }

    public BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> createRefreshPresenter(
            CardListLoader repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        return new BaseRefreshPresenter<>(repository, subscribeScheduler, observeScheduler);
    }

    /**
     * The next-page step over the loader, typed on CardListResult pages; it subscribes on the work
     * scheduler and reports on the ui scheduler.
     */
    public BaseRefreshPresenter<Card, CardListRequest, CardListResult<Card>> cardFlow(
            CardListLoader loader, Scheduler uiScheduler, Scheduler workScheduler) {
        return new BaseRefreshPresenter<>(loader, workScheduler, uiScheduler);
    }

    /**
     * The first-page step over the loader, typed on CardListResult pages.
     */
    public BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> cardPipeline(
            CardListLoader loader, Scheduler uiScheduler, Scheduler workScheduler) {
        // As in cardFlow, the ui and work parameters reach the constructor in reverse order, work
        // first, so the work scheduler takes the subscribe slot.
        return new BasePlainNewsPresenter<>(loader, workScheduler, uiScheduler);
    }

    /**
     * The card-update step over the loader.
     */
    public BaseCardFeedPresenter detailLoader(CardListLoader loader, Scheduler uiScheduler, Scheduler workScheduler) {
        // The same reversal applies here: workScheduler goes into the constructor's first
        // scheduler slot.
        return new BaseCardFeedPresenter(loader, workScheduler, uiScheduler);
    }

    public BaseCardFeedPresenter createCardPresenter(
            CardListLoader repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        return new BaseCardFeedPresenter(repository, subscribeScheduler, observeScheduler);
    }

    public StoreResetUseCase createCacheStore(
            CardListLoader cardListLoader,
            Scheduler scheduler
    ) {
        // The one scheduler fills both scheduler slots, so the store use case subscribes and
        // observes on it alike.
        return new StoreResetUseCase(cardListLoader, scheduler, scheduler);
    }

    public StoreDrainUseCase createSyncStore(
            CardListLoader cardListLoader,
            Scheduler scheduler
    ) {
        return new StoreDrainUseCase(cardListLoader, scheduler, scheduler);
    }
}
