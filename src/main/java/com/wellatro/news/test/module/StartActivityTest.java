/*
 * A clickable row that opens a screen: on tap it builds an intent from the tapped view's context
 * and starts it.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A clickable test that starts the activity of createIntent.
 */
public abstract class StartActivityTest extends ClickableTest {
    private static final long serialVersionUID = 1L;

    protected abstract Intent createIntent(Context context);

    @Override
    protected void onClick(View v) {
        Context context = v.getContext();
        context.startActivity(createIntent(context));
    }
}
