/*
 * Fluent builder for the query parameters of a recommended-channel request. Each method stores one
 * named parameter through QueryMap.putSafety and returns the same instance, so calls chain, e.g.
 * newInstance().channel_id("12").num(5).
 */
package com.wellatro.apidatasource.api.channel.request;

import com.wellatro.network.QueryMap;

public class RecommendChannelQueryRequest extends QueryMap {

    public static RecommendChannelQueryRequest newInstance() {
        return new RecommendChannelQueryRequest();
    }

    public RecommendChannelQueryRequest group_id(String value) {
        putSafety("group_id", value);
        return this;
    }

    public RecommendChannelQueryRequest group_fromid(String value) {
        putSafety("group_fromid", value);
        return this;
    }

    public RecommendChannelQueryRequest channel_id(String value) {
        putSafety("channel_id", value);
        return this;
    }

    public RecommendChannelQueryRequest position(String value) {
        putSafety("position", value);
        return this;
    }

    public RecommendChannelQueryRequest keyword(String value) {
        putSafety("keyword", value);
        return this;
    }

    /**
     * The one int-valued parameter; the others take strings.
     */
    public RecommendChannelQueryRequest num(int value) {
        putSafety("num", value);
        return this;
    }
}
