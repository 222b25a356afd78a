package com.wellatro.news.ui.yidianhao.feed.data;

public class WeMeidaVideoCard {
}
