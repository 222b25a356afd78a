package com.wellatro.news.ui.follow;

public class UserFriend {
}
