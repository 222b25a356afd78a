/*
 * Builds the "My comics" screen in code: a TabLayout above a ViewPager with two pages, favorites
 * at index 0 and a PagePresenterHolder at index 1. The favorites fragment registers itself through
 * setCurrentFragment. The toolbar's right button then calls that fragment presenter's
 * switchEditMode and relabels itself from the resulting mode. Selecting the second tab disables
 * the button and selecting the first enables it again.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ComicFavoriteFragment;
import unnamed.PagePresenterHolder;

/**
 * "My comics": the comics the user keeps and the comics the user read, one tab each. The
 * favorites page shown registers itself as current; the toolbar's button edits it.
 */
public class ComicManagerActivity extends HipuBaseAppCompatActivity {
    /**
     * Null until a favorites fragment registers itself; until then a click on the toolbar button
     * does nothing.
     */
    private ComicFavoriteFragment currentFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ComicManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(this);
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter needs its container to have a view id, and a generated id avoids
        // clashing with ids in the layout.
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the pager take all the height left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setToolbarTitle(getString(R.string.comic_manager_title));
        setToolbarRightButtonText(getString(R.string.comic_manager_edit));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Index 0 gets a new favorites fragment; every other index gets a history page.
                return position == 0 ? ComicFavoriteFragment.newInstance() : new PagePresenterHolder();
            }

            @Override
            public int getCount() {
                // Two pages, so getItem and getPageTitle only ever see position 0 or 1.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Index 0 is titled as favorites and index 1 as history, matching getItem.
                return getString(position == 0 ? R.string.comic_manager_favorite : R.string.comic_manager_history);
            }
        });
        // The tabs are created from the adapter's page titles and follow the pager's selection.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The edit button is meaningful only on the favorites tab.
                if (position == 0) {
                    enableToolbarRightButton();
                } else {
                    disableToolbarRightButton();
                }
            }
        });
    }

    public void setCurrentFragment(ComicFavoriteFragment fragment) {
        currentFragment = fragment;
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        if (currentFragment != null) {
            // The mode is switched first and then read back, so the label matches the new mode:
            // "delete" while editing, "edit" otherwise.
            currentFragment.getPresenter().switchEditMode();
            setToolbarRightButtonText(getString(currentFragment.getPresenter().isEditMode()
                    ? R.string.comic_manager_delete : R.string.comic_manager_edit));
        }
    }

    @Override
    public int getPageEnumId() {
        return 5025;
    }
}
