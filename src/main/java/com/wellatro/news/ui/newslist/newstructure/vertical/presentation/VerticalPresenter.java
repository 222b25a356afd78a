package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

public class VerticalPresenter {
}
