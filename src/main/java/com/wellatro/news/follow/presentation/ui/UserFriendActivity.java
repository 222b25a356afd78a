package com.wellatro.news.follow.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

import unnamed.CallbackObserver;
import unnamed.DataManagerFactory;
import unnamed.FriendListRequest;
import unnamed.UserFriendAdapter;

/**
 * A user's friends: the people they follow (0) or their fans (1), a row opening that user's
 * profile. The follows are the user's friend list; the app has no list of a user's fans, so that
 * tab lists none.
 */
public class UserFriendActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        int tab = getIntent().getIntExtra("tab", 0);
        setToolbarTitle(getString(tab == 1 ? R.string.profile_fans : R.string.profile_following));
        if (tab == 0) {
            String userToken = getIntent().getStringExtra("user_token");
            DataManagerFactory.create(userToken).execute(new FriendListRequest(userToken), new CallbackObserver<List<UserFriend>>() {
                @Override
                public void onNext(List<UserFriend> friends) {
                    list.setAdapter(new UserFriendAdapter(UserFriendActivity.this, friends));
                }
            });
        }
    }

    public static void launchActivity(Context context, String userToken, int tab) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("user_token", userToken);
        intent.putExtra("tab", tab);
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
