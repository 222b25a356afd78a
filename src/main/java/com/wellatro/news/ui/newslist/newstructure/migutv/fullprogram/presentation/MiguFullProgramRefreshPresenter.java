/*
 * Specializes RefreshPresenter to Card items, ChannelNewsRequest requests and NewsListPage pages
 * for the Migu program list. It supplies the given load, transform and program presenters to the
 * base constructor and passes null in its first and third slots.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelNewsRequest;
import unnamed.MiguProgramLoadPresenter;
import unnamed.MiguProgramPresenter;
import unnamed.NewsListPage;
import unnamed.RefreshTransformPresenter;

public class MiguFullProgramRefreshPresenter extends RefreshPresenter<Card, ChannelNewsRequest, NewsListPage> {

    public MiguFullProgramRefreshPresenter(@NonNull MiguProgramLoadPresenter loadPresenter, @NonNull RefreshTransformPresenter transformPresenter, @NonNull MiguProgramPresenter miguProgramPresenter) {
        super(null, loadPresenter, null, transformPresenter, miguProgramPresenter);
    }
}
