/*
 * Shows the followed friends cached in GlobalDataCache as a plain list of nicknames. onCreate
 * copies each friend's nickname, in cache order, into an ArrayAdapter over a ListView it builds in
 * code. launchActivity is the entry point that builds and starts the intent.
 */
package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalDataCache;

/**
 * The current user's friends (the users they follow), by nickname. The caller's "show_friends"
 * extra is false when the friends have unread activities; the page shows the friends either way.
 */
public class MyFriendAndTheirActivitiesActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        List<UserFriend> friends = GlobalDataCache.getInstance().followingFriends;
        // When there is no cached list, the page shows an empty list instead of failing.
        if (friends != null) {
            for (UserFriend friend : friends) {
                names.add(friend.mNickName);
            }
        }
        ListView list = new ListView(this);
        // simple_list_item_1 is a single-TextView row, so each nickname is shown as is.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
        setToolbarTitle(getString(R.string.my_friends_title));
    }

    public static void launchActivity(Context context, boolean showFriends) {
        Intent intent = new Intent(context, MyFriendAndTheirActivitiesActivity.class);
        intent.putExtra("show_friends", showFriends);
        // Starting an activity from a context that is not an Activity, such as the application,
        // throws unless the new-task flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
