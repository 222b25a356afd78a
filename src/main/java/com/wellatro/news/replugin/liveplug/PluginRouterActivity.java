package com.wellatro.news.replugin.liveplug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

/**
 * Opens a live page of the live plug-in ("zhiboplug") for a deep link: the video live page for
 * plug-in type "zhibo_video", the image-text live page for "zhibo_imagetext". It shows nothing
 * itself and closes once it has handed the document on.
 */
public class PluginRouterActivity extends Activity {
    private static final String PLUGIN_NAME = "zhiboplug";
    private static final String LIVE_ACTIVITY = "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity";
    private static final String IMAGE_TEXT_ACTIVITY = "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity";

    /**
     * @param bundle the page's arguments: "docid" and "plugin_type"
     */
    public static Intent generateLaunchIntentWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PluginRouterActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && RePlugin.isPluginInstalled(PLUGIN_NAME)) {
            String target = TextUtils.equals("zhibo_imagetext", extras.getString("plugin_type"))
                    ? IMAGE_TEXT_ACTIVITY : LIVE_ACTIVITY;
            Intent intent = new Intent();
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", extras.getString("docid"));
            intent.setClassName(PLUGIN_NAME, target);
            RePlugin.startActivity(this, intent, PLUGIN_NAME, target);
        }
        finish();
    }
}
