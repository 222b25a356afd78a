package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.ComicCatalogFragment;
import unnamed.ComicChapterPage;
import unnamed.ComicReadingHistoryManager;
import unnamed.ComicChapterRequest;

/**
 * The chapter list tab of the album detail page. The list starts at the first chapter (ascending)
 * or the newest (descending); a pull loads the chapters before the first one shown and the end of
 * the list loads those after the last.
 */
public class ComicCatalogPresenter implements IRefreshPagePresenter<ComicChapter>,
        RefreshPresenter.OnRefreshCompleteListener<ComicChapter, ComicChapterPage>,
        RefreshPresenter.OnLoadMoreCompleteListener<ComicChapter, ComicChapterPage> {

    /**
     * Set by ComicCatalogPresenterInjector after construction.
     */
    public ComicReadingHistoryManager chapterListener;

    private final ComicCatalogRefreshPresenter refreshPresenter;
    private final ComicAlbum album;
    private final RefreshData refreshData;
    private ComicCatalogFragment view;
    private boolean ascending = true;
    private List<ComicChapter> chapters;

    public ComicCatalogPresenter(ComicCatalogRefreshPresenter refreshPresenter, ComicAlbum album,
                                 RefreshData refreshData) {
        this.refreshPresenter = refreshPresenter;
        this.album = album;
        this.refreshData = refreshData;
        refreshPresenter.setOnRefreshCompleteListener(this);
        refreshPresenter.setOnLoadMoreCompleteListener(this);
    }

    public void setView(ComicCatalogFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<ComicChapter> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    /**
     * The first page starts again from the first or the newest chapter.
     */
    @Override
    public void loadFirstPage() {
        view.updateOrderIcon(ascending);
        refreshPresenter.refresh(new ComicChapterRequest(album.docid, -1, ascending, true));
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(new ComicChapterRequest(album.docid, -1, ascending, false));
    }

    public void loadMore() {
        refreshPresenter.loadMore(new ComicChapterRequest(album.docid, ascending));
    }

    @Override
    public void loadMoreList() {
        loadMore();
    }

    /**
     * Swaps between ascending and descending and loads the list again from its start. The order
     * button is off until the new list arrives.
     */
    public void toggleOrder() {
        ascending = !ascending;
        view.setOrderEnabled(false);
        loadFirstPage();
    }

    /**
     * Brings the chapter being read into view when the tab is shown.
     */
    public void onPageVisible() {
        if (chapters == null || !chapterListener.isChapterSelected()) {
            return;
        }
        int orderNum = chapterListener.getCurrentChapter().orderNum;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).orderNum == orderNum) {
                view.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void onRefreshSuccess(ComicChapterPage page) {
        showPage(page);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        view.setOrderEnabled(true);
    }

    @Override
    public void onLoadMoreSuccess(ComicChapterPage page) {
        showPage(page);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
    }

    private void showPage(ComicChapterPage page) {
        chapters = page.items;
        ComicAlbum pageAlbum = page.album != null ? page.album : album;
        view.setStatusText(pageAlbum.isAlbumFinished());
        view.setLatestUpdateText(pageAlbum.updateTime);
        view.setOrderEnabled(true);
        view.setPullToRefreshEnabled(page.hasPrevious);
        view.setLoadMoreEnabled(page.hasNext);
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
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
