/*
 * Connects the boards page to the board loader. setView must be called before loadBoards, whose
 * observer hands the loaded list to showBoards or reports a failure through showLoadFailed.
 * destroy disposes the loader and belongs in the page's onDestroy.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;

import unnamed.BoardItemList;
import unnamed.CallbackObserver;
import unnamed.ComicBoardPresenter2;
import unnamed.ComicBoardRequest;

/**
 * Loads the list of comic boards for the boards page.
 */
public class ComicBoardListPresenter {
    private final ComicBoardPresenter2 boardLoader;
    private ComicBoardActivity view;

    public ComicBoardListPresenter(ComicBoardPresenter2 boardLoader) {
        this.boardLoader = boardLoader;
    }

    public void setView(ComicBoardActivity view) {
        this.view = view;
    }

    /**
     * The page gets the boards, or is told that none came.
     */
    public void loadBoards() {
        // Every load sends a fresh request, and the result's itemList goes to the page unchanged.
        boardLoader.execute(new ComicBoardRequest(), new CallbackObserver<BoardItemList>() {
            @Override
            public void onNext(BoardItemList boardItemList) {
                view.showBoards(boardItemList.itemList);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadFailed();
            }
        });
    }

    public void destroy() {
        boardLoader.dispose();
    }
}
