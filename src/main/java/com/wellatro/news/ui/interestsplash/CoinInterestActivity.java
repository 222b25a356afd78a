package com.wellatro.news.ui.interestsplash;

import android.app.Activity;
import android.content.Intent;

/**
 * The interest choice that a coin task's web page opens; it logs like the other interest
 * splash screens.
 */
public class CoinInterestActivity extends BaseInterestSplashActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CoinInterestActivity.class));
    }
}
