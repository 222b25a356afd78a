package com.wellatro.news.ui.guide.newuser.guestAccout;

public interface ICreateGuestPresenter {
}
