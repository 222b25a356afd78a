package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ComicFavoriteFragment;

/**
 * "My comics": the comics the user keeps. The page shown registers itself as current.
 */
public class ComicManagerActivity extends HipuBaseAppCompatActivity {
    private ComicFavoriteFragment currentFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ComicManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ComicFavoriteFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    public void setCurrentFragment(ComicFavoriteFragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public int getPageEnumId() {
        return 5025;
    }
}
