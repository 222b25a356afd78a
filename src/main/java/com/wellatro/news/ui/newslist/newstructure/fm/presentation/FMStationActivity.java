package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The radio stations: the user's own stations or the categories.
 */
public class FMStationActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(getString(R.string.fm_station_empty));
        setContentView(content);
        setToolbarTitle(getString(R.string.fm_station_title));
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
