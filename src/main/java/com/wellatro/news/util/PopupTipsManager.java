package com.wellatro.news.util;

public class PopupTipsManager {
}
