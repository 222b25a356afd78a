/*
 * Shows one vertical's news list as a full page. launch stores the VerticalData in the intent, and
 * onCreate reads it back, titles the toolbar with its name and adds a VerticalFragment built from
 * it into a container made in code.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import unnamed.VerticalFragment;

/**
 * The page of one vertical (a themed section of the app): its news list, titled with its name.
 */
public class VerticalPageActivity extends HipuBaseAppCompatActivity {
    /**
     * Shared by launch and onCreate so that the write and the read use the same key.
     */
    private static final String EXTRA_VERTICAL_DATA = "vertical_data";

    public static void launch(Activity activity, VerticalData verticalData) {
        Intent intent = new Intent(activity, VerticalPageActivity.class);
        intent.putExtra(EXTRA_VERTICAL_DATA, verticalData);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerticalData verticalData = (VerticalData) getIntent().getSerializableExtra(EXTRA_VERTICAL_DATA);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.vertical_page_container);
        setContentView(container);
        // Without data the toolbar title is left unset, but the fragment below is still added on
        // first creation and receives the null.
        if (verticalData != null) {
            setToolbarTitle(verticalData.verticalName);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vertical_page_container, VerticalFragment.newInstance(verticalData))
                    .commit();
        }
    }
}
