package com.wellatro.news.ui.share2.business;

public class ShareUtil {
}
