package com.wellatro.news.ui.content.video;

public interface VideoImmerseContract {
}
