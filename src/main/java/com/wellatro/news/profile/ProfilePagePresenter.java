package com.wellatro.news.profile;

public class ProfilePagePresenter {
}
