package com.wellatro.news.data;

/**
 * A channel recommended to the user, held by GlobalDataCache.
 */
public class RecommendChannel {
}
