package com.mob.adsdk.activity;

import android.content.res.Configuration;
import android.os.Bundle;

/** What a BADActivity does at each step of its lifecycle. */
public interface ACEvent {
    /** Runs before the activity's own onCreate; state is the intent's extras or the saved state. */
    void onBeforeCreate(Bundle state);

    void onAfterCreate(Bundle state);

    void onResume();

    void onConfigurationChanged(Configuration newConfig);

    void onPause();

    void onStop();

    void onDestroy();

    /** The activity does nothing else on back. */
    void onBackPressed();
}
