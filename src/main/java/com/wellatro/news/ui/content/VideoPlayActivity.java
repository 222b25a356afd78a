package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Plays a video that an article's page links to, full screen with the system's play controls
 * (extras "url", and the article's "docid" and "channelid").
 */
public class VideoPlayActivity extends HipuBaseAppCompatActivity {

    public static void playVideo(Activity activity, String url, String docId, String channelId) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
