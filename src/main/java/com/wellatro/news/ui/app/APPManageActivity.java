/*
 * Lists the names of the user's app groups, read from the global cache, in a plain list view.
 * Tapping a row opens AppPreviewActivity for the group at that position.
 */
package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalDataCache;

/**
 * The user's app groups, by name; a tap opens the group's preview.
 */
public class APPManageActivity extends HipuBaseAppCompatActivity {
    /**
     * Filled in the same order as the adapter's names, so a clicked row's position indexes the
     * matching group here.
     */
    private final List<Group> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Each group goes into both lists in one pass, which keeps them aligned; with no groups
        // the list is empty.
        for (Group group : GlobalDataCache.getInstance().getUserData().getUserGroups()) {
            groups.add(group);
            names.add(group.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppPreviewActivity.launchActivity(APPManageActivity.this, groups.get(position));
            }
        });
        setContentView(list);
        setToolbarTitle(getString(R.string.app_manage_title));
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, APPManageActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from an
        // activity the new screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
