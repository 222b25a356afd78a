/*
 * Supplies one fragment per PageData entry to a ViewPager and uses each entry's title as its tab
 * label. Every fragment gets the same args bundle. The page list is copied at construction, so
 * later changes to the caller's list are not seen.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentStatePagerAdapter;
import unnamed.MiguPersonalFragment;
import unnamed.MiguTVPageFragment;

public class MiguPagerAdapter extends FragmentStatePagerAdapter {
    private List<PageData> pages = new ArrayList<>();
    private Bundle args;

    public MiguPagerAdapter(FragmentManager fm, @NonNull List<PageData> pages, Bundle args) {
        super(fm);
        this.pages.addAll(pages);
        this.args = args;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages instead of
        // reusing existing fragments.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Comparing ordinals matches comparing constants. Both current constants are handled, so
        // the null return is not reached for them.
        if (pages.get(position).ordinal() == PageData.TV_DRAMA_PROGRAM.ordinal()) {
            return MiguTVPageFragment.newInstance(args);
        } else if (pages.get(position).ordinal() == PageData.MOVIE.ordinal()) {
            return MiguPersonalFragment.newInstance(args);
        }
        return null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public enum PageData {

        /**
         * These titles are the tab labels returned by getPageTitle.
         */
        TV_DRAMA_PROGRAM("电视"), MOVIE("影视");

        public static final PageData[] values = values();
        final String title;

        PageData(String title) {
            this.title = title;
        }
    }
}
