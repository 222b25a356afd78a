/*
 * A clickable entry that opens a test ad list through ChannelNavigator.launchTestAdList, passing
 * the Activity hosting the clicked view.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelNavigator;

public class NewsListAdvertisementCardsTest extends ClickableTest {
    private static final long serialVersionUID = -7586131452461046900L;

    @Override
    public String id() {
        return "News List AdvertisementCards";
    }

    @Override
    public String name() {
        return "News List AdvertisementCards";
    }

    @Override
    protected void onClick(View v) {
        // Throws ClassCastException if the view's context is not an Activity.
        ChannelNavigator.launchTestAdList((Activity) v.getContext());
    }
}
