package com.wellatro.news.data;

public class UserDataCache {
}
