/*
 * A clickable test entry that opens ChameleonTestActivity from the view that was clicked.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.ChameleonTestActivity;
import com.wellatro.news.test.module.ClickableTest;

public class ChameleonTest extends ClickableTest {

    private static final long serialVersionUID = -1L;

    @Override
    public String id() {
        return "Chameleon Test";
    }

    @Override
    public String name() {
        return "Chameleon测试";
    }

    @Override
    protected void onClick(View v) {
        Context context = v.getContext();
        // The same view context both builds the explicit Intent and launches it, so a context that
        // is not an Activity fails at the cast below with ClassCastException.
        Intent intent = new Intent(context, ChameleonTestActivity.class);
        // the context must be an Activity here
        ((Activity) context).startActivity(intent);
    }
}
