package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalralia.ireadersdk.IreaderApi;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.IreaderAccountManager;

/**
 * The internal TorbeDor novel plug-in test page, opened from the test screen: a button for each
 * page of the reader SDK that IreaderApi opens.
 */
public class TestTorbeDorNovelActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private static final String[] PAGES = {"阅读器首页", "书架", "书城", "听书", "漫画", "我的", "搜索"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < PAGES.length; i++) {
            Button button = new Button(this);
            button.setText(PAGES[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            layout.addView(button);
        }
        setContentView(layout);
        setToolbarTitle("掌阅小说");
        // The reader SDK starts (and takes the user's account) as the app's novel pages start it.
        IreaderAccountManager.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case 0:
                IreaderApi.startIreader(this);
                break;
            case 1:
                IreaderApi.jumpToBookShelf(this);
                break;
            case 2:
                IreaderApi.jumpToBookStoreTab(this);
                break;
            case 3:
                IreaderApi.jumpToVoiceTab(this);
                break;
            case 4:
                IreaderApi.jumpToCartoonTab(this);
                break;
            case 5:
                IreaderApi.jumpToMineTab(this);
                break;
            default:
                IreaderApi.jumpToSearch(this);
                break;
        }
    }
}
