package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MessageContainerFragment;

/**
 * The message center: the interaction and notification tabs of MessageContainerFragment, opened
 * on the tab of the message type asked for (extra "type": 0, the notifications' type, opens the
 * notification tab; any other the interaction tab).
 */
public class MessageListActivity extends HipuBaseAppCompatActivity {

    public static Intent generateLaunchIntent(Context context, int type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.fragment_container);
        setContentView(content);
        if (savedInstanceState == null) {
            String tab = getIntent().getIntExtra("type", -1) == 0 ? "通知" : "互动";
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, MessageContainerFragment.newInstance(tab))
                    .commit();
        }
    }

    /** The container fragment brings its own toolbar with the tabs. */
    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }
}
