package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of a grouped message of the message center (the users who liked, the new followers),
 * by their nicknames; a tap opens the user's profile.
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
        final List<BaseMessage> users = new ArrayList<>();
        Object message = getIntent().getSerializableExtra("message");
        if (message instanceof NestedMessage) {
            users.addAll(((NestedMessage<?>) message).info);
        }
        List<String> names = new ArrayList<>();
        for (BaseMessage user : users) {
            names.add(user.nickName);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProfileFeedActivityV2.launchActivity(NestedUserActivity.this, users.get(position).utk);
            }
        });
        setContentView(listView);
    }
}
