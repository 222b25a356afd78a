package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.UserFriendAdapter;

/**
 * The users of a grouped message of the message center (the users who liked, the new followers),
 * with their avatars and nicknames (UserFriendAdapter); a tap opens the user's profile.
 */
public class NestedUserActivity extends HipuBaseAppCompatActivity {

    public static void lauchActivity(Context context, BaseMessage message) {
        Intent intent = new Intent(context, NestedUserActivity.class);
        intent.putExtra("message", message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new UserFriendAdapter(this, (BaseMessage) getIntent().getSerializableExtra("message")));
        setContentView(list);
    }
}
