package com.wellatro.news.ui.settings.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PushHistoryFragment;
import unnamed.ReadingHistoryFragment;

/**
 * The history screen: the reading history and the push history, each in a tab; the extra
 * "position" picks the tab it opens on (1 for the push history).
 */
public class HistoryActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setToolbarTitle(getString(R.string.profile_history));
        final String[] titles = {getString(R.string.history_title), getString(R.string.push_history_title)};
        ViewPager pager = (ViewPager) findViewById(R.id.history_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? ReadingHistoryFragment.newInstance() : PushHistoryFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.history_tabs)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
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
