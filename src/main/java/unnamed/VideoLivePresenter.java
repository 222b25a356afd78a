/*
 * Presenter for video-live feed cards that plays videos inline, may show a video ad, and opens
 * detail pages. playInline resets the shared VideoManager, converts the card into videoData and
 * fills the card's report fields. It then either starts muted auto-play, or plays manually and may
 * run an ad task whose result reaches maybeShowAd. createAdPlayable reuses videoData as the ad's
 * source. Clicks go through the base onCardClick, reporting page id 129 and card type 1033.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.Random;

/**
 * The dislike overrides take a plain Card and cast it. Casts to GenericCard are unchecked and never
 * throw at that point.
 */
public class VideoLivePresenter<GenericCard extends BaseVideoLiveCard> extends BaseCardPresenter<GenericCard> implements DislikeHelper<Card> {

    /**
     * playInline replaces this with the converted card, and createAdPlayable reads its source, so
     * an ad built before any inline play uses the factory's default data.
     */
    protected IVideoData videoData = VideoDataFactory.create();
    protected String liveType = "videolive";
    /**
     * Set by the four-argument constructor or by bind. Manual playback calls setPosition on it, so
     * it must be set before playInline runs with autoPlay false.
     */
    protected VideoLiveAutoScroller scroller;

    public VideoLivePresenter() {
    }

    public VideoLivePresenter(NewsAdapter adapter, VideoLiveAutoScroller scroller, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
        this.scroller = scroller;
    }

    @Override
    public void bind(AdCardPresenter adapterHolder) {
        super.bind(adapterHolder);
        // After the base fields are copied, the holder's feedHelper becomes the scroller.
        scroller = adapterHolder.feedHelper;
    }

    protected void startVideo(Card video) {
        // The video_live click report is sent for any card, but only a VideoLiveCard fills its
        // report source and resets and prepares the shared player with its video URL.
        CardClickReporter reporter = new CardClickReporter(null);
        reporter.report(null, video, 0, null, "video_live");
        reporter.send();
        if (video instanceof VideoLiveCard) {
            VideoLiveCard card = (VideoLiveCard) video;
            fillReportSource(card);
            VideoManager manager = VideoManager.getInstance();
            manager.reset();
            manager.prepare(card.videoUrl);
        }
    }

    private void fillReportSource(VideoLiveCard card) {
        // Precedence: a non-empty keyword gives search_page. Failing that, a channel whose fromId
        // is -999 gives topNewsListView and any other channel gives newsListView. With neither a
        // keyword nor a channel, the field is left unchanged.
        if (!TextUtils.isEmpty(refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if (refreshData.channel != null) {
            if ("-999".equals(refreshData.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    @Override
    public void onCardDislike(Card video) {
        // Dislike is forwarded to onCardLoaded, which is empty here and left for subclasses to
        // override.
        onCardLoaded((GenericCard) video);
    }

    public void onCardLoaded(final GenericCard video) {
    }

    @Override
    public void onItemClick(Card card, FeedbackInfo feedbackInfo) {
        // Casts the card and routes it through onCardClick so that the base request and report
        // path runs.
        onCardClick((GenericCard) card, feedbackInfo);
    }

    public void onCardClick(final GenericCard video, FeedbackInfo feedbackInfo) {
        super.onCardClick(video, feedbackInfo);
    }

    @Override
    protected int getCardType(GenericCard card) {
        return getVideoLiveType((BaseVideoLiveCard) card);
    }

    @Override
    protected int getPageId() {
        return 129;
    }

    /**
     * pos is the position handed to the scroller during manual play. rewind forces the reported
     * play method to auto_switch after either branch has run.
     */
    protected void playInline(final Card video, final VideoLiveCardView cardView, View view, View frame, int pos, boolean autoPlay, boolean rewind) {
        // Any input that is not a VideoLiveCard does nothing, and it is not recorded in history
        // either.
        if (!(video instanceof VideoLiveCard)) {
            return;
        }
        final VideoLiveCard liveCard = (VideoLiveCard) video;
        VideoManager manager = VideoManager.getInstance();
        // Clears the ad adapter and touch handler on the shared player before this card is set up;
        // maybeShowAd may set them again later.
        manager.setVideoAdapter((VideoAdapter) null);
        manager.setAdapterEnabled(false);
        manager.setTouchHandler((TouchHandler) null);
        // Saves the card to the local database before playback is prepared.
        HipuDBUtil.saveCard(liveCard);
        videoData = VideoDataConverter.convert(liveCard, autoPlay);
        // The video loops only when finishMode is 1, and auto-play also starts muted.
        videoData.setLoop(liveCard.finishMode == 1);
        videoData.setAutoPlay(autoPlay);
        videoData.setMute(autoPlay);
        // Both fragment bindings are cleared here and rebound below only in the branch that needs
        // them.
        FragmentBinder.bindCardView(null);
        FragmentBinder.bindScroller(null);
        liveCard.playType = "inline";
        // The action source is rewritten only when it is empty or already videoPlayer, so any
        // other value is kept.
        boolean isVideoPlayerAction = "videoPlayer".equals(liveCard.actionSrc) || TextUtils.isEmpty(liveCard.actionSrc);
        Activity self = (Activity) context;
        if (autoPlay) {
            if (isVideoPlayerAction) {
                // With auto-play, recommended cards become relatedVideoInsert and others
                // silentVideo. The play mode is default for recommended cards and silent for the
                // rest.
                liveCard.actionSrc = liveCard.isRecommended ? "relatedVideoInsert" : "silentVideo";
            }
            liveCard.onlineReportData.playMode = liveCard.isRecommended ? "default" : "silent";
            liveCard.onlineReportData.playMethod = "auto_switch";
            // Uses the view's measured width and height, so the view must already have been
            // measured.
            manager.attachAutoPlay(self, view, frame, view.getMeasuredWidth(), view.getMeasuredHeight(), videoData);
            FragmentBinder.bindCardView(cardView);
            manager.startAutoPlay(self);
        } else {
            if (isVideoPlayerAction) {
                liveCard.actionSrc = liveCard.isRecommended ? "relatedVideoInsert" : "videoPlayer";
            }
            liveCard.onlineReportData.playMode = "default";
            liveCard.onlineReportData.playMethod = "manual_switch";
            manager.playManually((Activity) context, view, frame, view.getMeasuredWidth(), view.getMeasuredHeight(), videoData);
            scroller.setPosition(pos);
            // The scroller is bound only on wifi and only once the player reports that it is
            // playing.
            if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) && VideoManager.getInstance().isPlaying()) {
                FragmentBinder.bindScroller(scroller);
            }
            // createAdTask returns null when the card's ad is cached, after already trying to show
            // it. A new task starts only when the context is the base activity type, which also
            // keeps the task in its list.
            VideoAdTask adTask = createAdTask(liveCard);
            if (adTask != null) {
                if (context instanceof HipuBaseAppCompatActivity) {
                    ((HipuBaseAppCompatActivity) context).addTaskToList(adTask);
                    adTask.start();
                }
            }
        }
        if (rewind) {
            liveCard.onlineReportData.playMethod = "auto_switch";
        }
        // Runs after the branch, so the report source reflects the current keyword and channel.
        fillReportSource(liveCard);
        manager.setShareListener(new VideoShareControllerView.OnShareListener() {
            @Override
            public void onShare(ShareItem item, IVideoData videoData) {
                // A share from the player reports action 3246 on page 17 with the shared video's
                // doc id. It then shares the card using the channel that
                // refreshData.channel.fromId looks up.
                new UserActionReporter.ActionBuilder(3246).setPage(17).setDocId(videoData.getDocId()).send();
                BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(liveCard,
                        ChannelCacheManager.getInstance().getChannel(refreshData.channel.fromId));
                ShareManager2.getInstance().share((Activity) context, adapter, item.convert2YdSocialMedia(),
                        new ShareResultHandler(context, adapter, item.convert2YdSocialMedia(), false));
            }
        });

        // The card is recorded in history under refreshData.uniqueId only after playback is set
        // up.
        CardHistoryManager.getInstance().recordCard(refreshData.uniqueId, video, 0);
    }

    private VideoAdTask createAdTask(final VideoLiveCard liveCard) {
        if (liveCard == null) {
            return null;
        }
        // When the task finishes, maybeShowAd checks its result for this card.
        VideoAdTask adTask = new VideoAdTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task instanceof VideoAdTask) {
                    maybeShowAd(liveCard, (VideoAdTask) task);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        adTask.setCardId(liveCard.id);
        // A cached card skips the request and is checked at once. Otherwise the task is set up to
        // request ad type 6 for the card's source channel.
        if (VideoAdTask.isCached(liveCard.id)) {
            maybeShowAd(liveCard, adTask);
            return null;
        }
        adTask.setFromId(liveCard.source_channel);
        ArrayList<Integer> adTypes = new ArrayList<>(1);
        adTypes.add(6);
        adTask.setTypes(adTypes);
        return adTask;
    }

    private void maybeShowAd(Card liveCard, VideoAdTask adTask) {
        if (adTask == null) {
            return;
        }

        // The task's params and response must both be valid, or the card's ad must be cached. The
        // short-circuit means getAdResponse is called only when params exist and are valid.
        boolean result = (adTask.getAdParams() != null && adTask.getAdParams().isValid()
                && adTask.getAdResponse().isValid()) || VideoAdTask.isCached(liveCard.id);
        if (!result) {
            return;
        }
        // A card that has been played before never gets an ad.
        if (PlayedVideoHistory.getInstance().isPlayed(liveCard.id)) {
            return;
        }
        //如果随机数不满足
        if (new Random(System.currentTimeMillis()).nextFloat() > AdConfig2.getInstance().getProbability()) {
            return;
        }

        AdvertisementCard advertisement = adTask.getAd(6);
        // Nothing is set up if there is no type-6 ad or the player cannot play an ad.
        if (advertisement != null) {
            VideoManager manager = VideoManager.getInstance();
            if (manager.canPlayAd()) {
                Object adObject = createAdPlayable(advertisement);
                // A VideoAdapter ad enables the adapter with type 3. A video ad is set as the ad
                // video with ad type -2, with the adapter disabled. In either case the ad view is
                // set and the scroller is unbound.
                if (adObject instanceof VideoAdapter) {
                    manager.setVideoAdapter((VideoAdapter) adObject);
                    manager.setAdapterEnabled(true);
                    ((VideoAdapter) adObject).setType(3);
                } else if (adObject instanceof IVideoData) {
                    IVideoPlayerOptions options = new VideoPlayerOptionsImpl();
                    options.setAdType(-2);
                    manager.setAdVideo((IVideoData) adObject, options);
                    manager.setAdapterEnabled(false);
                }
                manager.setAdView(new AdView(advertisement));
                FragmentBinder.bindScroller(null);
            }
        }
    }

    protected Object createAdPlayable(AdvertisementCard advertisement) {
        Object adObject;
        // An ad with a video URL becomes video data flagged as an ad, carrying its ad item and
        // display mode 1. An ad without a video URL returns only the ad item, which maybeShowAd
        // uses only if it is a VideoAdapter.
        if (!TextUtils.isEmpty(advertisement.videoUrl)) {
            IVideoData adVideo = VideoDataFactory.createVideoData(advertisement, videoData.getSource(), true, true, false);
            adVideo.setAd(true);
            adVideo.setAdItem(VideoDataFactory.createAdItem(advertisement, context));
            adVideo.getConfig().setDisplayMode(1);
            adObject = adVideo;
        } else {
            adObject = VideoDataFactory.createAdItem(advertisement, context);
        }
        return adObject;
    }

    protected void openImmerseActivity(Card card, ImageView img) {
        if (card == null) {
            return;
        }
        // Reports the click, then opens the immersive video activity with the card and the list's
        // context in extras.
        NewsListReporter.reportCardClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", refreshData.isFromHot);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("channelid", refreshData.channel.id);
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        // With no image, or when the transition fails, the activity slides in; a successful image
        // transition turns the window animation off.
        boolean transition = img == null || !ImageTransitionHelper.getInstance().tryTransition(intent, img);
        if (transition) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } else {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    protected void openNewsDetail(Card card, ImageView img, boolean openComment) {
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        String actionSource = null;
        // The card's action source is passed on only while this card's video is the current one;
        // otherwise null is sent.
        if (VideoManager.getInstance().isCurrentVideo(((VideoLiveCard) card).videoUrl, true)) {
            actionSource = ((VideoLiveCard) card).actionSrc;
        }
        ((VideoLiveCard) card).onlineReportData.playMethod = "manual_switch";
        NewsListReporter.reportCardClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
        BookShelfPrefs.getInstance().record(card.cType, card.id);
        // Local documents stop here, after the click report and the shelf record.
        if (LocalDocHandler.handleLocalDocClick(card)) {
            return;
        }
        NewsIntentBuilder builder = new NewsIntentBuilder(context)
                .setCard(card)
                .setPageType(Card.PageType.Video)
                .setFromHot(refreshData.isFromHot)
                .setSourceType(refreshData.sourceType)
                .setChannelId(refreshData.channel.id)
                .setKeywords(refreshData.keyword)
                .setWordId(refreshData.keywordId)
                .setVideoLive(true)
                .setScrollToComment(openComment)
                .setActionSource(actionSource);

        PushMeta pushMeta = refreshData.pushMeta;
        // Push metadata is attached only when YdPushUtil.isValid accepts it.
        if (YdPushUtil.isValid(pushMeta)) {
            builder.setPushMeta(pushMeta);
        }
        // A transition is tried only from the immersive video activity with an image. Success
        // skips the window animation, and every other case slides in.
        if (img != null && context instanceof VideoImmerseActivity) {
            if (ImageTransitionHelper.getInstance().tryTransition(builder.getIntent(), img)) {
                NewsActivity.launch(builder.build());
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                NewsActivity.launch(builder.build());
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }
        } else {
            NewsActivity.launch(builder.build());
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    /**
     * Default card type 1033 for reports; subclasses override it.
     */
    protected int getVideoLiveType(BaseVideoLiveCard card) {
        return 1033;
    }

    public void openDetail(Card card, ImageView view) {
        // Reports the click and returns early for local documents. Otherwise it chooses the intent
        // by the type of the adapter's presenter.
        NewsListReporter.reportCardClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
        if (LocalDocHandler.handleLocalDocClick(card)) {
            return;
        }
        // The first presenter type opens by card id, impression id and refresh data with builder
        // argument 0. Every other case, including a null adapter, passes the whole card with
        // argument 1.
        if (adapter != null && adapter.getPresenter() instanceof KuaiShouChannelPresenter) {
            new IntentBuilder(context, 0)
                    .setCardId(card.id)
                    .setImpId(card.impId)
                    .setRefreshData(refreshData)
                    .start(context);
        } else if (adapter != null && adapter.getPresenter() instanceof SearchChannelPresenter) {
            new IntentBuilder(context, 1)
                    .setCard(card)
                    .start(context);
        } else if (adapter != null && adapter.getPresenter() instanceof TalkFeedPresenter) {
            new IntentBuilder(context, 1)
                    .setCard(card)
                    .start(context);
        } else {
            new IntentBuilder(context, 1)
                    .setCard(card)
                    .start(context);
        }
    }
}
