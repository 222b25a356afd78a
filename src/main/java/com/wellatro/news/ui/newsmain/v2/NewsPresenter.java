/*
 * Drives the news content page for its fragment and host activity. It decides whether a clicked
 * card is handed off to a live plugin or a web page, and it starts the tasks and loaders that
 * fetch document content, channel info and push data, sending their results back to the page.
 * Loaders are created lazily, kept in one shared collection, and disposed together when the
 * fragment's lifecycle reports destruction; the constructor arranges this by registering the
 * presenter as an observer. Push handling shares state: handlePushClick records the mode code that
 * logBubbleShow later reports, and it fills in the BubbleInfo whose values can come back to
 * logBubbleShow.
 */
package com.wellatro.news.ui.newsmain.v2;

import android.app.ActivityManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ImageLoadListener2;
import unnamed.CallbackObserver;
import unnamed.BaseRequestUseCase;
import unnamed.CommonBusinessModule;
import unnamed.ImageLoaderProxy;
import unnamed.ApiTask;
import unnamed.ChannelListTask;
import unnamed.CardFetchTask;
import unnamed.ActionReporter;
import unnamed.CardPrefetcher;
import unnamed.PushInfoTask;
import unnamed.OpenAppLogTask;
import unnamed.BubbleInfo;
import unnamed.ChannelData2;
import unnamed.GlobalDataCache;
import unnamed.ContentPreloadExperiment;
import unnamed.ExperimentManager;
import unnamed.ImageRequest;
import unnamed.ImageUtils;
import unnamed.ActivityUtils;
import unnamed.PluginDownloadManager;
import unnamed.ActionLogger;
import unnamed.TaskCallback;
import unnamed.NewsItem;
import unnamed.ChannelManager;
import unnamed.JingpinLoader;
import unnamed.NewsDetailLoader;
import unnamed.NewsCardLoader;
import unnamed.CardRecordUseCase;
import unnamed.CardActionParams;
import unnamed.CardActionResult;
import unnamed.NewsContentFragment;
import unnamed.NewsDetailPrefetcher;
import unnamed.AppContext2;
import unnamed.VipIconHelper;
import unnamed.ResourceUtils;
import unnamed.TimeUtils;
import unnamed.SettingsManager;
import unnamed.LiveCardUtils;
import unnamed.UserActionReporter;
import unnamed.Analytics;

/**
 * Presenter that manages logic of NewsContentFragment.
 */
public class NewsPresenter implements LifecycleObserver {
    /**
     * Host activity; it starts follow-up screens, is finished after a hand-off, and tracks
     * dispatched tasks through addTaskToList and removeTaskFromList.
     */
    private final HipuBasedCommentActivity activity;
    /**
     * Page that receives updated cards, loaded data and items sent to the content view; its
     * lifecycle also triggers onDestroy.
     */
    private final NewsContentFragment pageView;
    /**
     * Each lazily created loader is added here once, when its field is first filled, so onDestroy
     * can dispose all of them; tasks registered with the activity are not kept here.
     */
    private final Collection<BaseRequestUseCase<?, ?>> pendingTasks = new ArrayList<>();
    /**
     * Created on the first fetchTertiaryInfo call and reused afterwards.
     */
    private CardRecordUseCase bubbleLoader;
    private NewsDetailLoader newsDetailLoader;
    /**
     * Set on the first logBubbleShow call, so the bubble-show action is reported at most once per
     * presenter.
     */
    private boolean bubbleShown;
    /**
     * When true, onCardClick also fetches detail info before refreshing the card.
     */
    private boolean detailMode;
    /**
     * Mode code captured by handlePushClick and reported as the app status before the push opened;
     * it stays empty until that call.
     */
    private String appStatus = "";
    private JingpinLoader jingpinLoader;
    private NewsCardLoader newsCardLoader;

    /**
     * Registers this presenter on the fragment's lifecycle, so the ON_DESTROY handler runs when
     * the page is destroyed without any explicit call.
     */
    public NewsPresenter(@NonNull HipuBasedCommentActivity activity, @NonNull NewsContentFragment pageView) {
        this.activity = activity;
        this.pageView = pageView;
        pageView.getLifecycle().addObserver(this);
    }

    /**
     * 判断是否需要启动直播plug类型
     */
    private static boolean needsZhiboPlugin(Card card) {
        // True only for a card with mediaType 4 whose live plugin cannot be used now: a
        // zhibo_video card when the plugin is not installed, or a zhibo_imagetext card when
        // PluginDownloadManager reports an update is needed for the value 120. openCard uses it to
        // fall back to the card's URL.
        return card != null && (
                (TextUtils.equals(card.cType, "zhibo_video")
                        && card.mediaType == 4
                        && !RePlugin.isPluginInstalled("zhiboplug")) ||
                        (TextUtils.equals(card.cType, "zhibo_imagetext")
                                && card.mediaType == 4
                                && PluginDownloadManager.isPluginUpdateNeeded("zhiboplug", 120)));
    }

    /**
     * Tries to open the card outside this page and returns true when it did, after the activity
     * has been finished; false means nothing was launched. A null card returns false.
     */
    public boolean openCard(Card card, int sourceType) {
        if (card == null) {
            return false;
        }
        // zhiboplug first
        if (launchZhiboPlugin(card)) {
            return true;
        }

        // Hot event and hot tracking cards always open as a web page titled with the hot-event
        // string; other cards are handed off only in the three cases checked below.
        final boolean handled;
        if (card.cTypeIs("hotevent") || card.cTypeIs("hot_tracking")) {
            // A push-sourced page passes the push meta and source type through the intent builder;
            // otherwise the shorter launch helper is used and the activity's transition animation
            // is disabled.
            if (pageView.isPushSource()) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(activity)
                        .url(card.url)
                        .card(card)
                        .title(ResourceUtils.getStringById(R.string.hot_event))
                        .sourceType(sourceType)
                        .pushMeta(pageView.pushMeta));
            } else {
                HipuWebViewActivity.launchUrlDoc(activity, card, card.url, ResourceUtils.getStringById(R.string.hot_event));
                pageView.activity.overridePendingTransition(0, 0);
            }
            // The activity is finished in both branches, so the web page takes the place of this
            // screen.
            activity.finish();
            handled = true;
        } else {
            // A live video card whose type the live-card helper does not support falls back to
            // opening its URL.
            final boolean isUnsupportedVideo = card instanceof VideoLiveCard && !LiveCardUtils.isSupported((VideoLiveCard)card);

            // Image cards (mediaType 3) and cards needing an unavailable live plugin are opened
            // only when they carry a URL; for example, a mediaType 3 card with an empty url is not
            // handled and the method returns false.
            final boolean isImageCard = card.mediaType == 3 && !TextUtils.isEmpty(card.url);
            final boolean isZhiboImageCard = needsZhiboPlugin(card) && !TextUtils.isEmpty(card.url);
            if (isUnsupportedVideo || isImageCard || isZhiboImageCard) {
                Intent intent = new HipuWebViewActivity.IntentBuilder(activity)
                        .url(card.url)
                        .sourceType(sourceType)
                        .build2();
                // The push flag is set for every case in this branch, whatever the source type.
                intent.putExtra("is_from_push_news", true);
                activity.startActivity(intent);
                activity.finish();
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Starts the live plugin activity for zhibo cards, finishes this activity and returns true. It
     * returns false for any other cType, when the plugin is missing, or, for image-text cards,
     * when an update is needed. Unlike needsZhiboPlugin it does not check mediaType.
     */
    private boolean launchZhiboPlugin(@Nullable Card card) {
        if (card == null) {
            return false;
        }
        if (TextUtils.equals(card.cType, "zhibo_video")) {
            if (RePlugin.isPluginInstalled("zhiboplug")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both branches pass source type 11 and the page's document id; the class name is
                // set on the intent and also passed to RePlugin as the plugin activity.
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", pageView.getDocId());
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live" + ".LiveDisplayActivity");
                RePlugin.startActivity(activity, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity" + ".live.LiveDisplayActivity");
                activity.finish();
                return true;
            }
        } else if (TextUtils.equals(card.cType, "zhibo_imagetext")) {
            // Image-text live cards need an installed plugin that also needs no update; video live
            // cards only need the plugin installed.
            if (RePlugin.isPluginInstalled("zhiboplug") && !PluginDownloadManager.isPluginUpdateNeeded(
                    "zhiboplug", 120)) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", pageView.getDocId());
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug" + ".activity.imgtxt.ImageTextActivity");
                RePlugin.startActivity(activity, intent, "zhiboplug", "com.wellatro.news" + ".zhiboplug.activity.imgtxt.ImageTextActivity");
                activity.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Disposes every loader that is not already disposed when the fragment is destroyed; the
     * collection is not cleared, so the loaders stay referenced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Cancel all pending tasks.
        if (!pendingTasks.isEmpty()) {
            for (BaseRequestUseCase<?, ?> task : pendingTasks) {
                if (!task.isDisposed()) {
                    task.dispose();
                }
            }
        }
    }

    /**
     * Returns "1" when the settings mode is 1 and "2" for every other mode; handlePushClick stores
     * it as the app status.
     */
    private static String getModeCode() {
        String modeCode = "2";
        if (SettingsManager.getInstance().getMode() == 1) {
            modeCode = "1";
        }

        return modeCode;
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    /**
     * Copies state from storedCard into current and returns current. storedCard may also change,
     * because the thumbs-up-disabled and government flags are set on both cards when either has
     * them. refreshCard passes the prefetched card as current and the clicked card as storedCard.
     */
    public Card mergeCardState(@NonNull Card current, @NonNull Card storedCard, int mode) {
        //融合storedCard的状态到current中去
        if (mode != 15) {
            current.isUp = storedCard.isUp;
            current.isDown = storedCard.isDown;
            current.likeCount = storedCard.likeCount;
            if (!(current instanceof XimaAudioCard)) {
                current.isLike = storedCard.isLike;
            }
            current.commentCount = storedCard.commentCount;
        }

        // String fields follow one rule: storedCard's value wins unless it is null or empty, so an
        // empty value in storedCard keeps current's. Group ids, channel ids and dislike data are
        // copied unconditionally, even when null.
        current.impId = TextUtils.isEmpty(storedCard.impId) ? current.impId : storedCard.impId;
        current.refreshStatus = TextUtils.isEmpty(storedCard.refreshStatus) ? current.refreshStatus : storedCard.refreshStatus;
        current.log_meta = TextUtils.isEmpty(storedCard.log_meta) ? current.log_meta : storedCard.log_meta;
        current.pageId = TextUtils.isEmpty(storedCard.pageId) ? current.pageId : storedCard.pageId;
        current.groupFromId = storedCard.groupFromId;
        current.groupId = storedCard.groupId;
        current.channelFromId = storedCard.channelFromId;
        current.channelId = storedCard.channelId;
        current.date = TextUtils.isEmpty(storedCard.date) ? current.date : storedCard.date;
        current.image = TextUtils.isEmpty(storedCard.image) ? current.image : storedCard.image;
        current.dislikeReasons = storedCard.dislikeReasons;
        current.dislikeReasonMap = storedCard.dislikeReasonMap;
        current.newsFeedBackFobidden = storedCard.newsFeedBackFobidden;

        // The flags are combined with OR: if either card disables thumbs-up, both end up disabled.
        if (storedCard.isDisableThumbups || current.isDisableThumbups) {
            storedCard.isDisableThumbups = true;
            current.isDisableThumbups = true;
        }
        // isGov is combined the same way on two content cards, so the later copy of isGov from
        // storedCard cannot clear a flag that current had.
        if (storedCard instanceof ContentCard && current instanceof ContentCard) {
            if (((ContentCard) storedCard).isGov || ((ContentCard) current).isGov) {
                ((ContentCard) storedCard).isGov = true;
                ((ContentCard) current).isGov = true;
            }
        }

        if (storedCard instanceof ContentCard && current instanceof ContentCard) {
            // A displayType of -1 in storedCard leaves current's display type unchanged; any other
            // value replaces it.
            if (((ContentCard) storedCard).displayType != -1)
                ((ContentCard) current).displayType = ((ContentCard) storedCard).displayType;

            ((ContentCard) current).auth = ((ContentCard) storedCard).auth;
            ((ContentCard) current).isGov = ((ContentCard) storedCard).isGov;
            ((ContentCard) current).businesssType = ((ContentCard) storedCard).businesssType;
            ((ContentCard) current).source_channel = ((ContentCard) storedCard).source_channel;

            // Audio cards keep their own image list unless it is null or empty, in which case
            // storedCard's list is taken.
            if (current instanceof AudioCard) {
                if (((ContentCard) current).imageUrls == null
                        || ((ContentCard) current).imageUrls.isEmpty()) {
                    ((ContentCard) current).imageUrls = ((ContentCard) storedCard).imageUrls;
                }
            }
        } else if (current instanceof PKCard || current instanceof TestingCard) {
            // PK and testing cards reached here (not both content cards) get mediaType 2 and a web
            // address built from a fixed prefix, storedCard's id and a fixed query suffix.
            current.mediaType = 2;
            StringBuilder sb = new StringBuilder();
            sb.append("http://news.example/n/");
            sb.append(storedCard.id);
            sb.append("/?s=android");
            current.url = sb.toString();
        }

        // Live video fields come from storedCard, except the push meta, which is taken from the
        // page.
        if (storedCard instanceof VideoLiveCard && current instanceof VideoLiveCard) {
            ((BaseVideoLiveCard)current).srcDocId = ((BaseVideoLiveCard)storedCard).srcDocId;

            ((BaseVideoLiveCard)current).pushMeta = pageView.pushMeta;
            ((BaseVideoLiveCard) current).actionSrc = ((BaseVideoLiveCard) storedCard).actionSrc;
            ((BaseVideoLiveCard) current).specialSize = ((BaseVideoLiveCard) storedCard).specialSize;
        }
        return current;
    }

    /**
     * Runs the Jingpin loader only for source type 2 cards that report isJingpin. The observer
     * adds no handling of its own, so this call only triggers the request.
     */
    public void loadJingpin(Card card, int sourceType) {
        if (card != null && sourceType == 2 && card.isJingpin()) {
            if (jingpinLoader == null) {
                jingpinLoader = new JingpinLoader(activity, Schedulers.io(), AndroidSchedulers.mainThread());
                pendingTasks.add(jingpinLoader);
            }
            jingpinLoader.execute(
                    JingpinLoader.RequestParams.from(card),
                    new CallbackObserver<JingpinLoader.ResponseModel>() {
                    }
            );
        }
    }

    /**
     * When detail mode is on, detail info is fetched and applied through onCardUpdated separately
     * from the prefetch refresh. The refresh always runs and runs the callback on both a hit and a
     * miss.
     */
    public void onCardClick(@NonNull final Card card, final int sourceType, String trace, @Nullable final Runnable callback) {
        if (detailMode) {
            fetchDetailInfo(card, sourceType, trace);
        }

        //刷新当前态到详情页
        refreshCard(card, sourceType, callback);
    }

    /**
     * Fetch detail info to refresh current card.
     *
     * @param card    Current news card.
     * @param mode    source type in int,
     *                indicating which source this card comes from.
     */
    private void fetchDetailInfo(@NonNull final Card card, final int mode, final String sandbox) {
        // The loader is created once and reused, so repeated calls share one NewsDetailLoader and
        // one entry in pendingTasks.
        if (newsDetailLoader == null) {
            newsDetailLoader = new NewsDetailLoader(activity, Schedulers.io(), AndroidSchedulers.mainThread());
            pendingTasks.add(newsDetailLoader);
        }
        newsDetailLoader.execute(CardActionParams.create(card, mode, sandbox), new CallbackObserver<CardActionResult>() {
            @Override
            public void onNext(CardActionResult value) {
                // A null result leaves the page unchanged.
                if (value != null) {
                    pageView.onCardUpdated(value.card);
                }
            }
        });
    }

    private void refreshCard(@NonNull final Card card, final int mode, @Nullable final Runnable callback) {
        // The prefetcher reports either a hit or a miss for the card; in both cases the optional
        // callback runs after any card update.
        NewsDetailPrefetcher.getInstance().fetchOrRegister(card, new NewsDetailPrefetcher.PrefetchCallback() {
            @Override
            public void onHit(Object o) {
                // A hit whose object is not a Card only runs the callback.
                if (o instanceof Card) {
                    Card storedCard = (Card) o;
                    // set refreshed card
                    if (mode != 0) {
                        pageView.setCard(mergeCardState(storedCard, card, mode));
                    } else {
                        pageView.setCard(storedCard);
                    }
                }
                if (callback != null) callback.run();
            }

            @Override
            public void onMiss() {
                if (callback != null) callback.run();
            }
        });
    }

    /**
     * Fetch secondary info and send it to the content page.
     *
     * @param card    Current news card.
     * @param mode    source type in int,
     *                indicating which source this card comes from.
     */
    public void fetchSecondaryInfo(@NonNull final Card card, final int mode, final String sandbox) {
        // Runs on the computation scheduler, not IO as the detail loader does, and forwards only
        // the result's type to the content page.
        if (newsCardLoader == null) {
            newsCardLoader = new NewsCardLoader(activity, Schedulers.computation(), AndroidSchedulers.mainThread());
            pendingTasks.add(newsCardLoader);
        }
        newsCardLoader.execute(CardActionParams.create(card, mode, sandbox), new CallbackObserver<CardActionResult>() {
            @Override
            public void onNext(CardActionResult value) {
                if (value != null) {
                    pageView.sendToContent(value.type);
                }
            }
        });
    }

    /**
     * Fetch tertiary info.
     *
     * @param card    Current news card.
     * @param mode    source type in int,
     *                indicating which source this card comes from.
     */
    public void fetchTertiaryInfo(@NonNull final Card card, final int mode, final String sandbox) {
        // The observer handles nothing, so this only runs the card-record use case for the card.
        if (bubbleLoader == null) {
            bubbleLoader = new CardRecordUseCase(activity, Schedulers.computation(), AndroidSchedulers.mainThread());
            pendingTasks.add(bubbleLoader);
        }
        bubbleLoader.execute(CardActionParams.create(card, mode, sandbox), new CallbackObserver<CardActionResult>() {
        });
    }

    /**
     * Returns true only when the preload experiment is on, the card allows prefetch, a prefetch
     * task exists for the card id, and awaitResult returns non-null; in every other case it
     * returns false.
     */
    public boolean prefetchChannelDoc(@NonNull Card card) {
        boolean canPrefetch = ExperimentManager.getInstance()
                .getExperiment(ContentPreloadExperiment.class).isPreload()
                && card.allowPrefetch();
        if (canPrefetch) {
            CardFetchTask task = CardPrefetcher.getInstance().findTask(card.id);
                // The raw consumer forwards to the typed overload below, which runs with the
                // prefetch task once its result is available.
                return task != null && task.awaitResult(false, new Consumer() {
                    @Override
                    public void accept(Object t) throws Exception {
                        accept((ApiTask) t);
                    }

                    // Keeps the prefetched list only if the request succeeded and the list
                    // contains the card's id. Otherwise the id is removed from the prefetcher,
                    // with true for a successful result that lacks the card and false for a failed
                    // one, and the activity refreshes instead of the page receiving the data.
                    void accept(ApiTask t) {
                        boolean hasId = false;
                        CardFetchTask task = (CardFetchTask) t;
                        if (task != null && task.getApiResult() != null && task.getApiResult().isSuccess()) {
                            List<Card> cardList = task.getCards();
                            if (cardList != null && !cardList.isEmpty()) {
                                // Ids are compared with TextUtils.equals, so two null ids count as
                                // a match.
                                for (Card item : cardList) {
                                    if (TextUtils.equals(item.id, card.id)) {
                                        hasId = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasId) {
                                CardPrefetcher.getInstance().removeId(card.id, true);
                            }
                        } else {
                            CardPrefetcher.getInstance().removeId(card.id, false);
                        }

                        if (!hasId) {
                            // current card not in list, refresh list
                            activity.onRefresh(null);
                        } else {
                            pageView.onDataLoaded((CardFetchTask) t);
                        }
                    }
                }) != null;
        }
        return false;
    }

    /**
     * Launch CardFetchTask to load card contents.
     *
     * @param sourceType Source Type.
     * @param source     Source used when the source type has no fixed one.
     */
    public void startDocTask(@NonNull final Card card,
                             int sourceType,
                             String source) {
        // The source name comes from resolveSource; for example, type 7 gives "related" and type 5
        // keeps the passed source.
        final String from = resolveSource(sourceType, source);
        final CardFetchTask task = new CardFetchTask(new TaskCallback<CardFetchTask>() {
            @Override
            public void onTaskFinished(CardFetchTask task) {
                // The task is removed from the activity's list before its data reaches the page;
                // it was added just before dispatch.
                activity.removeTaskFromList(task);
                pageView.onDataLoaded(task);
            }

            @Override
            public void onCancel() {
            }
        });
        task.setDocId(card.id);
        task.setSource(from);

        if (pageView.isPushSource()) {
            task.setFromPush();
        }
        // Source types 10 and 10001 mark the task as channel-sourced.
        if (sourceType == 10 || sourceType == 10001) {
            task.markChannelSource();
        }
        // The parts requested depend on the card. Audio cards add audio. Display type 20, live
        // video cards and video pages get document and comments only. Other content cards also get
        // related items and recommendations, plus the gallery for picture galleries. Non-content
        // cards get the document alone.
        if (card instanceof ContentCard) {
            final ContentCard contentCard = (ContentCard) card;
            if (card instanceof AudioCard) {
                task.withDocument(true).withComments(true).withAudio(true);
            } else if (contentCard.displayType == 20
                    || card instanceof VideoLiveCard || pageView.pageType == Card.PageType.Video) {
                task.withDocument(true).withComments(true);
            } else {
                task.withDocument(true)
                        .withGallery(card instanceof PictureGalleryCard)
                        .withComments(true)
                        .withRelated(true)
                        .withRecommendation(true);
            }
        } else {
            task.withDocument(true);
        }
        // The task is registered with the activity before dispatch, so it is tracked while it
        // runs.
        activity.addTaskToList(task);
        task.dispatch();
    }

    /**
     * Maps fixed source types to a source name: 7 to "related"; 11, 14, 16, 26 and 35 to "push";
     * 34 to "deeplink". Any other type returns src unchanged, which may be null.
     */
    private static String resolveSource(int type, String src) {
        final String from;
        if (type == 7) {
            from = "related";
        } else if (type == 11
                || type == 14
                || type == 16
                || type == 35
                || type == 26) {
            from = "push";
        } else if (type == 34) {
            from = "deeplink";
        } else {
            from = src;
        }
        return from;
    }

    /**
     * Sends action 3003 once per presenter; later calls do nothing, even with different bubble
     * data.
     */
    public void logBubbleShow(BubbleInfo bubbleInfo,
                              @NonNull Card card,
                              String pid,
                              String closeType) {
        if (!bubbleShown) {
            bubbleShown = true;
            UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(3003)
                    .setDocId(card.id);

            boolean isFromPush = pageView.isPushSource();
            ContentValues values = null;

            // Context values are created only when needed. Push pages add the click source, and
            // bubble info adds its fields with the close type, stored app status and PID. With
            // neither, the action is sent without context values.
            if (isFromPush) {
                values = new ContentValues();
                values.put("click_source", "from_push");
            }

            if (bubbleInfo != null) {
                if (values == null) {
                    values = new ContentValues();
                }
                boolean showBubble = bubbleInfo.isShowBubble();
                String content = bubbleInfo.getContent();
                String bubbleType = bubbleInfo.getType();
                values.put("show_bubble", showBubble);
                values.put("bubble_type", bubbleType);
                values.put("bubble_content", content);
                values.put("close_type", closeType);
                // appStatus is empty unless handlePushClick ran first.
                values.put("before_app_status", appStatus);
                values.put("PID", pid);
            }

            if (values != null) {
                builder.addContextValues(values);
            }
            builder.send();
        }
    }

    /**
     * Handle push click event.
     */
    public void handlePushClick(
            @NonNull final Card card,
            int sourceType,
            final PushMeta push,
            BubbleInfo bubbleInfo,
            String docId,
            String pid) {
        // Stored before the task starts, so the push-info report and any later logBubbleShow call
        // report the same mode code.
        appStatus = getModeCode();

        final PushInfoTask task = new PushInfoTask(new TaskCallback<PushInfoTask>() {
            @Override
            public void onTaskFinished(PushInfoTask task) {
                activity.removeTaskFromList(task);
                reportPushInfoAndUpdateBubble(task);
                pageView.flushPendingRefresh();
            }

            // Bubble data is read only when the task succeeded and the API code is 0; otherwise
            // the defaults stand, so the bubble is not shown and type and content are empty.
            private void reportPushInfoAndUpdateBubble(PushInfoTask task) {
                boolean showBubble = false;
                String content = "";
                String type = "";
                boolean bucketFlag = false;
                boolean validBubble = false;
                int shouldShowTips = 0;

                if (task.getTaskStatus().isSuccess()) {
                    if (task.getApiResult().getCode() == 0) {
                        bucketFlag = task.isBackBtnBucket();
                        validBubble = task.isBackBtnShow();
                        content = task.getBubbleNum();
                        type = task.getBubbleType();
                        shouldShowTips = task.getShowTips();
                    }
                }
                // The bubble shows only if both the bucket flag and the back-button flag are set
                // and the content is neither empty nor "0". For example, content "3" with both
                // flags gives true, and content "0" gives false.
                if (bucketFlag
                        && validBubble
                        && !TextUtils.isEmpty(content)
                        && !"0".equalsIgnoreCase(content)) {
                    showBubble = true;
                }

                ContentValues values = new ContentValues();
                values.put("show_bubble", showBubble);
                values.put("bubble_type", type);
                values.put("bubble_content", content);
                values.put("before_app_status", appStatus);
                values.put("PID", pid);
                // Action 1907 is sent after every finished task, carrying the default values when
                // the request failed.
                new UserActionReporter.ActionBuilder(1907)
                        .setDocId(card.id)
                        .addContextValues(values)
                        .send();

                // Fills the caller's BubbleInfo and marks it loaded; it is dereferenced here, so
                // the caller must supply a non-null instance.
                bubbleInfo
                        .setLoaded(true)
                        .setInBucket(bucketFlag)
                        .setShowBubble(showBubble)
                        .setContent(content)
                        .setType(type)
                        .setShowTips(shouldShowTips);
            }

            @Override
            public void onCancel() {

            }
        });
        // The push id sent with the request is the same pid reported in the action values.
        task.setPushId(pid);
        task.dispatch();
        activity.addTaskToList(task);

        // An app-open log is dispatched on every push click, whether or not push meta is present.
        OpenAppLogTask appLaunchTask = new OpenAppLogTask(null);
        appLaunchTask.dispatch();

        final ActionReporter reporter = new ActionReporter(null);
        if (push != null) {
            // Topic and hot-topic pushes are reported as topic clicks unless the source type is
            // 30. Normal pushes also report the docId argument. Other push types only get the
            // analytics event.
            if ("topic".equals(push.rstype) || "hot_topic".equals(push.rstype)) {
                if (sourceType != 30) {
                    reporter.setPushDoc(card.id, push, "clickPushTopicDoc", null);
                    reporter.dispatch();
                    ActionLogger.logPushDocClick(activity.getPageEnumId(),
                            card.id,
                            "clickPushTopicDoc",
                            push,
                            null,
                            null,
                            TimeUtils.now());
                }
            } else if ("normal".equals(push.rstype)) {
                reporter.setPushDoc(card.id, push, "clickPushNormalDoc", docId);
                reporter.dispatch();
                ActionLogger.logPushDocClick(activity.getPageEnumId(),
                        card.id,
                        "clickPushNormalDoc",
                        push,
                        docId,
                        null,
                        TimeUtils.now());
            }
            Analytics.onEvent(activity, "clickPushDoc");
        }
    }

    /**
     * Logs the app open and, for an "h5" push, the push click. Returns true only for a "url" push,
     * which opens a web page using the card id as its address and the impId argument as its title,
     * finishes the activity and skips the analytics event. Every other case returns false.
     */
    public boolean handlePushUrl(@NonNull final Card card,
                                 int sourceType,
                                 final PushMeta push,
                                 String docId,
                                 String impId) {
        OpenAppLogTask task = new OpenAppLogTask(null);
        task.dispatch();
        if (push != null) {
            if ("h5".equals(push.rstype)) {
                ActionReporter reporter = new ActionReporter(null);
                reporter.setPushDoc(card.id, push, "clickPushNormalDoc", docId);
                reporter.dispatch();
                ActionLogger.logPushDocClick(
                        activity.getPageEnumId(),
                        card.id,
                        "clickPushNormalDoc",
                        push,
                        docId,
                        null,
                        TimeUtils.now());
            } else if ("url".equals(push.rstype)) {
                HipuWebViewActivity.launch(
                        new HipuWebViewActivity.IntentBuilder(activity)
                                .url(card.id)
                                .toolbarType("top")
                                .title(impId)
                                .impId(card.impId)
                                .logMeta(card.log_meta)
                                .fromExternal(false)
                                .sourceType(sourceType));
                activity.finish();
                return true;
            }
            Analytics.onEvent(activity, "clickPushDoc");
        }
        return false;
    }

    /**
     * Handle push: push list sub/push channel sub.
     */
    public void handleListSubPush(@NonNull Card card, int sourceType, final PushMeta push) {
        if (push != null) {
            // Source type 26 is reported as a channel subscription click with the activity's page
            // id. Any other type is reported as a list subscription click with fixed page id 5 and
            // the push's rid.
            final String action = sourceType == 26
                    ? "clickPushChannelSubDoc" : "clickPushListSubDoc";
            final ActionReporter reporter = new ActionReporter(null);
            if (sourceType == 26) {
                reporter.setPushSubDoc(card.id, push, action, null, null);
                ActionLogger.logPushSubDocClick(
                        activity.getPageEnumId(),
                        card.id,
                        action,
                        push,
                        null,
                        null,
                        TimeUtils.now());
            } else {
                reporter.setPushSubDoc(card.id, push, action, null, push.rid);
                ActionLogger.logPushSubDocClick(
                        5,
                        card.id,
                        action,
                        push,
                        null,
                        push.rid,
                        TimeUtils.now());
            }
            Analytics.onEvent(activity, "clickPushDoc");
            // The reporter is dispatched only after the analytics event.
            reporter.dispatch();
        }
    }

    /**
     * Warms the image cache with the card's image when image mode is on and the image is not yet
     * cached at type 3. The load has no listener, and it is skipped when the activity is already
     * destroyed.
     */
    public void preloadCardImage(@Nullable Card card) {
        if (card == null) {
            return;
        }
        // Preload image in card if possible for better user experience.
        String url = card.image;
        if (!TextUtils.isEmpty(url)
                && VipIconHelper.isImageModeEnabled()
                && !ImageUtils.isCached(url, 3, null)) {
            ImageRequest request = ImageRequest.newBuilder()
                    .url(url)
                    .type(3)
                    .tag((String) null)
                    .build();
            if (!ActivityUtils.isDestroyed(activity)) {
                ImageLoaderProxy.getInstance()
                        .load(activity)
                        .load(request)
                        .into((ImageLoadListener2) null);
            }
        }
    }

    // Load Channel.
    public void loadChannelForCard(@NonNull Card card) {
        // Only content cards with a non-empty source channel start a channel list request; other
        // cards do nothing.
        if (card instanceof ContentCard) {
            final String channelName = ((ContentCard) card).source_channel;
            boolean shouldLoadChannel = !TextUtils.isEmpty(channelName);
            if (shouldLoadChannel) {
                // Fetch Channel Info...
                final ChannelListTask task = new ChannelListTask(new TaskCallback<ChannelListTask>() {
                    @Override
                    public void onTaskFinished(ChannelListTask task) {
                        activity.removeTaskFromList(task);
                        sendMatchingChannelToContent(task);
                    }

                    private void sendMatchingChannelToContent(ChannelListTask task) {
                        // Failed tasks, failed API results and empty channel lists send nothing to
                        // the page.
                        if (!task.getTaskStatus().isSuccess()) {
                            return;
                        }
                        if (!task.getApiResult().isSuccess()) {
                            return;
                        }
                        List<Channel> channels = task.getChannels();
                        if (channels == null || channels.isEmpty()) {
                            return;
                        }
                        // The first channel whose name matches exactly is sent to the content
                        // page, skipping we-media and theme sub channels; later matches are
                        // ignored.
                        for (Channel localChannel : channels) {
                            if (Channel.isWeMediaChannel(localChannel)
                                    || Channel.isThemeSubChannel(localChannel)) {
                                continue;
                            }
                            if (TextUtils.equals(localChannel.name, channelName)) {
                                ChannelData2 channel = new ChannelData2();
                                channel.bookCount = localChannel.bookedInfo;
                                channel.name = channelName;
                                channel.image = localChannel.image;
                                // A channel the channel manager already knows by name sets flag
                                // true and takes its id and fromId. An unknown one sets flag
                                // false, leaves id unset and uses the fromId from the list.
                                Channel subChannel = ChannelManager.getInstance().getChannelByName(channelName);
                                if (subChannel == null) {
                                    channel.flag = false;
                                    channel.fromId = localChannel.fromId;
                                } else {
                                    channel.flag = true;
                                    channel.id = subChannel.id;
                                    channel.fromId = subChannel.fromId;
                                }
                                // Send back to content page.
                                pageView.sendToContent(new NewsItem(channel));
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                task.setParams(((ContentCard) card).source_channel,
                        CommonBusinessModule.getInstance().appId,
                        CommonBusinessModule.getInstance().channelId,
                        ((ContentCard) card).channelFromId);
                activity.addTaskToList(task);

                // Launch and go!
                task.dispatch();
            }
        }
    }

    /**
     * Only for source types 11, 12, 20, 23 and 38: scans up to 100 running tasks to bring a task
     * of the checked package to the front. When none qualifies, it reports the app open and may
     * launch the home screen on a group. Returns true only when a matching home task was found, in
     * which case nothing is launched. All other types return false at once.
     */
    public boolean openExistingApp(int sourceType, String channelFromId) {
        boolean isHomeActivity = false;

        if (sourceType == 11 || sourceType == 12 || sourceType == 20 || sourceType == 23 ||
                sourceType == 38) {
            ActivityManager m = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> aList = m.getRunningTasks(100);
            String channel = channelFromId;
            if (aList != null) {
                ActivityManager.RunningTaskInfo aInfo = null;
                for (ActivityManager.RunningTaskInfo info : aList) {
                    String pkg = info.baseActivity.getPackageName();
                    String cls = info.baseActivity.getClassName();
                    if ("com.wellatro.dk".equals(pkg)) {
                        // For types 11 and 38, a home task counts as home when the channel is
                        // empty, does not start with "g", or equals the app's channel id.
                        // Otherwise, if the group at the resolved position has a fromId, the
                        // channel becomes that fromId and the search ends. Failing that, the task
                        // falls to the next check.
                        if (sourceType == 11 || sourceType == 38) {
                            if (cls.endsWith("NavibarHomeActivity")) {
                                if (!TextUtils.isEmpty(channel) && channel.startsWith("g")) {
                                    if (channel.equalsIgnoreCase(CommonBusinessModule.getInstance().channelId)) {
                                        isHomeActivity = true;
                                        break;
                                    } else {
                                        int index = GlobalDataCache.getInstance()
                                                .getUserData()
                                                .getGroupPositionById(channel);
                                        // Group positions above 1, and a missing group (-1), fall
                                        // back to position 0; for example, position 3 becomes 0
                                        // while 1 stays 1.
                                        if (index > 1 || index == -1) {
                                            index = 0;
                                        }
                                        Group group = GlobalDataCache.getInstance()
                                                .getUserData()
                                                .getGroupAtPosition(index, "g181");
                                        if (group != null &&
                                                !TextUtils.isEmpty(group.fromId)) {
                                            channel = group.fromId;
                                            break;
                                        }
                                    }
                                } else {
                                    isHomeActivity = true;
                                    break;
                                }
                            }
                        }
                        // Any task of the package that reaches this check is chosen, unless its
                        // base class ends in NewsActivity and it holds a single activity, in which
                        // case the scan continues.
                        if (!cls.endsWith("NewsActivity") || info.numActivities > 1) {
                            aInfo = info;
                            isHomeActivity = false;
                            break;
                        }
                    }
                }
                // A chosen task is moved to the front and no events are sent; the events and
                // launch below run only when no task was chosen.
                if (aInfo != null) {
                    m.moveTaskToFront(aInfo.id, 0);
                } else {
                    // Source type 12 additionally reports the browser-open event.
                    if (sourceType == 12) {
                        Analytics.onEvent(AppContext2.getApplication(), "openByBrowser");
                    }
                    new UserActionReporter.ActionBuilder(1602).send();
                    Analytics.onEvent(AppContext2.getApplication(), "openApp");
                    if (!isHomeActivity) {
                        // Launches on the channel when it names a known group, otherwise on
                        // "g181"; for example, an unknown channel id falls back to "g181".
                        String groupId = GlobalDataCache.getInstance()
                                .getUserData()
                                .getGroupById(channel) == null
                                ? "g181" : channel;
                        NavibarHomeActivity.launchToGroup(
                                activity,
                                groupId,
                                null,
                                false);
                    }
                }
            }
        }

        return isHomeActivity;
    }
}
