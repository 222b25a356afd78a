package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

public class SearchChannelPresenter {
}
