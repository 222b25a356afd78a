package com.wellatro.news.ui.newslist.newstructure.comic.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.content.YdWebViewActivity;

/**
 * Reads a comic chapter on the partner's web reader; the page moves between chapters through its
 * bridge.
 */
public class ComicWebReaderActivity extends YdWebViewActivity {

    public static void launchActivity(Context context, ComicAlbum album, ComicChapter chapter) {
        Intent intent = new Intent(context, ComicWebReaderActivity.class);
        intent.putExtra("url", chapter != null ? chapter.url : null);
        intent.putExtra("title", album != null ? album.title : null);
        start(context, intent);
    }

    /**
     * The page asks for the chapter at url.
     */
    public void onIqiyiGotoChapter(String url) {
        openChapter(url);
    }

    public void onIqiyiNextChapter(String url) {
        openChapter(url);
    }

    public void onIqiyiPreviousChapter(String url) {
        openChapter(url);
    }

    /**
     * The page asks to open the partner's app at the link uri.
     */
    public void onIqiyiLaunchApp(String uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
        } catch (android.content.ActivityNotFoundException e) {
            unnamed.ToastUtil2.showToast(R.string.app_not_installed, false);
        }
    }

    private void openChapter(String url) {
        if (!android.text.TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getIntent());
            intent.putExtra("url", url);
            setIntent(intent);
            recreate();
        }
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
