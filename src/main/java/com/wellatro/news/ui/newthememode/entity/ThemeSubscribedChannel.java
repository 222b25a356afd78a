package com.wellatro.news.ui.newthememode.entity;

public class ThemeSubscribedChannel {
}
