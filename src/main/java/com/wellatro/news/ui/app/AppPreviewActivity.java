package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelManager;
import unnamed.GroupChannelStore;
import unnamed.NaviChannelFragment;

/**
 * A group (of apps, stocks or sites) previewed before it is added: its channels, as the home
 * screen shows a group (NaviChannelFragment), titled with its name. The "group", else the
 * "group_from_id" (or "group_id") names the group; "channelid" the channel it opens on.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Group group = (Group) getIntent().getSerializableExtra("group");
        String groupFromId = group != null ? group.fromId : getIntent().getStringExtra("group_from_id");
        if (TextUtils.isEmpty(groupFromId)) {
            groupFromId = getIntent().getStringExtra("group_id");
        }
        Group known = ChannelManager.getInstance().getGroup(groupFromId);
        if (known != null) {
            groupFromId = known.fromId;
            group = group != null ? group : known;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setToolbarTitle(group != null && !TextUtils.isEmpty(group.name) ? group.name : getString(R.string.app_preview_title));
        if (getIntent().hasExtra("channelid")) {
            GroupChannelStore.getInstance().setOverrideFromId(groupFromId, getIntent().getStringExtra("channelid"));
        }
        if (savedInstanceState == null) {
            NaviChannelFragment page = new NaviChannelFragment();
            Bundle args = new Bundle();
            args.putString("group_from_id", groupFromId);
            page.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commit();
        }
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
