package com.wellatro.news.ui.content.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;

/**
 * The full-screen video list, opened on a video card or a channel.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(videoTitle());
        setContentView(content);
        setToolbarTitle(getString(R.string.video_immerse_title));
    }

    /**
     * Set by ImmersePresenterInjector.
     */
    public VideoImmerseContract.Presenter mPresenter;

    /**
     * @param channel    the channel the videos come from, or null
     * @param cards      the videos
     * @param index      the video shown first
     * @param sourceId   the doc the videos were opened from
     * @param sourceName the name of that source
     * @param sourceType where it was opened from
     */
    public static Intent createIntent(Activity activity, Channel channel, ArrayList<Card> cards, int index,
                                      String sourceId, String sourceName, int sourceType) {
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("cards", cards);
        intent.putExtra("index", index);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_name", sourceName);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    /**
     * Opens the videos of channel with the default settings.
     *
     * @param fromHot true when opened from the hot list
     * @param extras  further arguments, or null
     */
    public static void launchDefaultConfigActivity(Activity activity, Channel channel, int sourceType,
                                                   boolean fromHot, Bundle extras, int pageType) {
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("fromhot", fromHot);
        intent.putExtra("page_type", pageType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    private String videoTitle() {
        Card card = (Card) getIntent().getSerializableExtra("card");
        return card != null ? card.title : getIntent().getStringExtra("source_name");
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
