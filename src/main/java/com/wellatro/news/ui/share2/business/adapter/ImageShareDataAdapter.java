package com.wellatro.news.ui.share2.business.adapter;

public class ImageShareDataAdapter {
}
