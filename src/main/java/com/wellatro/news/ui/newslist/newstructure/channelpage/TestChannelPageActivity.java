/*
 * Opens one of four test card lists in a page of its own. Each public launcher passes a list-type
 * number through the intent, and onCreate turns that number back into a fragment via createList.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AdListFragment;
import unnamed.FMStationFragment;
import unnamed.NewsListFragment;
import unnamed.OppoListFragment;

/**
 * Test screen (debug menu): one test list of cards, the news cards, the ad cards, the Oppo cards
 * or the FM stations, in a page of its own.
 */
public class TestChannelPageActivity extends HipuBaseAppCompatActivity {
    /**
     * The four list types are private, so callers pick one only through the matching launch
     * method. The numbers only need to agree between launch and createList.
     */
    private static final int LIST_NEWS = 0;
    private static final int LIST_AD = 1;
    private static final int LIST_OPPO = 2;
    private static final int LIST_FM = 3;

    public static void launchNewsList(Activity activity) {
        launch(activity, LIST_NEWS);
    }

    public static void launchAdList(Activity activity) {
        launch(activity, LIST_AD);
    }

    public static void launchOppoList(Activity activity) {
        launch(activity, LIST_OPPO);
    }

    public static void launchFmList(Activity activity) {
        launch(activity, LIST_FM);
    }

    private static void launch(Activity activity, int listType) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra("list_type", listType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // Skipped on recreation because the fragment manager restores the fragment already shown;
        // using replace also keeps the container to a single list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, createList(getIntent().getIntExtra("list_type", LIST_NEWS)))
                    .commit();
        }
    }

    private static Fragment createList(int listType) {
        switch (listType) {
            case LIST_AD:
                return new AdListFragment();
            case LIST_OPPO:
                return new OppoListFragment();
            case LIST_FM:
                return FMStationFragment.newInstance(new Bundle());
            // Ends here for LIST_NEWS, which has no case of its own, for an intent with no
            // "list_type" extra (read as LIST_NEWS), and for any unknown number. For example, type
            // 7 shows NewsListFragment.
            default:
                return new NewsListFragment();
        }
    }
}
