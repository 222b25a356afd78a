package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * Where a piece of user content was posted: the city and the place's name.
 */
public class CityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public String name;
}
