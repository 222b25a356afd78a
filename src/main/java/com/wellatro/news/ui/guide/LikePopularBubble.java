package com.wellatro.news.ui.guide;

public class LikePopularBubble {
}
