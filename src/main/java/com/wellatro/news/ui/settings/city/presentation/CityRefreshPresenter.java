package com.wellatro.news.ui.settings.city.presentation;

import com.wellatro.news.data.City;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CityListUseCase;
import unnamed.CityRequest;
import unnamed.CityResult;
import unnamed.CitySearchUseCase;

/**
 * Drives the city list: the search step loads the whole list (empty keyword) or the cities a
 * keyword matches, and the list step re-reads the list the repository holds.
 */
public class CityRefreshPresenter extends RefreshPresenter<City, CityRequest, CityResult> {

    public CityRefreshPresenter(CitySearchUseCase searchUseCase, CityListUseCase listUseCase) {
        super(null, searchUseCase, null, null, listUseCase);
    }
}
