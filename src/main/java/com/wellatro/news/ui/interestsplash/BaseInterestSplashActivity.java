package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.cgv;
import unnamed.fdc;
import unnamed.fke;

public abstract class BaseInterestSplashActivity extends HipuBaseAppCompatActivity {
    protected long resumeTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentValues contentValues = new ContentValues();
        // One type string feeds both the logged values and fke.b, keeping them identical.
        String type = "" + fdc.a().l();
        contentValues.put("SplashUiType", type);
        cgv.b(getPageEnumId(), contentValues);
        fke.b(this, type);
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updated on every resume, not only on creation.
        resumeTimeMillis = System.currentTimeMillis();
    }
}
