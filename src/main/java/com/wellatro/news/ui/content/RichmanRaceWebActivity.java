package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;

/**
 * The web page of the "Richman race" wallet game: a web page of the app, in its own activity.
 */
public class RichmanRaceWebActivity extends HipuWebViewActivity {

    public static void launch(Context context, String url) {
        Intent intent = new HipuWebViewActivity.IntentBuilder(context).url(url).build2();
        intent.setClass(context, RichmanRaceWebActivity.class);
        context.startActivity(intent);
    }
}
