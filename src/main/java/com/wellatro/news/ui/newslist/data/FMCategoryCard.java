package com.wellatro.news.ui.newslist.data;

public class FMCategoryCard {
}
