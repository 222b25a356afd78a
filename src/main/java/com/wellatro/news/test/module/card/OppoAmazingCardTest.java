/*
 * A clickable entry that calls ChannelNavigator.launchTestOppoList with the Activity hosting the
 * clicked view.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelNavigator;

public class OppoAmazingCardTest extends ClickableTest {
    private static final long serialVersionUID = -3992501347314784051L;

    @Override
    public String id() {
        return "OPPO Amazing Card";
    }

    @Override
    public String name() {
        return "OPPO Amazing Card";
    }

    @Override
    protected void onClick(View v) {
        // The cast needs an Activity context; any other context raises ClassCastException.
        ChannelNavigator.launchTestOppoList((Activity) v.getContext());
    }
}
