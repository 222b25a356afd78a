/*
 * A clickable test entry whose click hands the Activity hosting the view to
 * ChannelNavigator.launchTestFmList.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelNavigator;

public class FmCardTest extends ClickableTest {
    private static final long serialVersionUID = -3992501347314784051L;

    @Override
    public String id() {
        return "Fm Card";
    }

    @Override
    public String name() {
        return "Fm Card";
    }

    @Override
    protected void onClick(View v) {
        // The cast requires the clicked view to live in an Activity; any other context throws
        // ClassCastException.
        ChannelNavigator.launchTestFmList((Activity) v.getContext());
    }
}
