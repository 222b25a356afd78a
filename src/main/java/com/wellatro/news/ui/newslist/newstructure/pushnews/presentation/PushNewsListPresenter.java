package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

public class PushNewsListPresenter {
}
