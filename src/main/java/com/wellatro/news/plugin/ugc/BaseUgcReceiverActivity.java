package com.wellatro.news.plugin.ugc;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.UgcCaptureLauncher;

/**
 * Base of the screens that receive what the capture plug-in makes. On first creation it starts
 * the plug-in's capture screen; when the user leaves capture without a result, it closes.
 */
public abstract class BaseUgcReceiverActivity extends HipuBaseAppCompatActivity {
    /**
     * The request code UgcCaptureLauncher starts the capture screen with.
     */
    private static final int REQUEST_CODE_CAPTURE = 57345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            UgcCaptureLauncher.launchCapture(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode != RESULT_OK) {
            finish();
        }
    }
}
