package com.wellatro.news.plugin.ugc;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import com.wellatro.news.ugcvideo.UgcVideoPublishActivity;

import unnamed.UgcCaptureLauncher;
import unnamed.UploadVideoCardManager;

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
        // The upload cards' manager hears the PublishEvent of what this capture is published as.
        UploadVideoCardManager.getInstance();
        if (savedInstanceState == null) {
            UgcCaptureLauncher.launchCapture(this);
        }
    }

    /**
     * What the capture made (extras "video_data", the video as JSON, and "music_data") goes to the
     * publish screen, whose PublishEvent UploadVideoCardManager uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_CODE_CAPTURE && data != null && data.getExtras() != null) {
            startActivity(new Intent(this, UgcVideoPublishActivity.class).putExtras(data.getExtras()));
            finish();
        }
    }
}
