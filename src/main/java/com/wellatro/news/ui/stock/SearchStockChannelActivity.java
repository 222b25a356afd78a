package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * The search screen opened from the optional stocks screen, to find stocks to add.
 */
public class SearchStockChannelActivity extends SearchChannelActivity {

    /**
     * @param channel    the channel searched from, or null
     * @param from       where the search started
     * @param keyword    words already typed, or null
     * @param hint       the hint shown in the empty search box, or null
     * @param fromPush   true when a push opened it
     * @param searchType the kind of search
     */
    public static void launchSearchActivity(Activity activity, Channel channel, String from, String keyword,
                                            String hint, boolean fromPush, int searchType) {
        Intent intent = new Intent(activity, SearchStockChannelActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("from", from);
        intent.putExtra("keyword", keyword);
        intent.putExtra("hint", hint);
        intent.putExtra("from_push", fromPush);
        intent.putExtra("search_type", searchType);
        activity.startActivity(intent);
    }
}
