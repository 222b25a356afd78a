package com.wellatro.news.ui.guide.newuser.presentation;

public class CreateGuestPresenter {
}
