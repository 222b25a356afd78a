/*
 * Abstract base for interest splash screens. On creation it writes a page log entry and an
 * analytics event, both tagged with the splash UI type from the experiment config. It also stamps
 * the time of each resume for subclasses.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.ExperimentManager;
import unnamed.SplashInterestConfig;

public abstract class BaseInterestSplashActivity extends HipuBaseAppCompatActivity {
    /**
     * Overwritten on every resume, so it holds the most recent return to the foreground, not the
     * first display.
     */
    protected long resumeTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentValues contentValues = new ContentValues();
        // One type string feeds both the logged values and Analytics.track, keeping them identical.
        String type = "" + ExperimentManager.getInstance().getExperiment(SplashInterestConfig.class).getUiType();
        contentValues.put("SplashUiType", type);
        ActionLogger.logPage(getPageEnumId(), contentValues);
        Analytics.track(this, type);
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }
}
