package com.wellatro.news.ui.navibar.infobar;

public class TopInfoBar {
}
