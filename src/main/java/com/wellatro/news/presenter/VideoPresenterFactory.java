package com.wellatro.news.presenter;

public class VideoPresenterFactory {
}
