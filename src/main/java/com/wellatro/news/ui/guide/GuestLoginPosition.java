package com.wellatro.news.ui.guide;

/**
 * The places that create a guest account; position is the tag sent for that place.
 */
public enum GuestLoginPosition {

    // 启动页
    USEGUIDE("UserGuide"),

    // 应用启动
    APPLICATION("Application"),

    // 正文页
    NEWS_ACTIVITY("NewsActivity"),

    // cookie 失效
    COOKIE_POSITION("cookieRefresh");

    public final String position;

    GuestLoginPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
