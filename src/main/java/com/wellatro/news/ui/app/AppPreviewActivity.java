package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * A group (of apps, stocks or sites) previewed before it is added.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(groupName());
        setContentView(content);
        setToolbarTitle(getString(R.string.app_preview_title));
    }

    public static void launchActivity(Context context, Group group) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group", group);
        start(context, intent);
    }

    /**
     * @param sourceType where it was opened from
     * @param type       the kind of group
     */
    public static void launchActivity(Activity activity, int sourceType, int type, String groupId, String groupFromId) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("type", type);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        activity.startActivity(intent);
    }

    /**
     * Opens the group's web page, coming from referer.
     */
    public static void launchWebActivity(Activity activity, int sourceType, String groupId, String referer) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("referer", referer);
        activity.startActivity(intent);
    }

    private String groupName() {
        Group group = (Group) getIntent().getSerializableExtra("group");
        return group != null ? group.name : getIntent().getStringExtra("group_id");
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
