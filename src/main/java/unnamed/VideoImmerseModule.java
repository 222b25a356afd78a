/*
 * Builds the immersive video presenter and the smaller presenters and use cases it depends on, all
 * sharing one VideoLiveCardRepository. createPresenter reads the launching Intent to choose
 * between two presenters. The topic presenter receives cover and full card lists plus a play
 * position. The single-card presenter is seeded with the card extra. The other methods each
 * construct a new instance from the repository and schedulers that the injection factories hand
 * in.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseBasePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.VideoImmersePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseTopicPresenter;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Scheduler;

import java.util.ArrayList;

/**
 * Provides the {@link VideoImmerseContract.Presenter} and its dependencies.
 */
public class VideoImmerseModule {

    /**
     * View and Intent are captured once, so every createPresenter call reads the same Intent.
     */
    private final VideoImmerseContract.View view;
    private final Intent intent;

    public VideoImmerseModule(VideoImmerseContract.View view, Intent intent) {
        this.view = view;
        this.intent = intent;
    }

    public VideoImmerseContract.Presenter createPresenter(
            BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader,
            BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource,
            StoreResetUseCase resetCase,
            StoreDrainUseCase drainCase,
            BaseCardFeedPresenter requestLoader
    ) {
        String title = intent.getStringExtra("immerse_title");
        String fromId = intent.getStringExtra("from_id");
        // Example: with channelid missing or empty and from_id "f1", channelId becomes "f1".
        String channelId = intent.getStringExtra("channelid");

        if (TextUtils.isEmpty(channelId)) {
            // No channel id given, fall back to fromId
            channelId = fromId;
        }

        // Defaults when the extras are absent: disable_op 3, from type 0, data source 0;
        // deeplink_preset_id may be null.
        int disableOp = intent.getIntExtra("disable_op", 3);
        int fromType = intent.getIntExtra("immerse_from_type", 0);
        int dataSource = intent.getIntExtra("immerse_data_source", 0);
        String deepLinkPresetId = intent.getStringExtra("deeplink_preset_id");

        VideoImmerseBasePresenter result;
        // Only data source 1 takes the topic branch; any other value, including the default 0,
        // builds the single-card presenter.
        if (dataSource == 1) {
            result = new VideoImmerseTopicPresenter(
                    view,
                    fromType,
                    cardLoader,
                    cardSource,
                    resetCase,
                    drainCase,
                    requestLoader,
                    title,
                    deepLinkPresetId
            );
            try {
                // Both lists arrive as Serializable extras and are cast without a check; a wrong
                // type throws ClassCastException, which the catch below intercepts.
                ArrayList coverCards = (ArrayList) intent.getSerializableExtra("immerse_cover_card_list");
                ArrayList fullCards = (ArrayList) intent.getSerializableExtra("immerse_full_card_list");
                int position = intent.getIntExtra("immerse_play_card_position", 0);

                result.setup(channelId, fromId, disableOp, "g181");
                ((VideoImmerseTopicPresenter) result).setCards(coverCards, fullCards, position);
            } catch (Exception e) {
                LogUtils.logDebugWithThrowable("VideoImmerseModule", "VideoImmerseTopicPresenter 字段错误", e);
                return null;
            }

            result.setup(channelId, fromId, disableOp, "g181");
        } else {
            // A missing card extra yields null, which is passed on as is.
            Card card = (Card) intent.getSerializableExtra("card");
            // Only a VideoLiveCard is tagged with the immersive action source before the presenter
            // receives it.
            if (card instanceof VideoLiveCard) {
                ((VideoLiveCard) card).actionSrc = "immersiveVideo";
            }
            result = new VideoImmersePresenter(
                    view,
                    card,
                    fromType,
                    cardLoader,
                    cardSource,
                    resetCase,
                    drainCase,
                    requestLoader,
                    title,
                    deepLinkPresetId
            );

            // source_type is read only in this branch, defaulting to 0; the topic presenter never
            // receives it.
            result.setup(channelId, fromId, disableOp, "g181");
            ((VideoImmersePresenter)result).sourceType = intent.getIntExtra("source_type", 0);
        }

        return result;
    }

    public BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> createCardLoader(
            VideoLiveCardRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        // This and the factory methods below build a new object on every call.
        return new BaseLoadPresenter<>(repository, subscribeScheduler, observeScheduler);
    }

    public BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> createCardSource(
            VideoLiveCardRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        return new BaseRefreshPresenter<>(repository, subscribeScheduler, observeScheduler);
    }

    public BaseCardFeedPresenter createRequestLoader(
            VideoLiveCardRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        return new BaseCardFeedPresenter(repository, subscribeScheduler, observeScheduler);
    }

    public StoreResetUseCase createSessionHelper(
            VideoLiveCardRepository repository,
            Scheduler scheduler) {
        // The single scheduler fills both scheduler arguments here and in createSessionCache, so
        // these use cases subscribe and observe on the same scheduler.
        return new StoreResetUseCase(repository, scheduler, scheduler);
    }

    public StoreDrainUseCase createSessionCache(
            VideoLiveCardRepository repository,
            Scheduler scheduler) {
        return new StoreDrainUseCase(repository, scheduler, scheduler);
    }
}
