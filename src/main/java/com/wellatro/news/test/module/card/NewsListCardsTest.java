/*
 * A clickable entry that opens the test news list through ChannelNavigator.launchTestNewsList for
 * the Activity hosting the clicked view.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelNavigator;

public class NewsListCardsTest extends ClickableTest {
    private static final long serialVersionUID = -1853376942604068267L;

    @Override
    public String id() {
        return "News List Cards";
    }

    @Override
    public String name() {
        return "信息流卡片合集";
    }

    @Override
    protected void onClick(View v) {
        // The clicked view must sit in an Activity, or the cast fails with ClassCastException.
        ChannelNavigator.launchTestNewsList((Activity) v.getContext());
    }
}
