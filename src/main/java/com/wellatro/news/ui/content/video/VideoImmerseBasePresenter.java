package com.wellatro.news.ui.content.video;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.CallbackObserver;
import unnamed.CardListResult2;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoCardRequest;

/**
 * Loads the videos of the immersive video page: the first page through the card loader, the next
 * ones through the card source, both asked with the request the subclass builds; the page's
 * refresh view shows them (of the next ones, the videos).
 */
public abstract class VideoImmerseBasePresenter implements VideoImmerseContract.Presenter {
    protected final VideoImmerseContract.View view;
    /** Where the page was opened from. */
    protected final int fromType;
    protected final BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader;
    protected final BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource;
    protected final StoreResetUseCase resetCase;
    protected final StoreDrainUseCase drainCase;
    protected final BaseCardFeedPresenter requestLoader;
    /** The page's title, and the preset id of the deep link that opened it (may be null). */
    protected final String title;
    protected final String deepLinkPresetId;
    protected String channelId;
    protected String fromId;
    /** Which actions are turned off on the page's videos. */
    protected int disableOp;
    protected String groupFromId;
    private RefreshView<Card> refreshView;

    public VideoImmerseBasePresenter(VideoImmerseContract.View view,
                                     int fromType,
                                     BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader,
                                     BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource,
                                     StoreResetUseCase resetCase,
                                     StoreDrainUseCase drainCase,
                                     BaseCardFeedPresenter requestLoader,
                                     String title,
                                     String deepLinkPresetId) {
        this.view = view;
        this.fromType = fromType;
        this.cardLoader = cardLoader;
        this.cardSource = cardSource;
        this.resetCase = resetCase;
        this.drainCase = drainCase;
        this.requestLoader = requestLoader;
        this.title = title;
        this.deepLinkPresetId = deepLinkPresetId;
    }

    /**
     * The channel (id and fromId) the videos belong to, the actions turned off, and the group.
     */
    public void setup(String channelId, String fromId, int disableOp, String groupFromId) {
        this.channelId = channelId;
        this.fromId = fromId;
        this.disableOp = disableOp;
        this.groupFromId = groupFromId;
    }

    /** The request of the page's videos. */
    protected abstract VideoCardRequest createRequest();

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void loadFirstPage() {
        cardLoader.load(createRequest(), new CallbackObserver<CardListResult2<Card>>() {
            @Override
            public void onNext(CardListResult2<Card> result) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete(result.cards, result.hasMore);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshView != null) {
                    refreshView.onRefreshFail(e);
                }
            }
        });
    }

    @Override
    public void refreshList() {
        loadFirstPage();
    }

    @Override
    public void loadMoreList() {
        cardSource.refresh(createRequest(), new CallbackObserver<CardListResult2<Card>>() {
            @Override
            public void onNext(CardListResult2<Card> result) {
                if (refreshView != null) {
                    refreshView.onLoadMoreComplete(videosOf(result.cards), result.hasMore);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshView != null) {
                    refreshView.onLoadMoreFail(e);
                }
            }
        });
    }

    /** The videos among the cards (a related page holds other docs too): the page lists videos only. */
    private static List<Card> videosOf(List<Card> cards) {
        List<Card> videos = new ArrayList<>();
        for (Card card : cards) {
            if (card instanceof VideoLiveCard) {
                videos.add(card);
            }
        }
        return videos;
    }

    /** The page shows one video per row, with its cover and text. */
    @Override
    public int getDisplayMode() {
        return 0;
    }

    @Override
    public void reload() {
        loadFirstPage();
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        cardLoader.dispose();
        cardSource.dispose();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view != null && view.context() instanceof LifecycleOwner ? (LifecycleOwner) view.context() : null;
    }
}
