package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Plays a gif full screen.
 */
public class GifPlayerActivity extends HipuBaseAppCompatActivity {

    /**
     * @param sourceType where it was opened from
     * @param fromPush   true when a push opened it
     */
    public static void launch(Context context, String url, int sourceType, Card card, boolean fromPush) {
        Intent intent = new Intent(context, GifPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("card", card);
        intent.putExtra("from_push", fromPush);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YdNetworkImageView image = new YdNetworkImageView(this);
        image.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        image.withImageUrl(getIntent().getStringExtra("url")).withDirectUrl(true).build();
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
