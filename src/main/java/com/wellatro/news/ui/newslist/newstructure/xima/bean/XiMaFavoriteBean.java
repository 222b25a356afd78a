package com.wellatro.news.ui.newslist.newstructure.xima.bean;

public class XiMaFavoriteBean {
}
