package com.wellatro.thor.presentation;

public interface IRefreshFooterPresenter {
}
