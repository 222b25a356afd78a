package com.wellatro.news.ui.settings.history;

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
 * The reading history screen.
 */
public class HistoryActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(getString(R.string.history_empty));
        setContentView(content);
        setToolbarTitle(getString(R.string.history_title));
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
