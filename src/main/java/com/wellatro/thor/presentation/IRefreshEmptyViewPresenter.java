package com.wellatro.thor.presentation;

public interface IRefreshEmptyViewPresenter {
}
