package com.wellatro.news.profile;

public class ProfileFeedActivityV2 {
}
