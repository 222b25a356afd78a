/*
 * Loads and builds the related-content list shown for a clicked card and reports which of its
 * cards were exposed. A load goes to one of two injected loaders; each result then runs through an
 * RxJava chain on the main thread that passes the result's extra JSON into the view's JavaScript,
 * turns the cards into CardWrapper items and hands them to the weakly held view. While building
 * items the presenter records exposure data in shared fields, which later calls from the view
 * (bindViewHolder, loadRelated, setSourceId) read to send reports. Values given to setRefreshing,
 * setDocId, setTitle and setChannelId are read when a first-page request is built, so they must be
 * set before reload2 to be included.
 */
package com.wellatro.news.ui.newsmain;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.data.RelatedNewsReturnToHomeFakeCard;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import unnamed.GlobalDataCache;
import unnamed.CommonBusinessModule;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.BaseListPresenter;
import unnamed.CardClickReporter;
import unnamed.AccountManager;
import unnamed.CardWrapper;
import unnamed.PlayedVideoHistory;
import unnamed.ClickIdProvider;
import unnamed.LogUtils;
import unnamed.ExperimentManager;
import unnamed.GalleryConfig;
import unnamed.JsonUtils;
import unnamed.News2HotnewsExperiment;
import unnamed.NewsCardViewHolder2;
import unnamed.StoreResetUseCase;
import unnamed.StoreDrainUseCase;
import unnamed.RelatedRequestParams;
import unnamed.HotSubjectResult;
import unnamed.ResultObserver;
import unnamed.UseCaseInput;
import unnamed.UseCaseOutput;

public class NewsRelatedPresenter implements NewsRelatedContract.Presenter {
    /**
     * Shared empty card used for the entries that carry no content of their own (codes 9 and 45 in
     * buildItems), so no new Card is made for them on each build.
     */
    private final Card placeholderCard = new Card();
    /**
     * Held weakly so the presenter does not keep the view alive; each use handles a cleared
     * reference before touching the view.
     */
    private final WeakReference<NewsRelatedContract.View2> viewRef;
    /**
     * Used by reload2 with full request params; moreLoader is used by reload with null params.
     */
    private final BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult> firstPageLoader;
    private final BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> refreshLoader;
    private final BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> moreLoader;
    private final StoreResetUseCase createRepo;
    private final StoreDrainUseCase destroyRepo;
    private final String fromType;
    private final String pushType;
    /**
     * Card the list is related to; never null after construction, because onCardClicked
     * substitutes an empty Card for null.
     */
    private Card currentCard;
    private String cardId;
    private String srcDocId;
    private String cardType;
    private String channelFromId;
    private String channelId;
    /**
     * Copied from setRefreshing and passed into the first-page request params.
     */
    private boolean pendingLoad;
    private String requestId;
    private String sourceId;
    private int position;
    private String presetId;
    /**
     * While true, buildItems stops at getPageLimit; reload sets it false so later pages are not
     * capped, and reset sets it back to true.
     */
    private boolean firstPage = true;
    /**
     * Unplayed video cards from the last non-empty build, returned by getCards.
     */
    private List<Card> videoCards;
    /**
     * Gets one JSON entry per recorded card; buildItems does not clear it, only reset does, so
     * entries from successive builds accumulate until then.
     */
    private JSONArray exposureArray;
    /**
     * Keeps setSourceId to one report until reset clears it.
     */
    private boolean exposureReported;
    /**
     * Count of distinct positions bound since the last build; loadRelated reports only this many
     * listed video cards.
     */
    private int exposedCount;
    /**
     * Video cards actually placed in the list, in list order.
     */
    private List<Card> listedVideoCards;
    /**
     * Adapter positions already counted by bindViewHolder.
     */
    private List<Integer> reportedPositions;
    /**
     * Set by the first non-empty build and gates exposure counting in bindViewHolder.
     */
    private boolean listBuilt;
    /**
     * These two flags gate the video report in loadRelated and the news report in setSourceId.
     */
    private boolean hasVideoLive;
    private boolean hasNewsExposure;
    /**
     * Keeps the return-home entry to at most one per presenter; reset does not clear it.
     */
    private boolean returnHomeShown = false;

    public NewsRelatedPresenter(@NonNull NewsRelatedContract.View2 view, @NonNull Card card,
                                BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult> firstLoader,
                                BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> refreshLoader,
                                BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> moreLoader,
                                StoreResetUseCase createRepo,
                                StoreDrainUseCase destroyRepo,
                                String fromType,
                                String pushType,
                                String presetId,
                                int position) {
        this.viewRef = new WeakReference<>(view);
        // Runs before the other fields are assigned; channelFromId and channelId are still null
        // here, so only the group ids are copied onto the card.
        this.onCardClicked(card);
        // srcDocId is taken only from a VideoLiveCard; otherwise it stays null and goes into the
        // request params as null.
        if (card instanceof VideoLiveCard) {
            srcDocId = ((BaseVideoLiveCard) card).srcDocId;
        }

        this.firstPageLoader = firstLoader;
        this.refreshLoader = refreshLoader;
        this.moreLoader = moreLoader;
        this.createRepo = createRepo;
        this.destroyRepo = destroyRepo;
        this.fromType = fromType;
        this.pushType = pushType;
        this.presetId = presetId;
        this.position = position;
    }

    @Override
    public void onCardClicked(Card card) {
        // currentCard is set before buildRequestId runs, so the new id ends with this card's id.
        // With null, an empty Card is used and cardId, cardType and requestId keep their previous
        // values.
        if (card != null) {
            currentCard = card;
            cardId = card.id;
            cardType = card.cType;
            requestId = buildRequestId();
        } else {
            currentCard = new Card();
        }
        // Channel values from setTitle and setChannelId are copied only when non-empty, so blanks
        // never overwrite values already on the card.
        if (!TextUtils.isEmpty(channelFromId)) {
            currentCard.channelFromId = channelFromId;
        }
        if (!TextUtils.isEmpty(channelId)) {
            currentCard.channelId = channelId;
        }
        // Group ids come from the common module and are overwritten on every call.
        currentCard.groupFromId = CommonBusinessModule.getInstance().channelId;
        currentCard.groupId = CommonBusinessModule.getInstance().appId;
    }


    @Override
    public String getChannelId() {
        // Returns requestId, which create and onCardClicked rebuild.
        return requestId;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
    }


    @Override
    public void reload() {
        // Clearing firstPage lifts the page cap for the items built from this and later results.
        firstPage = false;
        requestPage(true);
    }


    @Override
    public void reload2() {
        // Skips the request entirely when the view is gone or no longer alive.
        NewsRelatedContract.View2 view = viewRef.get();
        if (view == null || !view.isAlive()) {
            return;
        }
        requestPage(false);
    }

    private void requestPage(boolean infiniteList) {
        if (infiniteList) {
            // The next page is loaded with null params.
            moreLoader.load(null, createObserver());
        } else {
            // Params are built fresh from the current fields on each call, so setter changes made
            // since the last request take effect.
            RelatedRequestParams requestParams = new RelatedRequestParams(srcDocId, cardId, cardType, "", requestId, "",
                                      pendingLoad, "", "", fromType, pushType, presetId)
                             .setChannelFromId(channelFromId)
                             .setChannelId(channelId)
                             .setGroupFromId(CommonBusinessModule.getInstance().channelId)
                             .setGroupId(CommonBusinessModule.getInstance().appId)
                             .setSourceId(sourceId)
                             .setPosition(position);
            firstPageLoader.load(requestParams, createObserver());
        }
    }

    @Override
    public void reset() {
        // Clears build and exposure state before reloading the first page; returnHomeShown stays
        // set, and exposedCount and reportedPositions are reset by the next non-empty build.
        exposureReported = false;
        videoCards = null;
        listedVideoCards = null;
        exposureArray = null;
        listBuilt = false;
        hasVideoLive = false;
        hasNewsExposure = false;
        firstPage = true;
        reload2();
    }

    @Override
    public void detach() {
    }

    @Override
    public List<Card> getCards() {
        // Null before any non-empty build and after reset.
        return videoCards;
    }

    /**
     * buildItems runs on the main thread in createObserver, as does this delivery step, so the
     * list state is only touched from the main thread.
     */
    private void deliverResult(List<CardWrapper<Card>> items) {
        // Items are dropped when the view is gone or not alive.
        NewsRelatedContract.View2 view = viewRef.get();
        if (view != null && view.isAlive()) {
            view.setRelatedData(items);
        }
    }

    private int getPageLimit() {
        // Example: with a video live card, a result of 15 cards shows the first 10 and a code 9
        // entry. Gallery cards cap at 12, and every other kind is effectively uncapped.
        if (currentCard instanceof VideoLiveCard || Card.isIQiYi(currentCard)) {
            return 10;
        } else if (currentCard instanceof PictureGalleryCard) {
            return 12;
        }
        return Integer.MAX_VALUE;
    }

    private List<CardWrapper<Card>> buildItems(List<Card> cards) {
        // A null or empty list returns an empty list: Flowable.just in createObserver refuses null.
        if (cards == null || cards.isEmpty()) {
            return new ArrayList<>();
        }
        // Runs over all cards before the cap, so videoCards can hold cards that are never shown.
        collectVideoCards(cards);
        listedVideoCards = new ArrayList<>();
        listBuilt = true;
        // Exposure counting restarts per build, so each binding after a new list is counted again.
        exposedCount = 0;

        if (reportedPositions == null) {
            reportedPositions = new ArrayList<>();
        }
        reportedPositions.clear();

        boolean isHotnewsCard = currentCard instanceof News && !Card.isIQiYi(currentCard)
                || GalleryConfig.enabled && currentCard instanceof PictureGalleryCard;
        if (isHotnewsCard && currentCard != null && "news".equals(currentCard.cType)
                && "push".equals(fromType) && "instant".equals(pushType)) {
            // No action is taken on the outcome of this check.
            if (!ExperimentManager.getInstance().getExperiment(News2HotnewsExperiment.class).isHotnewsAvailable()) {
            }
        }
        // Each banner is inserted once, before the first video live item, and its flag is then
        // cleared.
        boolean shouldShowYoukuBanner = Card.isYouku(currentCard);
        boolean shouldShow1905Banner = Card.is1905(currentCard);
        boolean shouldShowKeepBanner = Card.isKeep(currentCard);
        List<CardWrapper<Card>> items = new ArrayList<>();
        // Album results return early, so the per-card loop, the closing code 45 entry and the
        // return-home rule below do not apply.
        if (currentCard instanceof XimaAudioCard) {
            return addAlbumItems(cards, items);
        }
        // items is still empty, so size is 0 and the check after the loop adds the closing entry
        // whenever the loop added anything.
        int size = items.size();
        int i = 0;
        for (Card cardElement : cards) {
            i++;
            // i counts every card, including ones skipped later by continue or because the video
            // was played. Example: with a limit of 10 on the first page, the 11th card takes the
            // else branch; after reload all cards pass.
            if (i <= getPageLimit() || !firstPage) {
                if (cardElement instanceof Template3XBaseInfo) {
                    addTemplate3Item(cardElement, cards, items);
                } else if (cardElement instanceof TemplateComplexTopLayer) {
                    addTopLayerItem(cardElement, cards, items);
                } else {
                    // Only in a video context: each related video live card gets the current
                    // card's id as srcDocId, and played videos are left out of both items and
                    // listedVideoCards.
                    if (currentCard instanceof VideoLiveCard && cardElement instanceof VideoLiveCard) {
                        hasVideoLive = true;
                        BaseVideoLiveCard videoLive = (BaseVideoLiveCard) cardElement;
                        videoLive.srcDocId = currentCard.id;
                        if (shouldShowYoukuBanner) {
                            items.add(new CardWrapper<>(34, currentCard));
                            shouldShowYoukuBanner = false;
                        }
                        if (shouldShow1905Banner) {
                            items.add(new CardWrapper<>(51, currentCard));
                            shouldShow1905Banner = false;
                        }
                        if (shouldShowKeepBanner) {
                            items.add(new CardWrapper<>(52, currentCard));
                            shouldShowKeepBanner = false;
                        }
                        if (!PlayedVideoHistory.getInstance().isPlayed(cardElement.id)) {
                            if (cardElement.displayType == 23) {
                                // indexOf gives the first equal card, so duplicate cards share one
                                // position.
                                items.add(new CardWrapper<>(48, cardElement, cards.indexOf(cardElement)));
                            } else {
                                items.add(new CardWrapper<>(8, cardElement, cards.indexOf(cardElement)));
                            }
                            listedVideoCards.add(cardElement);
                        }
                    } else if (Card.isIQiYi(cardElement)) {
                        items.add(new CardWrapper<>(8, cardElement, cards.indexOf(cardElement)));
                    } else if (cardElement instanceof AdvertisementCard) {
                        AdvertisementCard ad = (AdvertisementCard) cardElement;
                        // Ads whose template maps to no ContentAdType are left out.
                        ContentAdType contentAdType = ContentAdType.getTypeByTemplate(ad.getTemplate());
                        if (contentAdType != null) {
                            items.add(new CardWrapper<>(contentAdType, cardElement, cards.indexOf(cardElement)));
                        }
                    } else if (currentCard instanceof PictureGalleryCard && cardElement instanceof PictureGalleryCard) {
                        // Gallery-to-gallery items are recorded for the news exposure report.
                        int position = cards.indexOf(cardElement);
                        hasNewsExposure = true;
                        items.add(new CardWrapper<>(43, cardElement, position));
                        recordPosition(cardElement, position);
                    } else if (cardElement instanceof HotTrackingBigPicCard) {
                        // listBuilt is always true at this point, since it is set above.
                        items.add(new CardWrapper<>(61, cardElement, listBuilt));
                    } else {
                        // The exposure flag is set before the scope check, so it stays true even
                        // if the card is then skipped.
                        hasNewsExposure = true;
                        int position = cards.indexOf(cardElement);
                        // For the "relevant" scope the entry depends on class and displayType: a
                        // video live card gets 48 for type 23 and 49 for 22, a News card gets 47
                        // for type 3 and 49 for 1 or less; anything else is skipped unrecorded.
                        if (TextUtils.equals(cardElement.displayScope, "relevant")) {
                            if (cardElement instanceof VideoLiveCard && cardElement.displayType == 23) {
                                items.add(new CardWrapper<>(48, cardElement, position));
                            } else if (cardElement instanceof News && cardElement.displayType == 3) {
                                items.add(new CardWrapper<>(47, cardElement, position));
                            } else if ((cardElement instanceof VideoLiveCard && cardElement.displayType == 22)
                                    || (cardElement instanceof News && cardElement.displayType <= 1)) {
                                items.add(new CardWrapper<>(49, cardElement, position));
                            } else {
                                continue;
                            }
                        } else {
                            items.add(new CardWrapper<>(14, cardElement, position));
                        }
                        recordPosition(cardElement, position);
                    }
                }
            } else {
                // Cap reached: only video contexts add the code 9 entry, and the loop stops here.
                if (currentCard instanceof VideoLiveCard || Card.isIQiYi(currentCard)) {
                    items.add(new CardWrapper<>(9, placeholderCard));
                }
                break;
            }
        }
        if (size != items.size()) {
            // One closing entry with position -11 is appended after any non-empty build.
            items.add(new CardWrapper<>(45, placeholderCard, -11));
        }
        // && binds tighter than ||, so the entry is added for a push that is neither a video live
        // nor a gallery card, or whenever presetId is non-empty; for example a gallery card with a
        // presetId still gets it.
        if (!(currentCard instanceof VideoLiveCard) && !(currentCard instanceof PictureGalleryCard) && fromType.equalsIgnoreCase("push") || !TextUtils.isEmpty(presetId)) {
            addReturnHomeCard(items);
        }
        return items;
    }

    //append albums to list view
    @Nullable
    private List<CardWrapper<Card>> addAlbumItems(List<Card> cards, List<CardWrapper<Card>> items) {
        // With fewer than six cards nothing but the return-home entry is added. The first six
        // album cards become one grouped entry preceded by a code 45 entry, each later album card
        // becomes its own code 63 entry, and other cards are ignored; fewer than six album cards
        // add nothing.
        if (cards != null && cards.size() >= 6) {
            XiMaFMAlbumCard album;
            List<XiMaFMAlbumCard> relatedCardsList = new ArrayList<>();
            for (Card cardElement : cards) {
                if (cardElement instanceof XiMaFMAlbumCard) {
                    if (relatedCardsList.size() < 6) {
                        album = (XiMaFMAlbumCard) cardElement;
                        relatedCardsList.add(album);
                        if (relatedCardsList.size() == 6) {
                            items.add(new CardWrapper<>(45, placeholderCard));
                            XimaRelatedFakeCard ximaRelatedFakeCard = new XimaRelatedFakeCard();
                            ximaRelatedFakeCard.contentList.clear();
                            ximaRelatedFakeCard.contentList.addAll(relatedCardsList);
                            items.add(new CardWrapper<>(54, ximaRelatedFakeCard));
                        }
                    } else {
                        items.add(new CardWrapper<>(63, cardElement));
                    }
                }
            }
        }
        // Here the return-home entry depends only on presetId, not on fromType.
        if (!TextUtils.isEmpty(presetId)) {
            addReturnHomeCard(items);
        }
        return items;
    }

    private void addReturnHomeCard(List<CardWrapper<Card>> items) {
        // Only the first call per presenter adds the entry; later calls leave items unchanged.
        if (!returnHomeShown) {
            returnHomeShown = true;
            RelatedNewsReturnToHomeFakeCard returnToHomeFakeCard = new RelatedNewsReturnToHomeFakeCard();
            // presetId is copied only when non-empty.
            if (!TextUtils.isEmpty(presetId)) {
                returnToHomeFakeCard.presetId = presetId;
            }
            items.add(new CardWrapper<>(50, returnToHomeFakeCard));
        }
    }

    private void addTopLayerItem(Card cardElement, List<Card> cards, List<CardWrapper<Card>> items) {
        // Called only for TemplateComplexTopLayer cards, so type is always 62 here.
        int position = cards.indexOf(cardElement);
        int type = -1;
        if (cardElement instanceof TemplateComplexTopLayer) {
            type = 62;
        }
        if (type != -1) {
            hasNewsExposure = true;
            items.add(new CardWrapper<>(type, cardElement, position));
            recordPosition(cardElement, cards.indexOf(cardElement));
        }
    }

    private void addTemplate3Item(Card c, List<Card> cards, List<CardWrapper<Card>> items) {
        int position = cards.indexOf(c);
        int type = -1;
        // Template3001 maps to 57 and templates 3002, 3003 and 3004 to 58, 59 and 60; other
        // template values add no item and record no exposure.
        if (c instanceof Template3001) {
            type = 57;
        } else if (c instanceof Template3002And3003) {
            Template3002And3003 template2And3 = (Template3002And3003) c;
            if (template2And3.template == 3002) {
                type = 58;
            } else if (template2And3.template == 3003) {
                type = 59;
            } else if (template2And3.template == 3004) {
                type = 60;
            }
        }
        if (type != -1) {
            hasNewsExposure = true;
            items.add(new CardWrapper<>(type, c, position));
            recordPosition(c, cards.indexOf(c));
        }
    }

    /**
     * Appends one entry with the card id, its position as a string and its serialized transInfo; a
     * JSONException is logged and that entry is skipped.
     */
    private void recordPosition(Card card, int position) {
        if (exposureArray == null) {
            exposureArray = new JSONArray();
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("docid", card.id);
            jo.put("pos", String.valueOf(position));
            jo.put("trans_info", JsonUtils.toJson(card.transInfo));
            exposureArray.put(jo);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    private void collectVideoCards(Iterable<Card> origin) {
        // Replaces the list on each call and keeps only VideoLiveCard instances not yet marked
        // played.
        videoCards = new ArrayList<>();
        for (Card c : origin) {
            if (c instanceof VideoLiveCard
                    && !PlayedVideoHistory.getInstance().isPlayed(c.id)) {
                videoCards.add(c);
            }
        }
    }

    private ResultObserver<HotSubjectResult> createObserver() {
        // A new observer is made for every request; each result is then handled on the main thread
        // in three steps: JavaScript call, item build, delivery.
        return new ResultObserver<HotSubjectResult>() {
            @SuppressLint("CheckResult")
            @Override
            public void onNext(HotSubjectResult result) {
                Flowable.just(result)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<HotSubjectResult>() {
                            @Override
                            public void accept(HotSubjectResult hotSubjectResult) throws Exception {
                                logContent(hotSubjectResult);
                            }

                            public void logContent(HotSubjectResult hotSubjectResult) {
                                NewsRelatedContract.View2 view = viewRef.get();
                                // extraJson is written into the script as its JSON text and is
                                // only sent when non-empty.
                                JSONObject extraJson = result.extraJson;
                                if (view != null && extraJson != null && extraJson.length() > 0) {
                                    view.evaluateJavascript("javascript:window.wellatro && window.wellatro.HB_SetContentRelated"
                                            + " && window.wellatro.HB_SetContentRelated(" + extraJson + ")");
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<HotSubjectResult, Publisher<List<CardWrapper<Card>>>>() {
                            @Override
                            public Publisher<List<CardWrapper<Card>>> apply(HotSubjectResult hotSubjectResult) throws Exception {
                                return buildItemsFlow(hotSubjectResult);
                            }

                            public Publisher<List<CardWrapper<Card>>> buildItemsFlow(HotSubjectResult result) {
                                // buildItems never returns null, which Flowable.just requires.
                                return Flowable.just(buildItems(result.cards));
                            }
                        })  // Rebuild items on the main thread
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<CardWrapper<Card>>>() {
                            @Override
                            public void accept(List<CardWrapper<Card>> cardItems) throws Exception {
                                deliver(cardItems);
                            }

                            public void deliver(List<CardWrapper<Card>> items) {
                                deliverResult(items);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            public void handleError(Throwable throwable) {
                                // Disposal at the end of a lifecycle is expected and not logged;
                                // any other error is logged and no items are delivered.
                                if (!(throwable instanceof DisposeDueToReachEndLifecycleEventException)) {
                                    LogUtils.logThrowable(throwable);
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
    }

    @Override
    public void loadRelated(String id) {
        // Does nothing before the first non-empty build.
        if (listedVideoCards == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            Card cardElement;
            for (int i = 0; i < listedVideoCards.size(); i++) {
                // Only the first exposedCount listed cards are reported, with their index in
                // listedVideoCards as pos. Example: 5 listed cards and 3 bound positions give
                // entries for indices 0, 1 and 2.
                if (i < exposedCount) {
                    cardElement = listedVideoCards.get(i);
                    if (cardElement instanceof VideoLiveCard) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("docid", cardElement.id);
                        jsonObject.put("pos", String.valueOf(i));
                        jsonObject.put("trans_info", JsonUtils.toJson(cardElement.transInfo));
                        array.put(jsonObject);
                    }
                }
            }
            // Sent whenever a video live item was listed, even if no entry was added to the array.
            if (hasVideoLive) {
                CardClickReporter reporter = new CardClickReporter(null);
                reporter.report(currentCard, ClickIdProvider.getClickId(), id, array, "video_live", "relatedVideos");
                reporter.send();
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void setSourceId(String sourceId) {
        // The parameter is only passed into the report; the sourceId field is not changed. The
        // whole exposureArray goes out once per reset cycle.
        if (hasNewsExposure && !exposureReported) {
            exposureReported = true;
            CardClickReporter reporter = new CardClickReporter(null);
            reporter.report(currentCard, ClickIdProvider.getClickId(), sourceId,
                    exposureArray, currentCard.cType, "relatedNews", null);
            reporter.send();
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only NewsCardViewHolder2 holders count, each position once. Example: bindings at 0, 1,
        // 1, 2 give exposedCount 3.
        if (listBuilt && holder instanceof NewsCardViewHolder2) {
            if (reportedPositions != null && !reportedPositions.contains(position)) {
                exposedCount++;
                reportedPositions.add(position);
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Read when the next first-page request is built.
        this.pendingLoad = refreshing;
    }

    @Override
    public void setDocId(String docId) {
        // Stored as sourceId for the first-page request params.
        sourceId = docId;
    }

    @Override
    public void setTitle(String title) {
        // Stored as channelFromId, used in requests and copied onto the card by onCardClicked.
        channelFromId = title;
    }

    @Override
    public void setChannelId(String fromId) {
        channelId = fromId;
    }

    @Override
    public void create() {
        // Runs the reset use case with an observer that ignores its output, then rebuilds
        // requestId.
        createRepo.execute(UseCaseInput.of(), new ResultObserver<UseCaseOutput>() {});
        requestId = buildRequestId();
    }

    private String buildRequestId() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        // Example: utk "u1", time 1000 and card id "c9" give "u1_1000_c9"; an empty utk drops the
        // prefix and an empty card id drops the suffix.
        String id = (TextUtils.isEmpty(account.utk) ? "" : account.utk + "_")
                + System.currentTimeMillis();
        if (currentCard == null || TextUtils.isEmpty(currentCard.id)) {
            return id;
        }
        return id + "_" + currentCard.id;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Runs the drain use case with an observer that ignores its output.
        destroyRepo.execute(UseCaseInput.of(), new ResultObserver<UseCaseOutput>() {});
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        NewsRelatedContract.View2 view = viewRef.get();
        // Returns the view as owner only when it is an AppCompatActivity; a cleared reference or
        // any other view gives null.
        if (view instanceof AppCompatActivity) {
            return (LifecycleOwner) view;
        } else {
            return null;
        }
    }
}
