package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import unnamed.CommonBusinessModule;
import unnamed.KeywordChannelFragment2;

/**
 * The search results for a channel or a keyword: the keyword's list (KeywordChannelFragment2),
 * searched by the server as a tag word in the channel, when one is given.
 */
public class SearchResultPageActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_page_layout);
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        String keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword) && channel != null) {
            keyword = channel.name;
        }
        setToolbarTitle(TextUtils.isEmpty(keyword) ? getString(R.string.search_result_title) : keyword);
        KeywordData data = KeywordData.newBuilder().keyword(keyword).token(keyword).extra("tag")
                .appId(CommonBusinessModule.getInstance().appId)
                .channelId(channel != null ? channel.fromId : null)
                .sourceType(getIntent().getIntExtra("search_type", getIntent().getIntExtra("source_type", 1)))
                .build();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_result_container, KeywordChannelFragment2.newInstance(data)).commit();
        }
    }

    /**
     * @param searchType where the search came from
     * @param keyword    the words searched
     */
    public static void launchForSearch(Activity activity, Channel channel, int searchType, String keyword) {
        Intent intent = new Intent(activity, SearchResultPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("search_type", searchType);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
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
