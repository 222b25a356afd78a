/*
 * Loads a comic album for the detail page and keeps its favorite and reading-history buttons in
 * step with events. The activity injects it, attaches itself as the view and adds it as a
 * lifecycle observer; create fetches the album and registers on the EventBus, resume refreshes the
 * history button, and destroy unregisters. A fetch that returns an album stores it, hands it to
 * the activity and the reading-history manager and shows the bottom bar. Favorite changes run
 * through use cases whose callback posts a FavoriteChangedEvent, which this presenter receives on
 * the main thread to update the activity's button.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackObserver;
import unnamed.ToastUtil2;
import unnamed.AlbumFetcher;
import unnamed.ComicReadingHistoryManager;
import unnamed.AddFavoriteUseCase;
import unnamed.RemoveFavoriteUseCase;
import unnamed.AddFavoriteParams;
import unnamed.RemoveFavoriteParams;
import unnamed.FavoriteChangedEvent;
import unnamed.AppContext2;
import unnamed.UserActionReporter;
import unnamed.Analytics;

public class ComicDetailPagePresenter implements IPresenter {
    private ComicAlbumDetailActivity activityView;
    private ComicReadingHistoryManager readingHistoryManager;
    private Context context;

    private String comicDocId;
    /**
     * Starts from the refresh data and is replaced by the loaded album's albumId; reading events
     * are matched against it and the doc id.
     */
    private String comicAlbumId;
    /**
     * Null until a fetch delivers a non-null album.
     */
    private ComicAlbum comicAlbum;


    public AddFavoriteUseCase addFavoriteUseCase;
    public RemoveFavoriteUseCase removeFavoriteUseCase;

    public AlbumFetcher comicRepository;

    public ComicDetailPagePresenter(Context context, RefreshData refreshData, ComicReadingHistoryManager readingHistoryManager2) {
        comicDocId = refreshData.comicDocId;
        comicAlbumId = refreshData.comicAlbumId;
        readingHistoryManager = readingHistoryManager2;
        this.context = context;
    }

    @Override
    public void create() {
        loadComicAlbum();
        EventBus.getDefault().register(this);
    }

    @Override
    public void resume() {
        refreshReadingHistory();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Pairs with the register in create; without it EventBus keeps this presenter subscribed
        // after the page is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the attached activity, or null before attachView.
        return activityView;
    }

    public void attachView(ComicAlbumDetailActivity view) {
        this.activityView = view;
        readingHistoryManager.setListener(view);
    }

    public void onReadingHistoryClick(int pageEnumId) {
        // Marks the current chapter as read, posts a reading event, opens the reader at that
        // chapter and reports action 801 with the album's doc id and the content page id.
        ComicChapter chapter = readingHistoryManager.getCurrentChapter();
        readingHistoryManager.readChapter(chapter);
        readingHistoryManager.postReadingEvent(false);
        ComicWebReaderActivity.launchActivity(context, comicAlbum, chapter);
        new UserActionReporter.ActionBuilder(801)
                .setDocId(comicAlbum.docid)
                .setPage(pageEnumId)
                .send();
        Analytics.track(context, "ComicDetailPageReadingHistoryEnterReader");
    }

    public ComicAlbum getComicAlbum() {
        return comicAlbum;
    }

    public void loadComicAlbum() {
        // Fetches by doc id: a non-null album fills the page, a null one shows the empty view and
        // an error shows the network error, and both failure cases hide the bottom bar.
        comicRepository.fetchAlbum(comicDocId, new CallbackObserver<ComicAlbum>() {
            @Override
            public void onNext(ComicAlbum t) {
                handleAlbum(t);
            }

            public void handleAlbum(ComicAlbum t) {
                if (t != null) {
                    comicAlbum = t;
                    // Later reading events may carry the album id rather than the doc id, so it is
                    // taken from the loaded album.
                    comicAlbumId = comicAlbum.albumId;
                    activityView.setComicDetail(comicAlbum);
                    readingHistoryManager.setAlbum(t, activityView);
                    activityView.setFavoriteAndContinueToReadBtnEnable(true);
                    // The removed state is set after setComicDetail and setAlbum have run.
                    if (t.isRemoved) {
                        activityView.setReadingHistoryRemoved();
                    }
                } else {
                    activityView.setFavoriteAndContinueToReadBtnEnable(false);
                    activityView.onErrorOrEmpty(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                activityView.setFavoriteAndContinueToReadBtnEnable(false);
                activityView.onErrorOrEmpty(true);
            }
        });
    }

    private void refreshReadingHistory() {
        // a removed album keeps the removed state on the history button
        if (comicAlbum == null || !comicAlbum.isRemoved) {
            // With no album loaded yet the history is still read, so the button shows the
            // manager's current chapter before loading finishes.
            boolean isReading = readingHistoryManager.isChapterSelected();
            ComicChapter chapter = readingHistoryManager.getCurrentChapter();
            activityView.setReadingHistory(isReading, chapter.orderNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof SetChapterCurrentReadingEvent) {
            SetChapterCurrentReadingEvent readingEvent = (SetChapterCurrentReadingEvent) event;
            // Reading events may name the album by doc id or by album id, so either one matches.
            if (TextUtils.equals(readingEvent.comicDocOrAlbumId, comicDocId)
                    || TextUtils.equals(readingEvent.comicDocOrAlbumId, comicAlbumId)) {
                if (readingEvent.isForPage) {
                    if (!comicAlbum.isRemoved) {
                        activityView.setReadingHistory(true,
                                readingHistoryManager.getCurrentChapter().orderNum);
                    }
                    // If the event's chapter differs from the manager's current one, the manager
                    // reloads its current chapter; for example, an event for chapter 7 while
                    // chapter 5 is current triggers a reload.
                    if (readingEvent.chapter.orderNum != readingHistoryManager.getCurrentChapter().orderNum) {
                        readingHistoryManager.loadCurrentChapter();
                    }
                }
            }
        } else if (event instanceof FavoriteChangedEvent
                && TextUtils.equals(((FavoriteChangedEvent) event).getComicId(), comicDocId)) {
            // Favorite events are matched by doc id only.
            activityView.setFavoriteBtn(((FavoriteChangedEvent) event).isFavorite());
        }
    }

    void addFavorite() {
        // The callback keeps the state from before the request: if isLike is false, success posts
        // true and an error posts false.
        addFavoriteUseCase.execute(
                new AddFavoriteParams(comicDocId),
                new FavoriteCallback(comicDocId, comicAlbum.isLike));
    }

    void removeFavorite() {
        removeFavoriteUseCase.execute(
                new RemoveFavoriteParams(comicDocId),
                new FavoriteCallback(comicDocId, comicAlbum.isLike));
    }

    /**
     * Posts a FavoriteChangedEvent on success and on error, so the activity's progress view gives
     * way to the button in both cases; an error also shows its message as a toast.
     */
    static class FavoriteCallback<T> extends CallbackObserver<T> {
        private final String comicId;
        private final boolean isFavorite;

        FavoriteCallback(String comicDocId, boolean isFavorite) {
            this.comicId = comicDocId;
            this.isFavorite = isFavorite;
        }

        @Override
        public void onNext(T t) {
            EventBus.getDefault().post(new FavoriteChangedEvent(comicId, !isFavorite));
        }

        @Override
        public void onError(Throwable e) {
            EventBus.getDefault().post(new FavoriteChangedEvent(comicId, isFavorite));
            ToastUtil2.show(AppContext2.getInstance(), e.getMessage());
        }
    }
}
