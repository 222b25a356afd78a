/*
 * Hosts a single FM fragment in a container built in code rather than inflated from a layout. On
 * first creation it reads the item type from the launch intent, defaulting to the MY_STATIONS
 * ordinal, and passes it to the fragment as page_source along with the classification id. The
 * categories fragment is chosen only when the type equals the FM_CATEGORY ordinal. launch writes
 * the same item_type extra that onCreate reads.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FMCategoryFragment;
import unnamed.FMStationFragment;

/**
 * The radio stations: the user's own stations (FMStationFragment) or the categories
 * (FMCategoryFragment).
 */
public class FMStationActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction below finds its container by this id, so the id must be set
        // before the layout is used.
        content.setId(R.id.content_container);
        setContentView(content);
        setToolbarTitle(getString(R.string.fm_station_title));
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding only when there is no saved state keeps a second copy from being stacked on top.
        if (savedInstanceState == null) {
            // The type travels as an ordinal int. For example, launch(context, 1) selects
            // FM_CATEGORY and the categories fragment, while 0 and any other value get the
            // stations fragment.
            int itemType = getIntent().getIntExtra("item_type", ItemType.MY_STATIONS.ordinal());
            Bundle args = new Bundle();
            args.putInt("page_source", itemType);
            // launch puts no classification_id extra, so a page opened through it passes null
            // here.
            args.putString("classification_id", getIntent().getStringExtra("classification_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.content_container,
                    itemType == ItemType.FM_CATEGORY.ordinal() ? FMCategoryFragment.newInstance(args)
                            : FMStationFragment.newInstance(args)).commit();
        }
    }

    /**
     * What the page lists.
     */
    public enum ItemType {
        MY_STATIONS,
        FM_CATEGORY
    }

    /**
     * @param itemType the ordinal of an ItemType
     */
    public static void launch(Context context, int itemType) {
        Intent intent = new Intent(context, FMStationActivity.class);
        intent.putExtra("item_type", itemType);
        start(context, intent);
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // Only an activity can start another activity into its own task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to work.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
