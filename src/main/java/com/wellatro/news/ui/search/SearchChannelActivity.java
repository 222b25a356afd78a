package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelNavigator;

/**
 * The search screen: the user types words or a channel to look for; searching opens their results
 * (ChannelNavigator.openSearchChannel).
 */
public class SearchChannelActivity extends HipuBaseAppCompatActivity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_channel_layout);
        setToolbarTitle(getString(R.string.search_title));
        setToolbarRightButtonText(getString(R.string.search_title));
        input = findViewById(R.id.search_input);
        input.setHint(getIntent().getStringExtra("hint"));
        input.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        search();
    }

    /**
     * Empty words search nothing; others open the results of a channel named by them.
     */
    private void search() {
        String words = input.getText().toString().trim();
        if (!words.isEmpty()) {
            Channel channel = new Channel();
            channel.name = words;
            ChannelNavigator.openSearchChannel(this, channel);
        }
    }

    /**
     * @param channel     the channel searched from, or null
     * @param from        where the search started
     * @param keyword     words already typed, or the group searched from
     * @param hint        the hint shown in the empty search box
     * @param separator   the separator of several hints
     * @param fromPush    true when a push opened it
     * @param searchType  the kind of search
     * @param sourceType  where the search came from
     */
    public static void launchSearchActivity(Context context, Channel channel, String from, String keyword,
                                            String hint, String separator, boolean fromPush, int searchType,
                                            int sourceType) {
        Intent intent = new Intent(context, SearchChannelActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("from", from);
        intent.putExtra("keyword", keyword);
        intent.putExtra("hint", hint);
        intent.putExtra("separator", separator);
        intent.putExtra("from_push", fromPush);
        intent.putExtra("search_type", searchType);
        intent.putExtra("source_type", sourceType);
        start(context, intent);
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
