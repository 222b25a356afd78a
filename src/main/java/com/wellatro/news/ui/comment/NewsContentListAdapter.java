/*
 * Shows a content card's detail page as one RecyclerView list built in items2: rows from an
 * optional delegate, a source row, related cards read from the card's JSON, an operation row, a
 * divider and the comment title, with comment rows handled by a CommentThreadAdapter that shares
 * the same list. After bindCard lays out the rows, fetchContentAds starts background ad tasks;
 * taskListener takes their results, and insertTopAd places at most one top ad once an anchor row
 * exists. Presenter results arrive through setRelatedData, which splices related rows in at
 * anchors that PositionFinder finds by scanning items2. Holders are tracked from their first bind,
 * so detaching from the RecyclerView releases them and drops their event-bus and lifecycle
 * registrations.
 */
package com.wellatro.news.ui.comment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.card.NovelDetailCard;
import com.wellatro.news.ui.comment.card.OperationCard;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateSubViewHolder3005;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicByContentViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdFetchTask;
import unnamed.VideoAdTask;
import unnamed.FloatingAdManager;
import unnamed.AdViewFactory;
import unnamed.AdLifecycleHolder;
import unnamed.AdViewHolder;
import unnamed.AudioAdViewHolder;
import unnamed.SettingChangedEvent;
import unnamed.AdConfig2;
import unnamed.AppConfig;
import unnamed.ChannelData2;
import unnamed.ExperimentManager;
import unnamed.News2AdExperiment;
import unnamed.RelatedNarrowLayoutConfig;
import unnamed.TaskCallback;
import unnamed.BackgroundExecutor;
import unnamed.CardListAdapter;
import unnamed.CommentThreadAdapter;
import unnamed.NewsCardViewHolder;
import unnamed.TitleViewHolder;
import unnamed.TitleIconViewHolder;
import unnamed.VisibilityListener;
import unnamed.InterestGraphViewHolder2;
import unnamed.Releasable;
import unnamed.MoreVideoViewHolder;
import unnamed.YoukuVideoViewHolder;
import unnamed.NewsCardViewHolder2;
import unnamed.SubscribeChannelViewHolder;
import unnamed.VideoLiveViewHolder;
import unnamed.NewsCardViewHolder3;
import unnamed.TimedNewsCardViewHolder;
import unnamed.ThreeImageNewsViewHolder;
import unnamed.ReturnToHomeViewHolder;
import unnamed.PlaceholderViewHolder;
import unnamed.GroupViewHolder;
import unnamed.SourceViewHolder;
import unnamed.TemplateViewHolder3001;
import unnamed.TemplateViewHolder3002;
import unnamed.TemplateViewHolder3003;
import unnamed.NewsTemplateViewHolder;
import unnamed.AdBaseViewHolder;
import unnamed.TitleItem;
import unnamed.CardWrapper;
import unnamed.CommentHeaderItem;
import unnamed.CommentSourceInfo;
import unnamed.ChannelManager;
import unnamed.GroupCard;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;
import unnamed.FeatureFlags;
import unnamed.CommentListFragment;
import unnamed.EmbedContentDelegate;
import unnamed.DensityUtil;
import unnamed.LogWrapper;
import unnamed.LogUtils;
import unnamed.FragmentBinder;
import unnamed.UserActionReporter;
import unnamed.Analytics;
import unnamed.BindableViewHolder;
import unnamed.PlayedVideoHistory;

@NBSInstrumented
public class NewsContentListAdapter
        extends CardListAdapter
        implements LifecycleObserver, NewsRelatedContract.View2, NewsAdapter {
    private static final String TAG = NewsContentListAdapter.class.getSimpleName();
    /**
     * Host activity: it tracks the running ad tasks, supplies the lifecycle that holders observe,
     * and receives the shared ad.
     */
    private final HipuBasedCommentActivity activity;
    private final CommentListFragment viewHelper;
    private final CommentRecyclerView recyclerView;
    /**
     * True only for Card.PageType.News; passed to presenter.setRefreshing and to
     * AdFetchTask.setNewsPage.
     */
    private final boolean isNewsPage;
    /**
     * Built over items2 itself, so rows added or removed here are seen by the sub-adapter too;
     * every change to items2 is followed by subAdapter.refreshAdapter().
     */
    private final CommentThreadAdapter subAdapter;
    /**
     * The one row list behind both adapters; getCount, getItem and every PositionFinder lookup
     * read it.
     */
    private final List<CardWrapper<?>> items2 = new ArrayList<>(20);
    /**
     * Every holder passed to onBindViewHolder is added and none is removed until
     * onDetachedFromRecyclerView releases them all; the HashSet keeps one entry per holder however
     * often it is rebound.
     */
    private final Collection<RecyclerView.ViewHolder> boundHolders = new HashSet<>(20);
    private final PositionFinder positionFinder = new PositionFinder();
    private PushMeta pushMeta;
    private Card card;
    private EmbedContentDelegate extraRenderer;
    private NewsRelatedContract.Presenter presenter;
    /**
     * Set when syncPresenter runs before a presenter exists; setRelatedPresenter then replays the
     * sync and clears it.
     */
    private boolean presenterPending;
    /**
     * True while a loaded video ad has not yet been handed to an AdCallback; it is cleared as soon
     * as one callback receives the ad.
     */
    private volatile boolean adReady;
    private AdCallback adCallback;
    private AdvertisementCard videoAd;
    private ListCallback listCallback;
    private String adSource;
    /**
     * Set once adSource is known, so a listener attached later through setContentViewListener
     * still gets the source.
     */
    private volatile boolean topAdReady;
    private NewsContentView.AdSourceListener contentViewListener;
    private boolean pushEnabled;
    private String extraTag;
    /**
     * Index at which the top ad was added, or -1 before that; indexOfAdInsertion uses it as the
     * anchor for News cards.
     */
    private int insertPosition = -1;
    /**
     * Top ad waiting for an anchor row; insertTopAd clears it once an anchor is found.
     */
    private AdvertisementCard pendingAd;
    /**
     * Once true, insertTopAd does nothing more for this adapter.
     */
    private boolean adInserted;
    private int contentType;
    /**
     * Set only when the main ad fetch actually starts, so fetchContentAds sends at most one
     * AdFetchTask per adapter.
     */
    private boolean adFetchStarted;
    /**
     * Ad returned for type 5; also stored on the activity as mShardAd.
     */
    private AdvertisementCard sharedAd;
    private String wemediaId;
    private String channelId;
    private String fromId;
    /**
     * Ad type requested first and used to choose adSource; fetchContentAds changes it from 3 to 2
     * for News cards with businesssType 1.
     */
    private int adStyle = 3;
    /**
     * Second requested ad type; handleAdFetch takes pendingAd from the result under this key.
     */
    private int adSlot;
    /**
     * Keeps the presenter's setSourceId call in onBindViewHolder to a single time.
     */
    private boolean loadMoreTriggered;
    /**
     * Set after setRelatedData adds rows; a live-video page is not ready to show until then.
     */
    private boolean hasLoadedMore;
    /**
     * impId of the first non-ad related card that has an id; passed to the presenter by
     * setSourceId and loadRelated.
     */
    private String impressionId;
    /**
     * One listener serves both ad task kinds and sends each finished task to its handler by type.
     */
    private final TaskCallback<?> taskListener = new TaskCallback() {
        @Override
        public void onTaskCompleted(BaseTask task) {
            // The finished task is dropped from the activity's task list before its result is
            // used.
            if (activity != null) {
                activity.removeTaskFromList(task);
            }

            if (task instanceof AdFetchTask) {
                handleAdFetch((AdFetchTask) task);
            } else if (task instanceof VideoAdTask) {
                loadVideoAd((VideoAdTask) task);
            }
        }

        @Override
        public void onCancel() {
        }

        private void handleAdFetch(AdFetchTask fetchTask) {
            // Both the request params and the response must be valid; otherwise the result is
            // ignored, topAdReady stays false and no top ad is placed.
            if (fetchTask.getAdParams().isValid() && fetchTask.getAdResponse().isValid()) {
                pendingAd = fetchTask.getAd(adSlot);
                // Key 5 matches the third entry of the types list built in fetchContentAds.
                sharedAd = fetchTask.getAd(5);
                adSource = fetchTask.getAdSource(adStyle);
                // Set before the listener call so that setContentViewListener can replay the
                // source for a listener attached later.
                topAdReady = true;

                activity.mShardAd = sharedAd;
                if (contentViewListener != null) {
                    contentViewListener.onAdSource(adSource);
                }

                // The ad's content is preloaded before its row exists, so it can render once
                // inserted.
                FragmentBinder.preloadAd(pendingAd);

                // Also called from setRelatedData, so the ad is placed once its anchor row exists.
                insertTopAd();
            }
        }
    };

    /**
     * Builds the comment sub-adapter over the shared list; only a NewsActivity host gets this
     * adapter registered as a lifecycle observer and supplies pushMeta, so with any other host
     * onDestroy never runs and pushMeta stays null.
     */
    public NewsContentListAdapter(
            HipuBasedCommentActivity activity, CommentListFragment viewHelper,
            CommentRecyclerView recyclerView, final CommentSourceInfo info,
            Card.PageType pageType) {
        this.activity = activity;
        this.viewHelper = viewHelper;
        this.recyclerView = recyclerView;
        // Any other page type leaves isNewsPage false.
        isNewsPage = pageType == Card.PageType.News;
        subAdapter = new CommentThreadAdapter(this.activity, this, recyclerView, info, items2);
        if (activity instanceof NewsActivity) {
            this.activity.getLifecycle().addObserver(this);

            pushMeta = ((NewsActivity) activity).getPushMeta();
        }
    }

    /**
     * False for audio cards, cards whose cType is "tweet", and cards Card.isDuanNeiRongByWeb
     * accepts; decides whether the operation row (type 28) is added and whether the divider is the
     * ad anchor. The card must be non-null because cType is read directly.
     */
    private static boolean isNormalCard(Card card) {
        return !(card instanceof AudioCard) && !TextUtils.equals(card.cType, "tweet") &&
                !Card.isDuanNeiRongByWeb(card);
    }

    /**
     * A null ad is never valid; otherwise FloatingAdManager decides from the ad's aid.
     */
    private static boolean isAdValid(AdvertisementCard card) {
        return card != null && FloatingAdManager.getInstance().canRestoreAd(card.getAid());
    }

    /**
     * Replays a video ad that loaded before any callback was set. Example: loadVideoAd finishes
     * first and sets adReady; when this is called, the callback gets videoAd and adReady goes back
     * to false, so the ad is delivered once.
     */
    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
        if (adCallback != null && adReady) {
            adReady = false;
            adCallback.onAdLoaded(videoAd);
        }
    }

    public void setContentViewListener(NewsContentView.AdSourceListener contentViewListener) {
        this.contentViewListener = contentViewListener;
        if (this.contentViewListener != null && topAdReady) {
            this.contentViewListener.onAdSource(adSource);
        }
    }

    public PositionFinder getPositionFinder() {
        return positionFinder;
    }

    /**
     * Rebuilds every row for a new card in a fixed order: delegate rows, source row, novel row,
     * related rows, operation row, divider, comment title. Only after that does it start ads and
     * sync the presenter. The card must be non-null, since needsSourceCard reads its url without a
     * check.
     */
    public void bindCard(Card card, String channelId, EmbedContentDelegate delegate) {
        this.card = card;
        extraRenderer = delegate;

        // The card's own weMediaId comes first; addRelatedCards may replace it with the id from
        // related_wemedia.
        if (this.card instanceof ContentCard) {
            ContentCard content = (ContentCard) this.card;
            wemediaId = content.weMediaId;
        }
        // With no channel id given, both ids come from the card. Otherwise fromId comes from the
        // known channel, or, for an unknown non-empty id such as "abc", falls back to "abc"
        // itself.
        if (TextUtils.isEmpty(channelId)) {
            if (card != null) {
                fromId = card.channelFromId;
                this.channelId = card.channelId;
            }
        } else {
            this.channelId = channelId;
            Channel channel = ChannelManager.getInstance().getChannel(channelId);
            if (channel != null) {
                fromId = channel.fromId;
            } else if (!TextUtils.isEmpty(this.channelId)) {
                fromId = this.channelId;
            }
        }

        // The list is emptied first, so the delegate's rows always open the page.
        items2.clear();

        if (delegate != null) {
            delegate.buildCards(items2, card);
        }

        if (needsSourceCard(this.card)) {
            // The source row carries no data; at bind time SourceViewHolder decides from this.card
            // what to show.
            CardWrapper<Card> wrapper = new CardWrapper<>(11, null);
            items2.add(wrapper);
        }

        if (this.card instanceof NovelPromotionCard) {
            CardWrapper<Card> wrapper = new CardWrapper<>(37, card);
            items2.add(wrapper);
        }

        if (card instanceof News || card instanceof AudioCard || card instanceof VideoLiveCard) {
            addRelatedCards();
        }

        if (isNormalCard(this.card)) {
            CardWrapper<Card> wrapper = new CardWrapper<>(28, card);
            items2.add(wrapper);
        }

        // The wide divider with extra -10 gets a 5dp bottom margin and no top margin when bound.
        if (!(card instanceof AudioCard) && !(card instanceof VideoLiveCard)) {
            items2.add(new CardWrapper<Card>(45, null, -10));
        }

        // The sub-adapter's title item closes the content rows; the comment rows belong to the
        // sub-adapter.
        items2.add(subAdapter.titleItem);

        // Receives the fromId resolved above, so it must run after the channel lookup.
        subAdapter.resetWithCard(card, fromId);

        setItems(items2);

        // Ads and the presenter sync run after the list is in place, because insertTopAd and
        // setRelatedData look up anchor rows in items2.
        fetchContentAds();

        syncPresenter();

        // Runs last so the sub-adapter sees the complete list, including any ad that
        // fetchContentAds has just inserted.
        subAdapter.refreshAdapter();
    }

    public CommentThreadAdapter getSubAdapter() {
        return subAdapter;
    }

    /**
     * Returns true for every card except a live-video card that has not yet received related data.
     */
    public boolean isReadyToShow() {
        boolean ready = true;
        // A live-video page is not ready until setRelatedData has run once. Otherwise the list is
        // scrolled to the comments as a side effect.
        if (card instanceof VideoLiveCard && !hasLoadedMore) {
            ready = false;
        } else {
            viewHelper.scrollToComment(true);
        }
        return ready;
    }

    /**
     * Callers pass this.card, so the parameter and the field are the same object. Example: a card
     * with mediaType 0, a non-empty url outside the excluded prefix, and not a topic gets a source
     * row; contentType 11 forces one even without that. Audio, live-video, tweet, JokeCard and
     * JikeCard cards never get one.
     */
    private boolean needsSourceCard(Card card) {
        String url = this.card.url;
        boolean validUrl = !TextUtils.isEmpty(url) && !url.startsWith("http://www.news.example/mp/");
        boolean topic = this.card instanceof News && ((ContentCard) this.card).isTopic();
        boolean shouldShowSource = this.card.mediaType == 0 && validUrl && !topic;
        return !(card instanceof AudioCard) && !(card instanceof VideoLiveCard)
                && !TextUtils.equals(card.cType, "tweet") && !(this.card instanceof JokeCard)
                && !(this.card instanceof JikeCard) && (shouldShowSource || contentType == 11);
    }

    /**
     * Reads related rows from the card's fullJsonContent and adds at most one of them: a group
     * card (type 29) or an interest-graph card (type 25). Nothing is added for wemedia content,
     * whose related fromId starts with "m".
     */
    private void addRelatedCards() {
        ContentCard content = (ContentCard) this.card;
        if (TextUtils.isEmpty(content.fullJsonContent)) {
            return;
        }
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(content.fullJsonContent);
            // Local fromId is used only to decide isWemedia; the adapter's fromId field is left
            // unchanged.
            String fromId = null;

            JSONObject wemediaJson = object.optJSONObject("related_wemedia");
            if (null != wemediaJson) {
                if (!TextUtils.isEmpty(wemediaJson.optString("id"))) {
                    // A non-empty related_wemedia id replaces wemediaId, which is later sent to
                    // the ad tasks and stamped on bound ads.
                    wemediaId = wemediaJson.optString("id");
                }
                fromId = wemediaJson.optString("fromId");
            }

            boolean isWemedia = !TextUtils.isEmpty(fromId) && fromId.startsWith("m");

            JSONArray verticalRelatedCards = object.optJSONArray("vertical_card");
            boolean hasVerticalCard = false;
            // Only the first vertical_card entry is used, and only with a first bottom_channels
            // entry that parses; otherwise no group card is added.
            if (null != verticalRelatedCards && !isWemedia && verticalRelatedCards.length() > 0) {
                GroupCard groupCard = GroupCard.fromJson(verticalRelatedCards.getJSONObject(0));
                JSONArray bottomChannels = object.optJSONArray("bottom_channels");
                if (null != bottomChannels && bottomChannels.length() > 0 && null != groupCard) {
                    ChannelData2 channelData = ChannelData2.fromJson(bottomChannels.getJSONObject(0));
                    if (null != channelData) {
                        groupCard.channel = channelData.toChannel();
                        CardWrapper<GroupCard> wrapper = new CardWrapper<>(29, groupCard);
                        items2.add(wrapper);
                        hasVerticalCard = true;
                    }
                }
            }

            final JSONArray graphJson = object.optJSONArray("related_navigations");
            // The interest graph is only a fallback for when no group card was added.
            if (null != graphJson && !isWemedia && !hasVerticalCard && graphJson.length() > 0) {
                InterestGraphCard graphCard = InterestGraphCard.fromJson(
                        graphJson.getJSONObject(0), true);
                CardWrapper<InterestGraphCard> wrapper = new CardWrapper<>(25, graphCard);
                items2.add(wrapper);
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public boolean isAlive() {
        // True only for the four card types listed.
        return card instanceof VideoLiveCard
                || card instanceof PictureGalleryCard
                || card instanceof XimaAudioCard
                || card instanceof News;
    }

    /**
     * Adds the presenter's related rows. Without a type-9 row, the whole list goes right after the
     * ad anchor. With one, that row and a divider right after it are removed, and only the tail of
     * the list is added in their place. The offset holderPos - (adIndex + 1) must lie between 0
     * and list.size(), or subList throws.
     */
    @Override
    public void setRelatedData(List<CardWrapper<Card>> list) {
        // A null or empty result changes nothing; hasLoadedMore stays false.
        if (null == list || list.isEmpty()) {
            return;
        }

        final int adIndex = positionFinder.indexOfAdInsertion();

        final int holderPos = positionFinder.indexOfType(9);
        if (holderPos == -1) {
            items2.addAll(adIndex + 1, list);
        } else {
            final boolean endHolder = holderPos + 1 < items2.size()
                    && items2.get(holderPos + 1).type == 45;
            items2.subList(holderPos, endHolder ? holderPos + 2 : holderPos + 1).clear();
            items2.addAll(holderPos, list.subList(holderPos - (adIndex + 1), list.size()));
        }
        // The new rows may give insertTopAd the anchor it lacked when the ad arrived.
        insertTopAd();
        subAdapter.refreshAdapter();
        hasLoadedMore = true;
        // Ads and cards without an id are skipped, so impressionId comes from the first real
        // related card.
        for (CardWrapper<Card> wrapper : list) {
            if (wrapper.data instanceof Card
                    && !(wrapper.data instanceof AdvertisementCard)
                    && !TextUtils.isEmpty(wrapper.data.id)) {
                impressionId = wrapper.data.impId;
                break;
            }
        }

        if (null != presenter && null != listCallback) {
            listCallback.onCardsLoaded(presenter.getCards());
        }
        // Runs 200ms later; ItemAnimator.isRunning with a listener calls it right away if no
        // animation is running, or when the running ones end, so the sub-adapter is told only
        // after the insert animations settle.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.getItemAnimator()
                        .isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                            @Override
                            public void onAnimationsFinished() {
                                subAdapter.onItemAnimationsFinished();
                            }
                        });
            }
        }, 200L);
    }

    @Override
    public void setSourceId(String sourceId) {

    }

    /**
     * Comment types go to the sub-adapter first. Types from 1024 up are ad types offset by 1024.
     * For any other type the delegate gets the first chance, and the switch handles the rest; an
     * unknown type gets a bare AdBaseViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (CommentThreadAdapter.isKnownType(viewType)) {
            holder = subAdapter.onCreateViewHolder(parent, viewType);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType >= 1024) {
                // Example: view type 1027 looks up ContentAdType.getType(3).
                final ContentAdType type = ContentAdType.getType(viewType - 1024);
                if (null != type) {
                    holder = AdViewFactory.create(inflater, parent, type);
                    // 如果Ad是Audio类型的广告，采用AudioAdViewHolder时，和父Card之间不出现分割线
                    if (holder instanceof AudioAdViewHolder && card instanceof AudioCard) {
                        ((AdViewHolder) holder).setTopDividerVisible(false);
                        ((AdViewHolder) holder).setBottomDividerVisible(false);
                    }
                }
            } else {
                if (null != extraRenderer) {
                    // A non-null holder from the delegate is returned at once and skips the switch
                    // below.
                    holder = extraRenderer.createViewHolder(inflater, parent, viewType);
                    if (null != holder) {
                        return holder;
                    }
                }
                switch (viewType) {
                    case 8: {
                        // The layout resource comes from the RelatedNarrowLayoutConfig experiment,
                        // not a fixed id.
                        final int layoutId = ExperimentManager.getInstance().getExperiment
                                (RelatedNarrowLayoutConfig.class).getVideoCardLayout();
                        final View view = inflater.inflate(layoutId, parent, false);
                        holder = new NewsCardViewHolder2(view, false, contentType);
                        break;
                    }
                    case 9: {
                        final View view = inflater.inflate(R.layout.recommend_more_video_card,
                                parent, false);
                        holder = new MoreVideoViewHolder(view);
                        break;
                    }
                    case 11: {
                        final View view = inflater.inflate(R.layout.comment_view_view_source, parent, false);
                        holder = new SourceViewHolder(view);
                        break;
                    }
                    case 14:
                    case 43: {
                        final View view = inflater.inflate(R.layout.comment_view_related_news, parent, false);
                        holder = new NewsCardViewHolder3(view);
                        break;
                    }
                    case 15: {
                        final View view = inflater.inflate(R.layout.comment_view_related_channel, parent, false);
                        holder = new SubscribeChannelViewHolder(view, activity);
                        break;
                    }
                    case 17: {
                        holder = new TitleIconViewHolder(parent, R.layout.comment_view_divider);
                        break;
                    }
                    case 19: {
                        final View view = inflater.inflate(R.layout.comment_view_channel_divider,
                                parent, false);
                        holder = new TitleViewHolder(view);
                        break;
                    }
                    case 25: {
                        final View view = inflater.inflate(R.layout.card_interest_content_graph, parent, false);
                        holder = new InterestGraphViewHolder2(view);
                        break;
                    }
                    case 26: {
                        final View view = inflater.inflate(R.layout.card_padding, parent, false);
                        // Empty anonymous holder: type 26 falls to the default case at bind time,
                        // which does nothing for non-ad holders.
                        holder = new RecyclerView.ViewHolder(view) {
                        };
                        break;
                    }
                    case 28: {
                        final View view = inflater.inflate(R.layout.news_content_operation_item, parent,
                                false);
                        holder = new OperationCard(view, contentType, extraTag);
                        break;
                    }
                    case 29: {
                        final View view = inflater.inflate(R.layout.card_interest_content_car, parent, false);
                        holder = new GroupViewHolder(view);
                        break;
                    }
                    case 34:
                    case 51:
                    case 52: {
                        final int layoutId = ExperimentManager.getInstance().getExperiment
                                (RelatedNarrowLayoutConfig.class).getYoukuCardLayout();
                        final View view = inflater.inflate(layoutId, parent, false);
                        holder = new YoukuVideoViewHolder(view);
                        break;
                    }
                    case 37: {
                        final View view = inflater.inflate(R.layout.news_view_novel_detail, parent, false);
                        holder = new NovelDetailCard(view);
                        break;
                    }
                    case 38: {
                        final View view = inflater.inflate(R.layout.audio_divider, parent, false);
                        holder = new TitleViewHolder(view);
                        break;
                    }
                    case 40: {
                        final View view = inflater.inflate(R.layout.news_related_title, parent, false);
                        holder = new PlaceholderViewHolder(view);
                        break;
                    }
                    case 45: {
                        final View view = inflater.inflate(R.layout.card_wide_divide, parent, false);
                        // Also a bare holder; its margins are set in onBindViewHolder from the
                        // wrapper's extra value.
                        holder = new RecyclerView.ViewHolder(view) {
                        };
                        break;
                    }
                    case 47: {
                        final View view = inflater.inflate(R.layout.comment_view_related_news_multi_image,
                                parent, false);
                        holder = new ThreeImageNewsViewHolder(view);
                        break;
                    }
                    case 48: {
                        final View view = inflater.inflate(R.layout.comment_view_related_news_big_image,
                                parent, false);
                        holder = new VideoLiveViewHolder(view);
                        break;
                    }
                    case 49: {
                        final View view = inflater.inflate(R.layout.comment_view_related_news2, parent, false);
                        holder = new TimedNewsCardViewHolder(view);
                        break;
                    }
                    case 50: {
                        final View view = inflater.inflate(R.layout.news_related_return_to_home, parent, false);
                        holder = new ReturnToHomeViewHolder(view);
                        break;
                    }
                    case 57: {
                        final View view = inflater.inflate(R.layout.template_3001, parent, false);
                        holder = new TemplateViewHolder3001(view);
                        break;
                    }
                    case 58: {
                        final View view = inflater.inflate(R.layout.template_3002, parent, false);
                        holder = new TemplateViewHolder3002(view);
                        break;
                    }
                    case 59: {
                        final View view = inflater.inflate(R.layout.template_3003, parent, false);
                        holder = new TemplateViewHolder3003(view);
                        break;
                    }
                    case 60:
                        break;
                    case 61:
                        holder = new HotTrackingBigPicByContentViewHolder(parent);
                        break;
                    case 62:
                        holder = new TemplateSubViewHolder3005(parent);
                        break;
                    default: {
                        LogWrapper.logDebug(TAG, "Cannot render Type:" + viewType);
                        holder = new AdBaseViewHolder(parent.getContext());
                        break;
                    }
                }
            }
        }
        return holder;
    }

    /**
     * Order matters: the holder is tracked and reported to the presenter before anything else,
     * then the one-time source-id trigger runs, then the delegate may take over the bind, and only
     * then do the sub-adapter or the switch bind it.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        boundHolders.add(holder);
        final CardWrapper<?> wrapper = getItemAt(position);
        reportHolderBound(holder, position);
        // The first bind of the first type-18 row passes impressionId to the presenter once; if
        // setRelatedData has not run yet, that id is still null.
        if (!loadMoreTriggered && null != presenter &&
                position == positionFinder.indexOfType(18)) {
            loadMoreTriggered = true;
            presenter.setSourceId(impressionId);
        }

        // When the delegate binds the holder itself, neither the sub-adapter nor the switch runs.
        if (null != extraRenderer && extraRenderer.bindViewHolder(holder, position, wrapper)) {
            return;
        }

        if (CommentThreadAdapter.isKnownType(getItemViewType(position))) {
            subAdapter.onBindViewHolder(holder, position);
        } else {
            switch (wrapper.type) {
                case 8: {
                    final NewsCardViewHolder2 vh = (NewsCardViewHolder2) holder;
                    vh.bind(activity, wrapper, card.id);
                    break;
                }
                case 9: {
                    final MoreVideoViewHolder vh = (MoreVideoViewHolder) holder;
                    vh.setPresenter(presenter);
                    break;
                }
                case 11: {
                    final SourceViewHolder vh = (SourceViewHolder) holder;
                    // Recomputes the shouldShowSource test used in needsSourceCard, so the holder
                    // knows whether to show the source even when the row exists only because
                    // contentType is 11.
                    final String url = card.url;
                    final boolean validUrl = !TextUtils.isEmpty(url)
                            && !url.startsWith("http://www.news.example/mp/");
                    final boolean topic = card instanceof News && ((ContentCard) card).isTopic();
                    final boolean shouldShowSource = card.mediaType == 0 && validUrl && !topic;
                    vh.bind(card, shouldShowSource, contentType);
                    break;
                }
                case 14:
                case 43:
                case 47:
                case 48:
                case 49: {
                    // These five types share the bind only because each holder made for them in
                    // onCreateViewHolder is used as a NewsCardViewHolder; a type mapped to another
                    // holder class would fail this cast.
                    final NewsCardViewHolder vh = (NewsCardViewHolder) holder;
                    vh.bind(wrapper, card.id, card.impId, wrapper.flag,
                            wrapper.extra, pushEnabled);
                    break;
                }
                case 15: {
                    final ChannelData2 item = (ChannelData2) wrapper.data;
                    final SubscribeChannelViewHolder vh = (SubscribeChannelViewHolder) holder;
                    vh.bind(item, card.id, wrapper.flag);
                    break;
                }
                case 17: {
                    final CommentHeaderItem item = (CommentHeaderItem) wrapper.data;
                    final TitleIconViewHolder vh = (TitleIconViewHolder) holder;
                    vh.bind(item);
                    break;
                }
                case 19: {
                    final TitleItem item = (TitleItem) wrapper.data;
                    final TitleViewHolder vh = (TitleViewHolder) holder;
                    vh.bind(item);
                    break;
                }
                case 25: {
                    final InterestGraphCard item = (InterestGraphCard) wrapper.data;
                    final InterestGraphViewHolder2 vh = (InterestGraphViewHolder2) holder;
                    vh.bind(item, card.id);
                    break;
                }
                case 28: {
                    final OperationCard vh = (OperationCard) holder;
                    vh.bindCard(card, pushEnabled);
                    break;
                }
                case 29: {
                    final GroupCard item = (GroupCard) wrapper.data;
                    final GroupViewHolder viewHolder = (GroupViewHolder) holder;
                    viewHolder.bind(item, card.id);
                    break;
                }
                case 34:
                case 51:
                case 52: {
                    final VideoLiveCard item = (VideoLiveCard) wrapper.data;
                    YoukuVideoViewHolder vh = (YoukuVideoViewHolder) holder;
                    vh.bind(item, wrapper.extra);
                    break;
                }
                case 37: {
                    // This local card hides the field of the same name inside the case.
                    final NovelPromotionCard card = (NovelPromotionCard) wrapper.data;
                    final NovelDetailCard viewHolder = (NovelDetailCard) holder;
                    viewHolder.bind(card);
                    break;
                }
                case 38: {
                    final TitleItem item = (TitleItem) wrapper.data;
                    final TitleViewHolder vh = (TitleViewHolder) holder;
                    vh.bind(item);
                    break;
                }
                case 45:
                    // Example: extra -10 gives a 5dp bottom margin and no top margin; -11 gives a
                    // 5dp top margin and no bottom margin. Any other value leaves the layout
                    // params as they were.
                    if (wrapper.extra == -10 || wrapper.extra == -11) {
                        final int padding = DensityUtil.dpToPx(5f);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                                holder.itemView.getLayoutParams();
                        params.topMargin = wrapper.extra == -11 ? padding : 0;
                        params.bottomMargin = wrapper.extra == -10 ? padding : 0;
                        holder.itemView.setLayoutParams(params);
                    }
                    break;
                case 50: {
                    final ReturnToHomeViewHolder vh = (ReturnToHomeViewHolder) holder;
                    vh.bind(wrapper, card);
                    break;
                }
                case 57:
                case 58:
                case 59: {
                    final NewsTemplateViewHolder vh = (NewsTemplateViewHolder) holder;
                    vh.bind(wrapper, card.id, card.impId, wrapper.flag,
                            wrapper.extra, pushEnabled);
                    break;
                }
                case 60:
                    break;
                case 61: {
                    HotTrackingBigPicCard entity = (HotTrackingBigPicCard) wrapper.data;
                    HotTrackingBigPicByContentViewHolder viewHolder = (HotTrackingBigPicByContentViewHolder) holder;
                    viewHolder.bindCard(wrapper, entity);
                    break;
                }
                case 62: {
                    TemplateComplexTopLayer card = (TemplateComplexTopLayer) wrapper.data;
                    TemplateSubViewHolder3005 viewHolder = (TemplateSubViewHolder3005) holder;
                    viewHolder.bind(card);
                    break;
                }
                default:
                    // Render AD if necessary
                    if (holder instanceof AdViewHolder) {
                        final AdViewHolder vh = (AdViewHolder) holder;
                        ((AdvertisementCard) wrapper.data).wemediaId = wemediaId;
                        vh.bindAd((AdvertisementCard) wrapper.data, card.id);
                        // Always hide the top divider for Ad Card
                        vh.setTopDividerVisible(false);
                        // Top ads are wrapped with extra -1, so their bottom divider is hidden
                        // too; only other extra values show it.
                        if (wrapper.extra == 0) {
                            vh.setBottomDividerVisible(false);
                        } else if (wrapper.extra == -1) {
                            vh.setBottomDividerVisible(false);
                        } else {
                            vh.setBottomDividerVisible(true);
                        }
                    }
            }
        }
    }

    /**
     * Each attach registers the holder with the default EventBus, starts ad and visibility
     * callbacks, and subscribes lifecycle observers to the activity while the view is on screen;
     * releaseHolder undoes each step.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The isRegistered check keeps a reattached holder from being registered twice.
        if (!EventBus.getDefault().isRegistered(holder)) {
            try {
                EventBus.getDefault().register(holder);
            } catch (EventBusException e) {
                // holder has no @Subscribe methods
            }
        }
        if (holder instanceof AdLifecycleHolder) {
            ((AdLifecycleHolder) holder).onAttached();
        }
        if (holder instanceof VisibilityListener) {
            ((VisibilityListener) holder).onShow();
        }
        if (holder instanceof LifecycleObserver) {
            activity.getLifecycle().addObserver((LifecycleObserver) holder);
        }
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder) holder).onAttached();
        }
    }

    /**
     * Release comes first, then BindableViewHolder.onDetached, mirroring the order on attach.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        releaseHolder(holder);
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder) holder).onDetached();
        }
    }

    /**
     * Called on every detach and again for every tracked holder when the adapter leaves the
     * RecyclerView, so a holder can pass through it twice; the isRegistered check means unregister
     * runs only while the holder is registered.
     */
    private void releaseHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof Releasable) {
            ((Releasable) holder).release();
        }
        if (holder instanceof AdLifecycleHolder) {
            ((AdLifecycleHolder) holder).onDetached();
        }
        if (holder instanceof VisibilityListener) {
            ((VisibilityListener) holder).onHide();
        }
        if (holder instanceof LifecycleObserver) {
            activity.getLifecycle().removeObserver((LifecycleObserver) holder);
        }
        final EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(holder)) {
            bus.unregister(holder);
        }
    }

    private void reportHolderBound(RecyclerView.ViewHolder holder, int position) {
        if (null != presenter) {
            presenter.bindViewHolder(holder, position);
        }
    }

    /**
     * Sends the card's context to the presenter and resets it. With no presenter yet, it only
     * marks the sync as pending for setRelatedPresenter to replay.
     */
    private void syncPresenter() {
        if (null != presenter) {
            presenter.onCardClicked(card);
            presenter.setDocId(wemediaId);
            presenter.setTitle(fromId);
            presenter.setChannelId(channelId);
            presenter.reset();
        } else {
            presenterPending = true;
        }
    }

    /**
     * Runs only for a ContentCard whose auth flag is set. A live-video card may first get a video
     * ad task. The main ad fetch runs at most once, and not for cards Card.isYouku, Card.is1905 or
     * Card.isKeep accept.
     */
    public void fetchContentAds() {
        if (!adFetchStarted && card instanceof ContentCard) {
            ContentCard content = (ContentCard) card;
            if (!content.auth) {
                return;
            }
            // The video task runs before and apart from the main fetch, and adFetchStarted does
            // not cover it.
            VideoAdTask videoTask = buildVideoTask();
            if (null != videoTask) {
                activity.addTaskToList(videoTask);
                videoTask.execute();
            }

            boolean ignored = Card.isYouku(card) || Card.is1905(card) || Card.isKeep(card);
            if (!ignored) {
                LogWrapper.logError(TAG, "Start to fetch content Advertisements");
                // Set before the task is built, so a second call made while the fetch is still
                // running starts no new fetch.
                adFetchStarted = true;
                if (null != card) {
                    new UserActionReporter.ActionBuilder(3005)
                            .send();
                    Analytics.track(activity, "fetchContentAds");
                    AdFetchTask fetchTask = new AdFetchTask(taskListener);
                    fetchTask.setCardId(card.id);
                    if (null != presenter) {
                        // Without a presenter, no channel id is sent with the request.
                        fetchTask.setChannelId(presenter.getChannelId());
                    }
                    fetchTask.setFromId(fromId);
                    if (!TextUtils.isEmpty(wemediaId)) {
                        fetchTask.setWemediaId(wemediaId);
                    }

                    // 为 IFeng 添加广告 Source
                    if (card instanceof AudioCard) {
                        AudioCard audioCard = (AudioCard) card;
                        // The audio source name is compared case-insensitively and passed on only
                        // while AppConfig.ifengBlocked is false.
                        if (!AppConfig.ifengBlocked &&
                                "ifeng".equalsIgnoreCase(audioCard.mAudioSrc)) {
                            fetchTask.setSource("ifeng");
                        }
                    }

                    // Must come before the types list is built, since adStyle is its first entry
                    // and handleAdFetch later picks adSource with it.
                    if (card instanceof News && ((ContentCard) card).businesssType == 1) {
                        fetchTask.setBusinessFlag(true);
                        adStyle = 2;
                    }
                    // Request types in order: adStyle, adSlot, 5. With a default card this is [3,
                    // adSlot, 5]; handleAdFetch then reads the ads for adSlot and 5.
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(adStyle);
                    list.add(adSlot);
                    list.add(5);
                    fetchTask.setTypes(list);

                    fetchTask.setNewsPage(isNewsPage);
                    // Registered with the activity before execute so that taskListener can remove
                    // it on completion.
                    activity.addTaskToList(fetchTask);
                    if (content.businesssType == 1) {
                        fetchTask.setBusinessFlag(true);
                    }
                    fetchTask.execute();
                }
            }
        }
    }

    /**
     * Returns null for any card that is not a live video. For a cached card id it also returns
     * null, after loading the cached ad at once through loadVideoAd. Only an uncached live video
     * gets a task that requests ad type 6.
     */
    private VideoAdTask buildVideoTask() {
        VideoAdTask result = null;
        if (card instanceof VideoLiveCard) {
            VideoAdTask videoTask = new VideoAdTask(taskListener);
            videoTask.setCardId(card.id);
            if (null != presenter) {
                videoTask.setChannelId(presenter.getChannelId());
            }
            if (VideoAdTask.isCached(card.id)) {
                loadVideoAd(videoTask);
            } else {
                videoTask.setFromId(fromId);
                if (!TextUtils.isEmpty(wemediaId)) {
                    videoTask.setWemediaId(wemediaId);
                }
                ArrayList<Integer> list = new ArrayList<>(1);
                list.add(6);
                videoTask.setTypes(list);
                result = videoTask;
            }
        }
        return result;
    }

    private void loadVideoAd(VideoAdTask task) {
        // An ad is used only if the task is non-null, the result is valid or cached, and the video
        // has not been played before. It must also pass sampling: nextFloat gives a value in [0,
        // 1), kept when it does not exceed the sample rate. With a rate of 0.3, roughly 30% of
        // loads show the ad.
        if (task != null && ((task.getAdParams() != null && task.getAdParams()
                .isValid() && task.getAdResponse() != null && task.getAdResponse()
                .isValid()) || VideoAdTask.isCached(card.id)) &&
                // Filter Video Ad if the video had been played before.
                !PlayedVideoHistory.getInstance().isPlayed(card.id) &&
                // Insert Video Ad by a given SampleRate.
                !(new Random(System.currentTimeMillis()).nextFloat() > AdConfig2.getInstance()
                        .getSampleRate())) {
            // The type-6 key matches the single type requested in buildVideoTask.
            videoAd = task.getAd(6);
            if (videoAd != null) {
                if (!TextUtils.isEmpty(videoAd.videoUrl)) {
                    // Passes the ad's expiry and 2 * 1024 * 1024 = 2,097,152 as the size argument.
                    FragmentBinder.cacheVideo(videoAd.videoUrl,
                            videoAd.getExpireTime(), 2 * 1024 * 1024L);
                }
                // Marked ready first; if a callback is already set, it receives the ad and the
                // flag is cleared, otherwise setAdCallback delivers it later.
                adReady = true;
                if (adCallback != null) {
                    adReady = false;
                    adCallback.onAdLoaded(task.getAd(6));
                }
            }
        }
    }

    /**
     * Synchronized because it runs both from the ad task callback and from setRelatedData. At most
     * one top ad is inserted per adapter, and adInserted turns later calls into no-ops.
     */
    private synchronized void insertTopAd() {
        if (adInserted || !isAdValid(pendingAd)) {
            return;
        }

        // Chooses the anchor. Video cards place the ad after the video rows. An instant news push
        // with the News2AdExperiment ad flag on places it after the return-home row (type 50).
        // Every other card places it after the operation row and its divider.
        int index;
        if (card instanceof VideoLiveCard || card instanceof VideoCard) {
            index = positionFinder.indexOfTopInsertion();
        } else if (pushEnabled && null != pushMeta && "news".equals(card.cType)
                && "instant".equals(pushMeta.getPushDocType())
                && ExperimentManager.getInstance().getExperiment(News2AdExperiment.class)
                .isAdEnabled()) {
            index = positionFinder.indexOfReturnHome();
        } else {
            index = positionFinder.adInsertIndex();
        }
        if (index != -1) {
            final ContentAdType type = ContentAdType.getTypeByTemplate(pendingAd.getTemplate());
            if (null != type) {
                // Extra -1 makes onBindViewHolder hide the ad's bottom divider.
                final CardWrapper<?> wrapper = new CardWrapper<AdvertisementCard>(type, pendingAd,
                        -1);
                if (card instanceof ContentCard) {
                    // ContentCard pages stamp their source on the ad before it is wrapped into a
                    // row.
                    pendingAd.docSource = ((ContentCard) card).source;
                }
                // Audio pages frame the ad with dividers. Example: anchor 4 gives a divider at 5,
                // the ad at 6 (insertPosition) and a divider at 7; other pages just put the ad at
                // anchor + 1.
                if (card instanceof AudioCard) {
                    // add ad for audio card
                    pendingAd.audioSrc = ((AudioCard) card).mAudioSrc;
                    items2.add(index + 1, new CardWrapper<>(45, null));
                    insertPosition = index + 2;
                    items2.add(insertPosition, wrapper);
                    items2.add(index + 3, new CardWrapper<>(45, null));
                } else {
                    insertPosition = index + 1;
                    items2.add(insertPosition, wrapper);
                }
                subAdapter.refreshAdapter();
            }
            // Set even when the template maps to no ad type, so such an ad is dropped and not
            // retried. When index is -1 nothing is set, and the pending ad waits for the next call
            // from setRelatedData.
            adInserted = true;
            pendingAd = null;
        }
    }

    /**
     * Removes the given advertisement card from the list.
     *
     * @param card the advertisement card to remove
     */
    private void removeAd(AdvertisementCard card) {
        // The card must be in items2 as a type-1024 row, since a -1 from indexOfAd would make get
        // throw.
        final int index = positionFinder.indexOfAd(card);
        items2.remove(items2.get(index));
        subAdapter.refreshAdapter();
    }

    /**
     * Also reached from SettingChangedEvent; pushEnabled is derived from the new type and both
     * values are forwarded to the sub-adapter. Holders already built keep the contentType they
     * were created with, while pushEnabled is read again at each bind.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        pushEnabled = YdPushUtil.isPushEnabled(contentType);
        subAdapter.setSourceType(contentType);
        subAdapter.setSilentMode(pushEnabled);
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
        subAdapter.setDocId(extraTag);
    }

    /**
     * Registering without an isRegistered check means attach and detach must alternate; a second
     * register of this adapter would make EventBus throw.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        EventBus.getDefault().register(this);
        subAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Releases every holder bound since the last detach, including ones still on screen, and
        // empties the set.
        for (RecyclerView.ViewHolder holder : boundHolders) {
            releaseHolder(holder);
        }
        boundHolders.clear();
        EventBus.getDefault().unregister(this);
        subAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SettingChangedEvent event) {
        setContentType(event.value);
    }

    /**
     * Replays the presenter's current cards to a callback set after they were loaded.
     */
    public void setListCallback(ListCallback listCallback) {
        this.listCallback = listCallback;
        if (null != presenter && null != this.listCallback) {
            this.listCallback.onCardsLoaded(presenter.getCards());
        }
    }

    /**
     * Runs only if the constructor registered this adapter as an observer, that is, with a
     * NewsActivity host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        cancelImpressions();
    }

    /**
     * Passes the latest impressionId to presenter.loadRelated; does nothing without a presenter.
     */
    public void cancelImpressions() {
        if (null != presenter) {
            presenter.loadRelated(impressionId);
        }
    }

    @Override
    public void setListView(ScrollableList scrollable) {

    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        setRelatedPresenter(presenter);
    }

    @Override
    public void setData(List<Card> cards, boolean flag) {

    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    /**
     * Pushes the page flag, wemediaId and fromId to the new presenter at once. If bindCard ran
     * before any presenter existed, the deferred syncPresenter is then replayed in full.
     */
    public void setRelatedPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
        if (null != this.presenter) {
            this.presenter.setRefreshing(isNewsPage);
            this.presenter.setDocId(wemediaId);
            this.presenter.setTitle(fromId);
        }
        if (presenterPending && null != this.presenter) {
            presenterPending = false;
            syncPresenter();
        }
    }

    @Override
    public ScrollableList getList() {
        return null;
    }

    /**
     * Throws for a position outside items2, like List.get.
     */
    @Override
    public Object getItem(int position) {
        return items2.get(position);
    }

    @Override
    public void setHeaderView(View headerView) {

    }

    @Override
    public int getCount() {
        return items2.size();
    }

    public interface AdCallback {
        void onAdLoaded(AdvertisementCard card);
    }

    public interface ListCallback {
        void onCardsLoaded(List<Card> cards);
    }

    /**
     * Anchor lookups over items2: each scans the current list, so results change as rows are
     * inserted, and each returns -1 or a fallback when no anchor is found.
     */
    public final class PositionFinder {

        // 寻找返回首页View的位置
        private int indexOfReturnHome() {
            // Returns the first type-50 row, or -1.
            for (int i = 0; i < items2.size(); i++) {
                if (items2.get(i).type == 50) {
                    return i;
                }
            }

            return -1;
        }

        // 定义为寻找视频卡片的位置
        private int indexOfTopInsertion() {
            int index = -1;
            for (int i = 0; i < items2.size(); i++) {
                CardWrapper<?> wrapper = items2.get(i);
                if (wrapper.type == 8) {
                    index = i;
                } else if (wrapper.type == 9) {
                    index = i;
                    break;
                }
            }
            if (index + 1 < items2.size()
                    && items2.get(index + 1).type == 45) {
                ++index;
            }
            return index;
        }

        // 定义为寻找分割线的位置
        private int indexOfAdInsertion() {
            int index = 0;
            if (card instanceof VideoLiveCard || Card.isIQiYi(card)) {
                index = operationSlotIndex();
            } else if ((card instanceof News || (FeatureFlags.enabled && card instanceof PictureGalleryCard))
                    && adInserted) {
                index = insertPosition;
            } else if (isNormalCard(card) || needsSourceCard(card)) {
                index = indexOfType(45);
            } else if (card instanceof XimaAudioCard) {
                // Audio card
                index = indexOfType(46);
            }
            return index >= 0 ? index : 0;
        }

        /**
         * The type-28 row's index, moved past a divider right after it; -1 when there is no
         * type-28 row.
         */
        private int operationSlotIndex() {
            int index = indexOfType(28);
            if (index >= 0 && indexOfType(45) == index + 1) {
                return ++index;
            } else {
                return index;
            }
        }

        /**
         * Returns the first row of the given type, or -1.
         */
        public int indexOfType(int type) {
            for (int i = 0; i < items2.size(); i++) {
                if (items2.get(i).type == type) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Example: type 28 at 2 and a divider at 3 give 3, so the ad goes to 4. With no type-28
         * row, the result is 0 if row 0 is a divider and -1 otherwise, which makes insertTopAd
         * wait.
         */
        public int adInsertIndex() {
            int index = indexOfType(28);
            if (indexOfType(45) == index + 1) {
                ++index;
            }
            return index;
        }

        /* package */ int indexOfAd(AdvertisementCard card) {
            for (int i = 0; i < items2.size(); i++) {
                final CardWrapper<?> wrapper = items2.get(i);
                if (wrapper.type == 1024
                        && ((AdvertisementCard) wrapper.data).getAid() == card.getAid()) {
                    return i;
                }
            }
            return -1;
        }
    }
}
