package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

public class DiscoveryCommonTitle {
}
