package com.wellatro.news.ui.share2;

public class WebAdShareDataAdapter {
}
